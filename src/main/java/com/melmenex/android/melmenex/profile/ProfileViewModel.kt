/*
 * Holds profile screen state: the logged-in user and a viewed user, each loaded on first access
 * through lazy LiveData, plus four paged record lists built by
 * AppUtilityFuns.getPagingDataLiveData in viewModelScope. Each paging factory reads the current
 * userId, collectionId, isOwner or recordFilterInterest when it creates a data source, so those
 * vars should be set before a list is first observed. Each factory also keeps its created source
 * in a field, which lets heart changes be patched into cached items without a reload.
 */
package com.melmenex.android.melmenex.profile

import android.content.Context
import android.widget.Toast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.melmenex.android.data.api.dto.LoginResponseUser
import com.melmenex.android.data.api.dto.RegistrationResponseUser
import com.melmenex.android.domain.entity.RegistrationResponse
import com.melmenex.android.domain.entity.User
import com.melmenex.android.domain.usecase.RecordInteractor
import com.melmenex.android.domain.usecase.UserInteractor
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.baseclass.BaseViewModel
import com.melmenex.android.melmenex.common.paging.RecordDataSource
import com.melmenex.android.melmenex.recordshow.ResourceDataSource
import com.melmenex.android.melmenex.util.AppUtilityFuns

import kotlinx.coroutines.launch
import com.melmenex.android.domain.usecase.getUserInfo

class ProfileViewModel(val context: Context
                       , private val recordInteractor: RecordInteractor
                       , private val userInteractor: UserInteractor) : BaseViewModel() {

    /**
     * Creating this holder starts the network load, so the first read of loggedInUser triggers
     * getLoggedInUser, and later reads reuse the same object.
     */
    private val mLoggedInUser: MutableLiveData<RegistrationResponse> by lazy {
        val data = MutableLiveData<RegistrationResponse>()
        getLoggedInUser()
        data
    }

    // Getter renamed on the JVM so it does not clash with getLoggedInUser()
    @get:JvmName("getLoggedInUserLiveData")
    val loggedInUser: MutableLiveData<RegistrationResponse> by lazy {
        mLoggedInUser
    }

    /**
     * This follows the same pattern as mLoggedInUser: the first access of user calls loadUser with
     * the current userId, so userId must be set before user is read.
     */
    private val mUser: MutableLiveData<User> by lazy {
        val data = MutableLiveData<User>()
        loadUser()
        data
    }

    val user: LiveData<User> by lazy {
        mUser
    }

    var refreshShowcase = false

    var userId = 0

    var recordFilterInterest: String? = null

    var isInitialRecordLoad = true

    @JvmField var isOwner = false
    /**
     * Collection id of the showcases.
     */
    var collectionId: Int = 0
    /**
     * Show cased data related variables.
     */
    @JvmField var mShowcaseDataSource: ProfileShowcaseDataSource? = null
    val showcaseRecords by lazy {
        AppUtilityFuns.getPagingDataLiveData({
            // collectionId and isOwner are read each time this factory block runs, not when
            // showcaseRecords is first read.
            val dataSource = ProfileShowcaseDataSource(context, recordInteractor, collectionId, isOwner)
            mShowcaseDataSource = dataSource
            dataSource
        }, viewModelScope)
    }


    /**
     * Records related variables.
     */

    var mRecordDataSource: ResourceDataSource? = null
    val records by lazy {
        AppUtilityFuns.getPagingDataLiveData({
            // Keeping the created source in mRecordDataSource lets callers reach its cached items
            // later, for example through updateRecordListHeartState.
            val dataSource = ResourceDataSource(recordInteractor, userId, recordFilterInterest, 1)
            mRecordDataSource = dataSource
            dataSource
        }, viewModelScope)
    }


    /**
     * Projects related variables.
     */

    var mProjectDataSource: ProfileHeartsDataSource? = null
    val projects by lazy {
        AppUtilityFuns.getPagingDataLiveData({
            // Projects and hearted records share ProfileHeartsDataSource and differ only in the
            // last argument: 2 here and 0 for hearted records.
            val dataSource = ProfileHeartsDataSource(recordInteractor, userId, 2)
            mProjectDataSource = dataSource
            dataSource
        }, viewModelScope)
    }

    /**
     * Liked records related variables.
     */

    private var mHeartedRecordsDataSource: ProfileHeartsDataSource? = null
    val heartedRecords by lazy {
        AppUtilityFuns.getPagingDataLiveData({
            val dataSource = ProfileHeartsDataSource(recordInteractor, userId, 0)
            mHeartedRecordsDataSource = dataSource
            dataSource
        }, viewModelScope)
    }


    /************************* repo calls *******************************/

    fun getLoggedInUser() = viewModelScope.launch {
        // Only a RegistrationResponseUser result is saved to app preferences and posted. Any other
        // result shows a generic toast and leaves the LiveData unchanged.
        when (val response = userInteractor.getLoggedInUserInfo(userId = userId)) {
            is RegistrationResponseUser -> {
                AppUtilityFuns.setAppPreferenceUser(context, response as LoginResponseUser, null)
                mLoggedInUser.value = response
            }
            else -> Toast.makeText(context, R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show()
        }
    }

    fun loadUser() = viewModelScope.launch {
        val result = userInteractor.getUserInfo(userId)
        // Any result that is not a User leaves user at its previous value and only shows a toast.
        if (result is User) {
            mUser.value = result
        } else {
            Toast.makeText(context, R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show()
        }
    }

    fun updateHeartListHeartState(id: Int, isHearted: Boolean, heartsCount: Int) = viewModelScope.launch {
        // This patches the hearted list's cached item, and does nothing if that list has not been
        // built yet.
        updateRecordListHeartState(mHeartedRecordsDataSource, id, isHearted, heartsCount)
    }

    fun updateRecordListHeartState(list: RecordDataSource?, id: Int, isHearted: Boolean, heartsCount: Int) {
        // find takes the first item with a matching id. A null list, null cachedItems or no match
        // makes this a no-op.
        val foundItem = list?.cachedItems?.find { it.id == id }
        if (foundItem != null) {
            foundItem.hearted = isHearted
            foundItem.hearts_count = heartsCount
        }
    }
}
