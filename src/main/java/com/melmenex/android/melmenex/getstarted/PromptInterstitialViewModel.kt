/*
 * Builds the lists of challenge prompts for the get-started screens: today's warmup challenges,
 * the challenges for the "hitrecordfornewbies" interest, and a project's open challenges, plus a
 * count of completed warmups. Each list loads in viewModelScope the first time its public property
 * is read, and emits one result. Each challenge becomes a PromptInterstitialUiModel that carries
 * either the user's own contribution or a paged LiveData of the challenge's records. projectId,
 * scrollToChallengeId and scrollToInterest must be set before projectOpenChallenges is first read,
 * because its loader reads them once. updateTotalWarmupCompleted also refills interests.
 */
package com.melmenex.android.melmenex.getstarted

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertHeaderItem
import androidx.paging.liveData
import com.melmenex.android.data.api.dto.ChallengeStatus
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.RecordDocument
import com.melmenex.android.domain.usecase.RecordInteractor
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.Release
import com.melmenex.android.melmenex.common.baseclass.BaseViewModel
import com.melmenex.android.melmenex.contribution.ChallengeResourcePagingDataSource
import com.melmenex.android.melmenex.util.AppUtilityFuns
import kotlinx.coroutines.launch

/**
 * The context is only used to read the stored user when a list is loaded.
 */
class PromptInterstitialViewModel(val context: Context, private val recordInteractor: RecordInteractor): BaseViewModel() {

    var currentPromptInterstitialUiModel: PromptInterstitialUiModel? = null

    /**
     * Set by the project loader to the index of the matching challenge, or to -1 when none
     * matches, because that is what indexOfFirst returns.
     */
    var scrollToPosition = 0

    /**
     * Zero means no challenge was picked, so the project loader falls back to scrollToInterest.
     */
    var scrollToChallengeId: Int = 0

    var projectId: Int = 0

    var scrollToInterest: String = ""
    /**
     * Rebuilt by updateTotalWarmupCompleted with one entry per warmup challenge, in fetch order,
     * with duplicates kept.
     */
    var interests: MutableList<String> = mutableListOf()

    var contributionMethodType: Release.Companion.ContributionMethodType? = null

    /**
     * The fetch runs only once, when warmupChallenges is first read, so later changes on the
     * server are not seen. Observers get no value until the coroutine finishes.
     */
    private val mWarmupChallenges: MutableLiveData<List<PromptInterstitialUiModel>> by lazy {
        val uiModels = MutableLiveData<List<PromptInterstitialUiModel>>().also {
            viewModelScope.launch {
                val resultList = mutableListOf<PromptInterstitialUiModel>()
                val user = AppPreferences.getUser(context)
                val currentDateString = AppUtilityFuns.getCurrentDateString("yyyy-MM-dd")
                val entityList = recordInteractor.getWarmupChallenges(currentDateString)
                entityList.forEach {
                    // A completed warmup for which the user has no contribution produces a model
                    // with neither a record nor a paged feed.
                    val item = if (it.warmup_completed) {
                        // if the warmup challenge is completed, get the user's warm up contribution for this challenge
                        // and show it to the user also
                        val record = recordInteractor
                            .getUserChallengeContribution(user.id, it.id)
                            .firstOrNull()
                        createUiModelFromRecordChallengeAndUserContribution(it, record)
                    } else {
                        // otherwise just show the description of the warmup challenge
                        createUiModelFromRecordChallengeAndUserContribution(it,
                            data = createChallengeResourceLiveData(it))
                    }
                    resultList.add(item)
                }

                mWarmupChallenges.value = resultList
            }

        }
        uiModels
    }

    /**
     * Exposes the same MutableLiveData instance, not a read-only copy.
     */
    val warmupChallenges by lazy { mWarmupChallenges }

    /**
     * The first count is requested when totalWarmupCompleted is first read. Later calls to
     * updateTotalWarmupCompleted write new counts to this same LiveData.
     */
    private val mTotalWarmupCompleted: MutableLiveData<Int> by lazy {
        val totalCompleted = MutableLiveData<Int>().also {
            updateTotalWarmupCompleted()
        }
        totalCompleted
    }

    val totalWarmupCompleted by lazy { mTotalWarmupCompleted }

    private val mGetStartedChallenges: MutableLiveData<List<PromptInterstitialUiModel>> by lazy {
        val uiModels = MutableLiveData<List<PromptInterstitialUiModel>>().also {
            viewModelScope.launch {
                val resultList = mutableListOf<PromptInterstitialUiModel>()
                val user = AppPreferences.getUser(context)
                val entityList = recordInteractor.getGetStartedChallenges(interests = listOf("hitrecordfornewbies"))
                // The user's first contribution to a challenge takes priority. Only when there is
                // none is a paged feed of the challenge's records attached.
                entityList.forEach {
                    //add to challenge if posted by the user
                    val item = recordInteractor
                        .getUserChallengeContribution(user.id, it.id)
                        .firstOrNull()
                        ?.let { record ->
                            createUiModelFromRecordChallengeAndUserContribution(it, record)
                        } ?: createUiModelFromRecordChallengeAndUserContribution(it,
                        data = createChallengeResourceLiveData(it))
                    resultList.add(item)
                }
                it.value = resultList
            }
        }
        uiModels
    }

