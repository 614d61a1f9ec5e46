/*
 * Loads the discover feed page by page from TagsInteractor for the Paging library. An empty page
 * ends the list, and any exception is logged and returned as a load error instead of being thrown.
 */
package com.melmenex.android.melmenex.main_new.discover

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.melmenex.android.domain.entity.DiscoverFeedItem
import com.melmenex.android.domain.usecase.TagsInteractor

import timber.log.Timber

class DiscoverFeedDataSource(
    private val tagsInteractor: TagsInteractor
) : PagingSource<Int, DiscoverFeedItem>() {
    // A refresh starts again from the first page.
    override fun getRefreshKey(state: PagingState<Int, DiscoverFeedItem>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DiscoverFeedItem> {
        val page = params.key
        return try {
            val data = tagsInteractor.getDiscoverFeed(page)

            // The first load has no key and passes null to the interactor, which gives prevKey
            // null and nextKey 2. Key 2 then gives prevKey 1 and nextKey 3, unless the returned
            // data is empty.
            LoadResult.Page(
                data,
                prevKey = if (page == null) null else page - 1,
                nextKey = if (data.isEmpty()) null else if (page == null) STARTING_PAGE_INDEX + 1 else page + 1
            )
        } catch (e: Exception) {
            Timber.e(e, "Failed to load data")
            LoadResult.Error(e)
        }
    }

    companion object {
        private const val STARTING_PAGE_INDEX = 1
    }
}
