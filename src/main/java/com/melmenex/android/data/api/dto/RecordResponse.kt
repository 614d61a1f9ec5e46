/*
 * Reply with an optional count, single Record and Record list, all defaulting to null.
 */
package com.melmenex.android.data.api.dto

import com.melmenex.android.domain.entity.Record
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecordResponse(
    val total: Int? = null,
    val item: Record? = null,
    val items: List<Record>? = null
)
