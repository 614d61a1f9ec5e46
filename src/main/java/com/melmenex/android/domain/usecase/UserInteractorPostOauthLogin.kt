/*
 * Posts an OAuth login through the repository; any exception is logged and returned as an error
 * response.
 */
package com.melmenex.android.domain.usecase

import com.melmenex.android.domain.entity.LoginUser
import com.melmenex.android.domain.entity.UserResponseInternalError

internal suspend fun UserInteractor.postOauthLogin(user: LoginUser) =
    try {
        repo.postOauthLogin(user)
    } catch (e: Exception) {
        logger.error("Failed to post oauth login", e)
        // The caller gets this error object in place of a thrown exception.
        UserResponseInternalError(e.message)
    }