    val getStartedChallenges by lazy { mGetStartedChallenges }

    private val mProjectOpenChallenges: MutableLiveData<List<PromptInterstitialUiModel>> by lazy {
        val uiModels = MutableLiveData<List<PromptInterstitialUiModel>>().also {
            viewModelScope.launch {
                val resultList = mutableListOf<PromptInterstitialUiModel>()
                val user = AppPreferences.getUser(context)
                val entityList = recordInteractor.getProjectChallenges(projectId, status = ChallengeStatus.OPEN.value)
                entityList.forEach {
                    //add to challenge if posted by the user
                    val item = recordInteractor
                        .getUserChallengeContribution(user.id, it.id)
                        .firstOrNull()
                        ?.let { record ->
                            createUiModelFromRecordChallengeAndUserContribution(it, record)
                        } ?: createUiModelFromRecordChallengeAndUserContribution(it,
                        data = createChallengeResourceLiveData(it))
                    resultList.add(item)
                }
                // find the position of the challenge to scroll to.
                // if a challenge id was specified, that should be used, otherwise, find the challenge with a specific interest for the scroll
                scrollToPosition = if (scrollToChallengeId != 0) {
                    // Both lists hold one item per challenge in the same order, so an index into
                    // entityList is also an index into resultList. For example, ids [5, 9, 12]
                    // with scrollToChallengeId 9 give position 1, and an id that is not in the
                    // list gives -1.
                    entityList.indexOfFirst { it.id == scrollToChallengeId }
                } else {
                    // Picks the first challenge whose interest equals scrollToInterest.
                    entityList.indexOfFirst { it.interest.equals(scrollToInterest) }
                }
                // scrollToPosition is assigned before the list is published, so observers of
                // projectOpenChallenges can read it when they react.
                mProjectOpenChallenges.value = resultList
            }
        }
        uiModels
    }

    val projectOpenChallenges by lazy { mProjectOpenChallenges }


    /**
     * Each call creates its own Pager, which loads 25 records a page, prefetches when 25 items
     * from the end, and shows no placeholders. cachedIn keeps the loaded pages for the life of the
     * view model, so observing the LiveData again does not reload them.
     */
    private fun createChallengeResourceLiveData(challenge: RecordChallenge): LiveData<PagingData<Record>> {
        return Pager(
            PagingConfig(
                pageSize = 25,
                prefetchDistance = 25,
                enablePlaceholders = false),
            pagingSourceFactory = {
                ChallengeResourcePagingDataSource(challenge.id, recordInteractor)
            })
            .liveData
            .map { pagingData: PagingData<Record> ->
                // once we have the records, add a header item for the challenge description
                if (challenge.body.isNotBlank()) {
                    // convert challenge to record so the challenge description can show up in
                    // the recycler view with the records

                    val recordDescription = RecordDocument().also { record ->
                        record.body = challenge.body
                        record.body_short = challenge.body
                        record.user = challenge.user
                    }

                    // The header is a RecordDocument with the challenge body in both body and
                    // body_short and with the challenge's user, so the adapter can render the
                    // description like any other record at the top of the feed.
                    pagingData.insertHeaderItem(item = recordDescription)
                } else {
                    pagingData
                }
            }.cachedIn(viewModelScope)
    }

    /**
     * Copies the challenge fields into the UI model. The record and the data both default to null,
     * and the loaders pass only one of them.
     */
    fun createUiModelFromRecordChallengeAndUserContribution(
        challenge: RecordChallenge,
        record: Record? = null,
        data: LiveData<PagingData<Record>>? = null
    ): PromptInterstitialUiModel {
        return PromptInterstitialUiModel(challenge.id,
            challenge.type,
            challenge.title,
            challenge.interest,
            challenge.contributions_count,
            challenge.warmup_completed,
            challenge.warmup_contribution_id,
            record,
            data)
    }

    /**
     * Fetches today's warmups again. For example, 3 warmups with 2 completed post a count of 2 and
     * leave 3 entries in interests. Clearing interests first keeps repeated calls from piling up
     * entries. The returned Job lets callers wait for the update or cancel it.
     */
    fun updateTotalWarmupCompleted() = viewModelScope.launch {
        val currentDateString = AppUtilityFuns.getCurrentDateString("yyyy-MM-dd")
        var totalCompleted = 0
        var entityList = recordInteractor.getWarmupChallenges(currentDateString)
        interests.clear()
        entityList.forEach {
            if (it.warmup_completed) {
                totalCompleted++
            }
            interests.add(it.interest)
        }

        mTotalWarmupCompleted.value = totalCompleted
    }
}
