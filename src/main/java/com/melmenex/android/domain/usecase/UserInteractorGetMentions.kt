/*
 * Passes the mention query unchanged to the repository; exceptions reach the caller.
 */
package com.melmenex.android.domain.usecase

internal suspend fun UserInteractor.getMentions(query: String) =
    repo.getMentions(query)
