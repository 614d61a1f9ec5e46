/*
 * Every property has a default, so absent JSON fields fall back, with project set to a no-argument
 * Project().
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Challenge(
        val id: Int = 0,
        val title: String = "",
        val interest: String = "",
        val cover_url: String = "",
        val project: Project = Project()
)
