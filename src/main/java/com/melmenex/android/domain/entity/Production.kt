/*
 * A data class of id, title and tag fields, with zero or empty-string defaults for any absent JSON
 * key.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Production(
        val id: Int = 0,
        val title: String = "",
        val tag_id: Int = 0,
        val tag_name: String = ""
)
