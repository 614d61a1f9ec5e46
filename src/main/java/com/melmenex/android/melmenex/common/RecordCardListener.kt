package com.melmenex.android.melmenex.common

import android.content.Context

import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordContribution
import com.melmenex.android.melmenex.recordshow.RecordShowActivity

/**
 * Every callback has a default, so subclasses override only what they handle.
 */
abstract class RecordCardListener {
    open fun onClickBookmark(item: Record) {

    }

    open fun onClickHeart(item: Record) {

    }

    open fun onClickRecord(context: Context, item: Record, position: Int) {
        // Only a RecordContribution opens the record screen. Other Record types are ignored.
        when (item) {
            is RecordContribution -> context.startActivity(RecordShowActivity.getNewIntent(context, item.id))
        }
    }
}
