/*
 * Builds a feed card whose content area holds an inline video. bindContentView inflates the video
 * layout and looks up each child view, failing fast on any missing one. It wraps the views in a
 * ViewTagShowBodyBinding, adds that to the card's content frame and creates a
 * ProjectFeedVideoContentHelper. When the item has a contribution, it also fills the video,
 * portrait and username and observes the auto-play record. The observer compares the pushed
 * record's id with the card's record: a match clicks the play target, and anything else resets the
 * video view.
 */
package com.melmenex.android.melmenex.main_new.projectfeed

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import com.google.android.exoplayer2.ui.PlayerView
import androidx.viewbinding.ViewBindings
import com.melmenex.android.domain.entity.ForYouFeedItem
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordVideo
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.databinding.ListItemProjectCardBinding
import com.melmenex.android.melmenex.databinding.ViewTagShowBodyBinding
import com.melmenex.android.melmenex.util.AppUtilityFuns

class ProjectFeedVideoViewHolder(
    binding: ListItemProjectCardBinding,
    parameters: ProjectFeedBaseViewHolder.Parameters
) : ProjectFeedBaseViewHolder(binding, parameters) {

    /**
     * This holds the contribution from the last bind that had one; a later item with no
     * contribution leaves it unchanged.
     */
    var mRecordVideo: Record? = null
    /**
     * It is assigned on every bind, before the observer that reads it is registered.
     */
    lateinit var projectCardContentVideoBinding: ViewTagShowBodyBinding
    var videoContentHelper: ProjectFeedVideoContentHelper? = null

    override fun bindContentView(forYouFeedItem: ForYouFeedItem) {
        val projectRecord = forYouFeedItem.contribution
        val inlinePlayerViewModel = parameters.inlinePlayerViewModel
        val lifecycleOwner = parameters.lifecycleOwner

        // With a null parent, the root's layout_ attributes from the XML are not applied when it
        // is inflated.
        val view = LayoutInflater.from(itemView.context)
            .inflate(
                R.layout.view_project_card_content_video,
                null,
                false
            )

        // Every child view is required; the first missing one is reported by its resource name
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup below throws the exception from missingView when its id is absent. For
        // example, a layout without playerView fails with that resource name in the message.
        val grpVideoOverlay = ViewBindings.findChildViewById(view, R.id.grpVideoOverlay) as Group?
            ?: throw missingView(R.id.grpVideoOverlay)
        val imgCover = ViewBindings.findChildViewById(view, R.id.imgCover) as ImageView?
            ?: throw missingView(R.id.imgCover)
        val imgIcon = ViewBindings.findChildViewById(view, R.id.imgIcon) as ImageView?
            ?: throw missingView(R.id.imgIcon)
        val imgUserIcon = ViewBindings.findChildViewById(view, R.id.imgUserIcon) as ImageView?
            ?: throw missingView(R.id.imgUserIcon)
        val lytUser = ViewBindings.findChildViewById(view, R.id.lytUser) as ConstraintLayout?
            ?: throw missingView(R.id.lytUser)
        val playerView = ViewBindings.findChildViewById(view, R.id.playerView) as PlayerView?
            ?: throw missingView(R.id.playerView)
        val tvBy = ViewBindings.findChildViewById(view, R.id.tvBy) as TextView?
            ?: throw missingView(R.id.tvBy)
        val tvUsername = ViewBindings.findChildViewById(view, R.id.tvUsername) as TextView?
            ?: throw missingView(R.id.tvUsername)

        // The arguments are positional, so their order must follow the binding's constructor: the
        // root first, then the eight child views.
        projectCardContentVideoBinding = ViewTagShowBodyBinding(
            view as ConstraintLayout,
            grpVideoOverlay,
            imgCover,
            imgIcon,
            imgUserIcon,
            lytUser,
            playerView,
            tvBy,
            tvUsername
        )
        (binding.lytContent as FrameLayout).addView(projectCardContentVideoBinding.root)

        // A new helper is created on every bind and replaces the one held for the previous item.
        videoContentHelper =
            ProjectFeedVideoContentHelper(
                binding = projectCardContentVideoBinding,
                inlinePlayerViewModel = inlinePlayerViewModel,
                lifecycleOwner = lifecycleOwner,
                context = itemView.context
            )

        projectRecord?.apply {
            mRecordVideo = this
            // The cast throws ClassCastException if the contribution is not a RecordVideo.
            videoContentHelper?.initVideoContentView(this as RecordVideo)

            // A blank portrait URL falls back to the user's cover URL.
            AppUtilityFuns.glideLoad(
                projectCardContentVideoBinding.tvLabelOpenProjects as ImageView,
                this.user.portrait_url.ifBlank { this.user.cover_url },
                true
            )
            (projectCardContentVideoBinding.tvLabelContributions as TextView).text = this.user.username

            inlinePlayerViewModel.autoPlayRecord.observe(
                lifecycleOwner,
                onAutoPlayVideoRecordObserver
            )
        }

        // The base bind runs only after the content view and the helper are set up.
        bind(forYouFeedItem)
    }

    /**
     * If no record is stored and null is pushed, both ids are null, so they compare equal and the
     * play click fires.
     */
    private val onAutoPlayVideoRecordObserver = Observer<Record?> { record ->
        if (mRecordVideo?.id == record?.id) {
            // A tap on the play icon starts the video.
            (projectCardContentVideoBinding.rvOpenProjects as View).performClick()
        } else {
            videoContentHelper?.resetVideoView()
        }
    }
}
