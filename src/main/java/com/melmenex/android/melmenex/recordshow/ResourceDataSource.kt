/*
 * Loads pages of records for one record_id by choosing one of three RecordInteractor queries by
 * filterType and casting filter to the type that query takes.
 */
package com.melmenex.android.melmenex.recordshow

import com.melmenex.android.data.api.dto.RequestRecordResourceFilterType
import com.melmenex.android.domain.usecase.RecordInteractor
import com.melmenex.android.melmenex.common.paging.RecordDataSource

class ResourceDataSource(
    private val recordInteractor: RecordInteractor,
    private val record_id: Int,
    private val filter: Any?,
    private val filterType: Int, // 0-> get resources, 1:users, else: challenges
    ) : RecordDataSource(){

    /**
     * Fixes filterType at 0, so the resource query always gets a RequestRecordResourceFilterType
     * filter.
     */
    constructor(
        recordInteractor: RecordInteractor,
        record_id: Int,
        filter: RequestRecordResourceFilterType,
    ) : this( recordInteractor, record_id, filter,0 )

    /**
     * The filter's runtime type must match filterType, or the cast throws when a page loads; types
     * 1 and above accept a null filter, and the challenges query takes record_id before page.
     */
    override suspend fun getResult(page: Int?) = when(filterType) {
        0 -> recordInteractor.getRecordResources(page,record_id, (filter as RequestRecordResourceFilterType).value)
        1 -> recordInteractor.getUserRecords(page,record_id, filter as String?)
        else -> recordInteractor.getProjectChallenges(record_id, page,status = filter as String?)

    }
}
