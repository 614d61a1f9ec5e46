/*
 * Shows an audio record card in a list and drives an inline player that all cards share through
 * InlinePlayerViewModel. bindView resets the card and subscribes to the view model's active-record
 * and refresh-flag LiveData. Only when the card's record id matches currentActiveRecord does it
 * reattach the progress and elapsed-time observers, the completion listener and the media-change
 * listener. The play/pause click either toggles the shared audioPlayerManager or, for another
 * record, builds a new player through initAudio. refreshPlayerUi maps player state onto the
 * controls and the cover rotation animator, whose position is saved in and restored from
 * inlinePlayerViewModel.currentPlayTime.
 */
package com.melmenex.android.melmenex.common.recyclerview.viewholder

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBindings
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordAudio
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.AudioPlayerManager
import com.melmenex.android.melmenex.common.RecordCardListener
import com.melmenex.android.melmenex.common.recyclerview.InlinePlayerViewModel
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.databinding.ListItemCommentNewBinding
import com.melmenex.android.melmenex.databinding.ViewRecordCardInfoBinding
import com.melmenex.android.melmenex.recordshow.RecordShowActivityClickListener3
import com.melmenex.android.melmenex.util.AppUtilityFuns
import me.tankery.lib.circularseekbar.CircularSeekBar
import timber.log.Timber

/**
 * Holder for audio record cards with an inline player.
 */
