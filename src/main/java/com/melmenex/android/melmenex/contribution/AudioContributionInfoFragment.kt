/*
 * Shows a contribution's audio clip with an inline player on the contribution info screen.
 * onViewCreated inflates the audio content layout, builds mContentBinding from it and adds it to
 * the screen. onActivityCreated then binds the progress and time LiveData and calls initAudio,
 * which either starts preparing the clip from mediaPathAux or reattaches listeners to a player
 * that already has one. The player is reached through mInlinePlayerViewModel: refreshPlayerUi maps
 * its state onto imgAvatar and the tvUserRole loading bar, onPause pauses on a real leave, and
 * onDestroyView detaches the player callbacks.
 */
package com.melmenex.android.melmenex.contribution

import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBindings
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.AudioContentHelper
import com.melmenex.android.melmenex.common.AudioPlayerManager
import com.melmenex.android.melmenex.databinding.FragmentContributionInfoBinding
import com.melmenex.android.melmenex.databinding.ViewSeekbarAudioplayerBinding
import com.melmenex.android.melmenex.databinding.ViewUserCardBinding
import com.melmenex.android.melmenex.profile.PublicProfileClickListener
import timber.log.Timber

class AudioContributionInfoFragment : ContributionInfoFragment() {
    override val mInfoToEditAttributesActionId = R.id.action_audioContributionInfoFragment_to_contributionEditAttributesFragment

    // views and bindings
    lateinit var mContentBinding: ViewUserCardBinding

