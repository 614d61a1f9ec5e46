/*
 * Pages a challenge's resources. Each load requests one page, numbered from 1, and uses the second
 * element of the returned pair as its records, or an empty list when the pair is null. An empty
 * page ends paging, and any exception is logged and returned as LoadResult.Error.
 */
package com.melmenex.android.melmenex.recordquickviewer

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.usecase.RecordInteractor
import timber.log.Timber

class RecordQuickViewerChallengeResourcesDataSource(
    private val challengeId: Int,
    private val recordInteractor: RecordInteractor,
) : PagingSource<Int, Record>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Record> {
        return try {

            val pageNum: Int = params.key ?: 1

            val resourcesPair = recordInteractor.getChallengeResourcesPair(challengeId = challengeId, pageNum = pageNum)
            // A null pair gives an empty list, which also sets nextKey to null below.
            val data = resourcesPair?.second ?: emptyList()

            // For example, key 2 with records gives prevKey 1 and nextKey 3, while the initial
            // null-key load has no prevKey.
            LoadResult.Page(
                data = data,
                prevKey = if (params.key == null) null else pageNum - 1,
                nextKey = if (data.isEmpty()) null else pageNum + 1
            )
        } catch (e: Exception) {
            Timber.e(e, "Failed to load data")
            LoadResult.Error(e)
        }
    }

    /** Refreshing always starts again from the first page. */
    override fun getRefreshKey(state: PagingState<Int, Record>): Int? = null

}
