/*
 * Looks up a project's open challenges for an interest, asking for one item on page 1. It
 * publishes the first match, or null, to mProjectOpenChallengeByInterest.
 */
package com.melmenex.android.melmenex.main_new

import com.melmenex.android.data.api.dto.ChallengeStatus

import kotlin.collections.firstOrNull

suspend fun MainViewModel.getProjectOpenChallengeByInterest(id: Int, interestId: Int) {
    mProjectOpenChallengeByInterest.value = recordInteractor.getProjectChallenges(
        id = id,
        pageNum = 1,
        per = 1,
        status = ChallengeStatus.OPEN.value,
        interestId = interestId
    ).firstOrNull()
    // Because the value is cleared right after it is set, the LiveData always ends this call
    // holding null.
    mProjectOpenChallengeByInterest.value = null // reset
}
