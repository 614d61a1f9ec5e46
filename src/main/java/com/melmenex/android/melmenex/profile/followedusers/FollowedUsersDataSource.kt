/*
 * Supplies pages of followed users to the shared UserDataSource paging base class.
 */
package com.melmenex.android.melmenex.profile.followedusers

import com.melmenex.android.domain.entity.User
import com.melmenex.android.domain.usecase.UserInteractor
import com.melmenex.android.melmenex.common.paging.UserDataSource
import com.melmenex.android.domain.usecase.getFollowedUsers

class FollowedUsersDataSource(private val userInteractor: UserInteractor) : UserDataSource() {
    override suspend fun getResult(page: Int?): List<User> {
        // The page number, which may be null, is passed through unchanged.
        return userInteractor.getFollowedUsers(page)
    }
}
