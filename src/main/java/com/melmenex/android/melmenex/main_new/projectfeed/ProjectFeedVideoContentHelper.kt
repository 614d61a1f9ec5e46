/*
 * Binds a record's inline video to a tag-show body binding: a cover image, a click target, a
 * PlayerView and an overlay group. The VideoContentHelper base class calls these overrides.
 * initVideoBindingView loads the cover and reattaches the shared player only when this record is
 * the view model's active one. startVideo builds a player for the HLS URL, attaches it, marks the
 * record active and hides the overlay. resetVideoView detaches the player and shows the overlay
 * again. All cards share the InlinePlayerViewModel's single videoPlayer and currentActiveRecord.
 */
package com.melmenex.android.melmenex.main_new.projectfeed

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.ui.PlayerView
import com.melmenex.android.domain.entity.RecordVideo
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.VideoContentHelper
import com.melmenex.android.melmenex.common.recyclerview.InlinePlayerViewModel
import com.melmenex.android.melmenex.databinding.ViewTagShowBodyBinding
import com.melmenex.android.melmenex.util.AppUtilityFuns

class ProjectFeedVideoContentHelper(
    private val binding: ViewTagShowBodyBinding,
    inlinePlayerViewModel: InlinePlayerViewModel,
    lifecycleOwner: LifecycleOwner,
    context: Context
) : VideoContentHelper(inlinePlayerViewModel, lifecycleOwner, context) {

    override fun getSegmentScreen(): Segment.Screen =
        Segment.Screen.HOME

    override fun initVideoBindingView(recordVideo: RecordVideo) {
        val activeRecordId = inlinePlayerViewModel.currentActiveRecord?.id
        val recordVideoId = recordVideo.id
        binding.run {
            // The cover is loaded on every bind, so it stays under the overlay even when a player
            // is attached.
            AppUtilityFuns.glideLoad(imgViewAllCaret as ImageView, recordVideo.cover_url_best)
            (rvOpenProjects as View).setOnClickListener(onClickPlayListener)
            if (activeRecordId == recordVideoId) { //record is playing on the inline player
                (tvViewAll as PlayerView).player = inlinePlayerViewModel.videoPlayer
                (grpOpenProjects as View).visibility = View.INVISIBLE
                (grpOpenProjects as View).requestLayout()
            }
        }
    }

    /**
     * This only detaches the player from this view; it does not stop or release the shared player.
     */
    override fun resetVideoView() {
        with(binding) {
            (tvViewAll as PlayerView).player = null
            (grpOpenProjects as View).visibility = View.VISIBLE
        }
    }

    override fun startVideo(recordVideo: RecordVideo) {
        with(binding) {
            inlinePlayerViewModel.run {
                // Order matters: the players are reset and initialized before videoPlayer is read,
                // so the view and the listener get the newly created player.
                resetMediaPlayers()
                initializeVideoPlayer(context, recordVideo.source_url.hls_url)
                (tvViewAll as PlayerView).player = videoPlayer
                // initVideoBindingView compares the active record's id with the card's record id,
                // which is how a rebound card finds its playing video again.
                setActiveRecord(recordVideo)
                // If initialization left videoPlayer null, no listener is added.
                videoPlayer?.addListener(playerEventListener)
            }
            (binding.grpOpenProjects as View).visibility = View.INVISIBLE
            (binding.grpOpenProjects as View).requestLayout()
        }
    }
}
