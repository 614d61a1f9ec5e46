package com.melmenex.android.melmenex.profile.messageboard

import com.melmenex.android.domain.entity.UserBoardMessage
import com.melmenex.android.domain.usecase.UserInteractor
import com.melmenex.android.domain.usecase.getUserBoardMessages
import com.melmenex.android.melmenex.common.paging.BaseDataSource

/**
 * Pages the message board of one user; a null page is the first one.
 */
class UserBoardMessageDataSource(
    private val userId: Int,
    private val userInteractor: UserInteractor
) : BaseDataSource<UserBoardMessage>() {

    override suspend fun getResult(page: Int?): List<UserBoardMessage> =
        userInteractor.getUserBoardMessages(userId, page)
}
