/*
 * Hands a stream of remix records to the activity's paged remix adapter, suspending while the
 * adapter consumes it.
 */
package com.melmenex.android.melmenex.recordshow

import androidx.paging.PagingData

import com.melmenex.android.domain.entity.Record

suspend fun RecordShowActivity.submitRemixes(remixes: PagingData<Record>) {
    remixAdapterPaging.submitData(remixes)
}
