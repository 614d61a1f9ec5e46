/*
 * Runs inline video playback for a discover card by moving one player, owned by
 * inlinePlayerViewModel, into and out of the card's views. startVideo hides cardContributions,
 * rebuilds the player for the video's HLS URL, attaches it to both the PlayerView and the
 * PlayerControlView, marks the active video and installs a touch handler. resetVideoView undoes
 * each of those steps. initVideoBindingView prepares only the idle card: it loads the cover image
 * and routes a play tap to onClickPlayListener.
 */
package com.melmenex.android.melmenex.main_new.discover

import android.content.Context
import android.view.MotionEvent
import android.view.View

import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView

import com.melmenex.android.domain.entity.RecordVideo
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.VideoContentHelper
import com.melmenex.android.melmenex.common.recyclerview.InlinePlayerViewModel
import com.melmenex.android.melmenex.databinding.ListItemRecordCardChallengeBinding
import com.melmenex.android.melmenex.util.AppUtilityFuns

class FeaturedRecordVideoContentHelper(
    val binding: ListItemRecordCardChallengeBinding,
    inlinePlayerViewModel: InlinePlayerViewModel,
    lifecycleOwner: LifecycleOwner,
    context: Context
) : VideoContentHelper(inlinePlayerViewModel, lifecycleOwner, context) {

    override fun getSegmentScreen(): Segment.Screen = Segment.Screen.DISCOVER

    override fun resetVideoView() {
        binding.apply {
            (chipInterestType as PlayerView).player = null
            (cardInterestType as PlayerControlView).apply {
                // Both views drop their player reference, so this card no longer renders or
                // controls that player once it is reset.
                player = null
                hide()
            }
            (cardContributions as View).visibility = View.VISIBLE
            (chipInterestType as View).setOnTouchListener(null)
        }
    }

    override fun initVideoBindingView(video: RecordVideo) {
        binding.apply {
            btnBookmark.let {
                AppUtilityFuns.glideLoad(it, video.cover_url)
            }

            imgUser.setOnClickListener(onClickPlayListener)

            inlinePlayerViewModel.currentActiveRecord?.let {

            }
        }
    }

    override fun startVideo(video: RecordVideo) {

        binding.apply {

            (cardContributions as View).visibility = View.INVISIBLE
            (cardContributions as View).requestLayout()
            (cardInterestType as PlayerControlView).show()

            // video player setting
            inlinePlayerViewModel.apply {
                // Existing players are reset first, and videoPlayer is read below only after
                // initializeVideoPlayer has run for this video's hls_url.
                resetMediaPlayers()
                initializeVideoPlayer(
                    this@FeaturedRecordVideoContentHelper.context,
                    video.source_url.hls_url
                )
            }

            (chipInterestType as PlayerView).player = inlinePlayerViewModel.videoPlayer
            (cardInterestType as PlayerControlView).player = inlinePlayerViewModel.videoPlayer

            inlinePlayerViewModel.setActiveRecord(video)

            // videoPlayer is nullable. When it is null, no listener is added and
            // playerEventListener receives no playback events.
            inlinePlayerViewModel.videoPlayer?.addListener(playerEventListener)

            // video player control
            (chipInterestType as View).setOnTouchListener(playerOnTouchListener)
        }
    }

    /**
     * Returns true for every event, so the PlayerView's own touch handling never runs. A press
     * only shows the control view when it is hidden and never hides it.
     */
    private val playerOnTouchListener = object: View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            if (event?.action == MotionEvent.ACTION_DOWN) {
                if (!(binding.cardInterestType as PlayerControlView).isVisible) {
                    (binding.cardInterestType as PlayerControlView).show()
                }
            }
            return true
        }
    }
}
