/*
 * Posts a login with an optional basic auth token; a failure is logged and returned as an error
 * response.
 */
package com.melmenex.android.domain.usecase

import com.melmenex.android.domain.entity.LoginUser
import com.melmenex.android.domain.entity.UserResponseInternalError

internal suspend fun UserInteractor.postLogin(user: LoginUser, basicAuthToken: String?) =
    try {
        repo.postLogin(user, basicAuthToken)
    } catch (e: Exception) {
        logger.error("Failed to post login", e)
        // The exception message may be null and is passed on as it is.
        UserResponseInternalError(e.message)
    }
