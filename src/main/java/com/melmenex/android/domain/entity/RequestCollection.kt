/*
 * Carries a guid that defaults to a fresh random UUID string, plus an optional record_id.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class RequestCollection(
        var guid: String = UUID.randomUUID().toString(),
        var record_id: Int? = null
)
