/*
 * Carries only a guid, which defaults to a freshly generated random UUID string.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class RequestHeart(
        var guid: String = UUID.randomUUID().toString()
)
