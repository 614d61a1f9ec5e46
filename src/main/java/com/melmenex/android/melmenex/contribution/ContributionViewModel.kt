/*
 * Holds the state for a contribution screen: the challenge and its parent project loaded by id,
 * paged challenge resources, paged record search results, a recording timer and a tag-index
 * search. The caller must set challengeId before first reading challenge or challengeResources,
 * because both lazily capture it on first access. Results reach the UI through LiveData.
 * release.resources is refilled from the resources source's cached items, and finished releases
 * are passed to releaseManager.
 */
package com.melmenex.android.melmenex.contribution

import android.content.Context
import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.domain.entity.Tag
import com.melmenex.android.domain.usecase.RecordInteractor
import com.melmenex.android.domain.usecase.TagsInteractor
import com.melmenex.android.melmenex.Release
import com.melmenex.android.melmenex.ReleaseManager
import com.melmenex.android.melmenex.common.MediaManager
import com.melmenex.android.melmenex.common.MediaRecorderHelper
import com.melmenex.android.melmenex.common.baseclass.BaseViewModel
import com.melmenex.android.melmenex.profile.ProfileHeartsDataSource
import com.melmenex.android.melmenex.search.SearchRecordsDataSource
import com.melmenex.android.melmenex.util.AppUtilityFuns
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

class ContributionViewModel(
        val context: Context,
        val recordInteractor: RecordInteractor,
        val tagInteractor: TagsInteractor,
        val releaseManager: ReleaseManager,
        val mediaManager: MediaManager,
        val mediaRecorderHelper: MediaRecorderHelper
) : BaseViewModel() {

    var challengeId: Int = 0
    var project: RecordProject? = null

    /**
     * Loading starts on first access. The challenge is published only when the fetched record is a
     * RecordChallenge. After that, project is set from its project_id only if that record is a
     * RecordProject; otherwise the values stay unset.
     */
    private val mChallenge by lazy {
        MutableLiveData<RecordChallenge>().apply {
            viewModelScope.launch {
                recordInteractor.getRecord(challengeId)?.let {
                    if (it !is RecordChallenge) return@launch
                    value = it
                    recordInteractor.getRecord(it.project_id)?.let { p ->
                        if (p is RecordProject)
                            project = p
                    }
                }
            }
        }
    }

    val challenge: LiveData<RecordChallenge> by lazy {
        mChallenge
    }

    var contributionMethodType: Release.Companion.ContributionMethodType? = null


    private var mChallengeResourceDataSource: ProfileHeartsDataSource? = null
    val challengeResources by lazy {
        AppUtilityFuns.getPagingDataLiveData({
            ProfileHeartsDataSource(
                    recordInteractor,
                    challengeId,
                    1
            ).apply {
                // Keeps the most recently created source so addDefaultResources can copy its
                // cached items.
                mChallengeResourceDataSource = this
            }
        }, viewModelScope)
    }

    var mSearchDataSource: SearchRecordsDataSource? = null
    var expandedViewRecord: Record? = null


    /**
     * Replaces release.resources with whatever the resources source has cached so far. If that
     * source has not been created yet or has no cache, the list ends up empty.
     */
    fun addDefaultResources() {
        with (release.resources) {
            clear()
            mChallengeResourceDataSource?.cachedItems?.let { addAll(it) }
        }
    }


    val release = ContributionRelease()


    var isStartTypingVisible = true
    var isRecordOptionsVisible = true

    val mSearchFilter = SearchRecordsDataSource.Filter()

    val searchResult by lazy {
        AppUtilityFuns.getPagingDataLiveData({
            SearchRecordsDataSource(recordInteractor, mSearchFilter).apply {
                mSearchDataSource = this
            }
        }, viewModelScope)
    }

    val mCreatedRecord: MutableLiveData<Record> by lazy { MutableLiveData<Record>() }
    val createdRecord: LiveData<Record> by lazy { mCreatedRecord }

    val mediaRecordElapsedTime: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    private var recorderElapsedTimeInSecs: Long = 0

    fun setRecorderElapsedTime(secs: Long) {
        recorderElapsedTimeInSecs = secs
        val minutes = TimeUnit.SECONDS.toMinutes(recorderElapsedTimeInSecs)
        // Splits the total into whole minutes and leftover seconds; for example, 125 gives 2 and
        // 5, shown as 02:05.
        val seconds = recorderElapsedTimeInSecs - TimeUnit.MINUTES.toSeconds(minutes)
        mediaRecordElapsedTime.value = String.format("%02d:%02d", minutes, seconds)
    }

    var mediaPathAux = ""

    val handler: Handler by lazy { Handler() }

    // Advances the elapsed recording time once per second
    val timeTask: Runnable by lazy {
        object : Runnable {
            override fun run() {
                setRecorderElapsedTime(recorderElapsedTimeInSecs + 1)
                // Reschedules itself every time, so the caller must remove it from handler to stop
                // the timer.
                handler.postDelayed(this, 1000)
            }
        }
    }

    /**
     * The add runs in viewModelScope, so it is cancelled together with that scope.
     */
    fun queueRelease(release: Release) {
        viewModelScope.launch {
            releaseManager.addRelease(release)
        }
    }

    private val mTagIndexSearchResult: MutableLiveData<List<Tag>> by lazy {
        MutableLiveData<List<Tag>>()
    }

    val tagIndexSearchResult: LiveData<List<Tag>> by lazy {
        mTagIndexSearchResult
    }

    fun searchTagIndex(query: String) {
        viewModelScope.launch {
            mTagIndexSearchResult.value = tagInteractor.searchTagIndex(query)!!.filter {
                // Drops only a tag that exactly matches the query and has no contributions. The !!
                // throws if the interactor returns null.
                !(it.text == query && it.contribution_count == 0)
            }
        }
    }
}
