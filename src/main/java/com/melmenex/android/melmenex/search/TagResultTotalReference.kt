/*
 * Bound reference to tagResultTotal: get returns the tag paging source's total, or 0 while no
 * source is set.
 */
package com.melmenex.android.melmenex.search

import kotlin.jvm.internal.PropertyReference0Impl

class TagResultTotalReference(receiver: Any?) : PropertyReference0Impl(receiver, SearchViewModel::class.java, "tagResultTotal", "getTagResultTotal()I", 0) {
    override fun get(): Any? {
        return (receiver as SearchViewModel).mSearchTagPagingSource?.total ?: 0
    }
}
