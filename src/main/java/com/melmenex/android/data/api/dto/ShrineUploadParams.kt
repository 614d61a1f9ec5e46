package com.melmenex.android.data.api.dto

import com.squareup.moshi.JsonClass

/**
 * Upload instructions: target [url], HTTP [method], extra [headers] and form [fields].
 */
@JsonClass(generateAdapter = true)
data class ShrineUploadParams(
    val fields: Map<String, String>,
    val headers: Map<String, String>,
    val method: String,
    val url: String,
)
