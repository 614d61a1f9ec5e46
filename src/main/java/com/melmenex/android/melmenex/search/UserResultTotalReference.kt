/*
 * Bound reference to userResultTotal: get returns the users data source's total, or 0 while no
 * source is set.
 */
package com.melmenex.android.melmenex.search

import kotlin.jvm.internal.PropertyReference0Impl

class UserResultTotalReference(receiver: Any?) : PropertyReference0Impl(receiver, SearchViewModel::class.java, "userResultTotal", "getUserResultTotal()I", 0) {
    override fun get(): Any? {
        return (receiver as SearchViewModel).mSearchUsersDataSource?.total ?: 0
    }
}
