/*
 * Pages the project feed for Paging 3. Each load asks the interactor's repository for one page by
 * number, passing the filters held in Parameters, and wraps the list in a Page; any exception is
 * logged and returned as an Error. Keys are page numbers starting at 1, and an empty page ends
 * paging.
 */
package com.melmenex.android.melmenex.main_new.projectfeed

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melmenex.android.domain.ProjectFeedSortType
import com.melmenex.android.domain.ProjectFeedType
import com.melmenex.android.domain.entity.ForYouFeedItem
import com.melmenex.android.domain.usecase.RecordInteractor
import timber.log.Timber

class ProjectFeedNewDataSource constructor(
    private val recordInteractor: RecordInteractor,
    private val parameters: Parameters
) : PagingSource<Int, ForYouFeedItem>() {

    /**
     * These fields are mutable and are read on every load, so a change affects later loads of this
     * same source.
     */
    data class Parameters(
        var projectFeedType: ProjectFeedType = ProjectFeedType.FOR_YOU,
        var sortType: ProjectFeedSortType = ProjectFeedSortType.DEFAULT,
        var interestType: String? = null,
        var projectType: String? = null
    )

    // A refresh starts again from the first page.
    override fun getRefreshKey(state: PagingState<Int, ForYouFeedItem>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ForYouFeedItem> {
        return try {
            // The initial load has a null key, so it asks for page 1.
            val pageNumber = params.key ?: 1
            // The repository takes the optional filters as they are; null leaves a filter out.
            val projectFeedResult = recordInteractor.repo.getForYouFeed(
                pageNumber,
                null,
                parameters.projectFeedType,
                parameters.sortType,
                parameters.interestType,
                parameters.projectType
            )

            // On the first load the key is null, so prevKey is null. With key 3 and a non-empty
            // list, prevKey is 2 and nextKey is 4; an empty list gives a null nextKey, so no
            // further pages are requested.
            LoadResult.Page(
                data = projectFeedResult,
                prevKey = params.key?.minus(1),
                nextKey = if (projectFeedResult.isNotEmpty()) pageNumber + 1 else null
            )
        } catch (e: Exception) {
            Timber.e(e, "Failed to load data")
            LoadResult.Error(e)
        }
    }
}
