/*
 * Loads one page of user search results, reading query and interest from the mutable filter at
 * each load, and keeps the reported total.
 */
package com.melmenex.android.melmenex.search

import com.melmenex.android.domain.entity.User
import com.melmenex.android.domain.entity.UserSearchResult
import com.melmenex.android.domain.usecase.UserInteractor
import com.melmenex.android.domain.usecase.searchUsers
import com.melmenex.android.melmenex.common.paging.UserDataSource

class SearchUsersDataSource(

    private val userInteractor: UserInteractor,
    private val filter: SearchUsersDataSource.Filter
) :
    UserDataSource(
    ) {
    /**
     * Total reported by the latest page load; 0 when there is no result.
     */
    var total: Int = 0

    data class Filter(var query: String? = null, var interest: String? = null)

    override suspend fun getResult(nextLink: Int?): List<User> {

        val query = filter.query
        val interest = filter.interest
        /**
         * nextLink is passed through as the page key for the search.
         */
        val result =
            userInteractor.searchUsers(query, nextLink, interest) as UserSearchResult?
        total = result?.total ?: 0
        return result?.items ?: emptyList()
    }
}
