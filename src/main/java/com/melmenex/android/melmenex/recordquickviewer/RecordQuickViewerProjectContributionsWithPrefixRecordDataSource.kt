/*
 * Pages a project's contributions while leaving out one prefix record, so a record shown first is
 * not repeated further down. Each load fetches one page, with a null key meaning page 1. It drops
 * entries whose id matches prefixRecord, and builds the previous and next keys from the requested
 * key.
 */
package com.melmenex.android.melmenex.recordquickviewer

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.usecase.RecordInteractor
import timber.log.Timber

class RecordQuickViewerProjectContributionsWithPrefixRecordDataSource(
    private val projectId: Int,
    private val sort: String?,

    private val interest: String?,

    private val recordInteractor: RecordInteractor,
    private val prefixRecord: Record?,
) : PagingSource<Int, Record>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Record> {
        return try {
            val entries = mutableListOf<Record>()
            val page = params.key
            val result = recordInteractor.getProjectContributions(
                projectId,
                page ?: 1,
                sort,
                interest = interest,
            )
            for (record in result) {
                // With no prefix record every entry is kept. Ids are compared, so a different
                // instance of the same record is still dropped.
                if (prefixRecord == null || record.id != prefixRecord.id) {
                    entries.add(record)
                }
            }
            // Decided on the filtered list, not the raw result. For example, key 3 with entries
            // left gives next key 4, and a null key loads page 1 and gives next key 2.
            val nextKey = if (entries.isEmpty()) null else (page ?: 1) + 1
            // The first load (null key) gets no previous key, and key 3 gets 2.
            val prevKey = if (page == null) null else page - 1
            LoadResult.Page(
                data = entries,
                prevKey = prevKey,
                nextKey = nextKey
            )
        } catch (e: Exception) {
            Timber.e(e, "Failed to load data")
            LoadResult.Error(e)
        }
    }

    /** Refreshing always starts again from the first page. */
    override fun getRefreshKey(state: PagingState<Int, Record>): Int? = null
}
