/*
 * Holds one comment record mapped to and from JSON by a generated Moshi adapter; every property
 * has a default, so a missing key becomes 0, "" or false.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Comment(
    val id: Int = 0,
    val type: String = "",
    val body: String = "",
    val user_id: Int = 0,
    val created_at: String = "",
    val username: String = "",
    val image_url: String = "",
    val featured: Boolean = false,
    var comments_count: Int = 0,
    val read_at: String = "",
    val parent_id: Int = 0,
    var hearts_count: Int = 0,
    var hearted: Boolean = false,
    var updated: Boolean = false,
)
