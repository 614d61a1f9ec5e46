/*
 * Forwards the optional page number to the repository; exceptions are not caught.
 */
package com.melmenex.android.domain.usecase

internal suspend fun UserInteractor.getFollowedUsers(pageNum: Int?) =
    repo.getFollowedUsers(pageNum)
