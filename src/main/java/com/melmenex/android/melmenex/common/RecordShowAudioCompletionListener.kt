/*
 * Resets the record show screen when playback finishes: used as a MediaPlayer completion listener,
 * it reaches into the activity's recordShowContentAudioBinding, sets the button image back to the
 * play shape and fills the progress bar to its maximum.
 */
package com.melmenex.android.melmenex.common

import android.media.MediaPlayer
import android.widget.ImageView

import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.databinding.ViewSeekbarAudioplayerBinding
import com.melmenex.android.melmenex.recordshow.RecordShowActivity

class RecordShowAudioCompletionListener(private val activity: RecordShowActivity) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(player: MediaPlayer?) {
        with(activity) {
            recordShowContentAudioBinding.apply {
                (imgViewAllCaret as ImageView).setImageResource(R.drawable.shape_media_play_button)
                (tvViewAll as ViewSeekbarAudioplayerBinding).apply {
                    pbarProgress.progress = pbarProgress.max
                }
            }

        }
    }
}
