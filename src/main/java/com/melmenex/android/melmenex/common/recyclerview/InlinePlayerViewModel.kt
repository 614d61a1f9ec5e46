/*
 * Drives inline playback of records in a list: audio through an AudioPlayerManager and HLS video
 * through an ExoPlayer built on demand. The view model hands its own progress and time LiveData to
 * the audio manager, so views observe playback without holding the player. Active and auto-play
 * records, and UI refreshes, are sent as one-shot LiveData pulses that go back to null. Clearing
 * the view model releases both players through resetMediaPlayers.
 */
package com.melmenex.android.melmenex.common.recyclerview

import android.app.Activity
import android.content.Context
import android.media.MediaPlayer
import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.AudioPlayerManager
import com.melmenex.android.melmenex.common.baseclass.BaseViewModel

open class InlinePlayerViewModel(context: Context): BaseViewModel() {
    val audioPlayerManager = AudioPlayerManager(context)
    private val mAutoPlayRecord: MutableLiveData<Record?> by lazy { MutableLiveData<Record?>() }
    val autoPlayRecord: LiveData<Record?> by lazy { mAutoPlayRecord }
    private val mActiveRecord: MutableLiveData<Record?> by lazy { MutableLiveData<Record?>() }
    val activeRecord: LiveData<Record?> by lazy { mActiveRecord }
    private val mRefreshActiveUiFlag: MutableLiveData<Int?> by lazy { MutableLiveData<Int?>() }
    val refreshActiveUiFlag: LiveData<Int?> by lazy { mRefreshActiveUiFlag }
    var listener: Listener? = null
    /**
     * Keeps the active record after the activeRecord pulse has gone back to null.
     */
    var currentActiveRecord: Record? = null
    var currentPlayTime = 0L
    var videoPlayer: SimpleExoPlayer? = null
    val audioProgress: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }
    val audioElapsedTime: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val audioTimeLeft: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    /**
     * The URL is always loaded as an HLS stream; playback starts as soon as the player is ready,
     * and the new player is stored in videoPlayer.
     */
    fun initializeVideoPlayer(context: Context, videoUrl: String) {
        val player = SimpleExoPlayer.Builder(context).build()
        val userAgent = Util.getUserAgent(context, context.getString(R.string.app_name))
        val defaultDataSourceFactory = DefaultDataSourceFactory(context, userAgent)
        val videoUri = Uri.parse(videoUrl)
        player.prepare(HlsMediaSource.Factory(defaultDataSourceFactory).createMediaSource(videoUri))
        player.playWhenReady = true
        videoPlayer = player
    }

    fun initAudio(url: String, audioPlayerManagerListener: AudioPlayerManager.Listener? = null,
                  onPreparedListener: MediaPlayer.OnPreparedListener? = null,
                  onCompletionListener: MediaPlayer.OnCompletionListener? = null) {
        // Resets the shared LiveData first so views don't keep showing the previous track's
        // progress while the new one prepares.
        audioProgress.value = 0
        audioElapsedTime.value = ""
        audioTimeLeft.value = ""
        audioPlayerManager.apply {
            progress = audioProgress
            elapsedTime = audioElapsedTime
            timeLeft = audioTimeLeft
            initPlayer(url)
            // A null listener leaves the manager's earlier mListener in place.
            if (audioPlayerManagerListener != null) mListener = audioPlayerManagerListener
            onPreparedListener?.let { listener -> setOnPreparedListener(listener) }
            if (onCompletionListener != null) setOnCompletionListener(onCompletionListener)
            // Preparing comes last so the prepared and completion listeners are attached before it
            // can finish.
            prepareAsync()
        }
    }

    override fun onCleared() {
        super.onCleared()
        resetMediaPlayers()
    }

    /**
     * Notifies the listener first, then detaches the audio callbacks before release so the old
     * track's prepared or completion callbacks don't reach the caller.
     */
    fun resetMediaPlayers() {    listener?.onMediaChange()
        audioPlayerManager.apply {
            setOnPreparedListener(null)
            setOnCompletionListener(null)
            release()
        }
        videoPlayer?.apply {
            stop(false)
            release()
        }
        // videoPlayer stays null until initializeVideoPlayer runs again.
        videoPlayer = null
    }

    fun onPause(activity: Activity?) {
        activity?.apply {
            // Rotation and other configuration changes keep playing; only a real pause stops
            // audio, holds video and pulses the refresh flag.
            if (!isChangingConfigurations) {
                if (audioPlayerManager.isPlaying) audioPlayerManager.pause()
                videoPlayer?.playWhenReady = false
                // Sets the flag and then null as a one-shot pulse. Active observers get both values and
                // must ignore null. Observers that attach later see only null.
                mRefreshActiveUiFlag.value = REFRESH_UI_FLAG_IS_ACTIVE
                mRefreshActiveUiFlag.value = null
            }
        }
    }

    /**
     * Same one-shot pulse as the refresh flag: observers get the record and then null, while
     * currentActiveRecord keeps it for later reads.
     */
    fun setActiveRecord(record: Record?) {
        currentActiveRecord = record
        mActiveRecord.value = record
        mActiveRecord.value = null
    }

    fun clearAutoPlayRecord() {
        mAutoPlayRecord.value = null
    }

    /**
     * Pulses the record, then resets to null, so late observers don't replay it.
     */
    fun updateCurrentAutoPlayRecord(record: Record?) {
        mAutoPlayRecord.value = record
        mAutoPlayRecord.value = null
    }

    /**
     * Told at the start of resetMediaPlayers, before either player is released.
     */
    interface Listener {
        fun onMediaChange()
    }

    companion object {
        /** refreshActiveUiFlag values: the active record's view redraws from the player state. */
        const val REFRESH_UI_FLAG_IS_ACTIVE = 1
        /** refreshActiveUiFlag values: the views go back to their idle look. */
        const val REFRESH_UI_FLAG_NOT_ACTIVE = 2
    }
}
