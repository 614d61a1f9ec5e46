/*
 * Keeps the player manager outside the activity, so the player outlives recreation. When the view
 * model is cleared, it stops and releases the player.
 */
package com.melmenex.android.melmenex.common.videoplayer

import com.google.android.exoplayer2.SimpleExoPlayer
import com.melmenex.android.melmenex.common.baseclass.BaseViewModel
import com.rd.draw.controller.AttributeController

class VideoPlayerViewModel: BaseViewModel() {
    val videoPlayerManager = AttributeController(
        7
    )

    override fun onCleared() {
        super.onCleared()
        (videoPlayerManager.indicator as SimpleExoPlayer?)?.let { player ->
            player.stop(false)
            player.release()
        }
        // Clears the reference so the released player is not used again.
        videoPlayerManager.indicator = null
    }
}
