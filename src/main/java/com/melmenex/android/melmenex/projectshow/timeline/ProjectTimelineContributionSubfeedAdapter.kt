/*
 * Feeds paged Record items into a RecyclerView and picks a view holder for each record subclass.
 * getItemViewType turns the record's class into a RecordType ordinal, onCreateViewHolder turns
 * that ordinal back into a holder factory, and onBindViewHolder passes the record to the holder's
 * bindView. Every factory call reads listener, so it must be assigned before the first holder is
 * created. Audio and video holders also get the shared inline player view model and lifecycle
 * owner.
 */
package com.melmenex.android.melmenex.projectshow.timeline

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.melmenex.android.data.RecordType
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordAudio
import com.melmenex.android.domain.entity.RecordDocument
import com.melmenex.android.domain.entity.RecordImage
import com.melmenex.android.domain.entity.RecordVideo
import com.melmenex.android.melmenex.common.InlinePlayerManager
import com.melmenex.android.melmenex.common.recyclerview.InlinePlayerViewModel
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.projectshow.ProjectContributionAdapterPaging
import com.melmenex.android.melmenex.projectshow.ProjectContributionViewHolderAudio
import com.melmenex.android.melmenex.projectshow.ProjectContributionViewHolderImage
import com.melmenex.android.melmenex.projectshow.ProjectContributionViewHolderText
import com.melmenex.android.melmenex.projectshow.ProjectContributionViewHolderVideo

class ProjectTimelineContributionSubfeedAdapter(
        private val inlinePlayerViewModel: InlinePlayerViewModel,
        private val lifecycleOwner: LifecycleOwner
) : PagingDataAdapter<Record, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Items are matched by id, and contents are compared by equality, so a record whose
         * other fields change under the same id is rebound.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Record>() {
            override fun areItemsTheSame(oldItem: Record, newItem: Record): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Record, newItem: Record): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * Read in every onCreateViewHolder branch; if it is still unassigned at first layout, Kotlin
     * throws UninitializedPropertyAccessException.
     */
    lateinit var listener: ProjectContributionAdapterPaging.Listener

    /**
     * Example: a RecordAudio at this position yields RecordType.AUDIO.ordinal. A null item or any
     * other Record subclass yields 0, and onCreateViewHolder resolves that through a matching
     * branch or its text fallback.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is RecordDocument -> RecordType.TEXT.ordinal
            is RecordImage -> RecordType.IMAGE.ordinal
            is RecordAudio -> RecordType.AUDIO.ordinal
            is RecordVideo -> RecordType.VIDEO.ordinal
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The generic argument is erased, so the cast only checks for SimpleViewBindingHolder. A
        // null item skips binding and leaves the holder's earlier views as they were.
        val holderLocal = holder as SimpleViewBindingHolder<Record>
        getItem(position)?.let { holderLocal.bindView(it) }
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): RecyclerView.ViewHolder {
        // Any view type outside the four known ordinals falls back to the text holder rather than
        // failing.
        return when (viewType) {
            RecordType.TEXT.ordinal -> ProjectContributionViewHolderText.create(parent, listener)
            RecordType.IMAGE.ordinal -> ProjectContributionViewHolderImage.create(parent, listener)
            // Only the audio and video holders receive the shared player view model and lifecycle
            // owner.
            RecordType.AUDIO.ordinal -> ProjectContributionViewHolderAudio.create(parent, listener, inlinePlayerViewModel, lifecycleOwner)
            RecordType.VIDEO.ordinal -> ProjectContributionViewHolderVideo.create(parent, listener, inlinePlayerViewModel, lifecycleOwner)
            else -> ProjectContributionViewHolderText.create(parent, listener)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        val holderLocal = holder as SimpleViewBindingHolder<Record>
        super.onViewDetachedFromWindow(holderLocal)
        // The base detach handling runs first. Only holders that also implement
        // InlinePlayerManager get the extra onDetachedFromWindow call.
        if (holderLocal is InlinePlayerManager) {
            (holderLocal as InlinePlayerManager).onDetachedFromWindow()
        }
    }
}
