/*
 * Base class for a view that shows one inline video record and reports its playback to Segment
 * analytics. initVideoContentView stores the record, resets the view, and subscribes to the shared
 * view model's active record so the view resets when another record becomes active. It then lets
 * the subclass bind the view. Tapping play either makes this record active, attaches the event
 * listener and starts the video, or resumes the existing player. The listener turns player changes
 * into completed, tapped and paused events, each carrying a bucket of how much was played. mRecord
 * must be set through initVideoContentView before any listener or observer runs.
 */
package com.melmenex.android.melmenex.common

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.android.exoplayer2.Player
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordVideo
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.recyclerview.InlinePlayerViewModel

abstract class VideoContentHelper(
        val inlinePlayerViewModel: InlinePlayerViewModel,
        val lifecycleOwner: LifecycleOwner,
        val context: Context) {

    lateinit var mRecord: Record
    abstract fun initVideoBindingView(recordVideo: RecordVideo)
    abstract fun resetVideoView()
    abstract fun getSegmentScreen(): Segment.Screen

    fun initVideoContentView(recordVideo: RecordVideo) {
        mRecord = recordVideo

        resetVideoView()

        inlinePlayerViewModel.activeRecord.observe(lifecycleOwner, onChangeActiveRecordObserverVideo)

        initVideoBindingView(recordVideo)
    }

    /**
     * Sorts the shared player's progress into the buckets 0, 20, 40 or 80. For example, 30 s into
     * a 60 s video is 50%, which falls into the 40 bucket. Returns 0 when the view model has no
     * player.
     */
    private fun videoPercentilePlayed(helper: VideoContentHelper): Int {
        val player = helper.inlinePlayerViewModel.videoPlayer ?: return 0
        val percentage = ((100f * player.currentPosition) / player.duration)
        return if (percentage >= 80f) {
            80
        } else if (percentage >= 40f) {
            40
        } else if (percentage >= 20f) {
            20
        } else {
            0
        }
    }

    val playerEventListener = object : Player.EventListener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            when (playbackState) {
                Player.STATE_ENDED -> {
                    Segment.recordInlineVideoCompleted(context, mRecord, videoPercentilePlayed(this@VideoContentHelper), getSegmentScreen())
                }
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                Segment.recordInlineVideoTapped(context, mRecord, videoPercentilePlayed(this@VideoContentHelper), getSegmentScreen())
            } else {
                // Prevent firing double event
                if (inlinePlayerViewModel.videoPlayer?.playbackState != Player.STATE_ENDED) {
                    Segment.recordInlineVideoPaused(context, mRecord, videoPercentilePlayed(this@VideoContentHelper), getSegmentScreen())
                }
            }
        }
    }

    val onChangeActiveRecordObserverVideo = Observer<Record?> { activeRecord ->
        if (activeRecord != null) {
            // Only an active record with a different id resets the view. A null value, or this
            // same record, leaves the view as it is.
            if (mRecord.id != activeRecord.id) {
                resetVideoView()
            }
        }
    }

    val onClickPlayListener = View.OnClickListener {
        var onCurrentRecord = false

        // The view counts as current only when the view model's current active record has this
        // record's id. Otherwise the tap starts this video from the beginning.
        inlinePlayerViewModel.currentActiveRecord?.let { currentRecord ->
            if (mRecord.id == currentRecord.id) {
                onCurrentRecord = true
            }
        }

        if (!onCurrentRecord) {
            inlinePlayerViewModel.setActiveRecord(mRecord as RecordVideo)

            // No player exists before the first video starts; startVideo makes one.
            inlinePlayerViewModel.videoPlayer?.apply {
                addListener(playerEventListener)
            }

            startVideo(mRecord as RecordVideo)
        } else {
            // make sure the player resumes playback
            inlinePlayerViewModel.videoPlayer!!.playWhenReady = true
        }
    }

    /**
     * Pauses playback when this view detaches, but only if its record is the active one. A
     * different row's video keeps playing.
     */
    fun onDetachedFromWindowVideo() {
        val id = mRecord.id
        inlinePlayerViewModel.currentActiveRecord?.let {
            if (id == it.id) {
                val player = inlinePlayerViewModel.videoPlayer ?: return
                player.playWhenReady = false
            }
        }
    }

    abstract fun startVideo(recordVideo: RecordVideo)
}
