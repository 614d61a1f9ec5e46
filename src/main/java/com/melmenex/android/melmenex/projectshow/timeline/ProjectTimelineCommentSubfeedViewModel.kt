/*
 * Builds a paged comment stream for one project record. The activity sets the three fields, and
 * the Pager then creates a data source from them, unwraps each item to its comment, and caches the
 * pages in viewModelScope.
 */
package com.melmenex.android.melmenex.projectshow.timeline

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData
import androidx.paging.map

import com.melmenex.android.domain.entity.Comment
import com.melmenex.android.domain.usecase.RecordInteractor
import com.melmenex.android.melmenex.common.baseclass.BaseViewModel

import javax.inject.Inject

class ProjectTimelineCommentSubfeedViewModel @Inject constructor(val recordInteractor: RecordInteractor) : BaseViewModel() {

    var projectId: Int = 0
    var recordId: Int = 0
    var orderDateRaw: String = ""

    val commentSubfeed: LiveData<PagingData<Comment>> by lazy {
        Pager(
            config = PagingConfig(pageSize = 25, prefetchDistance = 25, enablePlaceholders = false),
            pagingSourceFactory = { ProjectTimelineCommentSubfeedDataSource(projectId, recordId, orderDateRaw, recordInteractor) }
        ).liveData.map { it.map { commentSubfeedItem -> commentSubfeedItem.comment } }.cachedIn(viewModelScope)
    }
}
