/*
 * Copies the view model's prefix records into the adapter, then suspends in submitData with the
 * new page data.
 */
package com.melmenex.android.melmenex.projectshow

import androidx.paging.PagingData

import com.melmenex.android.domain.entity.Record

suspend fun QuickviewActivity.submitResources(pagingData: PagingData<Record>) {
    mRvAdapter.prefixRecords = mViewModel.prefixRecords
    mRvAdapter.submitData(pagingData)
}
