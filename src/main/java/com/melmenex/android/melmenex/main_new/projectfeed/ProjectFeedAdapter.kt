/*
 * Feeds paged ForYouFeedItem entries into a RecyclerView and picks a card holder by the Kotlin
 * type of each item's contribution. getItemViewType maps the contribution to a RecordType ordinal.
 * onCreateViewHolder turns that ordinal back into a holder, and every holder shares one Parameters
 * bundle. onBindViewHolder clears the reused content frame before the holder fills it. When an
 * audio or video holder leaves the window, its helper's detach hook is called.
 */
package com.melmenex.android.melmenex.main_new.projectfeed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.melmenex.android.data.RecordType
import com.melmenex.android.domain.entity.ForYouFeedItem
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordAudio
import com.melmenex.android.domain.entity.RecordDocument
import com.melmenex.android.domain.entity.RecordImage
import com.melmenex.android.domain.entity.RecordVideo
import com.melmenex.android.melmenex.common.recyclerview.InlinePlayerViewModel
import com.melmenex.android.melmenex.databinding.ListItemProjectCardBinding

class ProjectFeedAdapter(
    val inlinePlayerViewModel: InlinePlayerViewModel,
    val lifecycleOwner: LifecycleOwner,
    val incrementCommentCountLiveData: LiveData<Int?>,
    val onCommentClicked: (Record) -> Unit
) : PagingDataAdapter<ForYouFeedItem, RecyclerView.ViewHolder>(ProjectFeedDiffCallback) {

    /**
     * Read in onCreateViewHolder, so it must be assigned before the first holder is created; as a
     * lateinit it otherwise throws UninitializedPropertyAccessException.
     */
    lateinit var listener: ProjectFeedBaseViewHolder.ProjectFeedListener

    override fun getItemViewType(position: Int): Int {
        // A null item (a paging placeholder) or an unrecognised contribution yields 0, and
        // onCreateViewHolder then takes whichever branch 0 matches, else the document fallback.
        return when (getItem(position)?.contribution) {
            null -> 0
            is RecordDocument -> RecordType.TEXT.ordinal
            is RecordImage -> RecordType.IMAGE.ordinal
            is RecordAudio -> RecordType.AUDIO.ordinal
            is RecordVideo -> RecordType.VIDEO.ordinal
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ProjectFeedBaseViewHolder).also {
            // A null item leaves the holder untouched, so the card it showed last stays visible
            // until a real item is bound.
            getItem(position)?.run {
                // Holders are reused: the content view of the item shown before goes first.
                (it.binding.lytContent as FrameLayout).removeAllViews()
                it.bindContentView(this)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        // Built anew for each holder, but every field is the adapter's own shared instance.
        val p = ProjectFeedBaseViewHolder.Parameters(
            inlinePlayerViewModel,
            lifecycleOwner,
            onCommentClicked,
            incrementCommentCountLiveData,
            listener
        )

        return when {
            // Document holders come from their own factory. The other three inflate the common
            // card layout without attaching it, because RecyclerView attaches item views itself.
            viewType == RecordType.TEXT.ordinal -> {
                ProjectFeedDocumentViewHolder.create(parent, p)
            }
            viewType == RecordType.IMAGE.ordinal -> {
                ProjectFeedImageViewHolder(
                    ListItemProjectCardBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    p
                )
            }
            viewType == RecordType.AUDIO.ordinal -> {
                ProjectFeedAudioViewHolder(
                    ListItemProjectCardBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    p
                )
            }
            viewType == RecordType.VIDEO.ordinal -> {
                ProjectFeedVideoViewHolder(
                    ListItemProjectCardBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    p
                )
            }
            else -> {
                ProjectFeedDocumentViewHolder.create(parent, p)
            }
        }
    }


    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as ProjectFeedBaseViewHolder).also {
            // The cast runs first, so a holder of any other class throws here. Helpers stay null
            // until bindContentView has run, hence the safe calls.
            super.onViewDetachedFromWindow(it)
            if (holder is ProjectFeedAudioViewHolder) {
                holder.audioContentHelper?.onDetachedFromWindowAudio()
            }

            if (holder is ProjectFeedVideoViewHolder) {
                holder.videoContentHelper?.onDetachedFromWindowVideo()
            }
        }
    }

    object ProjectFeedDiffCallback : DiffUtil.ItemCallback<ForYouFeedItem>() {
        override fun areItemsTheSame(
            oldItem: ForYouFeedItem,
            newItem: ForYouFeedItem
        ): Boolean {
            // Whole-item equality answers both questions. When any field changes, DiffUtil sees a
            // removal plus an insertion, not an in-place update.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: ForYouFeedItem,
            newItem: ForYouFeedItem
        ): Boolean {
            return oldItem == newItem
        }
    }
}
