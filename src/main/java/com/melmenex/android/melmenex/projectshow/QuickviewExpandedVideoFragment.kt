/*
 * Binds the current expanded record as a video preview, showing a cover image and the video length
 * and setting a click listener on the cover. Only RecordVideo records are bound. Any other type is
 * logged and the views are left as inflated. playerListener hides the cover, loading bar and
 * length once playback reports ready. It is removed in onDestroyView from the view model's player
 * when that player is a SimpleExoPlayer.
 */
package com.melmenex.android.melmenex.projectshow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.melmenex.android.domain.entity.RecordVideo
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseFragment
import com.melmenex.android.melmenex.databinding.FragmentQuickviewExpandedVideoBinding
import com.melmenex.android.melmenex.util.getVideoLengthString
import com.melmenex.android.melmenex.util.glideLoad
import timber.log.Timber

class QuickviewExpandedVideoFragment : DaggerVmVbBaseFragment<QuickviewViewModel, FragmentQuickviewExpandedVideoBinding>(QuickviewViewModel::class) {
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentQuickviewExpandedVideoBinding {
        return FragmentQuickviewExpandedVideoBinding.inflate(inflater, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (mBinding!! as FragmentQuickviewExpandedVideoBinding).run {
            val currentQuickviewExpandedRecord = mViewModel.currentQuickviewExpandedRecord
            if (null == currentQuickviewExpandedRecord) return

            if (currentQuickviewExpandedRecord !is RecordVideo) {
                Timber.e("Record not of type RecordVideo")
                return
            }

            // A blank cover_url_best, whether empty or whitespace, falls back to the stream's
            // hls_url as the image to load.
            val imgUrl = if(currentQuickviewExpandedRecord.cover_url_best.isNotBlank()) {
                currentQuickviewExpandedRecord.cover_url_best
            } else {
                currentQuickviewExpandedRecord.source_url.hls_url
            }
            glideLoad(imgCover, imgUrl, false)
            // The raw duration is turned into a display string and inserted into the
            // video_duration_in_mins template.
            val videoLenMins = getVideoLengthString(currentQuickviewExpandedRecord.source_url.duration)
            tvVideoLength.text = getString(R.string.video_duration_in_mins, videoLenMins)
            imgCover.setOnClickListener(onClickPlayListener)
        }
    }

    /**
     * Built once per fragment, so the same instance is attached to the cover each time
     * onActivityCreated runs.
     */
    private val onClickPlayListener = PlayClickListener(this)

    val playerListener = object : Player.EventListener {

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            (mBinding!! as FragmentQuickviewExpandedVideoBinding).run {
                // Only STATE_READY is handled. Buffering and other states leave the cover, loading
                // bar and length as they are, so these stay visible until the player is first
                // ready.
                when (playbackState) {
                    Player.STATE_READY -> {
                        lytVideoLength.visibility = View.GONE
                        pbarLoading.visibility = View.GONE
                        imgCover.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (mViewModel.videoPlayerManager.indicator as? SimpleExoPlayer)?.removeListener(playerListener)
    }
}
