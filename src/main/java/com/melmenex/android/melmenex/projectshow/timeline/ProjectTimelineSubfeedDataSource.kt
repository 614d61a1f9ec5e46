/*
 * Pages the comment subfeed of one project timeline entry. load casts itself to
 * ProjectTimelineCommentSubfeedDataSource to read projectId, orderDateRaw, recordId and
 * recordInteractor. Any exception during the fetch is logged and returned as a load error rather
 * than thrown.
 */
package com.melmenex.android.melmenex.projectshow.timeline

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.melmenex.android.domain.entity.ProjectTimelineSubfeedItem
import com.melmenex.android.domain.usecase.getProjectTimelineCommentSubfeed

import timber.log.Timber

abstract class ProjectTimelineSubfeedDataSource : PagingSource<Int, ProjectTimelineSubfeedItem>() {
    override fun getRefreshKey(state: PagingState<Int, ProjectTimelineSubfeedItem>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ProjectTimelineSubfeedItem> {
        try {
            // The first load has no key, so it fetches page 1 and its nextKey becomes 2.
            val pageIndex = params.key ?: 1

            val commentSource = this as ProjectTimelineCommentSubfeedDataSource
            val list = commentSource.recordInteractor.getProjectTimelineCommentSubfeed(
                commentSource.projectId, pageIndex, commentSource.orderDateRaw, commentSource.recordId
            )

            return LoadResult.Page(
                data = list,
                prevKey = params.key?.minus(1),
                nextKey = if (list.isNotEmpty()) {
                    params.key?.plus(1) ?: 2
                } else {
                    null
                }
            )
        } catch (ex: Exception) {
            Timber.e(ex, "Failed to load data")
            return LoadResult.Error(ex)
        }
    }
}
