/*
 * Pairs a comment id with its hearted flag and heart count.
 */
package com.melmenex.android.domain.entity

data class CommentHeartResult(
    val id: Int,
    val isHearted: Boolean,
    val heartsCount: Int,
)
