/*
 * Holds search state for records, users and tags. Records and users load through factories that
 * build data sources over filter objects held here, and each factory writes its newest source back
 * into the model. Tag results come from a lazily built Pager, which records its paging source the
 * same way. The result totals are read from these recorded sources, so they stay 0 until a source
 * exists. Featured tags are fetched once, on first access.
 */
package com.melmenex.android.melmenex.search

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertFooterItem
import androidx.paging.insertHeaderItem
import androidx.paging.liveData
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.Tag
import com.melmenex.android.domain.entity.TagSearchResult
import com.melmenex.android.domain.entity.User
import com.melmenex.android.domain.usecase.RecordInteractor
import com.melmenex.android.domain.usecase.TagsInteractor
import com.melmenex.android.domain.usecase.UserInteractor
import com.melmenex.android.melmenex.common.RecordSortType
import com.melmenex.android.melmenex.common.baseclass.BaseViewModel
import kotlinx.coroutines.launch

class SearchViewModel(
    context: Context,
    val recordInteractor: RecordInteractor,
    val userInteractor: UserInteractor,
    private val tagsInteractor: TagsInteractor
) :
    BaseViewModel() {

    var searchQuery: String = ""
    var mSearchTagPagingSource: SearchTagsPagingSource? = null
    /**
     * On first access, this launches one tag search with no query or page. It keeps at most the
     * first 3 items whose production_id is positive, and the value stays null until the search
     * completes or if it returns no result.
     */
    private val mFeaturedTags: MutableLiveData<List<Tag>?> by lazy {
        MutableLiveData<List<Tag>?>().also {
            viewModelScope.launch {
                val featuredTagResult = tagsInteractor.searchTag(null, null) as TagSearchResult?
                it.value = featuredTagResult?.items?.filter {
                    it.production_id > 0
                }?.take(3)


            }
        }
    }


    /**
     * The same instance is passed to each records source the factory builds.
     */
    val mSearchRecordsFilter: SearchRecordsDataSource.Filter =
        SearchRecordsDataSource.Filter()

    var searchRecordsResult: LiveData<PagingData<Record>>? = null

    val mSearchUsersFilter: SearchUsersDataSource.Filter =
        SearchUsersDataSource.Filter()
    var searchUserResult: LiveData<PagingData<User>>? = null


    var currentInterest: String? = null
    var currentRecordSortType: RecordSortType? = null
    var currentSortPosition: Int? = null
    var isInitialQuery = true
    var isInitialTabPosition = true
    var isShowRecent = true
    var isBlankQuery = true

    var mSearchRecordsDataSource: SearchRecordsDataSource? = null
    var mSearchUsersDataSource: SearchUsersDataSource? = null

    var selectedTabPosition: Int = 0

    // Read through the property references the result counts are shown with; 0 until a source exists.
    val recordResultTotal: Int get() = mSearchRecordsDataSource?.total ?: 0
    val tagResultTotal: Int get() = mSearchTagPagingSource?.total ?: 0
    val userResultTotal: Int get() = mSearchUsersDataSource?.total ?: 0

    /**
     * Each call returns a new factory bound to this model.
     */
    fun searchRecords() = SearchRecordsFactory(this)
    fun searchUser() = SearchUsersFactory(this)

    /**
     * Built once. searchQuery is read each time Paging creates a new source, so a changed query
     * only takes effect after the current source is replaced.
     */
    val searchTagResult by lazy {
        Pager(
            PagingConfig(
                pageSize = 25,
                prefetchDistance = 25,
                enablePlaceholders = false
            )
        ) {
            SearchTagsPagingSource(searchQuery, tagsInteractor).also {
                mSearchTagPagingSource = it
            }
        }.liveData.cachedIn(viewModelScope).map {
            // Placeholder tags framing the list as header and footer
            it.insertHeaderItem(item = Tag(-1000))
                .insertFooterItem(item = Tag(-2000))
        }
    }


    /**
     * Returns the same LiveData, so the first read here starts the featured-tag fetch.
     */
    val featuredTags: MutableLiveData<List<Tag>?> by lazy {
        mFeaturedTags

    }


}
