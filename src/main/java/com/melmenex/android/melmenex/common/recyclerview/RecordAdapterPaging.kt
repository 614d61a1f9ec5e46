/*
 * Pages Record items into a RecyclerView, with an optional fixed list of prefixRecords shown ahead
 * of the paged ones. Every position the list asks about goes through
 * getItemFromPositionWithPrefixRecords, which maps it either into prefixRecords or, shifted back
 * by that list's size, into the paged data. getItemCount adds both sizes so the positions line up.
 * The view type comes from the Record subclass, and subclasses create a holder for each type.
 * DIFF_CALLBACK matches items by id and compares their contents by equality.
 */
package com.melmenex.android.melmenex.common.recyclerview

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.melmenex.android.data.RecordType
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordAudio
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.RecordDocument
import com.melmenex.android.domain.entity.RecordImage
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.domain.entity.RecordVideo

/**
 * Parent adapter for a PagedList of Records of any Type
 */
abstract class RecordAdapterPaging : PagingDataAdapter<Record, SimpleViewBindingHolder<Record>>(
    DIFF_CALLBACK
) {
    /**
     * A Record list to appear before any retrieved records
     */
    var prefixRecords = listOf<Record>()

    override fun getItemCount(): Int {
        // For example, three prefix records and ten loaded items give a count of 13.
        return if (prefixRecords != null && !prefixRecords!!.isEmpty()) {
            super.getItemCount() + prefixRecords!!.size
        } else super.getItemCount()
    }

    /**
     * @param position
     * @return the [Record] at [position] after shifting the position to allow for additional
     * records at the beginning of the adapter (specified by [prefixRecords]).
     */
    fun getItemFromPositionWithPrefixRecords(position: Int): Record? {
        // For example, with 2 prefix records, position 1 returns prefixRecords[1] and position 5
        // returns paged item 3.
        return if (prefixRecords != null && !prefixRecords!!.isEmpty() && position < prefixRecords!!.size) {
            prefixRecords!![position]
        } else if (prefixRecords != null && !prefixRecords!!.isEmpty()) {
            // getItem can return null for a placeholder that has not loaded yet.
            getItem(position - prefixRecords!!.size)
        } else {
            getItem(position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val record: Record? = getItemFromPositionWithPrefixRecords(position)
        return if (record is RecordDocument) {
            RecordType.TEXT.ordinal
        } else if (record is RecordImage) {
            RecordType.IMAGE.ordinal
        } else if (record is RecordAudio) {
            RecordType.AUDIO.ordinal
        } else if (record is RecordVideo) {
            RecordType.VIDEO.ordinal
        } else if (record is RecordChallenge) {
            RecordType.CHALLENGE.ordinal
        } else if (record is RecordProject) {
            RecordType.PROJECT.ordinal
        } else {
            // Any other Record, or a null placeholder, gets 0, which is the same number as the
            // first RecordType constant's ordinal, so it shares that view type.
            0
        }
    }

    override fun onBindViewHolder(holder: SimpleViewBindingHolder<Record>, position: Int) {
        val record: Record? = getItemFromPositionWithPrefixRecords(position)
        // A null placeholder leaves the holder unbound, so it keeps whatever it showed before.
        if (record != null) {
            holder.bindView(record)
        }
    }

    companion object {
        /**
         * Keep a reference of the DiffCallback
         */
        @JvmField
        val DIFF_CALLBACK: DiffUtil.ItemCallback<Record> = object : DiffUtil.ItemCallback<Record>() {
            override fun areItemsTheSame(
                oldRecord: Record,
                newRecord: Record
            ): Boolean {
                // The same id marks the same item, so DiffUtil can move or update a row instead of
                // removing and inserting it.
                return oldRecord.id == newRecord.id
            }

            override fun areContentsTheSame(
                oldRecord: Record,
                newRecord: Record
            ): Boolean {
                // This relies on Record's equals to compare all the fields that matter for
                // display.
                return oldRecord == newRecord
            }
        }
    }
}
