/*
 * Sends a forgot-password request through the repository, and turns any exception into a logged
 * error response.
 */
package com.melmenex.android.domain.usecase

import com.melmenex.android.domain.entity.LoginUser
import com.melmenex.android.domain.entity.UserResponseInternalError

internal suspend fun UserInteractor.postForgotPassword(user: LoginUser) =
    try {
        repo.postForgotPassword(user)
    } catch (e: Exception) {
        logger.error("Failed to post forgot password", e)
        // The inferred return type covers both the repository result and this error.
        UserResponseInternalError(e.message)
    }
