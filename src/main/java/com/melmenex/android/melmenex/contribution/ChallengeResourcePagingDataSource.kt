/*
 * Loads a challenge's records from RecordInteractor one numbered page at a time for the Paging
 * library. Page numbers start at 1, and an empty page marks the end.
 */
package com.melmenex.android.melmenex.contribution

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.usecase.RecordInteractor

import timber.log.Timber

/**
 * Paging source that loads the resources of a challenge page by page.
 */
class ChallengeResourcePagingDataSource(
    val challengeId: Int,
    val recordInteractor: RecordInteractor,
    ) : PagingSource<Int, Record>() {

    // A refresh starts again from the first page.
    override fun getRefreshKey(state: PagingState<Int, Record>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Record> {
        return try {
            // A null key means the first load, so it asks for page 1 and reports no previous page.
            val nextPageNumber = params.key ?: 1

            val response = recordInteractor.getChallengeResources(challengeId, nextPageNumber)

            // Example: key 3 gives prevKey 2 and, if page 3 returned records, nextKey 4; an empty
            // response sets nextKey to null and stops appending.
            LoadResult.Page(
                data = response,
                prevKey = if (params.key != null) nextPageNumber - 1 else null,
                nextKey = if (response.isNotEmpty()) nextPageNumber + 1 else null
            )
        } catch (e: Exception) {
            // Any failure, including one from the interactor, is logged and returned as
            // LoadResult.Error so the paging UI can show or retry it instead of crashing.
            Timber.e(e, "Failed to load data")
            LoadResult.Error(e)
        }
    }
}
