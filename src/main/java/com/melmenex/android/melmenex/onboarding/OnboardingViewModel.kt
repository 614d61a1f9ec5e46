/*
 * Backs the onboarding screens by loading onboarding steps, challenge resources, a created record
 * and a project from RecordInteractor into LiveData, each fetched in viewModelScope. addRelease
 * builds a Release from a challenge and the current user, keeps it in release and hands it to
 * ReleaseManager in the background. A Handler-driven runnable advances a recording timer once a
 * second and publishes it as mm:ss. The shared MediaPlayer reads its source from mediaPathAux, so
 * that path must be set before initMediaPlayer, and the player is released when the ViewModel is
 * cleared.
 */
package com.melmenex.android.melmenex.onboarding

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Handler
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melmenex.android.domain.entity.Production
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.domain.entity.Step
import com.melmenex.android.domain.usecase.RecordInteractor
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.Interest
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Release
import com.melmenex.android.melmenex.ReleaseManager
import com.melmenex.android.melmenex.common.MediaManager
import com.melmenex.android.melmenex.common.MediaRecorderHelper
import com.melmenex.android.melmenex.common.baseclass.BaseViewModel
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.UUID
import java.util.concurrent.TimeUnit

class OnboardingViewModel(
    val context: Context,
    private val recordInteractor: RecordInteractor,
    val releaseManager: ReleaseManager,
    val mediaManager: MediaManager,
    val mediaRecorderHelper: MediaRecorderHelper
) : BaseViewModel() {

    val mProject by lazy { MutableLiveData<RecordProject>() }
    val project: LiveData<RecordProject> by lazy { mProject }
    /**
     * The fetch starts on first access of this lazy property, so observers see no value until
     * getOnboardingSteps returns.
     */
    val mOnboardingChallenges: MutableLiveData<List<Step>> by lazy { MutableLiveData<List<Step>>().apply {
        viewModelScope.launch {
            value = recordInteractor.getOnboardingSteps()
        }
    }}
    val onboardingChallenges by lazy { mOnboardingChallenges }
    val mChallengeResources by lazy { MutableLiveData<Pair<RecordChallenge, List<Record>>>() }
    val challengeResources: LiveData<Pair<RecordChallenge, List<Record>>> by lazy { mChallengeResources }
    val mCreatedRecord by lazy { MutableLiveData<Record>() }
    val createdRecord by lazy { mCreatedRecord }

    val mediaRecordElapsedTime by lazy { MutableLiveData<String>() }
    val mediaPlayerElapsedTime by lazy { MutableLiveData<String>() }
    val mediaPlayerTimeLeft by lazy { MutableLiveData<String>() }
    private var recorderElapsedTimeInSecs: Long = 0
    /**
     * The no-argument Handler binds to the Looper of the thread that first touches this property.
     */
    val handler by lazy { Handler() }
    /**
     * Once posted, each run adds one second and reposts itself 1000 ms later, so the timer keeps
     * ticking until the callback is removed from handler.
     */
    val timeTask by lazy {
        object : Runnable {
            override fun run() {
                setRecorderElapsedTime(recorderElapsedTimeInSecs + 1)
                handler.postDelayed(this, 1000)
            }
        }
    }
    var mediaPathAux = ""
    var mediaPlayer = MediaPlayer()

    var release: Release? = null
    val isDescriptionExpanded by lazy { MutableLiveData<Boolean>() }

    fun addRelease(challenge: RecordChallenge,
                   title: String,
                   body: String,
                   mediaPath: String) {
        val releaseType = Interest(challenge.interest).releaseType
        val me = AppPreferences.getUser(context)
        // Falls back to an empty Production when no project has been loaded yet.
        val production = mProject.value?.production ?: Production()
        val typeName = when (releaseType) {
            Release.Companion.Type.TEXT -> "Text"
            Release.Companion.Type.IMAGE -> "Image"
            Release.Companion.Type.AUDIO -> "Audio"
            Release.Companion.Type.VIDEO -> "Video"
        }
        // The source is fixed to CHALLENGE, so sourceName is always "Challenge Contribute"; the
        // exhaustive when only maps the enum to its label.
        val source = Release.Companion.Source.CHALLENGE
        val sourceName = when (source) {
            Release.Companion.Source.FLOATING -> "Floating Record"
            Release.Companion.Source.CHALLENGE -> "Challenge Contribute"
            Release.Companion.Source.GAME -> "Challenge Game"
            Release.Companion.Source.ACCEPTED -> "Accepted Challenges"
        }
        val newRelease = Release(
            // random uuid
            UUID.randomUUID().toString(),
            me.id,
            typeName,
            challenge.interest,
            sourceName,
            if (title.isNotBlank()) title
            else context.getString(R.string.default_contribution_title, me.username),
            body,
            mediaPath,
            challenge.id,
            production = production
        )

        // Stored before the coroutine runs, so callers can read release immediately, even while
        // addRelease is still pending.
        release = newRelease

        viewModelScope.launch {
            releaseManager.addRelease(newRelease)
        }
    }

    fun getChallengeResources(challengeId: Int) {
        viewModelScope.launch {
            // A null result leaves the LiveData null, while a null record list becomes an empty
            // list.
            mChallengeResources.value = recordInteractor.getChallengeResourcesPair(challengeId, null)
                ?.let { Pair(it.first, it.second.orEmpty()) }
        }
    }

    fun getCreatedRecord(id: Int) {
        viewModelScope.launch {
            mCreatedRecord.value = recordInteractor.getRecord(id)
        }
    }

    fun getProject(projectId: Int) {
        viewModelScope.launch {
            mProject.value = recordInteractor.getProject(projectId)
        }
    }

    fun initMediaPlayer() {
        mediaPlayer.apply {
            // reset returns the player to its idle state, so it can be reused for a new path.
            reset()
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
            )

            // Only the data source is set here, so the caller still has to prepare the player
            // before starting playback. On failure it logs, shows a toast and rethrows, so the
            // caller sees the error.
            try {
                setDataSource(mediaPathAux)
            } catch (e: Exception) {
                Timber.e(e, "Datasource failed: $mediaPathAux")
                Toast.makeText(context, R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show()
                throw e
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // After release this MediaPlayer instance can no longer be used.
        mediaPlayer.release()
    }

    fun setRecorderElapsedTime(elapsedTimeInSecs: Long) {
        recorderElapsedTimeInSecs = elapsedTimeInSecs
        // Minutes come from whole minutes and seconds from the remainder, so 125 seconds gives 2
        // and 125 − 120 = 5, shown as "02:05". Past 99 minutes the minute field grows beyond two
        // digits.
        mediaRecordElapsedTime.value = String.format(
            "%02d:%02d",
            TimeUnit.SECONDS.toMinutes(recorderElapsedTimeInSecs),
            recorderElapsedTimeInSecs - TimeUnit.MINUTES.toSeconds(
                TimeUnit.SECONDS.toMinutes(recorderElapsedTimeInSecs)
            )
        )
    }
}
