/*
 * Forwards the user id and optional page to the repository, uncaught.
 */
package com.melmenex.android.domain.usecase

internal suspend fun UserInteractor.getUserBoardMessages(userId: Int, pageNum: Int?) =
    repo.getUserBoardMessages(userId, pageNum)
