/*
 * Loads one page of a challenge's resources by taking the record list from the second half of the
 * interactor's pair result.
 */
package com.melmenex.android.melmenex.recordshow

import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.usecase.RecordInteractor
import com.melmenex.android.melmenex.common.paging.RecordDataSource

class ChallengeResourcesDataSource(private val recordInteractor: RecordInteractor,
                                   private val challengeId: Int
): RecordDataSource() {

    override suspend fun getResult(nextPage: Int?): List<Record> {
        // A null pair yields an empty list instead of failing.
        return recordInteractor.getChallengeResourcesPair(challengeId, nextPage)?.second ?: listOf()
    }
}
