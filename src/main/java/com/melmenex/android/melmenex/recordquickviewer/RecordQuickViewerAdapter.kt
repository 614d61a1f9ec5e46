/*
 * A paged RecyclerView adapter for the record quick viewer that picks a holder by record kind:
 * document, image, audio or video. Each holder gets a Parameters bundle built from this adapter's
 * view models, lifecycle owner, production and shared callbacks, plus one callback specific to its
 * kind. Binding clears the holder's content container and then binds the new record into it.
 * Detaching an audio or video holder tells its content helper that it has left the window.
 */
package com.melmenex.android.melmenex.recordquickviewer

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.melmenex.android.data.RecordType
import com.melmenex.android.domain.entity.Production
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordAudio
import com.melmenex.android.domain.entity.RecordDocument
import com.melmenex.android.domain.entity.RecordImage
import com.melmenex.android.domain.entity.RecordVideo
import com.melmenex.android.domain.entity.User
import com.melmenex.android.melmenex.common.recyclerview.InlinePlayerViewModel
import com.melmenex.android.melmenex.common.viewmodel.CommentViewModel
import com.melmenex.android.melmenex.common.viewmodel.HeartViewModel
import com.melmenex.android.melmenex.databinding.ListItemRecordQuickViewerBinding

class RecordQuickViewerAdapter(
    val recordQuickViewerViewModel: RecordQuickViewerViewModel,
    val inlinePlayerViewModel: InlinePlayerViewModel,
    val commentViewModel: CommentViewModel,
    val heartViewModel: HeartViewModel,
    val lifecycleOwner: LifecycleOwner,
    val onCommentClicked: (record: Record)-> Unit,
    val onRemixClicked: (Record)-> Unit,
    val onFollowToggled: (User)-> Unit,
    val onRecordDocumentClicked: (Record)-> Unit,
    val onRecordImageClicked: (Record)-> Unit,
    val onRecordContentExpanded: (Boolean)-> Unit
) : PagingDataAdapter<Record, RecyclerView.ViewHolder>(RecordQuickViewerDiffCallback) {

    /**
     * The cast assumes every holder passed in was built by onCreateViewHolder below.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        holder as RecordQuickViewerBaseViewHolder
        super.onViewDetachedFromWindow(holder)
        // The helpers are nullable, so detaching a holder whose helper was never set does nothing.
        if(holder is RecordQuickViewerAudioViewHolder) {
            holder.audioContentHelper?.onDetachedFromWindowAudio()
        }
        if(holder is RecordQuickViewerVideoViewHolder) {
            holder.videoContentHelper?.onDetachedFromWindowVideo()
        }
    }

    /**
     * This value is read each time a holder is created. Assigning a new Production therefore
     * reaches only holders created afterwards, while existing holders keep the one in their
     * Parameters.
     */
    var production: Production = Production()

    /**
     * View types are RecordType ordinals. Any other item, including a null paging placeholder,
     * gets 0, and if 0 matches none of the four ordinals it lands in the else branch below, which
     * also builds a document holder.
     */
    override fun getItemViewType(position: Int): Int {
            return when(getItem(position)){
                is RecordDocument -> RecordType.TEXT.ordinal
                is RecordImage -> RecordType.IMAGE.ordinal
                is RecordAudio -> RecordType.AUDIO.ordinal
                is RecordVideo -> RecordType.VIDEO.ordinal
                else -> 0
            }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RecordQuickViewerBaseViewHolder).apply {
            // A null placeholder is skipped entirely, so a holder bound to one keeps the content
            // of the record it showed before.
            getItem(position)?.apply {
               // Holders are reused: the content view of the record shown before goes first.
               binding.lytContent.removeAllViews()
               bindRecordContentView(this)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each holder gets its own Parameters built from the adapter's fields at this moment.
        val parameters = RecordQuickViewerBaseViewHolder.Parameters(
            recordQuickViewerViewModel, inlinePlayerViewModel, commentViewModel, heartViewModel, lifecycleOwner, production, onCommentClicked, onRemixClicked, onFollowToggled)
        when (viewType) {
            RecordType.TEXT.ordinal -> {
                // Document holders come from a create factory, while the other kinds inflate
                // ListItemRecordQuickViewerBinding here. Images get onRecordImageClicked, and
                // audio and video share onRecordContentExpanded.
                return RecordQuickViewerDocumentViewHolder.create(
                    parent, parameters, onRecordDocumentClicked)
            }
            RecordType.IMAGE.ordinal -> {
                return RecordQuickViewerImageViewHolder(
                    ListItemRecordQuickViewerBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ), parameters, onRecordImageClicked
                )
            }
            RecordType.AUDIO.ordinal -> {
                return RecordQuickViewerAudioViewHolder(
                    ListItemRecordQuickViewerBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ), parameters, onRecordContentExpanded
                )
            }
            RecordType.VIDEO.ordinal -> {
                return RecordQuickViewerVideoViewHolder(
                    ListItemRecordQuickViewerBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ), parameters, onRecordContentExpanded)
            }
            else -> {
                return RecordQuickViewerDocumentViewHolder.create(
                    parent, parameters, onRecordDocumentClicked)
            }
        }
    }

    /**
     * Both checks compare only ids, so DiffUtil treats two records with the same id as unchanged,
     * and a change in any other field alone triggers no rebind.
     */
    object RecordQuickViewerDiffCallback : DiffUtil.ItemCallback<Record>() {
        override fun areItemsTheSame(oldItem: Record, newItem: Record) =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Record, newItem: Record) =
            oldItem.id == newItem.id
    }
}
