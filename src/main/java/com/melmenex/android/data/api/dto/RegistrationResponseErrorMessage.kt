/*
 * Models a registration error reply whose message holds per-field texts for email, username and
 * password, each defaulting to empty when absent.
 */
package com.melmenex.android.data.api.dto

import com.melmenex.android.domain.entity.RegistrationResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RegistrationResponseErrorMessage(val message: Message = Message()) : RegistrationResponse {
    @JsonClass(generateAdapter = true)
    data class Message(val email: String = "", val username: String = "", val password: String = "")
}
