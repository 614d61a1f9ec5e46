/*
 * Wraps one MediaPlayer at a time for a remote audio source and reports playback as a progress
 * value from 0 to 1000 plus elapsed and remaining time strings, each pushed into optional
 * LiveData. While playing, a Handler re-runs updateTime once per second, and pause, completion and
 * release cancel that tick. Callers run initPlayer, may then attach their own prepared and
 * completion listeners, then call prepareAsync, play and pause, and finally release.
 */
package com.melmenex.android.melmenex.common

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Handler
import android.widget.Toast

import androidx.lifecycle.MutableLiveData

import com.melmenex.android.melmenex.R

import java.util.concurrent.TimeUnit

import timber.log.Timber

class AudioPlayerManager(val context: Context) {
    var mListener: Listener? = null
    var state: State = State.UNINITIALIZED
    var progress: MutableLiveData<Int>? = null
    var elapsedTime: MutableLiveData<String>? = null
    var timeLeft: MutableLiveData<String>? = null

    private var mMediaPlayer: MediaPlayer? = null
    /**
     * Handler() binds to the Looper of the thread that builds this manager, so updateTime runs on
     * that thread; building it on a thread without a Looper throws.
     */
    private var mHandler = Handler()
    private val mTimeTask: Runnable
    init {
        mTimeTask = Runnable { updateTime() }
    }
    /**
     * Replaces the prepared listener set in initPlayer but still calls updateTime after the
     * caller's one; does nothing before initPlayer because there is no player yet.
     */
    fun setOnPreparedListener(listener: MediaPlayer.OnPreparedListener?) {
        mMediaPlayer?.let { it.setOnPreparedListener {
            listener?.onPrepared(it)
            updateTime()
        } }
    }

    /**
     * Same wrapping for completion: the caller's listener runs first, then onCompletion stops the
     * tick.
     */
    fun setOnCompletionListener(listener: MediaPlayer.OnCompletionListener?) {
        mMediaPlayer?.let { it.setOnCompletionListener {
            listener?.onCompletion(it)
            onCompletion()
        } }
    }

    /**
     * Stops the once-per-second tick and marks the state PAUSED; it does not tell mListener.
     */
    fun onCompletion() {
        mHandler.removeCallbacks(mTimeTask)
        state = State.PAUSED
    }

    fun play() {
        if (mMediaPlayer != null && !mMediaPlayer!!.isPlaying) {
            mMediaPlayer?.start()
            mListener?.onIsPlayingChanged(true)
        }

        // Removing before posting keeps a single tick chain even when play is called while already
        // playing; state becomes PLAYING even when there is no player.
        mHandler.removeCallbacks(mTimeTask)
        mHandler.post(mTimeTask)
        state = State.PLAYING

    }

    fun pause() {
        if (mMediaPlayer != null && mMediaPlayer!!.isPlaying) {
            mMediaPlayer?.pause()
            mListener?.onIsPlayingChanged(false)
        }

        mHandler.removeCallbacks(mTimeTask)
        state = State.PAUSED
    }

    fun updateTime() {
        mMediaPlayer?.let {
            val duration = it.duration
            val currentPosition = it.currentPosition
            // Example: position 50000 ms of 200000 gives 0.25 * 1000 = 250; a duration of 0 gives
            // NaN, which toInt turns into 0.
            val progress = (currentPosition.toFloat()/duration) * 1000
            this.progress?.value = progress.toInt()
            val durationLeftInSecs = TimeUnit.MILLISECONDS.toSeconds(duration.toLong())
            val currentPositionInSecs = TimeUnit.MILLISECONDS.toSeconds(currentPosition.toLong())
            // Whole seconds: 200 - 50 = 150 remaining, shown as " 2:30", while elapsed shows "
            // 0:50".
            val durationLeftInSecsOffset = durationLeftInSecs - currentPositionInSecs
            elapsedTime?.value = formatTimeString(currentPositionInSecs)
            timeLeft?.value = formatTimeString(durationLeftInSecsOffset)
            // Cancelling first and rescheduling only while playing means calls from seekTo or the
            // prepared listener never add a second chain, and ticking ends by itself once playback
            // stops.
            mHandler.removeCallbacks(mTimeTask)
            if (it.isPlaying) {
                mHandler.postDelayed(mTimeTask, TimeUnit.SECONDS.toMillis(1))
            }
        }
    }

    fun initPlayer(datasource: String) {
        mMediaPlayer = MediaPlayer()
        mMediaPlayer?.let {
            it.setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
            )
            var finalSource = datasource
            if (datasource.startsWith("//"))
                finalSource = "https:$datasource"
            try {
                it.setDataSource(finalSource)
            } catch (e: Exception) {
                Timber.e(e, "Datasource failed: $finalSource")
                Toast.makeText(context, R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show()
                throw e
            }

            it.setOnPreparedListener {
                updateTime()
            }
            it.setOnCompletionListener {
                onCompletion()
            }
            // Returning true marks the error as handled, so MediaPlayer does not call the
            // completion listener for it; the player is paused and the listener told here.
            it.setOnErrorListener { _, what, extra ->
                Timber.e("Playback error: $what, $extra")
                Toast.makeText(context, R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show()
                onCompletion()
                mListener?.onIsPlayingChanged(false)
                true
            }
            state = State.INITIALIZED
        }
    }

    val duration: Int get() = mMediaPlayer?.let { it.duration } ?: 0

    val isPlaying: Boolean get() = mMediaPlayer?.let { it.isPlaying } ?: false

    /** Pauses a playing player and plays a paused one. */
    fun playOrPause() {
        if (isPlaying) pause() else play()
    }

    fun seekTo(position: Int) {
        mMediaPlayer?.let {
            it.seekTo(position)
            updateTime()
        }
    }

    /**
     * Returns null when there is no player; the prepared listener fires once preparation ends.
     */
    fun prepareAsync() = mMediaPlayer?.let { it.prepareAsync() }

    /**
     * The tick is removed before release so updateTime never touches a released player; state
     * returns to UNINITIALIZED and initPlayer may run again.
     */
    fun release() {
        mHandler.removeCallbacks(mTimeTask)
        mMediaPlayer?.release()
        mMediaPlayer = null
        state = State.UNINITIALIZED
    }

    /**
     * Called only when play or pause actually starts or pauses the player, and on playback errors.
     */
    interface Listener {
        fun onIsPlayingChanged(isPlaying: Boolean)
    }

    /**
     * %2d pads minutes to width two, so 150 seconds gives " 2:30" and 725 gives "12:05".
     */
    fun formatTimeString(timeInSeconds: Long): String
    {
        val minutes = TimeUnit.SECONDS.toMinutes(timeInSeconds)
        val seconds = timeInSeconds - TimeUnit.MINUTES.toSeconds(minutes)
        return String.format("%2d:%02d", minutes, seconds)
    }

    enum class State {
        UNINITIALIZED,
        INITIALIZED,
        PLAYING,
        PAUSED
    }

}
