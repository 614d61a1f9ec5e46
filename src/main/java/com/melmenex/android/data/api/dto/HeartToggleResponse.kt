/*
 * Reply to a heart toggle: the new hearted state and count.
 */
package com.melmenex.android.data.api.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class HeartToggleResponse(
    val hearted: Boolean,
    val hearts_count: Int
)
