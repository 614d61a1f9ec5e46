/*
 * Backs the record quick viewer screen. It holds the current record and exposes paged record
 * lists: tag contributions, project timeline subfeeds, challenge and project contributions,
 * resources and remixes. Each list comes from a Pager whose data source reads this view model's
 * mutable id, sort and filter fields. Callers set fields such as recordId, projectId, challengeId,
 * rqvStartingRecordId and rqvStartingRecordPageNum first, because most streams are lazy and start
 * their fetch on first access. Matching starting-index values fetch one page through
 * RecordInteractor and report where the starting record sits in it. updateCurrentRecord swaps in a
 * record and rebuilds its resources and remixes streams.
 */
package com.melmenex.android.melmenex.recordquickviewer

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertHeaderItem
import androidx.paging.liveData
import androidx.paging.map
import com.melmenex.android.data.api.dto.RequestRecordResourceFilterType
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.RecordDocument
import com.melmenex.android.domain.usecase.RecordInteractor
import com.melmenex.android.domain.usecase.getTagContributions
import com.melmenex.android.melmenex.common.baseclass.BaseViewModel
import com.melmenex.android.melmenex.contribution.ChallengeResourcePagingDataSource
import com.melmenex.android.melmenex.projectshow.timeline.ProjectTimelineContributionSubfeedDataSource
import com.melmenex.android.melmenex.util.AppUtilityFuns
import kotlinx.coroutines.launch

/**
 * ViewModel that handles the business logic of RecordQuickViewer.
 */
