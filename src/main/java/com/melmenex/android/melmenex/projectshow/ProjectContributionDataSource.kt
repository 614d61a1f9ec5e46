/*
 * Supplies pages of a project's contributions to the `RecordDataSource` paging base. Each load
 * passes the project ID, page key, current sort and optional interest to the interactor, then
 * stamps every returned record with its page number.
 */
package com.melmenex.android.melmenex.projectshow

import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.usecase.RecordInteractor
import com.melmenex.android.melmenex.common.paging.RecordDataSource

class ProjectContributionDataSource(
    private val recordInteractor: RecordInteractor,
    private val projectId: Int,
    private val interest: String?,
    private val filter: Filter
) : RecordDataSource() {

    /**
     * `integer` is the page key and is passed to the interactor unchanged, even when null. A null
     * key still stamps records as page 1.
     */
    override suspend fun getResult(integer: Int?): List<Record> {
        val sort = filter.sort
        return recordInteractor.getProjectContributions(projectId, integer, sort, interest = interest).also {
            for (record in it) {
                record.pageNum = integer ?: 1
            }
        }
    }

    /**
     * `sort` is mutable and read on every load, so changing it affects the next page fetched.
     */
    data class Filter(
        var sort: String? = null
    )
}
