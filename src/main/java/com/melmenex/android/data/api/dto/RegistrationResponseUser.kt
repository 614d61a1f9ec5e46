/*
 * Makes LoginResponseUser's shape usable as a RegistrationResponse without adding properties.
 */
package com.melmenex.android.data.api.dto

import com.melmenex.android.domain.entity.RegistrationResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RegistrationResponseUser : LoginResponseUser(), RegistrationResponse
