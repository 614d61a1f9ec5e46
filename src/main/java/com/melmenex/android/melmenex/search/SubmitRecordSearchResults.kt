/*
 * Sends record search results to the projects adapter if that tab is selected, otherwise to the
 * records adapter if that tab is selected, and otherwise to no adapter.
 */
package com.melmenex.android.melmenex.search

import androidx.paging.PagingData
import com.melmenex.android.domain.entity.Record

suspend fun submitRecordSearchResults(activity: SearchActivity, records: PagingData<Record>) {
    when {
        activity.mTabProjects.isSelected -> activity.searchProjectResultAdapter.submitData(records)
        activity.mTabRecords.isSelected -> activity.searchRecordResultAdapter.submitData(records)
    }
}
