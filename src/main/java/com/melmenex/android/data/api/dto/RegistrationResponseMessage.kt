/*
 * Models a registration reply carrying a single message text, empty when the reply omits it.
 */
package com.melmenex.android.data.api.dto

import com.melmenex.android.domain.entity.RegistrationResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegistrationResponseMessage(val message: String = "") : RegistrationResponse
