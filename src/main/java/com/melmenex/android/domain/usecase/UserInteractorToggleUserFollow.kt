/*
 * Toggles following the given user directly through the repository; exceptions propagate.
 */
package com.melmenex.android.domain.usecase

internal suspend fun UserInteractor.toggleUserFollow(userId: Int) =
    repo.toggleUserFollow(userId)
