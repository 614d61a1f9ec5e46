package com.melmenex.android.data.api.dto

import com.squareup.moshi.JsonClass

/** url is required. */
@JsonClass(generateAdapter = true)
data class RecordDownloadResponse(val url: String)
