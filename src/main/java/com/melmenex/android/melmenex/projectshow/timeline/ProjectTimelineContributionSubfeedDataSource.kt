/*
 * Loads one page of timeline subfeed items for a fixed project, challenge and order date through
 * the record interactor. It stamps each item's contribution with the page it came from. The
 * starting page number, 1 by default, goes to the base class.
 */
package com.melmenex.android.melmenex.projectshow.timeline

import com.melmenex.android.domain.entity.ProjectTimelineSubfeedItem
import com.melmenex.android.domain.usecase.RecordInteractor
import com.melmenex.android.melmenex.common.paging.BaseStartingPageNumDataSource

class ProjectTimelineContributionSubfeedDataSource(
        private val projectId: Int,
        private val challengeId: Int,
        private val orderDateRaw: String,
        private val recordInteractor: RecordInteractor,
        startingPageNum: Int = 1
) : BaseStartingPageNumDataSource<ProjectTimelineSubfeedItem>(startingPageNum) {

    override suspend fun getResult(page: Int?): List<ProjectTimelineSubfeedItem> {
        return recordInteractor.getProjectTimelineContributionSubfeed(projectId, page, orderDateRaw, challengeId).also { records ->
            for (record in records) {
                // A null page is stored as 1. For example, page 3 marks every contribution in that
                // batch with pageNum 3.
                record.contribution.pageNum = page ?: 1
            }
        }
    }
}
