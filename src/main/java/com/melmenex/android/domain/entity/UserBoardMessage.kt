package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonClass

/**
 * A message on a user's message board; body is HTML.
 */
@JsonClass(generateAdapter = true)
data class UserBoardMessage(
    val id: Int = 0,
    val body: String = "",
    val username: String = "",
    val image_url: String = "",
    val created_at: String = ""
)
