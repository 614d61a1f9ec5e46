package com.melmenex.android.melmenex.projectshow

import android.view.View
import com.google.android.exoplayer2.SimpleExoPlayer
import com.melmenex.android.domain.entity.RecordVideo
import com.melmenex.android.melmenex.databinding.FragmentQuickviewExpandedVideoBinding

/**
 * Play tap of the expanded quickview video: starts the view model's player on the record's HLS
 * stream and shows it in the fragment's player view.
 */
class PlayClickListener(private val fragment: QuickviewExpandedVideoFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val record = fragment.mViewModel.currentQuickviewExpandedRecord as? RecordVideo ?: return
        val videoPlayerManager = fragment.mViewModel.videoPlayerManager
        videoPlayerManager.initializePlayer(v.context, record.source_url.hls_url)
        val player = videoPlayerManager.indicator as SimpleExoPlayer
        player.addListener(fragment.playerListener)
        (fragment.mBinding!! as FragmentQuickviewExpandedVideoBinding).run {
            pbarLoading.visibility = View.VISIBLE
            playerView.player = player
        }
    }
}
