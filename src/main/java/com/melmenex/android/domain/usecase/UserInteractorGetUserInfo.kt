/*
 * Fetches user info directly from the repository; exceptions propagate to the caller.
 */
package com.melmenex.android.domain.usecase

internal suspend fun UserInteractor.getUserInfo(userId: Int) =
    repo.getUserInfo(userId)
