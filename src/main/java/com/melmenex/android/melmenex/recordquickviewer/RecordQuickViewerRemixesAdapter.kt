/*
 * Lists a paged set of records as remix tiles. Each tile shows the owner's portrait, plus a
 * thumbnail and label chosen by the record's concrete type. The diff callback matches items by id
 * alone in both checks, so a record that keeps its id but changes its fields is not rebound. Click
 * listeners are set once, when a holder is created, and look up the item at the holder's current
 * adapter position, so a recycled holder reports the record it shows now.
 */
package com.melmenex.android.melmenex.recordquickviewer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordAudio
import com.melmenex.android.domain.entity.RecordDocument
import com.melmenex.android.domain.entity.RecordImage
import com.melmenex.android.domain.entity.RecordVideo
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.databinding.ListItemRecordQuickViewerRemixesBinding
import com.melmenex.android.melmenex.util.AppUtilityFuns

class RecordQuickViewerRemixesAdapter(
    private val onRecordClicked: (record: Record) -> Unit
) : PagingDataAdapter<Record, RecyclerView.ViewHolder>(RecordQuickViewerRemixesDiffCallback) {
    object RecordQuickViewerRemixesDiffCallback : DiffUtil.ItemCallback<Record>() {
        override fun areItemsTheSame(oldItem: Record, newItem: Record) =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Record, newItem: Record) =
            oldItem.id == newItem.id
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return RecordQuickViewerRemixesViewHolder(
            ListItemRecordQuickViewerRemixesBinding.inflate(inflater, parent, false)
        ).apply {
            // The position is read at click time rather than at bind time. NO_POSITION happens
            // while the holder is being removed or the data is changing. getItem returns null for
            // a placeholder that has not loaded yet. Both cases are ignored.
            binding.root.setOnClickListener {
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val record = getItem(bindingAdapterPosition)
                if (record != null) {
                    onRecordClicked.invoke(record)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only holders of the remixes type are filled, and any other holder is left unchanged.
        if (holder is RecordQuickViewerRemixesViewHolder) {
            val item = getItem(position)

            // A null item, which is an unloaded placeholder, leaves the holder showing whatever it
            // showed before.
            if (item != null) {
                val layout = holder.binding

                layout.imgUser.run {
                    AppUtilityFuns.glideLoad(this, item.user.portrait_url, true)
                }

                // Documents show a fixed icon sized to wrap its content and tinted white. The
                // other types load a cover image, so a holder that showed a document is first
                // put back to the layout's size and untinted.
                layout.imgContentThumbnail.run {
                    clearColorFilter()
                    layoutParams.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                    layoutParams.height = resources.getDimensionPixelSize(R.dimen.placeholder_image_height)
                }
                // Checked in the order document, image, audio, video. A record of none of these
                // types keeps the thumbnail and label left from the recycled holder.
                if (item is RecordDocument) {
                    layout.imgContentThumbnail.run {
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        setImageResource(R.drawable.ic_record_text)
                        setColorFilter(
                            ContextCompat.getColor(
                                context,
                                R.color.white
                            )
                        )
                    }
                    layout.tvContent.run { setText(R.string.writing) }
                } else if (item is RecordImage) {
                    layout.imgContentThumbnail.run {
                        // Images and videos load cover_url, while the image view holder loads
                        // cover_url_best.
                        AppUtilityFuns.glideLoad(this, item.cover_url)
                    }
                    layout.tvContent.run { setText(R.string.imagery) }
                } else if (item is RecordAudio) {

                    layout.imgContentThumbnail.run {
                        // Audio covers go through a separate loader that takes the whole audio
                        // record rather than a URL.
                        AppUtilityFuns.glideLoadAudioCover(this, item as RecordAudio)
                    }

                    layout.tvContent.run { setText(R.string.audio) }
                } else if (item is RecordVideo) {
                    layout.imgContentThumbnail.run {
                        AppUtilityFuns.glideLoad(this, item.cover_url)
                    }

                    layout.tvContent.run { setText(R.string.video) }
                }
            }
        }
    }
}