class RecordCardAudioViewHolderNew(
    val binding: ListItemCommentNewBinding,
    val listener: RecordCardListener,
    val inlinePlayerViewModel: InlinePlayerViewModel,
    val lifecycleOwner: LifecycleOwner,
    val screen: Segment.Screen?
) :
    SimpleViewBindingHolder<Record>(binding) {

    /**
     * Assigned by bindView; the click, completion, seek-free and detach handlers read it, so
     * calling them before the first successful bind throws UninitializedPropertyAccessException.
     */
    lateinit var mRecord: RecordAudio

    /**
     * Spins the cover view binding.imgMenu; replaced on every resetView, so it is null only before
     * the first bind.
     */
    var animator: ObjectAnimator? = null

    /**
     * Observes InlinePlayerViewModel.audioProgress while this card holds the active record.
     */
    val onProgressObserver =
        Observer { audioProgress: Int ->
            (binding.tvDate as CircularSeekBar).progress = audioProgress.toFloat()

            // This observer is only attached while the shown record is the active one,
            // so the progress belongs to InlinePlayerViewModel.currentActiveRecord.
            inlinePlayerViewModel.currentActiveRecord?.percentilePlayed =
                audioProgress / 10
        }

    /**
     * Observes InlinePlayerViewModel.audioElapsedTime while this card holds the active record.
     */
    val onElapsedTimeObserver =
        Observer { elapsedTime: String -> binding.tvCommentBody.text = elapsedTime }

    /**
     * Fires once the player prepared by initAudio is ready: playback starts at once and the
     * controls are redrawn from the resulting state, replacing the spinner shown while
     * UNINITIALIZED.
     */
    val onAudioPreparedListener = MediaPlayer.OnPreparedListener {
        inlinePlayerViewModel.audioPlayerManager.play()
        refreshPlayerUi(inlinePlayerViewModel.audioPlayerManager.state)
    }

    /**
     * Moves the seek bar to the end, shows the paused state and reports the completion.
     */
    val onAudioCompletionListener =
        MediaPlayer.OnCompletionListener {
            (binding.tvDate as CircularSeekBar).progress = (binding.tvDate as CircularSeekBar).max.toFloat()
            // Forces the paused look directly instead of asking the manager for its state.
            refreshPlayerUi(AudioPlayerManager.State.PAUSED)
            // percentilePlayed reads whatever audioProgress value the view model holds when
            // completion fires.
            Segment.recordInlineAudioCompleted(binding.root.context, mRecord, percentilePlayed, null)
        }

    override fun bindView(item: Record) {
        // Non-audio records hide the whole card; mRecord keeps its previous value in that case.
        if (item !is RecordAudio) {
            Timber.e("Record not of type RecordAudio")
            binding.root.visibility = View.GONE
            return
        }
        mRecord = item

        // Runs first so a recycled holder drops the previous record's icon, visibility and
        // animator before the active-record check below.
        resetView()
        // The same observer instances are passed on every bind, and LiveData ignores a repeat of
        // an observer already registered with the same owner.
        inlinePlayerViewModel.activeRecord.observe(
            lifecycleOwner,
            onChangeActiveRecordObserver
        )
        inlinePlayerViewModel.refreshActiveUiFlag.observe(lifecycleOwner, onRefreshActiveUiFlagObserver)
        // imgMenu receives the cover image and is also the target of the rotation animator.
        AppUtilityFuns.glideLoadAudioCover(binding.imgMenu, item)

        // The last argument is true only on the profile screen.
        AppUtilityFuns.initRecordCardInfo(
            binding.vwUser as ViewRecordCardInfoBinding,
            item,
            listener,
            screen == Segment.Screen.PROFILE_SHOW
        )
        (binding.tvDate as CircularSeekBar).max = 1000f
        (binding.tvDate as CircularSeekBar).setOnSeekBarChangeListener(onAudioSeekListener)
        binding.root.setOnClickListener(RecordShowActivityClickListener3(this, item))
        (binding.chipHeart as ImageView).setOnClickListener(onClickPlayPauseListener)
        val id = item.id
        // Cards for other records keep the idle look set by resetView and never touch the shared
        // player.
        if (inlinePlayerViewModel.currentActiveRecord != null && id == inlinePlayerViewModel.currentActiveRecord!!.id) {
            // This ViewHolder could have been recycled without being the activeRecord anymore.
            // Hence we need this check here before adding observers to the audioPlayerManager
            addObservers()

            // Restore the animator's position saved in inlinePlayerViewModel.currentPlayTime
            if (animator != null && animator!!.isRunning.not()) {
                // The animator is fresh from resetView, so this sets its angle without starting
                // it; with the 10000 ms duration, a saved time of 2500 gives 90 degrees.
                animator!!.currentPlayTime = inlinePlayerViewModel.currentPlayTime
            }
            // The player may have been started by another holder instance, so completion is
            // rebound to this one.
            inlinePlayerViewModel.audioPlayerManager.setOnCompletionListener(
                onAudioCompletionListener
            )
            inlinePlayerViewModel.listener = inlinePlayerListener
            // For PLAYING this starts the animator and reapplies currentPlayTime; for PAUSED it
            // only shows the play icon.
            refreshPlayerUi(
                inlinePlayerViewModel.audioPlayerManager.state
            )
        }
    }

    /**
     * Buckets the audioProgress value, in thousandths, into 0, 20, 40 or 80 for the Segment
     * events. For example, 850 gives 80 and 390 gives 20. A null value gives 0.
     */
    val percentilePlayed: Int
        get() =
        if (inlinePlayerViewModel.audioProgress.value != null) {
            when {
                // audioProgress is on a 0 to 1000 scale, so dividing by 10 gives a percent; the
                // checks run from the highest bucket down and the first match wins, so 1000 gives
                // 80 and 199 gives 0.
                inlinePlayerViewModel.audioProgress.value!!.toInt() / 10 >= 80 -> 80
                inlinePlayerViewModel.audioProgress.value!!.toInt() / 10 >= 40 -> 40
                inlinePlayerViewModel.audioProgress.value!!.toInt() / 10 >= 20 -> 20
                else -> 0
            }
        } else {
            // audioProgress is null until the view model posts a first value.
            0
        }

    /**
     * The seek bar's max is set to 1000 in bindView, so progress is in thousandths of the track.
     */
    val onAudioSeekListener = object : CircularSeekBar.OnCircularSeekBarChangeListener {
        override fun onProgressChanged(
            circularSeekBar: CircularSeekBar,
            progress: Float,
            fromUser: Boolean
        ) {

            val player = inlinePlayerViewModel.audioPlayerManager

            // Only user drags seek; progress changes that are not from the user are ignored here,
            // so the player's own progress updates never seek it again.
            if (fromUser) {
                // For example, progress 250 gives 0.25, and with a 200000 ms track the player
                // seeks to 50000 ms.
                val progressFloat = progress / 1000
                player.seekTo((player.duration * progressFloat).toInt())
                animator?.let {
                    // The same fraction is mapped onto one 10000 ms turn, so 0.25 gives 2500 ms;
                    // it is saved so a later PLAYING redraw restores it.
                    it.currentPlayTime = (progressFloat * it.duration).toLong()
                    inlinePlayerViewModel.currentPlayTime = it.currentPlayTime
                }
            }
        }

        // Touch start and stop need no handling; seeking happens in onProgressChanged.
        override fun onStartTrackingTouch(seekBar: CircularSeekBar) = Unit
        override fun onStopTrackingTouch(seekBar: CircularSeekBar) = Unit
    }

    /**
     * Add a new player instance for the activeRecord
     */
    fun initAudio(record: RecordAudio) {
        inlinePlayerViewModel.run {
            // Inside run, this and initAudio below resolve to view model members, while
            // refreshPlayerUi and addObservers resolve to this holder.
            resetMediaPlayers()
            // Shows the spinner and disables the button until onAudioPreparedListener redraws.
            refreshPlayerUi(AudioPlayerManager.State.UNINITIALIZED)
            // A new record's cover spin starts from zero.
            currentPlayTime = 0
            // The four-argument call cannot match this holder's one-argument initAudio, so it goes
            // to the view model and is not recursive.
            initAudio(
                record.source_url,
                audioPlayerManagerListener,
                onAudioPreparedListener,
                onAudioCompletionListener
            )
            addObservers()
            // Called after the player is created, so observers of the active record see the new
            // player.
            setActiveRecord(record)
        }
    }

    val onChangeActiveRecordObserver =
        Observer<Record?> { t ->
            // The view model pulses null after each record, and the active one may be a video.
            val currRecord = t.let { model ->
                model as? RecordAudio
            } ?: return@Observer
            // Copies the shared player's playing flag onto the active audio record.
            currRecord.isPlaying = inlinePlayerViewModel.audioPlayerManager.isPlaying
        }
    val onRefreshActiveUiFlagObserver =
        Observer<Int?> { t ->
            val refreshAudioUiFlag = t
            inlinePlayerViewModel.run {
                // For the active flag, redraws from the real player state and reclaims the
                // progress and elapsed-time observers.
                if (refreshAudioUiFlag == InlinePlayerViewModel.REFRESH_UI_FLAG_IS_ACTIVE) {
                    refreshPlayerUi(inlinePlayerViewModel.audioPlayerManager.state)
                    addObservers()
                } else if (refreshAudioUiFlag == InlinePlayerViewModel.REFRESH_UI_FLAG_NOT_ACTIVE) {
                    // cancel() stops the rotation.
                    animator?.let {
                        // cancel() leaves the cover at its current angle; resetView later replaces
                        // the animator.
                        it.cancel()
                    }
                    (binding.tvDate as CircularSeekBar).progress = 0f
                    // Hides the seek bar and time and shows the spinner with the button disabled.
                    refreshPlayerUi(AudioPlayerManager.State.UNINITIALIZED)
                }
            }
        }

    fun addObservers() {
        inlinePlayerViewModel.run {
            // Routes media-change events to this holder.
            listener = inlinePlayerListener
            // removeObservers(owner) drops every observer tied to that owner, including other
            // holders' observers, so only the latest caller gets progress and time updates.
            audioProgress.removeObservers(lifecycleOwner)
            audioProgress.observe(
                lifecycleOwner,
                onProgressObserver
            )
            audioElapsedTime.removeObservers(lifecycleOwner)
            audioElapsedTime.observe(
                lifecycleOwner,
                onElapsedTimeObserver
            )
        }
    }

    /**
     * Clicking on the button to pause/play an actual activeRecord
     */
    val onClickPlayPauseListener = View.OnClickListener {
        inlinePlayerViewModel.run {
            // Same record: toggle the existing player instead of creating a new one.
            if (currentActiveRecord?.id == mRecord.id) {
                // Records the playing flag as it was before the toggle below.
                currentActiveRecord!!.isPlaying = audioPlayerManager.isPlaying
                when (audioPlayerManager.state) {
                    AudioPlayerManager.State.PLAYING -> {
                        (binding.chipHeart as ImageView).contentDescription = "Play audio"
                        audioPlayerManager.pause()
                        // animator is non-null here because bindView always runs resetView before
                        // this listener is set.
                        animator!!.pause()
                    }
                    // Starting the animator before play(); refreshPlayerUi below then restores the
                    // saved currentPlayTime.
                    AudioPlayerManager.State.PAUSED -> {
                        (binding.chipHeart as ImageView).contentDescription = "Pause audio"
                        animator!!.start()
                        audioPlayerManager.play()
                    }
                    else -> Unit
                }

                // Redraws from the state after pause() or play(); UNINITIALIZED and INITIALIZED
                // leave the player untouched.
                refreshPlayerUi(audioPlayerManager.state)
            } else {
                val record = mRecord

                // Another record was active: its progress is cleared and this record becomes
                // active before a new player is built.
                if (currentActiveRecord != null && record != currentActiveRecord!!) {
                    currentActiveRecord!!.resetMediaProgress()
                    inlinePlayerViewModel.setActiveRecord(record)
                }

                // initAudio also calls setActiveRecord at its end, so the active record is set
                // even when nothing was active before.
                initAudio(record)
            }
        }
    }

    fun refreshPlayerUi(state: AudioPlayerManager.State) {
        when (state) {
            // Loading look: spinner visible, button hidden and not clickable, seek bar and time
            // hidden.
            AudioPlayerManager.State.UNINITIALIZED -> {
                (binding.chipHeart as ImageView).also {
                    it.visibility = View.INVISIBLE
                    it.isClickable = false
                    it.isFocusable = false
                }
                (binding.chipReply as ProgressBar).visibility = View.VISIBLE
                (binding.tvDate as CircularSeekBar).visibility = View.INVISIBLE
                binding.tvCommentBody.visibility = View.INVISIBLE
            }
            // Ready but not started: controls visible, the icon and animator are left as they are.
            AudioPlayerManager.State.INITIALIZED -> {
                (binding.chipHeart as ImageView).also {
                    it.visibility = View.VISIBLE
                    it.isClickable = true
                    it.isFocusable = true
                }
                (binding.chipReply as ProgressBar).visibility = View.INVISIBLE
                (binding.tvDate as CircularSeekBar).visibility = View.VISIBLE
                binding.tvCommentBody.visibility = View.VISIBLE
            }
            AudioPlayerManager.State.PAUSED -> {
                (binding.chipHeart as ImageView).also {
                    it.visibility = View.VISIBLE
                    it.isClickable = true
                    it.isFocusable = true
                }
                (binding.chipReply as ProgressBar).visibility = View.INVISIBLE
                (binding.tvDate as CircularSeekBar).visibility = View.VISIBLE
                binding.tvCommentBody.visibility = View.VISIBLE
                (binding.chipHeart as ImageView).setImageResource(R.drawable.ic_play)
                // The angle is saved before cancel() so a later PLAYING redraw or rebind can
                // resume from it.
                if (animator != null && animator!!.isRunning) {
                    inlinePlayerViewModel.currentPlayTime = animator!!.currentPlayTime
                    animator!!.cancel()
                }
            }
            AudioPlayerManager.State.PLAYING -> {
                (binding.chipHeart as ImageView).also {
                    it.visibility = View.VISIBLE
                    it.isClickable = true
                    it.isFocusable = true
                }
                (binding.chipReply as ProgressBar).visibility = View.INVISIBLE
                (binding.tvDate as CircularSeekBar).visibility = View.VISIBLE
                binding.tvCommentBody.visibility = View.VISIBLE
                (binding.chipHeart as ImageView).setImageResource(R.drawable.ic_pause)
                // start() begins from zero, so currentPlayTime is set afterwards to seek the
                // running rotation to the saved point.
                if (animator != null) {
                    animator!!.start()
                    animator!!.currentPlayTime = inlinePlayerViewModel.currentPlayTime
                }
            }
        }
    }

    val audioPlayerManagerListener = object : AudioPlayerManager.Listener {

        // Events name the active record, which is the record the player was created for.
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            // Falls back to this card's record when no record is active.
            val playingRecord = inlinePlayerViewModel.currentActiveRecord ?: mRecord
            // A change to playing reports a tap; a change to not playing reports a pause.
            if (isPlaying) {
                Segment.recordInlineAudioTapped(
                    binding.root.context, playingRecord, percentilePlayed, null
                )
            } else {
                Segment.recordInlineAudioPaused(
                    binding.root.context, playingRecord, percentilePlayed, null
                )
            }
        }
    }

    /**
     * Reports the active record as paused when the inline media changes while audio is playing.
     */
    val inlinePlayerListener = object : InlinePlayerViewModel.Listener {

        // Only reports when a record is active and the player is still playing at the moment the
        // media changes.
        override fun onMediaChange() {
            inlinePlayerViewModel.run {
                val currentActiveRecord = currentActiveRecord
                if (currentActiveRecord != null && audioPlayerManager.isPlaying) {
                    Segment.recordInlineAudioPaused(
                        binding.root.context,
                        currentActiveRecord,
                        percentilePlayed,
                        null
                    )
                }
            }
        }
    }

    /**
     * Pauses playback if this card's record is the active one and it is playing.
     */
    fun onDetachedFromWindow() {
        val record = mRecord
        val id = record.id
        inlinePlayerViewModel.run {
            // Cards for other records, or a paused player, are left alone when detached.
            if (currentActiveRecord != null && id == currentActiveRecord!!.id && audioPlayerManager.isPlaying) {
                audioPlayerManager.pause()
                // The PAUSED redraw saves the animator position into currentPlayTime before
                // cancelling it.
                refreshPlayerUi(audioPlayerManager.state)
            }
        }
    }

    /**
     * Resets the card's player UI and recreates the cover rotation animator.
     */
    fun resetView() {
        (binding.chipHeart as ImageView).also {
            it.visibility = View.VISIBLE
            it.isClickable = true
            it.isFocusable = true
            it.setImageResource(R.drawable.ic_play)
        }
        (binding.chipReply as ProgressBar).visibility = View.INVISIBLE
        (binding.tvDate as CircularSeekBar).visibility = View.INVISIBLE
        binding.tvCommentBody.visibility = View.INVISIBLE
        // The old animator is cancelled before being replaced so it stops rotating imgMenu.
        animator?.cancel()
        animator = ObjectAnimator.ofFloat(binding.imgMenu, View.ROTATION, 0f, 360f).also {
            // One full turn every 10000 ms, that is 36 degrees per second, looping with no end.
            it.duration = 10000
            it.interpolator = LinearInterpolator()
            it.repeatCount = Animation.INFINITE
            it.repeatMode = ValueAnimator.RESTART
            // Starting another ObjectAnimator on the same view and property cancels this one.
            it.setAutoCancel(true)
        }
    }

    companion object {

        @JvmStatic
        fun create(
            parent: ViewGroup,
            listener: RecordCardListener,
            inlinePlayerViewModel: InlinePlayerViewModel,
            lifecycleOwner: LifecycleOwner,
            screen: Segment.Screen?
        ): RecordCardAudioViewHolderNew {
            // attachToRoot is false because the RecyclerView adds the view itself.
            val infl = LayoutInflater.from(parent.context)
            val view = infl.inflate(
                R.layout.list_item_record_card_audio_new, parent, false
            )
            // Id of the first required child view that is missing
            var missingId = R.id.imgCover
            // Each required child is looked up in turn; missingId is moved to the next id only
            // after the current one is found, so it names the first absent view.
            val imgCover = ViewBindings.findChildViewById<ImageView>(view, R.id.imgCover)
            if (imgCover != null) {
                missingId = R.id.imgIcon
                val imgIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.imgIcon)
                if (imgIcon != null) {
                    missingId = R.id.pbarLoading
                    val pbarLoading = ViewBindings.findChildViewById<ProgressBar>(view, R.id.pbarLoading)
                    if (pbarLoading != null) {
                        missingId = R.id.seekbar
                        val seekbar = ViewBindings.findChildViewById<CircularSeekBar>(view, R.id.seekbar)
                        if (seekbar != null) {
                            missingId = R.id.tvTime
                            val tvTime = ViewBindings.findChildViewById<TextView>(view, R.id.tvTime)
                            if (tvTime != null) {
                                missingId = R.id.vwInfo
                                val vwInfo = ViewBindings.findChildViewById<View>(view, R.id.vwInfo)
                                if (vwInfo != null) {
                                    val infoBinding = ViewRecordCardInfoBinding.bind(vwInfo)
                                    // The layout root is cast to CardView, which throws
                                    // ClassCastException if the root is another type.
                                    return RecordCardAudioViewHolderNew(
                                        ListItemCommentNewBinding(
                                            view as CardView,
                                            imgCover,
                                            imgIcon,
                                            pbarLoading,
                                            seekbar,
                                            tvTime,
                                            infoBinding
                                        ),
                                        listener,
                                        inlinePlayerViewModel,
                                        lifecycleOwner,
                                        screen
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // For example, if imgCover and imgIcon exist but pbarLoading does not, the message
            // names pbarLoading.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
