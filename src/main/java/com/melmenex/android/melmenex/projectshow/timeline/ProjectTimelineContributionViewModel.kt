/*
 * Holds the state for a paged list of challenge contributions. challengeId and mContributionFilter
 * are read each time the lambda builds a ChallengeContributionDataSource, so they must be set
 * before contributions is first read. The newest source built is kept in mContributionDataSource.
 */
package com.melmenex.android.melmenex.projectshow.timeline

import androidx.lifecycle.viewModelScope

import com.melmenex.android.domain.usecase.RecordInteractor
import com.melmenex.android.melmenex.common.RecordSortType
import com.melmenex.android.melmenex.common.baseclass.BaseViewModel
import com.melmenex.android.melmenex.recordshow.ChallengeContributionDataSource
import com.melmenex.android.melmenex.util.AppUtilityFuns

class ProjectTimelineContributionViewModel(
    private val recordInteractor: RecordInteractor
) : BaseViewModel() {

    var challengeId: Int = 0

    var currentSortPosition: Int? = null
    var currentRecordSortType: RecordSortType? = null

    var mContributionFilter: ChallengeContributionDataSource.Filter = ChallengeContributionDataSource.Filter()

    var mContributionDataSource: ChallengeContributionDataSource? = null

    /**
     * Lazy, so the LiveData is built once per view model and is bound to viewModelScope.
     */
    val contributions by lazy {
        AppUtilityFuns.getPagingDataLiveData({
            ChallengeContributionDataSource(recordInteractor, challengeId, mContributionFilter).also { mContributionDataSource = it }
        }, viewModelScope)
    }
}
