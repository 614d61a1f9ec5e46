package com.melmenex.android.data.api.dto

import com.melmenex.android.domain.entity.RequestChallenge
import com.squareup.moshi.JsonClass

/** Envelope body: `{ "challenge": { ... } }`. */
@JsonClass(generateAdapter = true)
data class ChallengeRequest(val challenge: RequestChallenge)
