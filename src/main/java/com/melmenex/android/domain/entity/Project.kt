/*
 * Immutable project record whose defaulted fields let JSON that lacks any key still deserialize.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Project(
    val id: Int = 0,
    val title: String = "",
    val cover_url: String = "",
    val project_type: String = ""
)
