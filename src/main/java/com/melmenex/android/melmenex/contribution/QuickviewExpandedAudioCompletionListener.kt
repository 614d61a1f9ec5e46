/*
 * Handles the end of playback in QuickviewExpandedAudioFragment. It fills that fragment's seek bar
 * to its maximum and then redraws the player as PAUSED, so a finished clip looks fully played and
 * can be started again.
 */
package com.melmenex.android.melmenex.contribution

import android.media.MediaPlayer

import com.melmenex.android.melmenex.common.AudioPlayerManager
import com.melmenex.android.melmenex.databinding.FragmentQuickviewExpandedAudioBinding
import com.melmenex.android.melmenex.projectshow.QuickviewExpandedAudioFragment

class QuickviewExpandedAudioCompletionListener(
    private val fragment: QuickviewExpandedAudioFragment
) : MediaPlayer.OnCompletionListener {

    /**
     * mBinding is dereferenced with !!, so this callback must not fire after the fragment's
     * binding has been cleared.
     */
    override fun onCompletion(mp: MediaPlayer?) {
        (fragment.mBinding!! as FragmentQuickviewExpandedAudioBinding).vwSeekbar.pbarProgress.progress =
            (fragment.mBinding!! as FragmentQuickviewExpandedAudioBinding).vwSeekbar
                .pbarProgress.max
        fragment.refreshPlayerUi(AudioPlayerManager.State.PAUSED)
    }
}
