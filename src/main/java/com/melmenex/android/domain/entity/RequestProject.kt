package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonClass
import java.util.UUID

/**
 * When the JSON omits guid, it defaults to a fresh random UUID string.
 */
@JsonClass(generateAdapter = true)
data class RequestProject(
    var guid: String = UUID.randomUUID().toString()
)
