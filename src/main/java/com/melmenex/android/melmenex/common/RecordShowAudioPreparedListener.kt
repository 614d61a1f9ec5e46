/*
 * Runs once the MediaPlayer is prepared and changes the record show activity's audio binding: it
 * shows the play button, makes it clickable and focusable, and hides the ProgressBar, so the
 * button only responds after preparation.
 */
package com.melmenex.android.melmenex.common

import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar

import com.melmenex.android.melmenex.recordshow.RecordShowActivity

class RecordShowAudioPreparedListener(private val activity: RecordShowActivity) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(player: MediaPlayer?) {
        with(activity) {
            recordShowContentAudioBinding.apply {
                (imgViewAllCaret as ImageView).apply {
                    visibility = View.VISIBLE
                    isClickable = true
                    isFocusable = true
                }
                (tvLabelOpenProjects as ProgressBar).visibility = View.GONE
            }
        }
    }
}
