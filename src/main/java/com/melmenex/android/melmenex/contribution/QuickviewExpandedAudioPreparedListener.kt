/*
 * When the clip is prepared, it redraws QuickviewExpandedAudioFragment's player from the state
 * that the QuickviewViewModel's audio manager reports at that moment.
 */
package com.melmenex.android.melmenex.contribution

import android.media.MediaPlayer

import com.melmenex.android.melmenex.projectshow.QuickviewExpandedAudioFragment
import com.melmenex.android.melmenex.projectshow.QuickviewViewModel

class QuickviewExpandedAudioPreparedListener(
    private val fragment: QuickviewExpandedAudioFragment
) : MediaPlayer.OnPreparedListener {

    override fun onPrepared(mp: MediaPlayer?) {
        fragment.refreshPlayerUi((fragment.mViewModel as QuickviewViewModel).audioPlayerManager.state)
    }
}
