/*
 * Bound reference to recordResultTotal: get returns the records data source's total, or 0 while no
 * source is set.
 */
package com.melmenex.android.melmenex.search

import kotlin.jvm.internal.PropertyReference0Impl

class RecordResultTotalAltReference(receiver: Any?) : PropertyReference0Impl(receiver, SearchViewModel::class.java, "recordResultTotal", "getRecordResultTotal()I", 0) {
    override fun get(): Any? {
        return (receiver as SearchViewModel).mSearchRecordsDataSource?.total ?: 0
    }
}
