/*
 * Request body wrapping one required RequestHeart under heart.
 */
package com.melmenex.android.data.api.dto

import com.melmenex.android.domain.entity.RequestHeart
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HeartRequest(
    val heart: RequestHeart
)
