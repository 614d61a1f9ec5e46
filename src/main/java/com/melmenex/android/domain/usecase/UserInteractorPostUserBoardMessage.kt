/*
 * Wraps the text in a RequestUserBoardMessage and posts it to that user's board; errors propagate.
 */
package com.melmenex.android.domain.usecase

import com.melmenex.android.domain.entity.RequestUserBoardMessage

internal suspend fun UserInteractor.postUserBoardMessage(userId: Int, messageBody: String) =
    repo.postUserBoardMessage(userId, RequestUserBoardMessage(body = messageBody))
