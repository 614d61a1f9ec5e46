/*
 * Forwards the query, page and interest filter unchanged to the repository's searchUser.
 */
package com.melmenex.android.domain.usecase

internal suspend fun UserInteractor.searchUsers(query: String?, pageNum: Int?, interest: String?) =
    repo.searchUser(query, pageNum, interest)
