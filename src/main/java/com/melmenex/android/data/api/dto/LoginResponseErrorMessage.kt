/*
 * Login reply holding an error message, with error given a default value.
 */
package com.melmenex.android.data.api.dto

import com.melmenex.android.domain.entity.LoginResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginResponseErrorMessage(val error: String = ""): LoginResponse
