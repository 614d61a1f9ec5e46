/*
 * Plays a voice acting clip through the view model's MediaPlayer on an onboarding screen and keeps
 * a 0–1000 seek bar and two time labels in step with it. While playback runs, a Runnable on a
 * Handler re-posts itself every 500 ms and calls updateTime. updateTime sets the bar and writes
 * formatted strings into view-model LiveData, and the observers copy those strings back into the
 * labels. The player is held by the view model, so a recreated view that finds it playing resumes
 * ticking instead of preparing it again.
 */
package com.melmenex.android.melmenex.onboarding

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseFragment
import com.melmenex.android.melmenex.databinding.FragmentOnboardingVoiceActingInfoBinding
import com.melmenex.android.melmenex.profile.PublicProfileClickListener

import java.util.concurrent.TimeUnit

class OnboardingVoiceActingInfoFragment :
    DaggerVmVbBaseFragment<OnboardingViewModel, FragmentOnboardingVoiceActingInfoBinding>(OnboardingViewModel::class) {

    /**
     * Enabled from the start, so every back press opens the dialog. Only the continue choice pops
     * the back stack; cancel leaves the screen as it is.
     */
    val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.dialog_exit_voice)
                .setPositiveButton(R.string.dialog_choice_continue) { _, _ ->
                    NavHostFragment.findNavController(this@OnboardingVoiceActingInfoFragment).popBackStack()
                }
                .setNegativeButton(R.string.dialog_choice_cancel, null)
                .show()
        }
    }

    /**
     * Assigned in onCreate before any listener can reach removeCallbacks. Reading it while unset
     * would throw UninitializedPropertyAccessException.
     */
    lateinit var mTimeTask: Runnable
    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment. Posted
     * tasks therefore run on that thread and can touch views.
     */
    val mHandler = Handler()

    /* UI event listeners and observers. */

    val onElapsedTimeObserver = Observer<String> { elapsedTime ->
        with(mBinding!!.vwSeekbar) {
            tvElapsedTime.text = elapsedTime
        }
    }

    val onTimeLeftObserver = Observer<String> { timeLeft ->
        mBinding!!.vwSeekbar.tvTimeLeft.text = timeLeft
    }

    val onMediaClickListener = View.OnClickListener {
        val mediaPlayer = mViewModel.mediaPlayer

        // Pausing removes the pending tick. Starting replaces the task and posts it at once, so
        // the labels update without waiting 500 ms.
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
            (it as ImageView).setImageResource(R.drawable.drawable_button_player_gradient_play)
            mHandler.removeCallbacks(mTimeTask)
        } else {
            mediaPlayer.start()
            (it as ImageView).setImageResource(R.drawable.drawable_button_player_gradient_pause)
            mTimeTask = Runnable {
                updateTime()
                mHandler.postDelayed(mTimeTask, 500)
            }
            mHandler.post(mTimeTask)
        }
    }

    val onMediaSeekListener = object : SeekBar.OnSeekBarChangeListener {

        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            with(mViewModel.mediaPlayer) {
                // updateTime also sets the progress, which calls this method with fromUser false.
                // Skipping those calls stops each tick from seeking back to a rounded position.
                // For example, progress 250 with a duration of 80000 ms seeks to 20000 ms.
                if (fromUser) {
                    /* Progress is scaled to the seek bar range of 1000. */
                    seekTo(progress.toFloat().div(1000).times(duration).toInt())
                    updateTime()
                }
            }
        }
        override fun onStartTrackingTouch(seekBar: SeekBar) {
        }
        override fun onStopTrackingTouch(seekBar: SeekBar) {
        }
    }

    val onContributeClickListener = View.OnClickListener {
        // Stopping and unscheduling here means no ticks keep writing to this view after the
        // contribute flow takes over.
        mViewModel.mediaPlayer.stop()
        mHandler.removeCallbacks(mTimeTask)
        // The release is added and the upload screen opened by PublicProfileClickListener's
        // onboarding voice acting branch.
        PublicProfileClickListener(this).onClick(it)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentOnboardingVoiceActingInfoBinding.inflate(inflater, container, false)

    /* Lifecycle callbacks */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /* Back button callback. */
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)

        /* Handlers for media seek bar. */
        mTimeTask = Runnable {
            updateTime()
            mHandler.postDelayed(mTimeTask, 500)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Returns early when the fragment is detached, so the username lookup below always has an
        // activity.
        val parent = activity ?: return
        val binding = mBinding!!

        /* Setup UI event observers. */
        with(mViewModel) {
            mediaPlayerElapsedTime.observe(viewLifecycleOwner, onElapsedTimeObserver)
            mediaPlayerTimeLeft.observe(viewLifecycleOwner, onTimeLeftObserver)
        }

        /* Setup default cards content */
        mViewModel.challengeResources.value?.first?.let { challenge ->
            mBinding!!.tvPrompt.text = challenge.title
            mBinding!!.editTitle.hint = getString(R.string.default_contribution_title, AppPreferences.getUser(parent).username)
        }

        /* Initialize media player & seek bar. */
        with(mViewModel.mediaPlayer) {

            /* Setup media player content. */
            if(isPlaying) {
                // Removing before posting ensures that a view rebuilt during playback has only one
                // tick chain. Two chains would double the update rate.
                mHandler.removeCallbacks(mTimeTask)
                mHandler.post(mTimeTask)
            } else {
                // If initialisation fails (initMediaPlayer has shown a toast), the loading
                // indicator is hidden, the play button stays hidden and the rest of the setup
                // still runs.
                try {
                    // If initialisation throws, only the loading indicator is hidden.
                    mViewModel.initMediaPlayer()
                    prepareAsync()
                } catch (ex: Exception) {
                    binding.pbarLoading.visibility = View.GONE
                }
            }

            /* Setup listeners. */
            setOnPreparedListener {
                // Preparation is complete, so the duration is known. The labels start at " 0:00"
                // and the full length.
                binding.pbarLoading.visibility = View.GONE
                binding.imgMedia.visibility = View.VISIBLE
                updateTimeStrings()
            }
            setOnCompletionListener {
                binding.imgMedia.setImageResource(R.drawable.drawable_button_player_gradient_play)
                // The last tick can land up to 500 ms before the end, so the bar is forced to its
                // maximum of 1000.
                binding.vwSeekbar.pbarProgress.progress = binding.vwSeekbar.pbarProgress.max
                mHandler.removeCallbacks(mTimeTask)
            }
        }

        /* Setup toolbar. */
        (parent as? AppCompatActivity)?.let { activity ->
            activity.setSupportActionBar(binding.toolbar)

            activity.supportActionBar?.let {
                it.title = ""
                it.setDisplayHomeAsUpEnabled(true)
                it.setDisplayShowHomeEnabled(true)
            }
        }

        /* Restore the play/pause button state. */
        with(mBinding!!) {
            with(mViewModel.mediaPlayer) {
                // A player that is still playing will not fire onPrepared again. This branch does
                // that listener's job of hiding the loader and showing the button, with the pause
                // icon.
                if (isPlaying) {
                    pbarLoading.visibility = View.GONE
                    imgMedia.visibility = View.VISIBLE
                    imgMedia.setImageResource(R.drawable.drawable_button_player_gradient_pause)
                } else {
                    imgMedia.setImageResource(R.drawable.drawable_button_player_gradient_play)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /* Setup seek bar views. */
        with(mBinding!!.vwSeekbar) {
            // 1000 is the scale assumed by onMediaSeekListener and updateTime.
            pbarProgress.max = 1000
            pbarProgress.setOnSeekBarChangeListener(onMediaSeekListener)
            tvElapsedTime.setTextColor(
                ContextCompat.getColor(tvElapsedTime.context, R.color.cadet)
            )
            tvTimeLeft.setTextColor(
                ContextCompat.getColor(tvTimeLeft.context, R.color.cadet)
            )
        }

        /* Show loading indicator. */
        with(mBinding!!) {
            // INVISIBLE keeps the button's space in the layout until onPrepared shows it.
            pbarLoading.visibility = View.VISIBLE
            imgMedia.visibility = View.INVISIBLE
            imgMedia.setOnClickListener(onMediaClickListener)
            
            btnContribute.setOnClickListener(onContributeClickListener) 
        }
    }

    override fun onDestroyView() {
        // The pending tick writes through mBinding, so it is removed as the view goes away.
        super.onDestroyView()

        /* Remove remaining handler callbacks after destroying the view. */
        mHandler.removeCallbacks(mTimeTask)
    }

    override fun onPause() {
        super.onPause()

        val parent = activity ?: return
        // During a configuration change, playback carries on into the recreated view. It also
        // returns when nothing is playing, because performClick would otherwise start playback.
        if (parent.isChangingConfigurations || !mViewModel.mediaPlayer.isPlaying) return

        /* Stop playing media if the user has left the current Activity. */
        mBinding!!.imgMedia.performClick()
    }

    /* Seek bar related helper functions */

    fun timeString(totalSeconds: Long): String {
        // Example: 125 s gives 2 minutes and 5 seconds, formatted as " 2:05". Minutes are padded
        // with a space to width 2, and seconds with a zero.
        val minutes = TimeUnit.SECONDS.toMinutes(totalSeconds)
        val seconds = totalSeconds - TimeUnit.MINUTES.toSeconds(minutes)

        return "%2d:%02d".format(minutes, seconds)
    }

    fun updateTime() {
        /* Update SeekBar progress. */
        val mediaPlayer = mViewModel.mediaPlayer
        // Float division keeps the fraction, where integer division would give 0 until the end.
        // Example: 30000 ms of 120000 ms gives 0.25 × 1000 = 250.
        val progress = mediaPlayer.currentPosition.toFloat().div(mediaPlayer.duration).times(1_000)
        mBinding!!.vwSeekbar.pbarProgress.progress = progress.toInt()

        /* Update time texts. */
        updateTimeStrings()
    }

    fun updateTimeStrings() {
        val mediaPlayer = mViewModel.mediaPlayer
        // Both values are truncated to whole seconds before subtracting. Example: a duration of
        // 90500 ms and a position of 30999 ms give 90 − 30 = 60 s left, shown as " 1:00".
        val duration = TimeUnit.MILLISECONDS.toSeconds(mediaPlayer.duration.toLong())
        val current = TimeUnit.MILLISECONDS.toSeconds(mediaPlayer.currentPosition.toLong())

        // These assignments go through LiveData, and the observers registered in onActivityCreated
        // then update the labels.
        mViewModel.mediaPlayerElapsedTime.value = timeString(current)
        mViewModel.mediaPlayerTimeLeft.value = timeString(duration - current)
    }
}
