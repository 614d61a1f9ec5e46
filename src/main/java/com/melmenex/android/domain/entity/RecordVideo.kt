package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonClass

// API record_video
@JsonClass(generateAdapter = true)
class RecordVideo(
    val processing_finished: Boolean = true,
    val source_url: SourceUrl = SourceUrl()
) : RecordContribution()
