package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonClass
import java.util.UUID

/**
 * Request Challenge Entity
 */
@JsonClass(generateAdapter = true)
data class RequestChallenge(
    var guid: String = UUID.randomUUID().toString(),
    var title: String? = null,
    var body: String? = null,
    var interest: String? = null,
)
