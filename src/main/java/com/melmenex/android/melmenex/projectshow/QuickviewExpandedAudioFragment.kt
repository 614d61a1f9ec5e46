/*
 * Plays the quickview's expanded audio record and keeps the view in step with the player.
 * onActivityCreated checks the record type and observes the view model's progress, elapsed-time
 * and time-left LiveData. It then either sets up a new player that writes to that LiveData, or
 * hands the callbacks of a player that is already running to this fragment, and refreshPlayerUi
 * draws the player's state. Because the player lives longer than the view, onDestroyView drops the
 * callbacks and the next view attaches its own.
 */
package com.melmenex.android.melmenex.projectshow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melmenex.android.domain.entity.RecordAudio
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.AudioPlayerManager
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseFragment
import com.melmenex.android.melmenex.contribution.QuickviewExpandedAudioCompletionListener
import com.melmenex.android.melmenex.contribution.QuickviewExpandedAudioPreparedListener
import com.melmenex.android.melmenex.databinding.FragmentQuickviewExpandedAudioBinding
import com.melmenex.android.melmenex.main_new.MainActivityClickListener
import com.melmenex.android.melmenex.search.SearchActivityExternalSyntheticLambda3
import com.melmenex.android.melmenex.search.SearchActivityObserver
import com.melmenex.android.melmenex.util.AppUtilityFuns
import timber.log.Timber

/**
 * Plays the expanded audio record of the quickview with the view model's audio player, so playback
 * survives a rotation.
 */
class QuickviewExpandedAudioFragment : DaggerVmVbBaseFragment<QuickviewViewModel, FragmentQuickviewExpandedAudioBinding>(QuickviewViewModel::class) {
    /**
     * attachToParent is false because the fragment manager adds the returned root to the container
     * itself.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentQuickviewExpandedAudioBinding {
        return FragmentQuickviewExpandedAudioBinding.inflate(inflater, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Without an expanded record there is nothing to play, so the view stays as it was
        // inflated.
        val record = mViewModel.currentQuickviewExpandedRecord ?: return
        if (record !is RecordAudio) {
            Timber.e("Record not of type RecordAudio")
            return
        }

        with(mViewModel) {
            // The observers are tied to viewLifecycleOwner, so they stop with the view and do not
            // pile up when the view is recreated.
            audioProgress.observe(viewLifecycleOwner, SearchActivityExternalSyntheticLambda3(this@QuickviewExpandedAudioFragment))
            audioElapsedTime.observe(viewLifecycleOwner, SearchActivityObserver(16 + 11, this@QuickviewExpandedAudioFragment))
            audioTimeLeft.observe(viewLifecycleOwner, SearchActivityObserver(this@QuickviewExpandedAudioFragment))
        }

        mBinding!!.run {
            AppUtilityFuns.glideLoadAudioCover(imgCover, record)
            // With a max of 1000, a progress of 250 fills a quarter of the bar.
            vwSeekbar.pbarProgress.max = 1000
            imgIcon.setOnClickListener(MainActivityClickListener(this@QuickviewExpandedAudioFragment))
        }

        // A new record starts a new player; the progress, elapsed and left times go to the view
        // model's LiveData.
        val audioPlayerManager = mViewModel.audioPlayerManager
        // Only an uninitialized player is set up. Any other state means playback started by an
        // earlier view of this view model goes on, and only the callbacks move to this fragment.
        if (audioPlayerManager.state == AudioPlayerManager.State.UNINITIALIZED) {
            refreshPlayerUi(AudioPlayerManager.State.UNINITIALIZED)
            // The outputs are the same LiveData observed above, so the player's updates reach the
            // view through them.
            audioPlayerManager.progress = mViewModel.audioProgress
            audioPlayerManager.elapsedTime = mViewModel.audioElapsedTime
            audioPlayerManager.timeLeft = mViewModel.audioTimeLeft
            audioPlayerManager.initPlayer(record.source_url)
            // Both listeners are set before prepareAsync, so the prepared callback cannot come
            // before a listener is attached.
            audioPlayerManager.setOnPreparedListener(QuickviewExpandedAudioPreparedListener(this))
            audioPlayerManager.setOnCompletionListener(QuickviewExpandedAudioCompletionListener(this))
            audioPlayerManager.prepareAsync()
        } else {
            audioPlayerManager.setOnPreparedListener(QuickviewExpandedAudioPreparedListener(this))
            audioPlayerManager.setOnCompletionListener(QuickviewExpandedAudioCompletionListener(this))
            // The view is drawn from the current state at once instead of waiting for a callback.
            refreshPlayerUi(audioPlayerManager.state)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player lives in the view model; its callbacks must not reach the destroyed view.
        mViewModel.audioPlayerManager.setOnPreparedListener(null)
        mViewModel.audioPlayerManager.setOnCompletionListener(null)
    }

    /**
     * Shows the loading spinner until the player is ready, then the play or pause icon.
     */
    fun refreshPlayerUi(state: AudioPlayerManager.State) {
        // mBinding can be null when a player callback arrives while no view exists, and the update
        // is then skipped.
        mBinding?.run {
            // INVISIBLE keeps each view's space, so the spinner and the icon swap without moving
            // the layout.
            pbarLoading.visibility = if (state == AudioPlayerManager.State.UNINITIALIZED) View.VISIBLE else View.INVISIBLE
            imgIcon.visibility = if (state == AudioPlayerManager.State.UNINITIALIZED) View.INVISIBLE else View.VISIBLE
            // Only PLAYING shows pause. Every other state, including UNINITIALIZED, shows play.
            imgIcon.setImageResource(
                if (state == AudioPlayerManager.State.PLAYING) R.drawable.drawable_button_player_gradient_pause_contribution
                else R.drawable.drawable_button_player_gradient_play_contribution
            )
        }
    }
}
