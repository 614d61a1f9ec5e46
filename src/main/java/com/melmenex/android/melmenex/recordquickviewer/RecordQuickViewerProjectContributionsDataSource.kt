/*
 * Pages a project's contributions for the quick viewer. The base class, starting at
 * startingPageNum, asks getResult for each page. This passes the project id, sort and interest
 * through to the record interactor unchanged.
 */
package com.melmenex.android.melmenex.recordquickviewer

import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.usecase.RecordInteractor
import com.melmenex.android.melmenex.common.paging.BaseStartingPageNumDataSource

class RecordQuickViewerProjectContributionsDataSource(
    private val projectId: Int,
    private val sort: String?,

    private val interest: String?,

    private val recordInteractor: RecordInteractor,
    startingPageNum: Int,
) : BaseStartingPageNumDataSource<Record>(startingPageNum) {
    /**
     * page may be null and is passed on as it is, so the interactor decides what a null page
     * means.
     */
    override suspend fun getResult(
        page: Int?,
    ): List<Record> {
        return recordInteractor.getProjectContributions(
            projectId = projectId,
            page = page,
            sort = sort,
            interest = interest,
        )
    }
}
