/*
 * Shows a video record in the quick viewer and reports when its content should expand or collapse.
 * bindRecordContentView inflates the video content layout, binds it by hand into a
 * ListItemCommentNewBinding, adds it to lytContent and hands it to a
 * RecordQuickViewerVideoContentHelper. Expansion flips on each tap of the content and also follows
 * the view model's auto-play record. Both paths pass the new state to onRecordContentExpanded.
 */
package com.melmenex.android.melmenex.recordquickviewer

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBindings

import com.google.android.exoplayer2.ui.PlayerView
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordVideo
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.databinding.ListItemCommentNewBinding
import com.melmenex.android.melmenex.databinding.ListItemRecordQuickViewerBinding

class RecordQuickViewerVideoViewHolder(binding: ListItemRecordQuickViewerBinding,
                                       parameters: RecordQuickViewerBaseViewHolder.Parameters,
                                       val onRecordContentExpanded: (Boolean) -> Unit
): RecordQuickViewerBaseViewHolder(binding, parameters) {
    var mIsExpanded: Boolean = false
    /**
     * Holds the record bound last; the auto-play observer compares against it.
     */
    var mRecordVideo: Record? = null

    /**
     * Assigned on each bind; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recordQuickViewerContentVideoBinding: ListItemCommentNewBinding
    var videoContentHelper: RecordQuickViewerVideoContentHelper? = null

    override fun bindRecordContentView(record: Record) {

        mRecordVideo = record

        with(parameters){
            val inlinePlayerViewModel = this.inlinePlayerViewModel
            val lifecycleOwner = this.lifecycleOwner

            // Inflated without a parent and not attached, so it joins the item only when it is
            // added to lytContent below.
            val view = LayoutInflater.from(itemView.context).inflate(R.layout.view_record_quick_viewer_content_video, null, false)

            // Binds the inflated content layout by hand, failing on any missing child view
            fun missingView(id: Int) =
                NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

            val grpVideoOverlay = ViewBindings.findChildViewById(view, R.id.grpVideoOverlay) as Group?
                ?: throw missingView(R.id.grpVideoOverlay)
            val imgCover = ViewBindings.findChildViewById(view, R.id.imgCover) as ImageView?
                ?: throw missingView(R.id.imgCover)
            val imgPlay = ViewBindings.findChildViewById(view, R.id.imgPlay) as ImageView?
                ?: throw missingView(R.id.imgPlay)
            val lytVideoLength = ViewBindings.findChildViewById(view, R.id.lytVideoLength) as ConstraintLayout?
                ?: throw missingView(R.id.lytVideoLength)
            val playerView = ViewBindings.findChildViewById(view, R.id.playerView) as PlayerView?
                ?: throw missingView(R.id.playerView)
            val tvVideoLength = ViewBindings.findChildViewById(view, R.id.tvVideoLength) as TextView?
                ?: throw missingView(R.id.tvVideoLength)

            // The arguments are positional, so their order must follow the binding constructor's
            // parameters.
            recordQuickViewerContentVideoBinding = ListItemCommentNewBinding(
                view as ConstraintLayout,
                grpVideoOverlay,
                imgCover,
                imgPlay,
                lytVideoLength,
                playerView,
                tvVideoLength
            )

            binding.lytContent.addView(recordQuickViewerContentVideoBinding.root)
            videoContentHelper = RecordQuickViewerVideoContentHelper(
                recordQuickViewerContentVideoBinding,
                inlinePlayerViewModel,
                lifecycleOwner,
                itemView.context
            )
            // Because of this cast, only RecordVideo records may reach this holder; any other
            // Record throws a ClassCastException.
            videoContentHelper?.initVideoContentView(record as RecordVideo)

            // Each bind starts collapsed, since holders are reused across records.
            mIsExpanded = false

            recordQuickViewerContentVideoBinding.root.setOnClickListener {
                // Each tap flips the state and reports it, so two taps bring the content back to
                // collapsed.
                mIsExpanded = !mIsExpanded
                onRecordContentExpanded(mIsExpanded)
            }

            // The observation is tied to lifecycleOwner, so updates stop once that owner is
            // destroyed.
            inlinePlayerViewModel.autoPlayRecord.observe(lifecycleOwner, onAutoPlayVideoRecordObserver)
            bind(record)
        }
    }

    /**
     * Expands only when the auto-play record equals the record bound here; a different record, or
     * null, collapses this item. With nothing bound yet, the item collapses without calling
     * onRecordContentExpanded.
     */
    val onAutoPlayVideoRecordObserver = Observer<Record?> {
        if (mRecordVideo == null) {
            mIsExpanded = false
            return@Observer
        }

        mIsExpanded = it == mRecordVideo
        onRecordContentExpanded(mIsExpanded)
    }
}
