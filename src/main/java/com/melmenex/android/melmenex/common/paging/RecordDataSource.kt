/*
 * Abstract paging base for records; two records match when their ids are equal.
 */
package com.melmenex.android.melmenex.common.paging

import com.melmenex.android.domain.entity.Record

abstract class RecordDataSource : BaseCachingDataSource<Record>() {
    override fun isMatch(itemOne: Record, itemTwo: Record): Boolean {
        return itemOne.id == itemTwo.id
    }
}
