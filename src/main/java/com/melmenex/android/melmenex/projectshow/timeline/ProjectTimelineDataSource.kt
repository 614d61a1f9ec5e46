/*
 * Pages a project's timeline from RecordInteractor for the Paging library. Each loaded page is
 * reshaped so that small contribution groups show one contribution per item, while all other items
 * pass through unchanged.
 */
package com.melmenex.android.melmenex.projectshow.timeline

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.melmenex.android.domain.entity.ProjectTimelineItem
import com.melmenex.android.domain.entity.ProjectTimelineItemContribution
import com.melmenex.android.domain.usecase.RecordInteractor
import com.melmenex.android.domain.usecase.getProjectTimeline

import timber.log.Timber

class ProjectTimelineDataSource(
    private val projectId: Int,
    private val recordInteractor: RecordInteractor
) : PagingSource<Int, ProjectTimelineItem>() {
    /**
     * Returning null makes a refresh start again from the initial key rather than near the current
     * scroll position.
     */
    override fun getRefreshKey(state: PagingState<Int, ProjectTimelineItem>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ProjectTimelineItem> {
        try {
            // params.key is null on the first load and is passed on to the interactor as it is.
            val unprocessedList = recordInteractor.getProjectTimeline(projectId, params.key)

            // Split up each contribution feed item in group into three (at most), separate items where each item has one contribution
            val newList = arrayListOf<ProjectTimelineItem>()
            unprocessedList.forEach {
                // Example: a group with items_count 2 and two contributions becomes two items,
                // each with items_count 1 and one contribution. A group with items_count 4 is
                // added whole.
                if (it is ProjectTimelineItemContribution && it.items_count <= 3) {
                    it.contributions.forEach { contribution ->
                        newList.add(ProjectTimelineItemContribution(it.record, it.contributions).apply {
                            // Each split item copies the group's feed_type, unique_key and dates,
                            // so all items split from one group share the same unique_key.
                            feed_type = it.feed_type; unique_key = it.unique_key; order_date = it.order_date; order_date_raw = it.order_date_raw
                            items_count = 1
                            contributions = listOf(contribution)
                        })
                    }
                } else {
                    newList.add(it)
                }
            }

            return LoadResult.Page(
                data = newList,
                prevKey = params.key?.minus(1),
                nextKey = if (unprocessedList.isNotEmpty()) {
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
