/*
 * Holds a video's processing flag, source URL, cover image URL and display flag, each with a
 * default when absent.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HrVideo(
    val processingFinished: Boolean = true,
    @Json(name = "source_url")
    val sourceUrl: SourceUrl = SourceUrl(),
    val videoCoverUrl: String = "",
    val showVideo: Boolean = false,
)
