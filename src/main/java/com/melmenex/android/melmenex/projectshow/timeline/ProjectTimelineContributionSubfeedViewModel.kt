/*
 * Exposes the contribution subfeed as cached paged LiveData, unwrapping each subfeed item to its
 * contribution Record before it reaches the UI. The pager asks for 25 items per page, prefetches
 * 25 ahead and uses no placeholders. cachedIn keeps loaded pages for the life of viewModelScope.
 */
package com.melmenex.android.melmenex.projectshow.timeline

import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.liveData
import androidx.paging.map
import com.melmenex.android.domain.usecase.RecordInteractor
import com.melmenex.android.melmenex.common.baseclass.BaseViewModel

class ProjectTimelineContributionSubfeedViewModel(private val recordInteractor: RecordInteractor) : BaseViewModel() {

    var challengeId: Int = 0
    var projectId: Int = 0
    var orderDateRaw: String = ""

    val contributionSubfeed by lazy {
        // The factory reads projectId, challengeId and orderDateRaw each time it builds a source,
        // so they must be set before the first load. Later changes apply only to sources created
        // after them.
        Pager(PagingConfig(pageSize = 25, prefetchDistance = 25, enablePlaceholders = false),
                pagingSourceFactory = {
                    ProjectTimelineContributionSubfeedDataSource(
                            projectId, challengeId, orderDateRaw, recordInteractor
                    )
                }).liveData.map { pagingData -> pagingData.map { it.contribution } }
                .cachedIn(viewModelScope)
    }
}