class RecordQuickViewerViewModel(context: Context, val recordInteractor: RecordInteractor)
    : BaseViewModel() {

    // record information
    var recordId = 0

    /**
     * Given to both WithPrefixRecord data sources and, when non-null, also inserted as the first
     * item of those lists; the header lambda reads it on each emission, so set it before first
     * access.
     */
    var prefixRecord : Record? = null

    /**
     * Set with remixes by updateCurrentRecord, for the record it is given; reading either before
     * that throws UninitializedPropertyAccessException.
     */
    lateinit var resources: LiveData<PagingData<Record>>

    lateinit var remixes: LiveData<PagingData<Record>>

    var currentViewingRecord : Record? = null

    var openCommentSection : Boolean = false

    /**
     * Written only by updateCurrentRecord; record exposes it read-only.
     */
    private val mRecord = MutableLiveData<Record>()
    val record: LiveData<Record>
        get() = mRecord

    // rqv -> record quick viewer
    // set all these vals(required vals) should be set before this property called
    // all these vals are required since returning rqvStartingRecordId should be checked for record list
    val TAG_CONTRIBUTION_PER = 25
    var rqvTagName: String = ""
    /**
     * The id that each starting-index lookup searches for within page rqvStartingRecordPageNum.
     */
    var rqvStartingRecordId = 0
    /**
     * Passed as the starting page to the data sources and lookups that accept one; it starts at 1.
     */
    var rqvStartingRecordPageNum = 1

    /**
     * Index of rqvStartingRecordId on that page of the tag's contributions, fetched once on first
     * access. It stays without a value until the coroutine finishes, and falls back to 0 when the
     * record is not on the page. Example: if the page ids are 7, 12, 42 and the starting id is 42,
     * the value is 2.
     */
    private val mTagContributionStartingIndex: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>().also {
            // viewModelScope runs on the main dispatcher, so the result can be assigned to value
            // directly instead of posted.
            viewModelScope.launch {
                val tagContributions =
                    recordInteractor.getTagContributions(rqvTagName, rqvStartingRecordPageNum,
                                                         TAG_CONTRIBUTION_PER)
                val targetRecordIndex = tagContributions.indexOfFirst { it.id == rqvStartingRecordId }
                it.value = if (targetRecordIndex > -1) {
                    targetRecordIndex
                } else {
                    0
                }
            }
        }
    }

    val tagContributionStartingIndex: MutableLiveData<Int>
        get() = mTagContributionStartingIndex

    /**
     * Uses the same tag, page and TAG_CONTRIBUTION_PER as the starting-index lookup, so both work
     * with pages of that size.
     */
    val tagContributions: LiveData<PagingData<Record>> by lazy {
        // The factory reads the fields each time Paging creates a new source, such as after
        // invalidation. cachedIn keeps loaded pages in viewModelScope so a new observer gets them
        // without reloading.
        Pager(
            config = PagingConfig(pageSize = TAG_CONTRIBUTION_PER,
                                  prefetchDistance = TAG_CONTRIBUTION_PER,
                                  enablePlaceholders = false),
            pagingSourceFactory = {
                RecordQuickViewerDataSource(rqvTagName, rqvStartingRecordPageNum,
                                            TAG_CONTRIBUTION_PER, recordInteractor)
            }).liveData.cachedIn(viewModelScope)
    }



    // single record
    private val mSingleRecord: MutableLiveData<Any?> by lazy {
        // Holds whatever getRecord returns for recordId. It is fetched only once, so changing
        // recordId afterwards does not reload it.
        MutableLiveData<Any?>().also {
            viewModelScope.launch {
                it.value = recordInteractor.getRecord(recordId)
            }
        }
    }

    val singleRecord: MutableLiveData<Any?>
        get() = mSingleRecord

    var projectId: Int = 0

    // order data raw
    var orderDateRaw: String = ""

    /**
     * Timeline subfeed items for projectId, challengeId and orderDateRaw, each mapped to its
     * contribution so the list holds plain records.
     */
    val contributionSubfeed: LiveData<PagingData<Record>> by lazy {
        // just to extract contribution
        (
            Pager(
                config = PagingConfig(pageSize = 25,
                                      prefetchDistance = 25,
                                      enablePlaceholders = false),
                pagingSourceFactory = {
                    ProjectTimelineContributionSubfeedDataSource(projectId, challengeId,
                                                                 orderDateRaw, recordInteractor,
                                                                 rqvStartingRecordPageNum)
                }).liveData).map { pagingData ->
            pagingData.map {
                it.contribution
            }
        }.cachedIn(viewModelScope)
    }

    /**
     * Uses the same starting-index rule as the tag lookup, but first reduces the subfeed page to
     * its contributions. This way ids are compared on the same records that contributionSubfeed
     * shows.
     */
    private val mContributionSubFeedStartingIndex : MutableLiveData<Int> by lazy {
        MutableLiveData<Int>().also {
            viewModelScope.launch {
                val timelineSubfeed = recordInteractor.getProjectTimelineContributionSubfeed(projectId,
                                                                                  rqvStartingRecordPageNum,
                                                                                  orderDateRaw,
                                                                                  challengeId)
                val timelineSubfeedToRecord = timelineSubfeed.map { projectTimelineContributionSubfeedItem ->
                    projectTimelineContributionSubfeedItem.contribution
                }

                // get starting index from the extracted contributions
                val targetRecordIndex = timelineSubfeedToRecord.indexOfFirst { it.id == rqvStartingRecordId }
                it.value = if (targetRecordIndex > -1) {
                    targetRecordIndex
                } else {
                    0
                }
            }
        }
    }

    val contributionSubFeedStartingIndex: MutableLiveData<Int>
        get() = mContributionSubFeedStartingIndex



    // challenge record's id
    var challengeId: Int = 0

    // challenge records sort type
    var recordSortType: String? = null

    /**
     * Challenge contributions in recordSortType order; challengeId and the sort type are read
     * whenever a new source is created.
     */
    val challengeContributions: LiveData<PagingData<Record>> by lazy {
        Pager(
            config = PagingConfig(pageSize = 25,
                                  prefetchDistance = 25,
                                  enablePlaceholders = false),
            pagingSourceFactory = {
                RecordQuickViewerChallengeDataSource(challengeId, recordSortType, recordInteractor, rqvStartingRecordPageNum)
            }).liveData.cachedIn(viewModelScope)
    }

    /**
     * Index of the starting record on the sorted challenge page. targetID holds that index, not a
     * record id, and is 0 when the record is missing.
     */
    private val mChallengeContributionsStartingIndex : MutableLiveData<Int> by lazy {
        MutableLiveData<Int>().also {
            viewModelScope.launch {
                val challengeContributionThisPage = recordInteractor.getChallengeContributions(challengeId, rqvStartingRecordPageNum, recordSortType)

                val recordOnThis = challengeContributionThisPage.indexOfFirst { it.id == rqvStartingRecordId }

                val targetID = if (recordOnThis > -1) {
                    recordOnThis
                } else { 0 }

                it.value = targetID
            }
        }
    }

    val challengeContributionsStartingIndex: MutableLiveData<Int>
        get() = mChallengeContributionsStartingIndex



    /**
     * Fetched once with a null page and a null sort type, and stored untyped like singleRecord.
     */
    private val mChallengeContributionSinglePage: MutableLiveData<Any?> by lazy {
        MutableLiveData<Any?>().also {
            viewModelScope.launch {
                it.value =
                    recordInteractor.getChallengeContributions(challengeId, null, null)
            }
        }
    }
    val challengeContributionSinglePage: MutableLiveData<Any?>
        get() = mChallengeContributionSinglePage

    /**
     * Interest filter shared by both project contribution sources and the project starting-index
     * lookup.
     */
    var recordFilterInterest: String? = null

    val projectContributions: LiveData<PagingData<Record>> by lazy {
        Pager(
            config = PagingConfig(pageSize = 25,
                                  prefetchDistance = 25,
                                  enablePlaceholders = false),
            pagingSourceFactory = {
                RecordQuickViewerProjectContributionsDataSource(projectId,
                                                                recordSortType,
                                                                recordFilterInterest,
                                                                recordInteractor,
                                                                rqvStartingRecordPageNum)
            }).liveData.cachedIn(viewModelScope)
    }

    /**
     * Queries with the same project, page, sort type and interest filter as projectContributions,
     * and passes null as the fourth argument; the value is 0 when the record is absent.
     */
    private val mProjectContributionsStartingIndex : MutableLiveData<Int> by lazy {
        MutableLiveData<Int>().also {
            viewModelScope.launch {
                val projectContributionThisPage = recordInteractor.getProjectContributions(projectId,rqvStartingRecordPageNum, recordSortType, null, recordFilterInterest)

                val recordOnThis = projectContributionThisPage.indexOfFirst { it.id == rqvStartingRecordId }

                it.value = if (recordOnThis > -1) { recordOnThis } else { 0 }
            }
        }
    }

    val projectContributionsStartingIndex: MutableLiveData<Int>
        get() = mProjectContributionsStartingIndex



    // for challenge record
    val challengeResources: LiveData<PagingData<Record>> by lazy {
        // Challenge resources with no header, in contrast to challengeResourcesNew, which uses
        // another source and may add one.
        Pager(config = PagingConfig(pageSize = 25,
                                    prefetchDistance = 25,
                                    enablePlaceholders = false),
              pagingSourceFactory = {
                  RecordQuickViewerChallengeResourcesDataSource(challengeId, recordInteractor)
              }).liveData.cachedIn(viewModelScope)
    }

    // for normal record
    val recordResources: LiveData<PagingData<Record>> by lazy {
        // Parents of recordId, using the same filter updateCurrentRecord applies for resources.
        Pager(config = PagingConfig(pageSize = 25,
                                    prefetchDistance = 25,
                                    enablePlaceholders = false),
              pagingSourceFactory = {
                  RecordQuickViewerRecordResourcesDataSource(recordId,
                                                             RequestRecordResourceFilterType.PARENTS,
                                                             recordInteractor)
              }).liveData.cachedIn(viewModelScope)
    }

    /**
     * Loads challengeId as a record once; the safe cast gives null when it is not a
     * RecordChallenge. challengeResourcesNew emits nothing until this gets a value, and each new
     * value replaces its Pager stream.
     */
    private val mChallenge : MutableLiveData<RecordChallenge?> by lazy {
        MutableLiveData<RecordChallenge?>().also {
            viewModelScope.launch {
                it.value = recordInteractor.getRecord(challengeId) as? RecordChallenge
            }
        }
    }

    // challenge resources, headed by the challenge's own text when it has a body
    val challengeResourcesNew: LiveData<PagingData<Record>> by lazy { (
        mChallenge).switchMap { challenge ->
        if (challenge == null) {
            // An empty list is emitted for a null challenge so that observers still receive a
            // value.
            liveData {
                emit(PagingData.empty<Record>())
            }
        } else {
                (Pager(
                    config = PagingConfig(pageSize = 25,
                                          prefetchDistance = 25,
                                          enablePlaceholders = false),
                    pagingSourceFactory = {
                        ChallengeResourcePagingDataSource(challengeId, recordInteractor)
                    }).liveData).map { pagingData ->
                    if (!challenge.body.isBlank()) {
                        // The header carries the challenge's title, text and author above the
                        // resources; body_short is given the full body.
                        pagingData.insertHeaderItem(item =
                            RecordDocument().also { record ->
                                record.title = challenge.title
                                record.body = challenge.body
                                record.body_short = challenge.body
                                record.user = challenge.user
                            } as Record)
                    } else {
                        // A blank body adds no header, so the list starts at the first resource.
                        pagingData
                    }
                }.cachedIn(viewModelScope)
        }
    } }

    /**
     * For every PagingData the Pager emits, prefixRecord is added as the header when set; with a
     * null prefixRecord, pages pass through unchanged.
     */
    val projectContributionsWithPrefixRecord: LiveData<PagingData<Record>> by lazy {
        (Pager(config = PagingConfig(pageSize = 25,
                                                        prefetchDistance = 25,
                                                        enablePlaceholders = false),
                                  pagingSourceFactory = {
                                      RecordQuickViewerProjectContributionsWithPrefixRecordDataSource(
                                          projectId,
                                          recordSortType,
                                          recordFilterInterest,
                                          recordInteractor,
                                          prefixRecord)
                                  }).liveData).map { pagingData ->
            prefixRecord?.run {
                pagingData.insertHeaderItem(item = this)
            } ?: pagingData
        }.cachedIn(viewModelScope)
    }

    /**
     * Challenge counterpart of projectContributionsWithPrefixRecord, with the same header rule.
     */
    val challengeContributionsWithPrefixRecord: LiveData<PagingData<Record>> by lazy {
        (Pager(config = PagingConfig(pageSize = 25,
                                                        prefetchDistance = 25,
                                                        enablePlaceholders = false),
                                  pagingSourceFactory = {
                                      RecordQuickViewerChallengeContributionsWithPrefixRecordDataSource(
                                          challengeId, recordSortType, recordInteractor,
                                          prefixRecord)
                                  }).liveData).map { pagingData ->
            prefixRecord?.run {
                pagingData.insertHeaderItem(item = this)
            } ?: pagingData
        }.cachedIn(viewModelScope)
    }

    /**
     * Fetched once on first access and stored untyped.
     */
    private val mFeaturedRecords: MutableLiveData<Any?> by lazy {
        MutableLiveData<Any?>().also {
            viewModelScope.launch {
                it.value = recordInteractor.getFeaturedRecords(1)
            }
        }
    }

    val featuredRecords: MutableLiveData<Any?>
        get() = mFeaturedRecords

    /**
     * Must run on the main thread because it sets LiveData.value. Each call replaces resources and
     * remixes with new LiveData objects, so observers of the earlier ones keep the old record's
     * lists and must observe again.
     */
    fun updateCurrentRecord(record: Record) {
        mRecord.value = record
        // Each factory object is bound to this record, so every paging source it creates keeps
        // using that record's id.
        resources = AppUtilityFuns.getPagingDataLiveData(RecordQuickViewerViewModelGetResources(this, record), viewModelScope)
        remixes = AppUtilityFuns.getPagingDataLiveData(RecordQuickViewerViewModelGetRemixes(this, record), viewModelScope)
    }
}
