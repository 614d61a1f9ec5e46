package com.melmenex.android.data.api.dto

import com.melmenex.android.domain.entity.RequestUserBoardMessage
import com.squareup.moshi.JsonClass

/** Envelope body: `{ "message": { ... } }`. */
@JsonClass(generateAdapter = true)
data class UserBoardMessageRequest(val message: RequestUserBoardMessage)
