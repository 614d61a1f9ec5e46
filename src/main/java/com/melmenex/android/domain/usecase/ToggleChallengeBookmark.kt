/*
 * Toggles the bookmark on one challenge by id, sending a new default RequestChallenge with each
 * call.
 */
package com.melmenex.android.domain.usecase

import com.melmenex.android.domain.entity.RequestChallenge

class ToggleChallengeBookmark(private val interactor: RecordInteractor,
                              private val id: Int) {
    suspend fun toggle() = interactor.repo.toggleChallengeBookmark(id, RequestChallenge())
}
