/*
 * Drives an inline video inside a quick viewer item through a ListItemCommentNewBinding, sharing
 * the one player held by InlinePlayerViewModel. initVideoBindingView fills in the cover, the
 * length and the play click, and reattaches the player only when this video is the active record.
 * startVideo makes this video the active record, and resetVideoView detaches the player. The
 * binding's views are cast to their real widget types, so a layout using other types fails with a
 * ClassCastException.
 */
package com.melmenex.android.melmenex.recordquickviewer

import android.content.Context
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.LifecycleOwner

import com.google.android.exoplayer2.ui.PlayerView
import com.melmenex.android.domain.entity.RecordVideo
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.VideoContentHelper
import com.melmenex.android.melmenex.common.recyclerview.InlinePlayerViewModel
import com.melmenex.android.melmenex.databinding.ListItemCommentNewBinding
import com.melmenex.android.melmenex.util.AppUtilityFuns

class RecordQuickViewerVideoContentHelper (
    private val binding: ListItemCommentNewBinding,
    inlinePlayerViewModel: InlinePlayerViewModel,
    lifecycleOwner: LifecycleOwner,
    context: Context
)
    : VideoContentHelper(inlinePlayerViewModel, lifecycleOwner, context) {

    override fun getSegmentScreen() = Segment.Screen.RECORD_QUICKVIEWER

    override fun initVideoBindingView(video: RecordVideo) {
        with(binding) {
            AppUtilityFuns.glideLoad(imgMenu, video.cover_url_best)

            val totalDuration = AppUtilityFuns.getVideoLengthString(video.source_url.duration)
            tvCommentBody.text = context.getString(
                R.string.video_duration_in_mins,
                totalDuration
            )

            (tvDate as ConstraintLayout).setOnClickListener(onClickPlayListener)

            val videoId = video.id
            // When a rebound view shows the video that is already playing, the shared player is
            // attached again and the overlay group is hidden so it does not cover playback.
            if (videoId == inlinePlayerViewModel.currentActiveRecord?.id) {
                (vwUser as PlayerView).player = inlinePlayerViewModel.videoPlayer
                (chipHeart as Group).visibility = View.INVISIBLE
                (chipHeart as Group).requestLayout()
            }
        }
    }

    override fun resetVideoView() {
        // Undoes the attach made in startVideo or initVideoBindingView: the view drops the player
        // and the overlay shows again.
        with(binding) {
            (vwUser as PlayerView).player = null
            (chipHeart as Group).visibility = View.VISIBLE
        }
    }

    override fun startVideo(video: RecordVideo) {
        with(binding) {
            // Existing players are reset first, then the new player is created before it is
            // attached. Marking the record active lets a later rebind of this item find the
            // matching id.
            inlinePlayerViewModel.resetMediaPlayers()
            inlinePlayerViewModel.initializeVideoPlayer(context, video.source_url.hls_url)
            (vwUser as PlayerView).player = inlinePlayerViewModel.videoPlayer
            inlinePlayerViewModel.setActiveRecord(video)
            // The listener is skipped when initialization left no player.
            inlinePlayerViewModel.videoPlayer?.addListener(playerEventListener)
            (chipHeart as Group).visibility = View.INVISIBLE
            (chipHeart as Group).requestLayout()
        }
    }

}
