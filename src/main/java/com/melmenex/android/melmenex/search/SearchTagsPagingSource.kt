/*
 * Loads tag search results for one fixed query through TagsInteractor, one page per Int key, and
 * keeps the total count reported by the latest load.
 */
package com.melmenex.android.melmenex.search

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melmenex.android.domain.entity.Tag
import com.melmenex.android.domain.entity.TagSearchResult
import com.melmenex.android.domain.usecase.TagsInteractor
import timber.log.Timber

class SearchTagsPagingSource(private val query: String, private val tagsInteractor: TagsInteractor) :
    PagingSource<Int, Tag>() {
    /**
     * Overwritten on every load, later pages included, and set to 0 when the interactor returns
     * null.
     */
    var total = 0
        private set

    // A refresh starts again from the first page.
    override fun getRefreshKey(state: PagingState<Int, Tag>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Tag> {
        return try {
            val tagsResult: TagSearchResult? = tagsInteractor.searchTag(params.key, query)
            total = tagsResult?.total ?: 0
            // A null key marks the first load, so it gives prevKey null and nextKey 2; key 3 gives
            // prevKey 2 and nextKey 4. A null or empty item list ends paging with nextKey null.
            LoadResult.Page(
                data = tagsResult?.items ?: emptyList(),
                prevKey = if (params.key == null) null else params.key!! - 1,
                nextKey = if (!tagsResult?.items.isNullOrEmpty()) {
                    if (params.key == null) {
                        2
                    } else {
                        params.key!! + 1
                    }
                } else {
                    null
                }
            )
        } catch (e: Exception) {
            // The exception is returned as LoadResult.Error, so Paging receives the failure
            // instead of it being thrown.
            Timber.e(e, "Failed to load data")
            PagingSource.LoadResult.Error(e)
        }
    }
}
