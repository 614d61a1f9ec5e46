/*
 * Binds a video record into a tag-show row and lets rows share one inline video player.
 * initContentView must run first: it stores the record, loads the cover and duration, and
 * subscribes the row to the active-record LiveData. Tapping the row makes its record active; the
 * observer then detaches the player from every other row and attaches it to this one, hiding the
 * cover group. The player listener reports start, pause and completion analytics with the played
 * percentile, and detaching the active row's view pauses playback.
 */
package com.melmenex.android.melmenex.common

import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.Group
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordVideo
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.recyclerview.InlinePlayerViewModel
import com.melmenex.android.melmenex.databinding.ViewTagShowBodyBinding
import com.melmenex.android.melmenex.util.getVideoLengthString
import com.melmenex.android.melmenex.util.glideLoad

import timber.log.Timber

class InlinePlayerManagerVideo(
        val binding: ViewTagShowBodyBinding,
        val inlinePlayerViewModel: InlinePlayerViewModel,
        val lifecycleOwner: LifecycleOwner) : InlinePlayerManager {

    /**
     * Set only by initContentView and only to a RecordVideo, which is why the observer's cast
     * holds; reading it before that call throws.
     */
    lateinit var mRecord: Record
    /**
     * Every row resets itself first, so when the active record changes, the row that held the
     * player loses it and shows its cover again.
     */
    val onChangeActiveRecordObserverVideo = Observer<Record?> { record ->
        binding.apply {
            (tvViewAll as PlayerView).player = null
            (grpOpenProjects as Group).isVisible = true

            (mRecord as RecordVideo).apply {
                // This record became the active one: attach the shared player
                if (record?.id?.equals(mRecord.id) == true) {
                    (tvViewAll as PlayerView).player = inlinePlayerViewModel.videoPlayer
                    (grpOpenProjects as Group).isInvisible = true
                    (grpOpenProjects as Group).requestLayout()

                }
            }

        }
    }

    val onClickPlayListener = View.OnClickListener {
        inlinePlayerViewModel.apply {
            setActiveRecord(mRecord)
        }
    }


    // Played share of the video, bucketed to 0, 20, 40 or 80 percent
    private val videoPercentilePlayed: Int
        get() {
            // With no player the share is 0. For example, 30000 ms played of 60000 gives 50
            // percent, which falls in the 40 bucket.
            return inlinePlayerViewModel.videoPlayer?.let {
                val percent = ((it.currentPosition * 100f)/ it.duration)
                when {
                    percent >= 80 -> 80
                    percent >= 40 -> 40
                    percent >= 20 -> 20
                    else -> 0
                }
            } ?: 0
        }

    val playerEventListener = object : Player.EventListener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // Completion is reported here, not as a pause in onIsPlayingChanged.
            if (playbackState == Player.STATE_ENDED) {
                Segment.recordInlineVideoCompleted(binding.root.context,
                        mRecord, videoPercentilePlayed, null)
            }
        }
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                // Play
                Segment.recordInlineVideoTapped(binding.root.context,
                        mRecord, videoPercentilePlayed, null)
            }
            else if (inlinePlayerViewModel.videoPlayer?.playbackState != Player.STATE_ENDED) {
                // Pause
                Segment.recordInlineVideoPaused(binding.root.context,
                        mRecord, videoPercentilePlayed, null)

            }
        }
    }

    override fun initContentView(record: Record) {

        if (record is RecordVideo) {
            mRecord = record
            // A recycled row may still hold the player from its previous record, so the player is
            // cleared and the cover shown before the new record is bound.
            binding.apply {
                (tvViewAll as PlayerView).player = null
                (grpOpenProjects as Group).isVisible = true
                inlinePlayerViewModel.activeRecord.observe(lifecycleOwner, onChangeActiveRecordObserverVideo)

                val lengthStr = getVideoLengthString(record.source_url.duration)
                glideLoad(imgViewAllCaret as ImageView, record.cover_url_best)
                tvContributionCount.text = tvContributionCount.context.getString(R.string.video_duration_in_mins, lengthStr)

                rootView.setOnClickListener(onClickPlayListener)

                // If the row is rebound while its record is already active, the player is
                // reattached right away, so the video stays visible.
                if (record.id == inlinePlayerViewModel.currentActiveRecord?.id) {

                    (tvViewAll as PlayerView).player = inlinePlayerViewModel.videoPlayer
                    (grpOpenProjects as Group).isInvisible = true
                    (grpOpenProjects as Group).requestLayout()
                }
            }
        }else{
            Timber.e("Record not of type RecordVideo")
        }
    }

    override fun onDetachedFromWindow() {
        // Only the row holding the active record pauses the shared player, so scrolling other rows
        // off-screen does not stop playback.
        if (mRecord.id == inlinePlayerViewModel.currentActiveRecord?.id)
            inlinePlayerViewModel.videoPlayer?.playWhenReady = false
    }

    /**
     * The cover load for video rows, in the call form the holders use; see
     * InlinePlayerManagerVideoCover.
     */
    object CoverLoader {
        /**
         * JvmStatic lets Java callers use CoverLoader.loadCover without going through INSTANCE.
         */
        @JvmStatic
        fun loadCover(view: ImageView, viewName: String, record: Record, target: ImageView, isCircle: Boolean, flags: Int) =
            InlinePlayerManagerVideoCover.load(view, viewName, record, target, isCircle, flags)
    }
}
