/*
 * Runs the inline audio player for one list row. It binds a record to the cover image, the
 * play/pause icon, the loading spinner and the circular seekbar, and it routes taps and seeks into
 * the shared InlinePlayerViewModel and its audioPlayerManager. initAudioContentView must run
 * before anything else, because it sets mRecord, which most callbacks read. A tap on a row that is
 * not playing calls initAudio, which shows the loading state until the prepared listener starts
 * playback; from then on refreshAudioPlayerUi redraws the views from the player state. The cover
 * rotates while playing, and its position is kept in the view model's currentPlayTime so that a
 * rebound row can resume the rotation.
 */
package com.melmenex.android.melmenex.common

import android.animation.ObjectAnimator
import android.content.Context
import android.media.MediaPlayer
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordAudio
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.recyclerview.InlinePlayerViewModel
import com.melmenex.android.melmenex.util.AppUtilityFuns
import me.tankery.lib.circularseekbar.CircularSeekBar

/**
 * Several rows can share one inlinePlayerViewModel, so many methods here first compare mRecord.id
 * with the view model's currentActiveRecord before they touch playback or the views.
 */
class AudioContentHelper(
    private val context: Context,
    private val inlinePlayerViewModel: InlinePlayerViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val segmentScreen: Segment.Screen,
    private val imgAudioCover: ImageView,
    private val imgIcon: ImageView,
    private val pbarLoading: ProgressBar,
    val seekbar: CircularSeekBar
) {
    /**
     * The rotation animator for imgAudioCover. It stays null until resetAudioView creates it, and
     * every reset cancels the old animator and replaces it.
     */
    private var animator: ObjectAnimator? = null
    /**
     * Set by initAudioContentView. Reading it earlier throws UninitializedPropertyAccessException,
     * and the listeners, observers and lifecycle methods all read it.
     */
    lateinit var mRecord: Record

    /*
    1 - States
     */
    private val inlineAudioPlayerListener = object : InlinePlayerViewModel.Listener {
        // Reports a pause for the record the view model holds as active, not for mRecord, and only
        // if that record is still playing.
        override fun onMediaChange() {
            inlinePlayerViewModel.apply {
                val currentAudioRecord = currentActiveRecord
                if (currentAudioRecord != null && audioPlayerManager.isPlaying) {
                    Segment.recordInlineAudioPaused(
                        context,
                        currentAudioRecord,
                        getAudioPercentilePlayed(),
                        segmentScreen
                    )
                }
            }
        }
    }
    private val audioPlayerManagerListener = object : AudioPlayerManager.Listener {
        // Sends a Segment event every time the player starts or stops: "tapped" on start and
        // "paused" on stop, both for mRecord and tagged with the current progress bucket.
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                Segment.recordInlineAudioTapped(
                    context,
                    mRecord,
                    getAudioPercentilePlayed(),
                    segmentScreen
                )
            } else {
                Segment.recordInlineAudioPaused(
                    context,
                    mRecord,
                    getAudioPercentilePlayed(),
                    segmentScreen
                )
            }
        }
    }

    /*
    2 - Observe audio progress
     */
    private fun addAudioObservers() {
        inlinePlayerViewModel.apply {
            // Assigning the listener replaces whatever listener a previously bound row's helper
            // had set.
            listener = inlineAudioPlayerListener
            // Removes every audioProgress observer tied to this lifecycleOwner before adding the
            // new one. Without this, binding the same row again would stack progress observers.
            audioProgress.removeObservers(lifecycleOwner)
            audioProgress.observe(lifecycleOwner, onProgressObserver)
        }
    }

    /*
    3 - Main states and actions
     */
    private val onProgressObserver = Observer<Int?> {
        // A null progress shows as 0. Values are on the seekbar's 0..1000 scale, which
        // initAudioContentView sets.
        seekbar.updateProgress(it ?: 0)
    }

    /**
     * Buckets the audio progress, in thousandths, into 0/20/40/80.
     */
    private fun getAudioPercentilePlayed(): Int {
        // A missing progress value counts as 0. For example, 850 gives 80, 790 gives 40, 390 gives
        // 20 and 190 gives 0.
        return when {
            (inlinePlayerViewModel.audioProgress.value ?: 0) / 10 >= 80 -> 80
            (inlinePlayerViewModel.audioProgress.value ?: 0) / 10 >= 40 -> 40
            (inlinePlayerViewModel.audioProgress.value ?: 0) / 10 >= 20 -> 20
            else -> 0
        }
    }

    fun initAudio(inlineAudioRecord: RecordAudio) {
        // Clears the previous playback and sets currentPlayTime to 0, so the cover rotation of the
        // new track starts from zero. The UNINITIALIZED state shows the spinner until preparation
        // finishes.
        inlinePlayerViewModel.resetMediaPlayers()
        refreshAudioPlayerUi(AudioPlayerManager.State.UNINITIALIZED)
        inlinePlayerViewModel.currentPlayTime = 0
        inlinePlayerViewModel.initAudio(
            url = inlineAudioRecord.source_url,
            audioPlayerManagerListener = audioPlayerManagerListener,
            onPreparedListener = onAudioPreparedListener,
            onCompletionListener = onAudioCompletionListener,
        )
        // Progress observation is attached only once this row owns the new playback.
        addAudioObservers()
        inlinePlayerViewModel.setActiveRecord(inlineAudioRecord)
    }

    /**
     * Playback starts only after preparation completes. The UI is then redrawn from whatever state
     * play() left the player in.
     */
    private val onAudioPreparedListener = MediaPlayer.OnPreparedListener {
        inlinePlayerViewModel.audioPlayerManager.play()
        refreshAudioPlayerUi(inlinePlayerViewModel.audioPlayerManager.state)
    }

    private val onAudioCompletionListener = MediaPlayer.OnCompletionListener {
        // Fills the seekbar to max, which is 1000, and shows the play icon. The completion event
        // still takes its bucket from audioProgress.
        seekbar.progress = seekbar.max
        refreshAudioPlayerUi(AudioPlayerManager.State.PAUSED)
        Segment.recordInlineAudioCompleted(
            context,
            mRecord,
            getAudioPercentilePlayed(),
            segmentScreen
        )
    }

    private fun CircularSeekBar.updateProgress(progressUpdate: Int) {
        progress = progressUpdate.toFloat()
    }

    /**
     * A null active record is ignored. Another audio record whose start time differs from this
     * row's makes the row reset, so it no longer looks active.
     */
    private val onChangeActiveRecordObserverAudio = Observer<Record?> { audioRecord ->
        val currentAudioRecord = audioRecord

        if (currentAudioRecord != null) {
            if (currentAudioRecord.id == mRecord.id) {
                if (inlinePlayerViewModel.audioPlayerManager.isPlaying) {
                    refreshAudioPlayerUi(AudioPlayerManager.State.PAUSED)
                } else {
                    refreshAudioPlayerUi(inlinePlayerViewModel.audioPlayerManager.state)
                }
            } else if (
                currentAudioRecord.startMilliseconds != mRecord.startMilliseconds
                && currentAudioRecord is RecordAudio
            ) {
                resetAudioView()
            }
        }

    }


    fun initAudioContentView(mRecord: RecordAudio) {
        this.mRecord = mRecord
        // Rows get reused, so each bind first restores the default look and a fresh animator
        // before the new record's state is applied.
        resetAudioView()

        inlinePlayerViewModel.run {
            activeRecord.observe(lifecycleOwner, onChangeActiveRecordObserverAudio)
            refreshActiveUiFlag.observe(lifecycleOwner, onRefreshActiveUiFlagObserver)
        }

        AppUtilityFuns.glideLoadAudioCover(imgAudioCover, mRecord)
        seekbar.apply {
            // Progress is counted in thousandths. Both the seek listener and
            // getAudioPercentilePlayed divide against this same 1000.
            max = 1000f
            setOnSeekBarChangeListener(onAudioSeekListener)
        }
        imgIcon.setOnClickListener(onClickAudioPlayPauseListener)

        // check if this is the current audio and if this audio has been initialized
        val recordInlineAudioId = mRecord.id
        val currentInlineAudioId = inlinePlayerViewModel.currentActiveRecord?.id
        // A row whose record is not the active one stops here, in its reset state. The active row
        // instead reattaches the progress observer, the completion listener and the view-model
        // listener, because another row's helper may have taken them over.
        if (recordInlineAudioId != currentInlineAudioId) return else addAudioObservers()
        animator?.let { animator ->
            if (!animator.isRunning) {
                // The animator was just recreated by resetAudioView, so this restores the saved
                // rotation position before any PLAYING refresh starts it.
                animator.currentPlayTime = inlinePlayerViewModel.currentPlayTime
            }
        }
        inlinePlayerViewModel.audioPlayerManager.setOnCompletionListener(onAudioCompletionListener)
        inlinePlayerViewModel.listener = inlineAudioPlayerListener
        refreshAudioPlayerUi(inlinePlayerViewModel.audioPlayerManager.state)
    }

    /**
     * Any non-null flag value causes a redraw, but only in the row whose record is currently
     * active.
     */
    private val onRefreshActiveUiFlagObserver = Observer<Int?> { refreshFlag ->
        if (refreshFlag != null) {
            if (mRecord.id == inlinePlayerViewModel.currentActiveRecord?.id) {
                refreshAudioPlayerUi(inlinePlayerViewModel.audioPlayerManager.state)
            }
        }
    }

    private val onAudioSeekListener = object : CircularSeekBar.OnCircularSeekBarChangeListener {
        override fun onProgressChanged(
            circularSeekBar: CircularSeekBar?,
            progress: Float,
            fromUser: Boolean
        ) {
            inlinePlayerViewModel.apply {
                // Only user drags seek the player. Updates from updateProgress arrive with
                // fromUser false, so they do not feed back into seeking. For example, a drag to
                // 250 with a duration of 200000 seeks to 50000.
                if (fromUser) {
                    audioPlayerManager.apply {
                        val userInput = progress / 1000f
                        seekTo((duration * userInput).toInt())
                    }
                    animator?.let { animator ->
                        val userInput = progress / 1000f
                        // The same fraction moves the 10000 ms rotation, so 250 gives 2500. That
                        // value is stored so that the next PLAYING refresh resumes the rotation
                        // from there.
                        animator.currentPlayTime = (animator.duration * userInput).toLong()
                        currentPlayTime = animator.currentPlayTime
                    }
                }
            }
        }

        override fun onStartTrackingTouch(seekBar: CircularSeekBar?) {}
        override fun onStopTrackingTouch(seekBar: CircularSeekBar?) {}
    }

    /**
     * If no record is active, or a different one is, this row's audio is loaded from the start. If
     * this row's record is already active, the tap toggles between play and pause and then
     * redraws.
     */
    private val onClickAudioPlayPauseListener =
        View.OnClickListener {
            val currentAudioRecord = mRecord
            if (currentAudioRecord is RecordAudio) {
                inlinePlayerViewModel.let { audioViewModel ->
                    val activeRecord = audioViewModel.currentActiveRecord
                    if (activeRecord == null) {
                        // Exceptions from initAudio are swallowed. The view is reset so the row
                        // can be tapped again.
                        try {
                            initAudio(currentAudioRecord)
                        } catch (ex: Exception) {
                            resetAudioView()
                        }
                    } else if (currentAudioRecord.id != activeRecord.id) {
                        try {
                            initAudio(currentAudioRecord)
                        } catch (ex: Exception) {
                            resetAudioView()
                        }
                    } else {
                        if (audioViewModel.audioPlayerManager.isPlaying) {
                            audioViewModel.audioPlayerManager.pause()
                        } else {
                            audioViewModel.audioPlayerManager.play()
                        }
                        refreshAudioPlayerUi(audioViewModel.audioPlayerManager.state)
                    }
                }
            }
        }


    /*
    3 - Lifecycle
     */
    fun onDetachedFromWindowAudio() {
        // Pauses playback only when this row's record is the active one and is playing, so audio
        // does not keep running for a row that has left the window.
        val recordInlineAudioId = mRecord.id
        val currentInlineAudioId = inlinePlayerViewModel.currentActiveRecord?.id
        if (recordInlineAudioId == currentInlineAudioId) {
            if (inlinePlayerViewModel.audioPlayerManager.isPlaying) {
                inlinePlayerViewModel.audioPlayerManager.pause()
                refreshAudioPlayerUi(inlinePlayerViewModel.audioPlayerManager.state)
            }
        }
    }

    /**
     * Maps each player state to the visibility of the icon, spinner and seekbar, and to the icon
     * image and the rotation. States not listed here leave the views as they are.
     */
    fun refreshAudioPlayerUi(playerState: AudioPlayerManager.State) {
        when (playerState) {
            AudioPlayerManager.State.INITIALIZED -> {
                imgIcon.setViewState(View.VISIBLE, true, true)
                pbarLoading.visibility = View.INVISIBLE
                seekbar.visibility = View.VISIBLE
            }
            AudioPlayerManager.State.PLAYING -> {
                imgIcon.setViewState(View.VISIBLE, true, true)
                pbarLoading.visibility = View.INVISIBLE
                seekbar.visibility = View.VISIBLE
                imgIcon.setImageResource(R.drawable.ic_pause_with_circle_for_circle_large)
                // start() begins at the start of the rotation, so currentPlayTime must be set
                // after it to jump to the saved point. Reversing these two lines would restart the
                // spin from zero.
                animator?.start()
                animator?.currentPlayTime = inlinePlayerViewModel.currentPlayTime
            }
            AudioPlayerManager.State.PAUSED -> {
                imgIcon.setViewState(View.VISIBLE, true, true)
                pbarLoading.visibility = View.INVISIBLE
                seekbar.visibility = View.VISIBLE
                imgIcon.setImageResource(R.drawable.ic_play_with_circle_for_circle_large)
                animator?.let { animator ->
                    if(animator.isRunning) {
                        // The position is saved before cancel, so that a later PLAYING refresh can
                        // continue from it.
                        inlinePlayerViewModel.currentPlayTime = animator.currentPlayTime
                        animator.cancel()
                    }
                }
            }
            AudioPlayerManager.State.UNINITIALIZED -> {
                // The icon is hidden and cannot be clicked while audio loads, so a second tap
                // cannot start another initAudio during preparation.
                imgIcon.setViewState(View.INVISIBLE, false, false)
                pbarLoading.visibility = View.VISIBLE
                seekbar.visibility = View.INVISIBLE
            }
            else -> {
                // do nothing
            }
        }
    }

    /** Starts the record's audio from the beginning; records that are not audio are ignored. */
    fun startPlaying(record: Record) {
        if (record is RecordAudio) initAudio(record)
    }

    /**
     * Does the same as the companion setViewState, as an extension used within this class.
     */
    private fun ImageView.setViewState(visibleCode: Int, clickableState: Boolean, focusableState: Boolean) {
        visibility = visibleCode
        isClickable = clickableState
        isFocusable = focusableState
    }

    /** Shows this row's seekbar while the row is anchored, so the track can be scrubbed. */
    fun anchor() {
        seekbar.visibility = View.VISIBLE
    }

    /** Hides the seekbar again when the row is let go, unless its track is the active one. */
    fun collapse() {
        if (mRecord.id != inlinePlayerViewModel.currentActiveRecord?.id) seekbar.visibility = View.INVISIBLE
    }

    /**
     * Returns the row to its idle look: play icon, no spinner, hidden seekbar.
     */
    fun resetAudioView() {
        imgIcon.apply {
            visibility = View.VISIBLE
            isClickable = true
            isFocusable = true
            setImageResource(R.drawable.ic_play_with_circle_for_circle_large)
        }
        pbarLoading.visibility = View.INVISIBLE
        seekbar.visibility = View.INVISIBLE
        animator?.cancel()
        // Builds a new linear spin from 0 to 360 degrees every 10000 ms that repeats forever.
        // setAutoCancel(true) makes starting it cancel other running ObjectAnimators with the same
        // target and property.
        animator = ObjectAnimator.ofFloat(imgAudioCover, View.ROTATION, 0f, 360f).apply {
            duration = 10000
            interpolator = LinearInterpolator()
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            setAutoCancel(true)
        }

    }

    companion object {
        /** Sets a view's visibility, clickability and focusability at once, for other screens. */
        fun setViewState(view: ImageView, visibleCode: Int, clickableState: Boolean, focusableState: Boolean) {
            view.visibility = visibleCode
            view.isClickable = clickableState
            view.isFocusable = focusableState
        }
    }
}
