/*
 * Pages a tag's projects from RecordInteractor for the Paging library, asking for one numbered
 * page per load and ending when a page comes back empty.
 */
package com.melmenex.android.melmenex.tagshow

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.usecase.RecordInteractor

import timber.log.Timber

class TagProjectDataSource(
        private val tagName: String,
        private val recordInteractor: RecordInteractor,
        private val isOpen: Boolean = true,
        private val interest: String? = null
) : PagingSource<Int, Record>() {
    /**
     * No refresh key, so a refresh always starts again from the first, unkeyed page.
     */
    override fun getRefreshKey(state: PagingState<Int, Record>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Record> {
        return try {
            // Example: the first load has key null, giving prevKey null and nextKey 2; key 2 gives
            // prevKey 1 and nextKey 3.
            val data: List<Record> = recordInteractor.getTagProjects(tagName, params.key, isOpen, interest)
            // The first page has no key; an empty page ends the list
            LoadResult.Page(
                    data = data,
                    prevKey = params.key?.minus(1),
                    nextKey = if (data.isEmpty()) null else (params.key ?: 1).plus(1)
            )
        } catch (e: Exception) {
            Timber.e(e, "Failed to load data")
            LoadResult.Error(e)
        }
    }
}
