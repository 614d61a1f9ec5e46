/*
 * Registers a user through the repository; any exception is logged and returned as an error
 * response.
 */
package com.melmenex.android.domain.usecase

import com.melmenex.android.domain.entity.LoginUser
import com.melmenex.android.domain.entity.UserResponseInternalError

internal suspend fun UserInteractor.registerUser(registration: LoginUser) =
    try {
        repo.registerUser(registration)
    } catch (e: Exception) {
        logger.error("Failed to register user", e)
        // The inferred return type covers both the repository result and this error.
        UserResponseInternalError(e.message)
    }
