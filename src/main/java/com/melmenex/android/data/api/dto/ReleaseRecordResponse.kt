/*
 * Holds the records list of a release response, with a Moshi-generated JSON adapter.
 */
package com.melmenex.android.data.api.dto

import com.melmenex.android.domain.entity.ReleaseRecord
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReleaseRecordResponse(
    val records: List<ReleaseRecord>,
)
