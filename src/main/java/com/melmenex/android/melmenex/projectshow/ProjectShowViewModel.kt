/*
 * View model behind a project screen that loads the project and its team, pages the project
 * timeline with "today"/"earlier" separators, and pages open challenges, closed challenges and
 * contributions. Set projectId before first touching any lazy property or calling getTimelineFlow,
 * because each reads projectId at that moment. Results reach the UI through LiveData and Flow
 * values filled from RecordInteractor and UserInteractor. The contribution filter object is shared
 * with each contribution data source, so refreshContributions edits it and invalidates the current
 * source to reload.
 */
package com.melmenex.android.melmenex.projectshow

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.insertSeparators
import androidx.paging.map
import com.melmenex.android.data.api.dto.ChallengeStatus
import com.melmenex.android.domain.entity.ProjectTimelineItem
import com.melmenex.android.domain.entity.ProjectTimelineItemFinalRecord
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.domain.entity.User
import com.melmenex.android.domain.usecase.RecordInteractor
import com.melmenex.android.domain.usecase.UserInteractor
import com.melmenex.android.domain.usecase.getProjectTeamMembers
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.RecordSortType
import com.melmenex.android.melmenex.common.baseclass.BaseViewModel
import com.melmenex.android.melmenex.common.paging.UiModel
import com.melmenex.android.melmenex.projectshow.timeline.ProjectTimelineDataSource
import com.melmenex.android.melmenex.recordshow.ResourceDataSource
import com.melmenex.android.melmenex.util.AppUtilityFuns
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ProjectShowViewModel(
    private val context: Context,
    private val recordInteractor: RecordInteractor,
    private val userInteractor: UserInteractor
) : BaseViewModel() {
    var projectId = 0

    /**
     * Lazy, so it first runs after the constructor, once the fields declared below exist.
     * Observing this LiveData starts the loads, whose results go to mProjectRecord and
     * mTeamMembers.
     */
    val initialization by lazy {
        liveData<Unit> {
            viewModelScope.launch {
                // Both requests start at once, so the team request runs while the project is still
                // loading.
                val projectTask = async { recordInteractor.getProject(projectId) }
                val teamMembersTask = async {
                    userInteractor.getProjectTeamMembers(projectId)
                }

                // first get project
                val projectObj = projectTask.await()
                // Published before waiting on team members, so the project can show without
                // waiting for the team.
                mProjectRecord.value = projectObj

                // derive project team members after
                val teamMembers: ArrayList<User> = arrayListOf()
                // The project's own user goes first, then the fetched members: owner A with
                // members [B, C] gives [A, B, C]. Duplicates are kept, and a null result from
                // either side adds nothing.
                projectObj?.user?.let {
                    teamMembers.add(it)
                }
                teamMembersTask.await()?.let {
                    teamMembers.addAll(it)
                }
                mTeamMembers.value = teamMembers
            }
        }
    }

    private val mProjectRecord = MutableLiveData<RecordProject?>()
    val projectRecord: LiveData<RecordProject?> by lazy {
        mProjectRecord
    }
    
    private val mTeamMembers = MutableLiveData<List<User>?>()
    val teamMembers by lazy { mTeamMembers }
    
    var isBookmarked = false

    /******************** source data stuff ********************/
    var timeline: Flow<PagingData<UiModel>>? = null

    /**
     * Each call builds a new pager and overwrites timeline. Final-record items are dropped before
     * separators are added.
     */
    fun getTimelineFlow(): Flow<PagingData<UiModel>> {
        val result = AppUtilityFuns.getPagingData {
            ProjectTimelineDataSource(projectId, recordInteractor)
        }
            .map { value ->
                value.filter {
                    // remove final Records from timeline
                    it !is ProjectTimelineItemFinalRecord
                }.map {
                    // wrap timeline items in UI Data
                    UiModel.Data(it)
                }
            }
            .map { value ->
                value.insertSeparators<UiModel.Data<ProjectTimelineItem>, UiModel> { before, after ->
                    if (after == null) {
                        // end of the list
                        return@insertSeparators null
                    } else {
                        // For items aged 2h, 5h, 30h and 40h this gives Today, 2h, 5h, Earlier,
                        // 30h, 40h. If the first item is 30h old, only an Earlier header appears.
                        // Between two items, a separator appears only where a recent item is
                        // followed by an older one.
                        if (before == null) {
                            // beginning of the list
                            if (within24Hour((after.data as ProjectTimelineItem).order_date_raw)) {
                                // if there is an item posted/updated within 24 hours
                                return@insertSeparators UiModel.Separator(
                                    context.getString(R.string.label_timeline_separator_today)
                                )
                            } else {
                                return@insertSeparators UiModel.Separator(
                                    context.getString(R.string.label_timeline_separator_earlier)
                                )
                            }
                        } else {
                            // between 2 items
                            if (
                                within24Hour((before.data as ProjectTimelineItem).order_date_raw) &&
                                !within24Hour((after.data as ProjectTimelineItem).order_date_raw)
                            ) {
                                return@insertSeparators UiModel.Separator(
                                    context.getString(R.string.label_timeline_separator_earlier)
                                )
                            }
                        }
                    }

                    return@insertSeparators null
                }
            }
        timeline = result
        return result
    }

    var currentSortPosition: Int? = null
    var currentRecordSortType: RecordSortType? = null
    var recordFilterInterest: String? = null
    /**
     * The factory stores each new source in mOpenChallengesDataSource, so
     * updateChallengeListBookmarkState can edit the items it has cached.
     */
    val openChallenges by lazy {
        AppUtilityFuns.getPagingDataLiveData(
            {
                mOpenChallengesDataSource = ResourceDataSource(
                    recordInteractor,
                    projectId,
                    ChallengeStatus.OPEN.value,
                    2
                )
                // Cannot be null here, because it was assigned on the line above.
                mOpenChallengesDataSource!!
            },
            viewModelScope
        )
    }
    private var mOpenChallengesDataSource: ResourceDataSource? = null
    /**
     * A single request for page 1 of open challenges. It is lazy, so it runs once, on first
     * access.
     */
    private val mSubsetOpenChallenges: MutableLiveData<Any> by lazy {
        MutableLiveData<Any>().also {
            viewModelScope.launch {
                it.value = recordInteractor.getProjectChallenges(
                    projectId, 1, status = ChallengeStatus.OPEN.value
                )
            }
        }
    }

    val subsetOpenChallenges: LiveData<Any> by lazy { mSubsetOpenChallenges }

    val closedChallenges by lazy {
        AppUtilityFuns.getPagingDataLiveData(
            {
                // No reference to this source is kept, so bookmark updates never reach the closed
                // list.
                ResourceDataSource(recordInteractor, projectId, ChallengeStatus.CLOSED.value, 2)
            }, viewModelScope
        )
    }
    private val mSubsetClosedChallenges: MutableLiveData<Any> by lazy {
        MutableLiveData<Any>().also {
            viewModelScope.launch {
                it.value = recordInteractor.getProjectChallenges(
                    projectId, 1, status = ChallengeStatus.CLOSED.value
                )
            }
        }
    }
    val subsetClosedChallenges: LiveData<Any> by lazy { mSubsetClosedChallenges }

    /**
     * The same Filter instance is handed to every contribution source, so changing its sort field
     * affects the next source created.
     */
    private var mContributionFilter = ProjectContributionDataSource.Filter()

    private var mContributionDataSource: ProjectContributionDataSource? = null
    val contributions by lazy {
        AppUtilityFuns.getPagingDataLiveData(
            {
                // Invalidation makes the pager call this factory again, and the new source picks
                // up the current recordFilterInterest and filter.
                mContributionDataSource = ProjectContributionDataSource(
                    recordInteractor,
                    projectId,
                    recordFilterInterest,
                    mContributionFilter
                )
                mContributionDataSource!!
            },
            viewModelScope
        )
    }

    /**
     * The order matters: both fields are updated before invalidate(), so the rebuilt source sees
     * them. If no sort type is chosen, sort becomes null. Before contributions has been observed
     * there is no source, and nothing reloads.
     */
    fun refreshContributions(recordFilterInterest: String?) {
        this.recordFilterInterest = recordFilterInterest
        mContributionFilter.sort = currentRecordSortType?.data?.value
        mContributionDataSource?.invalidate()
    }
    /******** end source data stuff ********/

    fun updateChallengeListBookmarkState(challengeId: Int, followed: Boolean) {
        // Changes the cached item in place without reloading. Only the open-challenges list is
        // searched, and an unknown id does nothing.
        mOpenChallengesDataSource?.cachedItems?.find { it.id == challengeId }?.let {
            (it as RecordChallenge).followed = followed
        }
    }

    /**
     * Each entry pairs a display label with the value sent as the sort parameter.
     */
    val SORT_TYPES = listOf(SortType.NEWEST, SortType.OLDEST)
    enum class SortType(val data: TypeData) {
        NEWEST(TypeData("Newest", "latest")),
        OLDEST(TypeData("Oldest", "oldest"))
    }
    data class TypeData(val name: String, val value: String)

    /**
     * The ChronoUnit hour count is truncated, so an item 23h59m old gives 23 and counts as recent.
     * Future dates give a negative count and also count as recent. Null or unparsable input throws
     * inside the try and returns false.
     */
    private fun within24Hour(strDate: String?): Boolean {
        try {
            val targetDate = ZonedDateTime.parse(
                strDate, DateTimeFormatter.ISO_ZONED_DATE_TIME
            )
            val currentDate = ZonedDateTime.now()
            return ChronoUnit.HOURS.between(targetDate, currentDate) < 24
        } catch (e: Exception) {
            // unparsable dates count as older than 24 hours
        }
        return false
    }
}
