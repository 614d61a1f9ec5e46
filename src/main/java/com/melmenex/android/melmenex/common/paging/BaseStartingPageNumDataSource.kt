/*
 * Page-numbered paging source whose first load fetches startingPageNum in place of a null key, so
 * paging can begin mid-list and still reach earlier pages.
 */
package com.melmenex.android.melmenex.common.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import timber.log.Timber

abstract class BaseStartingPageNumDataSource<T : Any>(
    private val startingPageNum : Int = 1
) : PagingSource<Int, T>() {

    abstract suspend fun getResult(page : Int?) : List<T>

    // A refresh starts again from startingPageNum.
    override fun getRefreshKey(state: PagingState<Int, T>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        val page = params.key
        return try {
            val result = getResult(page ?: startingPageNum)
            LoadResult.Page(
                data = result,
                prevKey = when {
                    page != null && page > 1 -> page.minus(1)
                    page == null -> if(startingPageNum > 1) startingPageNum - 1 else null
                    else -> null
                },
                nextKey = if(result.isNotEmpty())
                    page?.plus(1) ?: startingPageNum + 1 else null
            )
        } catch (e: Exception) {
            Timber.e(e, "Failed to load data")
            LoadResult.Error(e)
        }
    }

}
