/*
 * Carries a guid that defaults to a random UUID string, plus an optional body, featured flag and
 * parent_id.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class RequestComment(
        var guid: String = UUID.randomUUID().toString(),
        var body: String? = null,
        var featured: Boolean? = null,
        var parent_id: Int? = null
)
