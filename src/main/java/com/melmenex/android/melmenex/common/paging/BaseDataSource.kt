package com.melmenex.android.melmenex.common.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import timber.log.Timber

/**
 * Page-numbered source. A null key is the first load, and its next key is 2.
 */
abstract class BaseDataSource<T : Any> : PagingSource<Int,T>() {

    abstract suspend fun getResult(page : Int?) : List<T>

    // Whether the page just loaded is the last one.
    protected open fun isLastPage(result: List<T>) = result.isEmpty()

    // A refresh starts again from the first page.
    override fun getRefreshKey(state: PagingState<Int, T>): Int? = null

    /**
     * Key 3 gives prev 2 and next 4. An empty result ends paging forward, unless a subclass
     * judges the last page otherwise.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        val page = params.key
        return try {
            val result = getResult(page)
            LoadResult.Page(
                data = result,
                prevKey = page?.minus(1),
                nextKey = if(!isLastPage(result))
                    page?.plus(1) ?: 2 else null
            )
        } catch (e: Exception) {
            Timber.e(e, "Failed to load data")
            LoadResult.Error(e)
        }
    }

}
