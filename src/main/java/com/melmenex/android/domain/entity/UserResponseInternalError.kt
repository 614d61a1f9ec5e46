/*
 * Carries an optional error message and serves as both a login and a registration response.
 */
package com.melmenex.android.domain.entity

data class UserResponseInternalError(
    val message: String? = ""
) : LoginResponse, RegistrationResponse
