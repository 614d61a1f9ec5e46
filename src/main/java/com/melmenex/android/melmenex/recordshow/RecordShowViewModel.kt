/*
 * Backs a record detail screen: it loads one record by recordId, sometimes resolves the production
 * of its parent project, and exposes that record alongside lists of parent resources, challenge
 * resources, remixes and contributions. Each list comes in two forms: a paged LiveData whose data
 * source is built on demand, and a "subset" LiveData filled once with the first page when it is
 * first read. Every loader reads the mutable recordId, so it must be set before any of these lazy
 * properties is first accessed. Audio playback is delegated to the injected AudioPlayerManager,
 * which is released when the ViewModel is cleared.
 */
package com.melmenex.android.melmenex.recordshow

import android.content.Context
import android.media.MediaPlayer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import com.melmenex.android.data.api.dto.RequestRecordResourceFilterType
import com.melmenex.android.domain.entity.Production
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.RecordContribution
import com.melmenex.android.domain.usecase.RecordInteractor
import com.melmenex.android.melmenex.common.AudioPlayerManager
import com.melmenex.android.melmenex.common.baseclass.BaseViewModel
import com.melmenex.android.melmenex.util.AppUtilityFuns
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RecordShowViewModel(
    val context: Context,
    private val recordInteractor: RecordInteractor,
    val audioPlayerManager: AudioPlayerManager
): BaseViewModel() {

    /**
     * Sort position and sort type both start at index 0 of SORT_TYPES, so they describe the same
     * entry.
     */
    var currentSortPosition: Int = 0
    var currentSortType: ChallengeContributionListActivity.SortType = ChallengeContributionListActivity.SORT_TYPES[0]
    var newRecordId: Int? = null
    /**
     * Written only by initialization; stays null for records that are neither contributions nor
     * challenges, or whose project lookup fails.
     */
    var parentProduction: Production? = null

    // Loads the record and, for challenges and contributions, the production of the parent project.
    val initialization by lazy {
        // The builder never emits a value; it only starts a job in viewModelScope, so the load is
        // tied to the ViewModel's lifetime, and results reach observers through record.
        liveData<Unit> {
            viewModelScope.launch {
                val record = recordInteractor.getRecord(recordId)
                // A missing record or one with id 0 is published unchanged, with no project
                // lookup.
                if (record == null || record.id == 0) {
                    mRecord.value = record
                    return@launch
                }

                // A contribution takes its project from its latest challenge, and a challenge from
                // project_id; any other record type is published immediately.
                val productionId = when (record) {
                    is RecordContribution -> record.latest_challenge.project.id
                    is RecordChallenge -> record.project_id
                    else -> {
                        mRecord.value = record
                        return@launch
                    }
                }

                // An id of 0 is treated as "no parent project".
                if (productionId == 0) {
                    mRecord.value = record
                    return@launch
                }

                val project = recordInteractor.getProject(productionId)
                // parentProduction is set only when both project and production have nonzero ids;
                // otherwise it stays null.
                if (project != null && project.id != 0 && project.production.id != 0) {
                    parentProduction = project.production
                }
                // Published last, so an observer of record already finds parentProduction set.
                mRecord.value = record
            }
        }
    }

    private val mRecord: MutableLiveData<Record?> = MutableLiveData()
    val record: LiveData<Record?> by lazy { mRecord }

    /**
     * Defaults to 0 and must be assigned before any lazy loader below runs.
     */
    var recordId: Int = 0

    /**
     * The factory reads recordId each time it builds a source, so every rebuilt source uses the
     * current value.
     */
    val resources: LiveData<PagingData<Record>> by lazy {
        return@lazy AppUtilityFuns.getPagingDataLiveData(  {
            ResourceDataSource(
                recordInteractor,
                recordId,
                RequestRecordResourceFilterType.PARENTS
            )
        }, viewModelScope)
    }

    /**
     * Page 1 is fetched once, on first access; nothing in this class refetches it.
     */
    private val mSubsetResources: MutableLiveData<List<Record>> by lazy {
        MutableLiveData<List<Record>>().also {
            viewModelScope.launch {
                it.value = recordInteractor.getRecordResources(
                    1,
                    recordId,
                    RequestRecordResourceFilterType.PARENTS.value
                )
            }
        }
    }
    val subsetResources by lazy {
        this.mSubsetResources
    }

    val challengeResources: LiveData<PagingData<Record>> by lazy {
        return@lazy AppUtilityFuns.getPagingDataLiveData({
            ChallengeResourcesDataSource(recordInteractor, recordId)
        }, viewModelScope)
    }

    private val mSubsetChallengeResources: MutableLiveData<List<Record>> by lazy {
        MutableLiveData<List<Record>>().also {
            viewModelScope.launch {
                // Only the list half of the pair is used; a null result becomes an empty list.
                val resources = recordInteractor.getChallengeResourcesPair(recordId,1)?.second
                it.value = resources ?: emptyList()
            }
        }
    }
    val subsetChallengeResources by lazy {
        this.mSubsetChallengeResources
    }

    val remixes: LiveData<PagingData<Record>> by lazy {
        return@lazy AppUtilityFuns.getPagingDataLiveData(  {
            ResourceDataSource(
                recordInteractor,
                recordId,
                RequestRecordResourceFilterType.CHILDREN
            )
        }, viewModelScope)
    }

    private val mSubsetRemixes: MutableLiveData<List<Record>> by lazy {
        MutableLiveData<List<Record>>().also {
            viewModelScope.launch {
                it.value = recordInteractor.getRecordResources(
                    1,
                    recordId,
                    RequestRecordResourceFilterType.CHILDREN.value
                )
            }
        }
    }
    val subsetRemixes by lazy {
        this.mSubsetRemixes
    }

    /**
     * Points at the source most recently created by the contributions factory.
     */
    var mContributionDataSource: ChallengeContributionDataSource? = null
    /**
     * Read when each source is created, so reassigning it affects only sources built afterwards.
     */
    var mContributionFilter: ChallengeContributionDataSource.Filter = ChallengeContributionDataSource.Filter()
    val contributions: LiveData<PagingData<Record>> by lazy {
        return@lazy AppUtilityFuns.getPagingDataLiveData({
            ChallengeContributionDataSource(
                recordInteractor,
                recordId,
                mContributionFilter
            ).also { mContributionDataSource = it }
        }, viewModelScope)
    }

    private val mSubsetContributions: MutableLiveData<List<Record>> by lazy {
        MutableLiveData<List<Record>>().also {
            // The first fetch is started from inside the initializer, with no sort argument.
            refreshSubsetContributions()
        }
    }
    val subsetContributions by lazy {
        mSubsetContributions
    }

    val audioProgress: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }
    val audioElapsedTime: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }
    val audioTimeLeft: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    /**
     * Re-fetches only the record; it leaves parentProduction untouched.
     */
    fun loadRecord() = viewModelScope.launch {
        mRecord.value = recordInteractor.getRecord(recordId)
    }

    /**
     * A null sort is passed through to the interactor unchanged; each call replaces the subset
     * contributions with the new result.
     */
    fun refreshSubsetContributions(sort: String? = null): Job = viewModelScope.launch {
        // Read after the call: on first access this runs inside mSubsetContributions' initializer.
        recordInteractor.getChallengeContributions(recordId, null, sort).let { mSubsetContributions.value = it }
    }

    override fun onCleared() {
        super.onCleared()
        // Frees the player when the ViewModel is cleared.
        audioPlayerManager.release()
    }

    fun setAudioPlayerManagerListener(
        onPreparedListener: MediaPlayer.OnPreparedListener?,
        onCompletionListener: MediaPlayer.OnCompletionListener?
    ) {
        // A null listener leaves the manager's current listener in place; a non-null one is
        // wrapped so it receives the manager's MediaPlayer.
        onPreparedListener?.let { recordListener ->
            audioPlayerManager.setOnPreparedListener { mediaPlayer ->
                recordListener.onPrepared(mediaPlayer)
            }
        }

        onCompletionListener?.let { recordListener ->
            audioPlayerManager.setOnCompletionListener { mediaPlayer ->
                recordListener.onCompletion(mediaPlayer)
            }
        }
    }
}
