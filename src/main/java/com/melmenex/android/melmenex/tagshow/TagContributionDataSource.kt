/*
 * Loads one tag's records for Paging, one page per call, and numbers pages from 1. Each record is
 * stamped with the page it came from, so a tapped holder can pass that page to the quick viewer.
 */
package com.melmenex.android.melmenex.tagshow

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.usecase.RecordInteractor
import com.melmenex.android.domain.usecase.getTagContributions
import timber.log.Timber

class TagContributionDataSource(
    private val tagName: String,
    private val recordInteractor: RecordInteractor
): PagingSource<Int, Record>() {
    /**
     * A null refresh key makes a refresh reload from the keyless first page, not from the page in
     * view.
     */
    override fun getRefreshKey(state: PagingState<Int, Record>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Record> {
        return try {
            val data = recordInteractor.getTagContributions(
                tagName = tagName,
                pageNum = params.key,
                per = null
            )
            data.forEach {
                it.pageNum = params.key ?: 1
            }
            // An empty page ends forward loading. A null key counts as page 1, so the first load
            // gives nextKey 2.
            val nextKey = if(data.isEmpty()){
                null
            } else {
                (params.key ?: 1) + 1
            }
            // Only the keyless initial load stops backward loading; key 3 gives prevKey 2, and key
            // 1 gives 0.
            val prevKey = if(params.key == null) {
                null
            } else {
                (params.key ?: 1) - 1
            }
            LoadResult.Page(
                data = data,
                prevKey = prevKey,
                nextKey = nextKey
            )
        } catch (e: Exception) {
            // Any exception becomes LoadResult.Error, so Paging reports the failure instead of
            // crashing.
            Timber.e(e, "Failed to load data")
            LoadResult.Error(e)
        }
    }
}
