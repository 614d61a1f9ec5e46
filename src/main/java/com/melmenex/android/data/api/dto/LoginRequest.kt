package com.melmenex.android.data.api.dto

import com.melmenex.android.domain.entity.LoginUser
import com.squareup.moshi.JsonClass

/** Envelope body: `{ "user": { ... } }`. */
@JsonClass(generateAdapter = true)
data class LoginRequest(val user: LoginUser)
