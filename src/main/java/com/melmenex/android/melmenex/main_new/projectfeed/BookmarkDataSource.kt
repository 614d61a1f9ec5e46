/*
 * Supplies pages of bookmarked records to the paging layer. Each getResult call passes the
 * requested page and the filter's current type and projectTypeId to getBookmarkedProjects.
 */
package com.melmenex.android.melmenex.main_new.projectfeed

import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.usecase.RecordInteractor
import com.melmenex.android.melmenex.common.paging.RecordDataSource

class BookmarkDataSource(val recordInteractor: RecordInteractor, val filter: Filter) : RecordDataSource() {

    /**
     * The fields are var, so a change made after construction applies to later page loads.
     */
    data class Filter(
        var type: String? = null,
        var projectTypeId: Int? = null
    )

    override suspend fun getResult(page: Int?): List<Record> {
        return recordInteractor.getBookmarkedProjects(page, filter.type, filter.projectTypeId)
    }
}
