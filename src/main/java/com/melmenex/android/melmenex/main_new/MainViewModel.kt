package com.melmenex.android.melmenex.main_new

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melmenex.android.data.api.dto.LoginResponseUser
import com.melmenex.android.data.api.dto.NotificationRequestFilterType
import com.melmenex.android.data.api.dto.RegistrationResponseUser
import com.melmenex.android.domain.ProjectFeedSortType
import com.melmenex.android.domain.entity.HitplayCategory
import com.melmenex.android.domain.entity.ProjectType
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.Tag
import com.melmenex.android.domain.usecase.HitplayReleaseInteractor
import com.melmenex.android.domain.usecase.RecordInteractor
import com.melmenex.android.domain.usecase.TagsInteractor
import com.melmenex.android.domain.usecase.UserInteractor
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.common.baseclass.BaseViewModel
import com.melmenex.android.melmenex.common.paging.NotificationDataSource
import com.melmenex.android.melmenex.main_new.projectfeed.ProjectFeedNewDataSource
import com.melmenex.android.melmenex.main_new.screeningroom.HitplayCategoryAdapter
import com.melmenex.android.melmenex.pushnotification.PushNotificationHandler
import com.melmenex.android.melmenex.util.AppUtilityFuns
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Activity-scoped state of the main screen, shared by its four tabs: the project feed, discover,
 * the activity feed and the screening room. The loads themselves are the suspend extensions of
 * this package (loadFeaturedRecords, getCategoryReleases, ...). A lazily loaded LiveData starts its
 * load on Dispatchers.Main (not immediate): the load sets the value through the lazy property,
 * which must have finished initialising by then.
 */
class MainViewModel(
    val context: Context,
    val recordInteractor: RecordInteractor,
    val releaseInteractor: HitplayReleaseInteractor,
    val tagsInteractor: TagsInteractor,
    val userInteractor: UserInteractor,
    val pushNotificationHandler: PushNotificationHandler
) : BaseViewModel() {

    // navigation
    var currentSelectedIndex = 0
    var currentNavigationItem = 0

    val mScrollToTop = MutableLiveData<Boolean>()
    val scrollToTop: LiveData<Boolean> = mScrollToTop

    private val mUserInfoUpdated by lazy(UserInfoUpdatedLiveData)
    val userInfoUpdated: LiveData<Boolean> get() = mUserInfoUpdated

    // project feed
    var currentProjectType: ProjectType? = null
    var currentSortType = ProjectFeedSortType.DEFAULT
    var currentInterestFilter: String? = null

    val mProjectFeedFilterSortParameters = ProjectFeedNewDataSource.Parameters()
    var mProjectFeedDataSource: ProjectFeedNewDataSource? = null
    val projectFeeds by lazy {
        AppUtilityFuns.getPagingDataLiveData(ProjectFeedDataSourceFactory(this), viewModelScope)
    }

    private val mRefreshProjectFeedFlag by lazy(RefreshProjectFeedFlagLiveData)
    val refreshProjectFeedFlag: LiveData<Boolean> get() = mRefreshProjectFeedFlag

    val mProjectOpenChallengeByInterest by lazy(ProjectOpenChallengeByInterestLiveData)
    val projectOpenChallengeByInterest: LiveData<RecordChallenge?> get() = mProjectOpenChallengeByInterest

    val mProjectTypes: MutableLiveData<List<ProjectType>> by lazy {
        MutableLiveData<List<ProjectType>>().also { viewModelScope.launch(Dispatchers.Main) { loadProjectTypes() } }
    }
    val projectTypes: LiveData<List<ProjectType>> get() = mProjectTypes

    // discover
    val discoverFeed by lazy {
        AppUtilityFuns.getPagingDataLiveData(DiscoverFeedDataSourceFactory(this), viewModelScope)
    }

    val mFeaturedRecords: MutableLiveData<List<Record>> by lazy {
        MutableLiveData<List<Record>>().also { viewModelScope.launch(Dispatchers.Main) { loadFeaturedRecords() } }
    }
    val featuredRecords: LiveData<List<Record>> get() = mFeaturedRecords

    val mTagsFeed: MutableLiveData<List<Tag>> by lazy {
        MutableLiveData<List<Tag>>().also { viewModelScope.launch(Dispatchers.Main) { loadTagsFeed() } }
    }
    val tagsFeed: LiveData<List<Tag>> get() = mTagsFeed

    // activity feed
    var currentActivityType: NotificationRequestFilterType? = null
    var currentActivityTypePosition = 0

    var mActivityNotificationFilterType: NotificationRequestFilterType? = null
    var mActivityNotificationDataSource: NotificationDataSource? = null
    val activityNotifications by lazy {
        AppUtilityFuns.getPagingDataLiveData(ActivityNotificationDataSourceFactory(this), viewModelScope)
    }

    // screening room
    private val mHitplayCategories: MutableLiveData<List<HitplayCategory>> by lazy {
        MutableLiveData<List<HitplayCategory>>().also { loadHitplayCategoryReleases() }
    }
    val hitplayCategories: LiveData<List<HitplayCategory>> get() = mHitplayCategories

    val mHitplayCategoryReleases = MutableLiveData<List<HitplayCategoryAdapter.CategoryReleases>>()
    val hitplayCategoryReleases: LiveData<List<HitplayCategoryAdapter.CategoryReleases>> = mHitplayCategoryReleases

    /**
     * Reloads the categories; each new list of categories is observed by the screening room tab,
     * which then loads the releases of every category.
     */
    fun loadHitplayCategoryReleases() = viewModelScope.launch(Dispatchers.Main) {
        mHitplayCategories.value = releaseInteractor.getCategories(HITPLAY_PROJECT_HASH_ID, null)
    }

    /**
     * isProduction keeps the "new" sort, isChallenge the "active" sort; neither resets to default.
     */
    fun updateCurrentSortType(isProduction: Boolean = false, isChallenge: Boolean = false) {
        currentSortType = when {
            isProduction -> ProjectFeedSortType.NEW
            isChallenge -> ProjectFeedSortType.ACTIVE
            else -> ProjectFeedSortType.DEFAULT
        }
    }

    fun refreshProjectFeed() {
        mRefreshProjectFeedFlag.value = true
    }

    /**
     * The tab is already at the top, so the pending scroll request is dropped.
     */
    fun onTabScrolledToTop() {
        mScrollToTop.value = null
    }

    /**
     * Refreshes the stored user from the server; observers of userInfoUpdated hear only of a
     * successful refresh.
     */
    fun updateLatestUserInfo() = viewModelScope.launch {
        val response = userInteractor.getLoggedInUserInfo(AppPreferences.getUser(context).id)
        if (response is RegistrationResponseUser) {
            AppUtilityFuns.setAppPreferenceUser(context, response as LoginResponseUser)
            mUserInfoUpdated.value = true
        }
    }

    companion object {
        const val HITPLAY_PROJECT_HASH_ID = "9lr5F0LgFm8mQVfkwm1iCJZoFVdXoGUJ"
    }
}
