package com.melmenex.android.melmenex.common

import android.content.Context
import android.media.MediaRecorder
import android.os.Build

import com.melmenex.android.melmenex.Release.Companion.Type

import timber.log.Timber

/**
 * audioPath is fixed at construction, so every recorder this helper creates writes to the same
 * file.
 */
class MediaRecorderHelper(val context: Context, val mediaManager: MediaManager) {
    enum class RecorderState {
        /** No recorder in use yet, or the recorder has been released or stopped and reset */
        RESETED,
        /** start() or resume() has been called */
        RECORDING,
        /** pause() has been called while RECORDING. Only for API 24+ */
        PAUSED,
        /** stop() has just been called and the recorder released */
        STOPPED
    }

    var mMediaRecorder: MediaRecorder? = null

    var recorderState = RecorderState.RESETED
    var audioPath = ""

    /** Something has been recorded since the last reset, so there is something to reset. */
    val canReset: Boolean
        get() = recorderState != RecorderState.RESETED

    /**
     * audioPath stays "" when file creation fails, and startRecording then does nothing.
     */
    init {
        /**
         * Create a new file which will be written to by MediaRecorder.
         */
        audioPath = mediaManager.createMediaFile(context, Type.AUDIO)?.run {
            mediaManager.mediaPath
        } ?: ""
    }

    fun pauseRecording() {
        mMediaRecorder?.run {
            // MediaRecorder.pause() and resume() exist only from API 24. Older devices stop
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    pause()
                    recorderState = RecorderState.PAUSED
                } catch(e: Exception) {
                    Timber.e(e, "pause() failed")
                    releaseAndReset()
                }
            } else {
                stopRecording()
            }
        }
    }

    /**
     * Release resources associated with a MediaRecorder instance. Whenever the object can be
     * no longer used to record audio, you should call this method to release the resources
     * associated with it.
     */
    fun releaseAndReset() {
        mMediaRecorder?.run {
            release()
            mMediaRecorder = null
        }
        recorderState = RecorderState.RESETED
    }

    fun resumeRecording() {
        mMediaRecorder?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    resume()
                    recorderState = RecorderState.RECORDING
                } catch (e: Exception) {
                    Timber.e(e, "resume() failed")
                    releaseAndReset()
                }
            } else {
                // Below API 24 this builds a new recorder on the same audioPath.
                stopRecording()
                startRecording()
            }
        }
    }

    fun startRecording() {
        if (audioPath.isBlank()) {
            Timber.e("Media file has not been created")
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (recorderState == RecorderState.RECORDING) {
                mMediaRecorder?.resume()
                return
            }
        }

        // Source must be set before format, format before encoder, and all before prepare().
        // MediaRecorder throws IllegalStateException on another order.
        mMediaRecorder = MediaRecorder().apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)

            setAudioChannels(1)
            // Mono AAC at 128 kbps and 44.1 kHz.
            setAudioEncodingBitRate(128000)
            setAudioSamplingRate(44100)
            setOutputFile(audioPath)

            try {
                prepare()
                start()
            } catch (e: Exception) {
                Timber.e(e, "prepare() failed")
                release()
                releaseAndReset()
                // This returns from startRecording itself, so mMediaRecorder stays null and the
                // state stays RESETED.
                return
            }
        }

        recorderState = RecorderState.RECORDING
    }

    /** Stop audio recording and release resources. */
    fun stopAndReset() {
        stopRecording()
        // Overrides the STOPPED set by stopRecording. It applies even when no recorder existed.
        recorderState = RecorderState.RESETED
    }

    fun stopRecording() {
        mMediaRecorder?.run {
            try {
                stop()
                release()
                // Once cleared, pause, resume and stop do nothing until startRecording runs again.
                mMediaRecorder = null
                recorderState = RecorderState.STOPPED
            } catch (e: Exception) {
                Timber.e(e, "stop() failed")
                releaseAndReset()
            }
        }
    }
}
