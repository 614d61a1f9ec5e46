/*
 * Loads one page of a challenge's contributions through the interactor, sorted by the filter's
 * current sort, and stamps each record with the page it came from; Filter is mutable so its sort
 * can change between loads.
 */
package com.melmenex.android.melmenex.recordshow

import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.usecase.RecordInteractor
import com.melmenex.android.melmenex.common.paging.RecordDataSource

class ChallengeContributionDataSource(private val recordInteractor: RecordInteractor,
                                      private val challengeId: Int,
                                      private val filter: Filter) : RecordDataSource() {
    data class Filter(var sort: String? = null)

    override suspend fun getResult(nextPage: Int?): List<Record> {
        val records = recordInteractor.getChallengeContributions(
            challengeId,
            nextPage,
            filter.sort
        )

        /**
         * A null nextPage is the first request, so those records get page 1; the list screen later
         * passes this page number to the quick viewer.
         */
        records.forEach { record -> record.pageNum = nextPage ?: 1 }
        return records
    }
}
