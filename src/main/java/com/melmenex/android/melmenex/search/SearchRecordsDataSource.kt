/*
 * Fetches one page of search records by passing the page number and the held Filter's sort, type,
 * query and interest to the interactor's search call, then records the reported total.
 */
package com.melmenex.android.melmenex.search

import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordsResult
import com.melmenex.android.domain.usecase.RecordInteractor
import com.melmenex.android.domain.usecase.getSearchResult
import com.melmenex.android.melmenex.common.paging.RecordDataSource

class SearchRecordsDataSource(
    private val recordInteractor: RecordInteractor,
    private val filter: Filter
) : RecordDataSource() {

    /**
     * Fields are mutable and read on every load, so changing them on the shared instance affects
     * later page loads.
     */
    data class Filter(
        var query: String? = null,
        var interest: String? = null,
        var sort: String? = null,
        var type: String? = null,
    )

    /**
     * Overwritten by each load, so it holds the total from the latest page, or 0 when that result
     * was null.
     */
    var total = 0

    override suspend fun getResult(page: Int?): List<Record> {
        val loadResult: RecordsResult? = recordInteractor.getSearchResult(
            page,
            filter.sort,
            filter.type,
            filter.query,
            filter.interest
        )

        total = loadResult?.total ?: 0
        return loadResult?.records ?: emptyList()
    }
}
