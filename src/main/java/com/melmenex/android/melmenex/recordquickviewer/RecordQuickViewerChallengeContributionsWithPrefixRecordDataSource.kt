/*
 * Pages a challenge's contributions for the quick viewer while leaving out the prefix record
 * already shown in front of the list. Each load fetches one page, numbered from 1, with the given
 * sort, and keeps every record whose id differs from prefixRecord's. It returns the page with its
 * neighbouring keys; any exception is logged and returned as LoadResult.Error.
 */
package com.melmenex.android.melmenex.recordquickviewer

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.usecase.RecordInteractor
import timber.log.Timber

class RecordQuickViewerChallengeContributionsWithPrefixRecordDataSource(
    private val challengeId: Int,
    private val sort: String?,
    private val recordInteractor: RecordInteractor,
    private val prefixRecord: Record?,
) : PagingSource<Int, Record>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Record> {
        return try {

            val data = arrayListOf<Record>()
            // The initial load has a null key, so it fetches page 1.
            val pageNum: Int = params.key ?: 1

            val contributions = recordInteractor.getChallengeContributions(challengeId = challengeId, pageNum = pageNum, sort = sort)

            // skip the record already shown in front of the list
            contributions.let {
                for (record in it) {
                    // With no prefix record, every record is kept.
                    if (prefixRecord == null || record.id != prefixRecord.id) {
                        data.add(record)
                    }
                }
            }

            // For example, key 3 gives prevKey 2 and nextKey 4, while the initial load has no
            // prevKey. An empty filtered page ends paging.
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
