/*
 * Holds the data for a tag screen: the tag, its preview, and three paged lists of records. Each
 * one is built lazily on first read, so tagId and tagName must be set before that. The tag and
 * preview start a one-off load in viewModelScope and stay null until it finishes. Each pager's
 * factory reads tagName and the interest filters whenever Paging asks for a new source, so a
 * changed filter takes effect after the list is refreshed.
 */
package com.melmenex.android.melmenex.tagshow

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.Tag
import com.melmenex.android.domain.entity.TagPreview
import com.melmenex.android.domain.usecase.RecordInteractor
import com.melmenex.android.domain.usecase.TagsInteractor
import com.melmenex.android.melmenex.common.baseclass.BaseViewModel
import kotlinx.coroutines.launch

class TagShowViewModel(private val recordInteractor: RecordInteractor,
                       val tagsInteractor: TagsInteractor
) : BaseViewModel() {

    var tagId: Int = 0
    var tagName: String = ""
    /**
     * Interest filters passed to the open-projects and completed-projects sources respectively.
     * Null is passed through unchanged.
     */
    var interestFilterOpen: String? = null
    var interestFilterCompleted: String? = null

    /**
     * Tag
     */
    val tag: LiveData<Tag?> by lazy {
        mTag
    }
    val mTag: MutableLiveData<Tag?> by lazy {
        val liveData = MutableLiveData<Tag?>()
        // tagId is read when this coroutine runs, so a tagId of 0 is passed through if it was
        // never set.
        viewModelScope.launch {
            liveData.value = tagsInteractor.getTag(tagId)
        }
        liveData
    }

    /**
     * Tag preview
     */
    val tagPreview: LiveData<TagPreview?> by lazy {
        mTagPreview
    }
    val mTagPreview: MutableLiveData<TagPreview?> by lazy {
        val liveData = MutableLiveData<TagPreview?>()
        viewModelScope.launch {
            liveData.value = tagsInteractor.getTagPreview(tagId)
        }
        liveData
    }


    /**
     * Tag's open projects
     */
    val tagOpenProjects: LiveData<PagingData<Record>> by lazy {
        // Prefetch equals page size, so the next 25 records are requested once scrolling comes
        // within 25 items of the loaded end. cachedIn keeps loaded pages in viewModelScope, so a
        // new observer gets them without reloading.
        val pageSize = 25
        Pager(
            config = PagingConfig(
                pageSize = pageSize,
                prefetchDistance = pageSize,
                enablePlaceholders = false),
            pagingSourceFactory = { TagProjectDataSource(tagName, recordInteractor, interest = interestFilterOpen) }
        ).liveData.cachedIn(viewModelScope)
    }

    /**
     * Tag's completed projects
     */
    val tagCompletedProjects: LiveData<PagingData<Record>> by lazy {
        val pageSize = 25
        Pager(
            config = PagingConfig(
                pageSize = pageSize,
                prefetchDistance = pageSize,
                enablePlaceholders = false),
            pagingSourceFactory = { TagProjectDataSource(tagName, recordInteractor, false, interestFilterCompleted) }
        ).liveData.cachedIn(viewModelScope)
    }

    /**
     * Tag's contributions
     */
    val tagContributions: LiveData<PagingData<Record>> by lazy {
        val pageSize = 25
        Pager(
            config = PagingConfig(
                pageSize = pageSize,
                prefetchDistance = pageSize,
                enablePlaceholders = false),
            pagingSourceFactory = { TagContributionDataSource(tagName, recordInteractor) }
        ).liveData.cachedIn(viewModelScope)
    }

}
