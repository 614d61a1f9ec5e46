/*
 * Video source links and length; every field falls back to empty or zero.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SourceUrl(
    val mp4_url: String = "",
    val hls_url: String = "",
    val duration: Int = 0
)
