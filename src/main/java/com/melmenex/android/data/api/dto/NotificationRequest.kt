/*
 * Request body whose guid defaults to a fresh random UUID on each construction, alongside six
 * required Boolean flags.
 */
package com.melmenex.android.data.api.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationRequest(
    val guid: String = generateUuid(),
    val hearts_viewed_at: Boolean,
    val comments_viewed_at: Boolean,
    val mentions_viewed_at: Boolean,
    val remixes_viewed_at: Boolean,
    val contributions_viewed_at: Boolean,
    val features_viewed_at: Boolean,
)
