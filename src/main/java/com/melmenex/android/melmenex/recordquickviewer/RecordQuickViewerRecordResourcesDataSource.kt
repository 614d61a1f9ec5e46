/*
 * Pages the resources of one record for the quick viewer, passing the filter's value through to
 * the record interactor. A null key loads page 1. Paging ends at the first empty page, and a
 * previous key is given only when a key was passed in.
 */
package com.melmenex.android.melmenex.recordquickviewer

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melmenex.android.data.api.dto.RequestRecordResourceFilterType
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.usecase.RecordInteractor
import timber.log.Timber

class RecordQuickViewerRecordResourcesDataSource(
    private val recordId: Int,
    private val filter: RequestRecordResourceFilterType,
    private val recordInteractor: RecordInteractor
) : PagingSource<Int, Record>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Record> {
        return try {
            val page = params.key ?: 1
            val result = recordInteractor.getRecordResources(
                pageNum = page,
                id = recordId,
                filter = filter.value
            )
            // Key 2 with results gives next key 3, and an empty result ends paging.
            val nextKey = if (result.isEmpty()) {
                null
            } else {
                // By default, initial load key will be 1.
                page + 1
            }
            LoadResult.Page(
                data = result,
                prevKey = if (params.key == null) null else params.key!! - 1,
                nextKey = nextKey
            )
        } catch (e: Exception) {
            // Any exception, including one from the interactor, is logged and returned as an error
            // result instead of thrown.
            Timber.e(e, "Failed to load data")
            LoadResult.Error(e)
        }
    }

    /** Refreshing always starts again from the first page. */
    override fun getRefreshKey(state: PagingState<Int, Record>): Int? = null
}
