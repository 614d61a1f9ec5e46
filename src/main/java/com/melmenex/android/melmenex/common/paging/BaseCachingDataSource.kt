/*
 * Paging source that also collects every loaded item into cachedItems, skipping any item that
 * isMatch pairs with one already held.
 */
package com.melmenex.android.melmenex.common.paging

import timber.log.Timber

abstract class BaseCachingDataSource<T : Any> : BaseDataSource<T>() {

    val cachedItems = mutableListOf<T>()

    abstract fun isMatch(item1 : T, item2 : T) : Boolean

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        val page = params.key
        return try {
            var result = getResult(page)
            // Each new item is checked against the whole cache, so cachedItems keeps first-seen
            // items in load order, while the page data is returned unfiltered.
            result.forEach { item ->
                val isItemAlreadyExists = cachedItems.any { cachedItem -> isMatch(cachedItem, item) }
                if(!isItemAlreadyExists) cachedItems.add(item)
            }
            LoadResult.Page(
                data = result,
                prevKey = page?.minus(1),
                nextKey = if(result.isNotEmpty())
                    page?.plus(1) ?: 2 else null
            )
        } catch (e: Exception) {
            Timber.e(e, "Failed to load data")
            LoadResult.Error(e)
        }
    }

}
