/*
 * Response with a required `total` plus an optional `comment` and an optional `comments` list,
 * both defaulting to null.
 */
package com.melmenex.android.data.api.dto

import com.melmenex.android.domain.entity.Comment
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentResponse(
    val total: Int,
    val comment: Comment? = null,
    val comments: List<Comment>? = null
)
