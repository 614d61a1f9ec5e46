/*
 * Shows one tag's paged records in a RecyclerView, with a different holder for each record
 * subclass. getItemViewType maps a record's runtime class to a RecordType ordinal, and
 * onCreateViewHolder turns that ordinal back into a holder, so the two when blocks must stay in
 * step. Every holder gets the adapter's tag and screen, which it uses when its row is tapped.
 * Records arrive through PagingData and are diffed first by id, then by equality.
 */
package com.melmenex.android.melmenex.tagshow

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.melmenex.android.data.RecordType
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordAudio
import com.melmenex.android.domain.entity.RecordDocument
import com.melmenex.android.domain.entity.RecordImage
import com.melmenex.android.domain.entity.RecordVideo
import com.melmenex.android.domain.entity.Tag
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.databinding.ListItemTagContributionImageBinding
import com.melmenex.android.melmenex.databinding.ViewRecordShowContentVideoBinding
import com.melmenex.android.melmenex.databinding.ViewRecyclerviewEmptyStateBinding

class TagContributionAdapter(
    val tag: Tag,
    val screen: Segment.Screen
) : PagingDataAdapter<Record, SimpleViewBindingHolder<Record>>(DIFF_CALLBACK){
    companion object {
        /**
         * This callback lives in the companion object, so all adapter instances share one;
         * DiffUtil uses it to compare each old page with its new one.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Record>() {
            // Records with the same id count as the same row, so DiffUtil can move or rebind that
            // row instead of removing one row and inserting another.
            override fun areItemsTheSame(oldItem: Record, newItem: Record): Boolean {
                return oldItem.id == newItem.id
            }

            // Whole records are compared, so a record reloaded with the same id but changed fields
            // is rebound.
            override fun areContentsTheSame(oldItem: Record, newItem: Record): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // getItem returns null for a placeholder that has not loaded yet; null and any Record
        // subclass not listed here fall to the else branch and get 0.
        return when (getItem(position)) {
            is RecordDocument -> RecordType.TEXT.ordinal
            is RecordImage -> RecordType.IMAGE.ordinal
            is RecordAudio -> RecordType.AUDIO.ordinal
            is RecordVideo -> RecordType.VIDEO.ordinal
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: SimpleViewBindingHolder<Record>, position: Int) {
        // A null placeholder item is skipped, so the holder keeps whatever it was last bound to
        // until the real record arrives.
        getItem(position)?.let { data ->
            holder.bindView(data)
        }
    }

    /**
     * viewType is one of the values getItemViewType returned; any value that matches no branch
     * falls back to the text holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewBindingHolder<Record> {
        return when (viewType) {
            RecordType.TEXT.ordinal -> TagContributionViewHolderText.create(
                parent = parent,
                tag = tag,
                screen = screen
            )

            RecordType.VIDEO.ordinal -> TagContributionViewHolderVideo(
                ViewRecyclerviewEmptyStateBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                tag = tag,
                screen = screen
            )

            RecordType.IMAGE.ordinal -> TagContributionViewHolderImage(
                ListItemTagContributionImageBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), tag, screen
            )

            RecordType.AUDIO.ordinal -> TagContributionViewHolderAudio(
                ViewRecordShowContentVideoBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), tag, screen
            )

            else -> TagContributionViewHolderText.create(
                parent = parent,
                tag = tag,
                screen = screen
            )
        }
    }
}
