/*
 * Binds one audio record to a dialog's views and keeps them in step with a player shared through
 * InlinePlayerViewModel, which holds the single active record, its player manager and the progress
 * value. initContentView must run first: it sets mRecord, which every observer and listener here
 * reads, and resetAudioView builds the cover's rotation animator. Tapping a record that is not
 * active calls initAudio, which resets the shared players, requests the source and marks the
 * record active. When preparation finishes, playback starts. refreshAudioPlayerUi maps player
 * states to control visibility, and play, pause and completion are sent as Segment events with
 * bucketed progress.
 */
package com.melmenex.android.melmenex.common

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.media.MediaPlayer
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordAudio
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.recyclerview.InlinePlayerViewModel
import com.melmenex.android.melmenex.databinding.DialogNewMessageBinding
import com.melmenex.android.melmenex.util.AppUtilityFuns
import me.tankery.lib.circularseekbar.CircularSeekBar
import timber.log.Timber

class InlinePlayerManagerAudio constructor(
        val binding: DialogNewMessageBinding,
        val inlinePlayerViewModel: InlinePlayerViewModel,
        private val lifecycleOwner: LifecycleOwner
) : InlinePlayerManager {

    /**
     * Rotates the cover while audio plays. It is replaced on every resetAudioView, so it stays
     * null until initContentView has run.
     */
    private var animator: ObjectAnimator? = null
    /**
     * Set only by initContentView, and only for a RecordAudio. A callback that fires before then
     * throws on access.
     */
    lateinit var mRecord: Record

    // Audio progress is a percentage, the seek bar runs from 0 to 1000
    private val onProgressObserver = Observer<Int?> { progress ->
        (binding.tvTitle as CircularSeekBar).progress = (progress ?: 0) * 10f
    }

    /**
     * When another record becomes active, or none does, this view falls back to its idle look with
     * a fresh animator.
     */
    private val onChangeActiveRecordObserverAudio = Observer<Record?> { activeRecord ->
        if (activeRecord?.id != mRecord.id) {
            resetAudioView()
        }
    }

    /**
     * The emitted value is ignored. Any emission re-syncs the controls to the player's state, but
     * only in the view bound to the active record.
     */
    private val onRefreshActiveUiFlagObserver = Observer<Int?> {
        if (mRecord.id == inlinePlayerViewModel.currentActiveRecord?.id) {
            refreshAudioPlayerUi(inlinePlayerViewModel.audioPlayerManager.state)
        }
    }

    /**
     * Playback starts as soon as the source is prepared, and the controls then follow the state
     * the player reports.
     */
    private val onAudioPreparedListener = MediaPlayer.OnPreparedListener {
        inlinePlayerViewModel.audioPlayerManager.play()
        refreshAudioPlayerUi(inlinePlayerViewModel.audioPlayerManager.state)
    }

    /**
     * Pins the bar at its maximum so it reads as finished. The PAUSED refresh saves the rotation
     * and stops it, and a completion event is sent.
     */
    private val onAudioCompletionListener = MediaPlayer.OnCompletionListener {
        val seekBar = binding.tvTitle as CircularSeekBar
        seekBar.progress = seekBar.max
        refreshAudioPlayerUi(AudioPlayerManager.State.PAUSED)
        Segment.recordInlineAudioCompleted(binding.root.context, mRecord, getAudioPercentilePlayed(), null)
    }

    /**
     * On the active record a tap toggles play and pause. On any other record it starts loading
     * this one, and any exception while starting leaves the idle view.
     */
    private val onClickAudioPlayPauseListener = View.OnClickListener {
        val audioPlayerManager = inlinePlayerViewModel.audioPlayerManager
        if (mRecord.id == inlinePlayerViewModel.currentActiveRecord?.id) {
            if (audioPlayerManager.isPlaying) {
                audioPlayerManager.pause()
            } else {
                audioPlayerManager.play()
            }
            refreshAudioPlayerUi(audioPlayerManager.state)
        } else {
            try {
                initAudio(mRecord as RecordAudio)
            } catch (ex: Exception) {
                resetAudioView()
            }
        }
    }

    private val onAudioSeekListener = object : CircularSeekBar.OnCircularSeekBarChangeListener {
        override fun onProgressChanged(circularSeekBar: CircularSeekBar, progress: Float, fromUser: Boolean) {
            val audioPlayerManager = inlinePlayerViewModel.audioPlayerManager
            if (fromUser) {
                // Only user drags seek. For example, a bar value of 250 gives 0.25, so a player
                // duration of 60000 seeks to 15000 and the 10 s rotation jumps to 2500. The view
                // model stores that time for later restores.
                val newProgress = progress / 1000f
                audioPlayerManager.seekTo((newProgress * audioPlayerManager.duration).toInt())
                animator?.apply {
                    currentPlayTime = (duration * newProgress).toLong()
                    inlinePlayerViewModel.currentPlayTime = currentPlayTime
                }
            }
        }

        override fun onStopTrackingTouch(seekBar: CircularSeekBar) {}
        override fun onStartTrackingTouch(seekBar: CircularSeekBar) {}
    }

    /**
     * When the view model reports a media change, a still-playing active record is logged as
     * paused at its bucketed progress.
     */
    private val inlineAudioPlayerListener = object : InlinePlayerViewModel.Listener {
        override fun onMediaChange() {
            inlinePlayerViewModel.let {
                val activeRecord = it.currentActiveRecord
                if (activeRecord != null && it.audioPlayerManager.isPlaying) {
                    Segment.recordInlineAudioPaused(binding.root.context, activeRecord, getAudioPercentilePlayed(), null)
                }
            }
        }
    }

    /**
     * Reports a tap when playback starts and a pause when it stops, both for this view's record.
     */
    private val audioPlayerManagerListener = object : AudioPlayerManager.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                Segment.recordInlineAudioTapped(binding.root.context, mRecord, getAudioPercentilePlayed(), null)
            } else {
                Segment.recordInlineAudioPaused(binding.root.context, mRecord, getAudioPercentilePlayed(), null)
            }
        }
    }

    fun addAudioObservers() {
        inlinePlayerViewModel.let {
            it.listener = inlineAudioPlayerListener
            // Removing every observer this owner holds on progress means only the most recently
            // bound view drives the seek bar.
            it.audioProgress.removeObservers(lifecycleOwner)
            it.audioProgress.observe(lifecycleOwner, onProgressObserver)
        }
    }

    /**
     * Buckets progress, in thousandths, into 0, 20, 40 or 80. For example, 550 gives 40, and 100
     * or null gives 0.
     */
    fun getAudioPercentilePlayed(): Int {
        val audioProgress = inlinePlayerViewModel.audioProgress.value
        var percentilePlayed = 0
        if (audioProgress != null) {
            when {
                // The thresholds are checked from highest to lowest, so the first one met wins.
                audioProgress / 10 >= 80 -> percentilePlayed = 80
                audioProgress / 10 >= 40 -> percentilePlayed = 40
                audioProgress / 10 >= 20 -> percentilePlayed = 20
            }
        }
        return percentilePlayed
    }

    /**
     * The order matters. The players are reset and the loading look is shown, and the play time is
     * zeroed so the rotation starts from its top. The source is requested only then, and the
     * record is marked active last, after this view already observes progress.
     */
    fun initAudio(audio: RecordAudio) {
        val audioPlayerManager = inlinePlayerViewModel
        audioPlayerManager.resetMediaPlayers()
        refreshAudioPlayerUi(AudioPlayerManager.State.UNINITIALIZED)
        audioPlayerManager.currentPlayTime = 0
        audioPlayerManager.initAudio(audio.source_url,
                audioPlayerManagerListener,
                onAudioPreparedListener,
                onAudioCompletionListener)
        addAudioObservers()
        audioPlayerManager.setActiveRecord(audio)
    }

    override fun initContentView(record: Record) {
        if (record !is RecordAudio) {
            Timber.e("Record not of type RecordAudio")
            return
        }
        val viewHolder = binding
        mRecord = record

        // Starts from the idle look and a new animator, whatever this view showed before.
        resetAudioView()

        inlinePlayerViewModel.let {
            // These observers are added on every call. LiveData ignores a repeat of the same
            // observer with the same owner.
            it.activeRecord.observe(lifecycleOwner, onChangeActiveRecordObserverAudio)
            it.refreshActiveUiFlag.observe(lifecycleOwner, onRefreshActiveUiFlagObserver)
        }

        (viewHolder.imgCollapse as ImageView).let {
            AppUtilityFuns.glideLoadAudioCover(it, record)
        }

        (viewHolder.tvTitle as CircularSeekBar).let {
            // The 1000-step scale that the progress observer and the seek listener both rely on.
            it.max = 1000f
            it.setOnSeekBarChangeListener(onAudioSeekListener)
        }

        (viewHolder.lytAppBar as View).setOnClickListener(onClickAudioPlayPauseListener)

        // Only the view for the already active record reattaches to the running player. Other
        // views stay idle until tapped.
        val isAttachedRecord = record.id == inlinePlayerViewModel.currentActiveRecord?.id
        if (!isAttachedRecord) return

        addAudioObservers()

        val audioPlayerManager = inlinePlayerViewModel
        // Restores the rotation to the time saved by the last pause or seek.
        animator?.apply {
            if (!isRunning) {
                currentPlayTime = audioPlayerManager.currentPlayTime
            }
        }
        // Points the completion and media-change callbacks at this view, so events for the playing
        // record reach the view now showing it.
        audioPlayerManager.audioPlayerManager.setOnCompletionListener(onAudioCompletionListener)
        audioPlayerManager.listener = inlineAudioPlayerListener
        refreshAudioPlayerUi(audioPlayerManager.audioPlayerManager.state)
    }

    override fun onDetachedFromWindow() {
        // The player is paused only when this view shows the active record and it is playing.
        // Otherwise detaching changes nothing.
        val isActiveRecord = mRecord.id == inlinePlayerViewModel.currentActiveRecord?.id
        if (isActiveRecord) {
            val audioPlayerManager = inlinePlayerViewModel.audioPlayerManager
            if (audioPlayerManager.isPlaying) {
                audioPlayerManager.pause()
                refreshAudioPlayerUi(audioPlayerManager.state)
            }
        }
    }

    /**
     * PLAYING and PAUSED show the button, with a pause or play icon, and the seek bar. INITIALIZED
     * shows them without changing the icon. UNINITIALIZED hides them and shows tvPost, and any
     * other state changes nothing.
     */
    fun refreshAudioPlayerUi(state: AudioPlayerManager.State) {
        val viewHolder = binding
        when (state) {
            AudioPlayerManager.State.PLAYING -> {
                (viewHolder.lytAppBar as View).visibility = View.VISIBLE
                (viewHolder.lytAppBar as View).isClickable = true
                (viewHolder.lytAppBar as View).isFocusable = true
                (viewHolder.tvPost as View).visibility = View.INVISIBLE
                (viewHolder.tvTitle as View).visibility = View.VISIBLE
                (viewHolder.lytAppBar as ImageView).setImageResource(R.drawable.ic_pause)
                animator?.apply {
                    // start() begins from the first frame, so the saved play time is applied after
                    // it to resume the rotation where it stopped.
                    start()
                    currentPlayTime = inlinePlayerViewModel.currentPlayTime
                }
            }
            AudioPlayerManager.State.PAUSED -> {
                (viewHolder.lytAppBar as View).visibility = View.VISIBLE
                (viewHolder.lytAppBar as View).isClickable = true
                (viewHolder.lytAppBar as View).isFocusable = true
                (viewHolder.tvPost as View).visibility = View.INVISIBLE
                (viewHolder.tvTitle as View).visibility = View.VISIBLE
                (viewHolder.lytAppBar as ImageView).setImageResource(R.drawable.ic_play_for_circle)
                animator?.apply {
                    if (isRunning) {
                        // The position is saved before cancelling. This is the time the PLAYING
                        // branch and initContentView later restore.
                        inlinePlayerViewModel.currentPlayTime = currentPlayTime
                        cancel()
                    }
                }
            }
            AudioPlayerManager.State.UNINITIALIZED -> {
                (viewHolder.lytAppBar as View).visibility = View.INVISIBLE
                (viewHolder.lytAppBar as View).isClickable = false
                (viewHolder.lytAppBar as View).isFocusable = false
                (viewHolder.tvPost as View).visibility = View.VISIBLE
                (viewHolder.tvTitle as View).visibility = View.INVISIBLE
            }
            AudioPlayerManager.State.INITIALIZED -> {
                (viewHolder.lytAppBar as View).visibility = View.VISIBLE
                (viewHolder.lytAppBar as View).isClickable = true
                (viewHolder.lytAppBar as View).isFocusable = true
                (viewHolder.tvPost as View).visibility = View.INVISIBLE
                (viewHolder.tvTitle as View).visibility = View.VISIBLE
            }
            else -> {
            }
        }
    }

    /**
     * Shows the idle play icon with tvPost and the seek bar hidden, then cancels the old animator
     * and swaps in a new, unstarted one.
     */
    fun resetAudioView() {
        val viewHolder = binding
        (viewHolder.lytAppBar as ImageView).let {
            it.visibility = View.VISIBLE
            it.isClickable = true
            it.isFocusable = true
            it.setImageResource(R.drawable.ic_play)
        }

        (viewHolder.tvPost as View).visibility = View.INVISIBLE
        (viewHolder.tvTitle as View).visibility = View.INVISIBLE

        animator?.apply {
            cancel()
        }

        animator = ObjectAnimator.ofFloat(binding.imgCollapse as ImageView,
                View.ROTATION, 0f, 360f)
                .apply {
                    // One full turn every 10 s, repeated without end. The seek listener scales
                    // against this duration.
                    duration = 10_000L
                    interpolator = LinearInterpolator()
                    repeatCount = ValueAnimator.INFINITE
                    repeatMode = ValueAnimator.RESTART
                    // Auto-cancel stops any other ObjectAnimator on the same cover rotation when
                    // this one starts.
                    setAutoCancel(true)
                }

    }

}