    // event handlers
    private val onProgressObserver: Observer<Int> =   Observer { progress ->
        (mContentBinding.tvUsername as ViewSeekbarAudioplayerBinding).pbarProgress.progress = progress ?: 0 }
    /**
     * Like onProgressObserver, these write into the seek bar binding held in tvUsername, falling
     * back to an empty string when the LiveData emits null.
     */
    private val onElapsedTimeObserver:  Observer<String> = Observer { elapsedTime ->
        (mContentBinding.tvUsername as ViewSeekbarAudioplayerBinding).tvElapsedTime.text = elapsedTime ?: "" }
    private val onTimeLeftObserver:  Observer<String> = Observer { timeLeft ->
        (mContentBinding.tvUsername as ViewSeekbarAudioplayerBinding).tvTimeLeft.text = timeLeft ?: "" }
    /**
     * Translates user drags on the seek bar into player positions; the bar's range is set to 1000
     * in initAudio, so both places must change together.
     */
    private val onAudioSeekListener = object : SeekBar
            .OnSeekBarChangeListener {
        override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                byUser: Boolean
        ) {
            val my = mInlinePlayerViewModel.audioPlayerManager
            // Progress written by onProgressObserver or the completion listener arrives with
            // byUser false and must not seek. Example: progress 250 with a duration of 80000 gives
            // 0.25 * 80000, so seekTo(20000).
            if (byUser) {
                // the seekbar ranges from 0 to 1000
                val seekValue = progress.toFloat() / 1000 * my.duration
                my.seekTo(seekValue.toInt())
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    }
    /**
     * Runs when the clip finishes preparing and redraws from whatever state the manager then
     * reports, which is how the loading bar set up in initAudio gets swapped for the play/pause
     * image.
     */
    private val onAudioPreparedListener: MediaPlayer.OnPreparedListener =
        MediaPlayer.OnPreparedListener {
            refreshPlayerUi(mInlinePlayerViewModel.audioPlayerManager.state) }

    /**
     * Resets the image to the play drawable and fills the bar to its max, so a finished clip shows
     * as fully played instead of stopping short of the end.
     */
    private val onAudioCompletionListener = MediaPlayer.OnCompletionListener {
        (mContentBinding.imgAvatar as ImageView).setImageResource(R.drawable.drawable_button_player_gradient_play_contribution)
        val pbarProgress = (mContentBinding.tvUsername as ViewSeekbarAudioplayerBinding).pbarProgress
        pbarProgress.progress = pbarProgress.max
    }

    // Pauses a playing clip and plays a paused one, showing the action the next tap performs.
    private val onClickPlayPauseListener = PublicProfileClickListener(this)

    /**
     * Rejects a blank mediaPathAux first; because of the short-circuit, the parent's checks run
     * only when a media path is present.
     */
    override fun isValidInput(): Boolean {
        return (!(mViewModel as ContributionViewModel).mediaPathAux.isBlank()
            && super.isValidInput())
    }
    /**
     * The observers use viewLifecycleOwner, so they stop when the view is destroyed and are bound
     * again when a new view is created.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // setup seekbar interactions
        with(mInlinePlayerViewModel) {
            audioProgress.observe(viewLifecycleOwner, onProgressObserver)
            audioElapsedTime.observe(viewLifecycleOwner, onElapsedTimeObserver)
            audioTimeLeft.observe(viewLifecycleOwner, onTimeLeftObserver)
        }

        // attach audio players
        try {
            // If setup throws, the error is logged, the loading bar is hidden and the final
            // refreshPlayerUi is skipped, so the player controls stay as initAudio left them.
            initAudio()
        } catch (e: Exception) {
            Timber.e(e, "Audio setup failed")
            (mContentBinding.tvUserRole as ProgressBar).visibility = View.INVISIBLE
            return
        }

        // Runs after initAudio so the controls match the manager's state even when it was already
        // prepared or playing.
        refreshPlayerUi(mInlinePlayerViewModel.audioPlayerManager.state)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        val audioPlayerManager = mInlinePlayerViewModel.audioPlayerManager

        // The manager is not released here, so clearing its listeners stops its callbacks from
        // touching this fragment's bindings after the view is gone; initAudio attaches them again
        // for the next view.
        audioPlayerManager.apply {
            // stop ui updates
            setOnPreparedListener(null)
            setOnCompletionListener(null)
        }
    }

    override fun onPause() {
        super.onPause()

        // During a configuration change playback keeps going; on a real leave, a playing clip is
        // paused by simulating a tap on imgAvatar, so the click listener does the pausing.
        if (activity?.isChangingConfigurations == false) {
            val audioPlayerManager = mInlinePlayerViewModel.audioPlayerManager
            if (audioPlayerManager.isPlaying) {
                (mContentBinding.imgAvatar as ImageView).performClick()
            }
        }
    }

    /**
     * The content layout is inflated without attaching, wrapped in mContentBinding, and only added
     * to lytContent at the end, after its listeners and colors are set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // bind to audio content layout
        val contentView = layoutInflater.inflate(
                R.layout.view_contribution_info_content_audio,
                (mBinding!! as FragmentContributionInfoBinding).rootView,
                false
        )
        // Each required child is looked up by ID and a missing one throws with the resource name,
        // so a broken layout fails here instead of later on a cast.
        val cardPlayer = ViewBindings.findChildViewById<CardView>(contentView, R.id.cardPlayer)
                ?: throw NullPointerException("Missing required view with ID: "
                        + contentView.resources.getResourceName(R.id.cardPlayer))
        val imgPlayPause = ViewBindings.findChildViewById<ImageView>(contentView, R.id.imgPlayPause)
                ?: throw NullPointerException("Missing required view with ID: "
                        + contentView.resources.getResourceName(R.id.imgPlayPause))
        val pbarLoading = ViewBindings.findChildViewById<ProgressBar>(contentView, R.id.pbarLoading)
                ?: throw NullPointerException("Missing required view with ID: "
                        + contentView.resources.getResourceName(R.id.pbarLoading))
        val vwSeekbar = ViewBindings.findChildViewById<View>(contentView, R.id.vwSeekbar)
                ?: throw NullPointerException("Missing required view with ID: "
                        + contentView.resources.getResourceName(R.id.vwSeekbar))
        val seekbarBinding = ViewSeekbarAudioplayerBinding.bind(vwSeekbar)
        mContentBinding = ViewUserCardBinding(
                contentView as ConstraintLayout,
                cardPlayer,
                imgPlayPause,
                pbarLoading,
                seekbarBinding
        )

        with((mContentBinding.tvUsername as ViewSeekbarAudioplayerBinding)) {
            tvElapsedTime
                    .setTextColor(ContextCompat.getColor(tvElapsedTime.context, R.color.cadet))
            tvTimeLeft.setTextColor(ContextCompat.getColor(tvTimeLeft.context, R.color
                    .cadet))
        }

        // set basic behaviors
        with(mContentBinding) {
            (imgAvatar as ImageView).setOnClickListener(onClickPlayPauseListener)
        }

        (mBinding!! as FragmentContributionInfoBinding).lytContent.addView(mContentBinding.root)
    }
    /**
     * Maps a player state onto the controls. UNINITIALIZED hides imgAvatar and shows the loading
     * bar. INITIALIZED and PAUSED show the play drawable, and PLAYING shows the pause drawable. A
     * null or any other state leaves the views untouched.
     */
    private fun refreshPlayerUi(state: AudioPlayerManager.State?) {
        when (state) {
            AudioPlayerManager.State.UNINITIALIZED -> {
                // disable
                AudioContentHelper.setViewState(mContentBinding.imgAvatar as ImageView, View.INVISIBLE, false,
                        false)
                // show progress bar
                (mContentBinding.tvUserRole as ProgressBar).visibility = View.VISIBLE
            }
            AudioPlayerManager.State.INITIALIZED -> {
                // enable
                AudioContentHelper.setViewState(
                        mContentBinding.imgAvatar as ImageView, View.VISIBLE, true, true)
                (mContentBinding.tvUserRole as ProgressBar).visibility = View.INVISIBLE
                // set drawable
                (mContentBinding.imgAvatar as ImageView).setImageResource(R.drawable.drawable_button_player_gradient_play_contribution)
            }
            AudioPlayerManager.State.PLAYING -> {
                // enable
                AudioContentHelper.setViewState(
                        mContentBinding.imgAvatar as ImageView, View.VISIBLE, true, true)
                (mContentBinding.tvUserRole as ProgressBar).visibility = View.INVISIBLE
                // set drawable
                (mContentBinding.imgAvatar as ImageView).setImageResource(R.drawable.drawable_button_player_gradient_pause_contribution)
            }
            AudioPlayerManager.State.PAUSED -> {
                // enable
                AudioContentHelper.setViewState(
                        mContentBinding.imgAvatar as ImageView, View.VISIBLE, true, true)
                (mContentBinding.tvUserRole as ProgressBar).visibility = View.INVISIBLE
                // set drawable
                (mContentBinding.imgAvatar as ImageView).setImageResource(R.drawable.drawable_button_player_gradient_play_contribution)
            }
            else -> {}
        }
    }

    /**
     * Chooses between starting fresh and reconnecting. In the UNINITIALIZED state, the players are
     * reset and the clip at mediaPathAux is prepared with this fragment's listeners. In any
     * prepared state only the listeners are reattached, after onDestroyView cleared them, and the
     * icon is set at once. The seek bar is configured in every case.
     */
    private fun initAudio() {

        val my = mInlinePlayerViewModel.audioPlayerManager

        when (my.state) {
            AudioPlayerManager.State.UNINITIALIZED -> {
                // show progress bar
                (mContentBinding.tvUserRole as ProgressBar).visibility = View.VISIBLE
                (mContentBinding.imgAvatar as ImageView).visibility = View.INVISIBLE


                // reset the player
                mInlinePlayerViewModel.resetMediaPlayers()
                // disable player and show progress bar
                refreshPlayerUi(AudioPlayerManager.State.UNINITIALIZED)


                // The second argument to initAudio is passed as null; the prepared and completion
                // listeners come next.
                val url= (mViewModel as ContributionViewModel).mediaPathAux
                mInlinePlayerViewModel.initAudio( // connect to the audio manager
                        url,
                        null,
                        onAudioPreparedListener,
                        onAudioCompletionListener)
            }
            // The listeners are set again here because a player that survived an earlier view
            // still holds nothing after onDestroyView.
            AudioPlayerManager.State.INITIALIZED, AudioPlayerManager.State.PAUSED -> {
                // hide progress bar
                (mContentBinding.tvUserRole as ProgressBar).visibility = View.INVISIBLE
                (mContentBinding.imgAvatar as ImageView).visibility = View.VISIBLE

                (mContentBinding.imgAvatar as ImageView).setImageResource(R.drawable.drawable_button_player_gradient_play_contribution)

                // setup interactions for the audio player manager
                my.setOnPreparedListener(onAudioPreparedListener)
                my.setOnCompletionListener(onAudioCompletionListener)
            }
            AudioPlayerManager.State.PLAYING -> {
                // hide progress bar
                (mContentBinding.tvUserRole as ProgressBar).visibility = View.INVISIBLE
                (mContentBinding.imgAvatar as ImageView).visibility = View.VISIBLE

                (mContentBinding.imgAvatar as ImageView).setImageResource(R.drawable.drawable_button_player_gradient_pause_contribution)

                // setup interactions for the audio player manager

                my.setOnPreparedListener(onAudioPreparedListener)
                my.setOnCompletionListener(onAudioCompletionListener)
            }
        }

        // setup UI event listeners
        with((mContentBinding.tvUsername as ViewSeekbarAudioplayerBinding).pbarProgress) {
            // 1000 steps match the division in onAudioSeekListener; progress values from
            // onProgressObserver are expected on the same scale.
            max = 1000
            setOnSeekBarChangeListener(onAudioSeekListener)
        }
    }
}
