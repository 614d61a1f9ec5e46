package com.melmenex.android.melmenex.common.recyclerview.adapter

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordContainer
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.RecordCardListener
import com.melmenex.android.melmenex.common.recyclerview.InlinePlayerViewModel
import com.melmenex.android.melmenex.common.recyclerview.RecordAdapterPaging
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder

/**
 * The paged form of RecordCardAdapter: the same record cards, for a paged list of records.
 */
class RecordCardAdapterPaging(
    inlinePlayerViewModel: InlinePlayerViewModel? = null,
    lifecycleOwner: LifecycleOwner? = null
) : RecordAdapterPaging() {

    // The card holders are the ones RecordCardAdapter makes.
    private val cards = RecordCardAdapter(inlinePlayerViewModel, lifecycleOwner)

    var listener: RecordCardListener by cards::listener
    var screen: Segment.Screen? by cards::screen

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewBindingHolder<Record> =
        cards.onCreateViewHolder(parent, viewType)

    override fun onViewDetachedFromWindow(holder: SimpleViewBindingHolder<Record>) = cards.onViewDetachedFromWindow(holder)

    /** Shows the heart state and count of [record] on its card. */
    fun updateHeartResult(record: Record) = update(record) {
        it.hearted = record.hearted
        it.hearts_count = record.hearts_count
    }

    /** Shows the bookmark state of [record] on its card; null (the result's reset) is ignored. */
    fun updateBookmarkResult(record: Record?) {
        if (record != null) update(record) {
            if (it is RecordContainer && record is RecordContainer) it.followed = record.followed
        }
    }

    private fun update(record: Record, apply: (Record) -> Unit) {
        snapshot().forEachIndexed { index, item ->
            if (item != null && item.id == record.id) {
                apply(item)
                notifyItemChanged(index + prefixRecords.size)
            }
        }
    }
}
