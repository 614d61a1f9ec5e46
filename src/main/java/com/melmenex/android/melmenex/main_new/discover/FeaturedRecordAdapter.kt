/*
 * Shows featured records in a carousel that seems endless. It reports Int.MAX_VALUE items and maps
 * each position back onto the list with a modulo. Each record's subtype picks a view type from the
 * RecordType ordinals, and every holder gets the same Parameters bundle of player view model,
 * lifecycle owner, comment-count LiveData and listener. Binding clears the holder's content
 * container first, and on detach, audio and video holders are told through their content helpers.
 */
package com.melmenex.android.melmenex.main_new.discover

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.melmenex.android.data.RecordType
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordAudio
import com.melmenex.android.domain.entity.RecordDocument
import com.melmenex.android.domain.entity.RecordImage
import com.melmenex.android.domain.entity.RecordVideo
import com.melmenex.android.melmenex.common.recyclerview.InlinePlayerViewModel
import com.melmenex.android.melmenex.databinding.ViewParentBarRecordBinding

class FeaturedRecordAdapter(
        private val inlinePlayerViewModel: InlinePlayerViewModel,
        private val lifecycleOwner: LifecycleOwner,
        private val incrementCommentCountLiveData: LiveData<Int?>,
        private val listener: FeaturedRecordBaseViewHolder.FeaturedRecordListener
) : ListAdapter<Record, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Records count as both the same and unchanged whenever their ids match, so an edited
         * record with an unchanged id is not rebound by the diff.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Record>() {
            override fun areItemsTheSame(oldItem: Record, newItem: Record): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Record, newItem: Record): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }

    /**
     * Infinite scroll recyclerview
     */
    override fun getItemCount(): Int {
        // An empty list gives 0, so getItem's modulo is never reached with a size of zero.
        // Otherwise the count is effectively unbounded: with 3 records, position 7 shows the
        // record at index 1.
        return if (currentList.isEmpty()) 0 else Int.MAX_VALUE
    }

    override fun getItemViewType(position: Int): Int {
        // This calls the overridden getItem, so the position wraps here too. Any other Record
        // subtype gives 0.
        return when (getItem(position)) {
            is RecordDocument -> RecordType.TEXT.ordinal
            is RecordImage -> RecordType.IMAGE.ordinal
            is RecordAudio -> RecordType.AUDIO.ordinal
            is RecordVideo -> RecordType.VIDEO.ordinal
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders are reused: the content view of the record shown before goes first.
        ((holder as FeaturedRecordBaseViewHolder).binding.imgDashedLineProduction as FrameLayout).removeAllViews()
        holder.bindContentView(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val parameters = FeaturedRecordBaseViewHolder.Parameters(
                inlinePlayerViewModel, lifecycleOwner, incrementCommentCountLiveData, listener)

        // Image, audio and video rows share the ViewParentBarRecordBinding layout and differ only
        // in holder class. Text rows and unmatched types go through the document holder's create
        // factory.
        return when (viewType) {
            RecordType.TEXT.ordinal -> {
                FeaturedRecordDocumentViewHolder.create(parent, parameters)
            }
            RecordType.IMAGE.ordinal -> {
                FeaturedRecordImageViewHolder(
                        ViewParentBarRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                        parameters
                )
            }
            RecordType.AUDIO.ordinal -> {
                FeaturedRecordAudioViewHolder(
                        ViewParentBarRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                        parameters
                )
            }
            RecordType.VIDEO.ordinal -> {
                FeaturedRecordVideoViewHolder(
                        ViewParentBarRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                        parameters
                )
            }
            else -> {
                FeaturedRecordDocumentViewHolder.create(parent, parameters)
            }
        }
    }

    /**
     * The super call runs first. Then an audio or video holder tells its helper, if one is set,
     * that the view left the window, while other holders get only the super call.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as FeaturedRecordBaseViewHolder).apply {
            super.onViewDetachedFromWindow(this)
            (this as? FeaturedRecordAudioViewHolder)?.audioContentHelper?.onDetachedFromWindowAudio()
            (this as? FeaturedRecordVideoViewHolder)?.videoContentHelper?.onDetachedFromWindowVideo()
        }
    }

    //infinite scroll
    public override fun getItem(position: Int): Record {
        // The list must not be empty, which getItemCount guarantees by reporting 0 then. With 5
        // records, for example, position 12 gives index 2.
        val newPosition = position % currentList.size
        return currentList[newPosition]
    }
}
