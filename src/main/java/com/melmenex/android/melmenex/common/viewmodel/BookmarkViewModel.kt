/*
 * Backs the bookmark screens by exposing a paged list of bookmarked projects, a one-shot subset of
 * them and the available project types, each loaded through RecordInteractor on first access.
 * Paging reads one shared filter object; getBookmarks changes that filter and then invalidates the
 * current data source, so the next source uses the new type and project type id. toggleBookmark
 * asks the interactor to flip the bookmark on a challenge or a project and writes the returned
 * state back onto the record. It sends a Segment event only when the record became bookmarked,
 * then broadcasts the new state locally, shows a toast and finally pulses bookmarkResult.
 */
package com.melmenex.android.melmenex.common.viewmodel

import android.content.Context
import android.content.Intent
import android.widget.Toast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.melmenex.android.domain.entity.ProjectType
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.domain.usecase.RecordInteractor
import com.melmenex.android.domain.usecase.getProjectTypes
import com.melmenex.android.domain.usecase.toggleProjectBookmark
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.baseclass.BaseViewModel
import com.melmenex.android.melmenex.main_new.projectfeed.BookmarkDataSource
import com.melmenex.android.melmenex.util.AppUtilityFuns

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

import kotlinx.coroutines.launch

import timber.log.Timber

class BookmarkViewModel(
    private val context: Context,
    private val recordInteractor: RecordInteractor
) : BaseViewModel() {

    /**
     * A single filter instance is shared by every data source the paging lambda creates, so
     * changing its fields changes what the next source queries.
     */
    private val mBookmarkedProjectsFilter = BookmarkDataSource.Filter()
    /**
     * Holds the most recently created data source so getBookmarks can invalidate it; it stays null
     * until the paging lambda first runs.
     */
    private var mBookmarkedProjectsDataSource: BookmarkDataSource? = null

    var isConfigurationChange = false

    /* All bookmarked projects. */
    val bookmarkedProjects by lazy {
        // Each call of this lambda builds a fresh BookmarkDataSource over the shared filter and
        // stores it in mBookmarkedProjectsDataSource, replacing the previous one.
        AppUtilityFuns.getPagingDataLiveData({
            BookmarkDataSource(recordInteractor, mBookmarkedProjectsFilter).also {
                mBookmarkedProjectsDataSource = it
            }
        }, viewModelScope)
    }

    var currentFilterType: ProjectType? = null
    var currentFilterPosition: Int = 0

    /* A small subset of the user's bookmarked projects. */
    private val mSubsetBookmarkedProjects: MutableLiveData<List<Record>> by lazy {
        // The fetch starts only when this property is first read and runs once; the LiveData holds
        // no value until the interactor returns.
        MutableLiveData<List<Record>>().also {
            viewModelScope.launch {
                it.value = recordInteractor.getBookmarkedProjects(1, null, null)
            }
        }
    }

    /**
     * A read-only view of the same instance, so callers cannot set values.
     */
    val subsetBookmarkedProjects: LiveData<List<Record>> by lazy {
        mSubsetBookmarkedProjects
    }

    /* Available project types. */
    private val mProjectTypes: MutableLiveData<List<ProjectType>> by lazy {
        MutableLiveData<List<ProjectType>>().also {
            viewModelScope.launch {
                it.value = recordInteractor.getProjectTypes()
            }
        }
    }

    val projectTypes: LiveData<List<ProjectType>> by lazy {
        mProjectTypes
    }

    private val mBookmarkResult by lazy {
        MutableLiveData<Record>()
    }

    /**
     * Holds the record whose bookmark state was toggled most recently.
     * It is reset to null right after being set.
     */
    val bookmarkResult: LiveData<Record> by lazy {
        mBookmarkResult
    }

    /**
     * Both filter fields are written before the invalidate. If no source exists yet, the first
     * source created later uses the updated filter. A null argument stores null in the filter.
     */
    fun getBookmarks(type: String?, projectTypeId: Int?) = viewModelScope.launch {
        mBookmarkedProjectsFilter.type = type
        mBookmarkedProjectsFilter.projectTypeId = projectTypeId
        mBookmarkedProjectsDataSource?.invalidate()
    }

    /**
     * Records the bookmark state the challenge was loaded with, so a later toggle starts from it.
     * screen is the screen showing the challenge.
     */
    fun setBookmarkState(isBookmarked: Boolean, challenge: RecordChallenge, screen: Segment.Screen?) {
        challenge.followed = isBookmarked
    }

    fun toggleBookmark(record: Record) = viewModelScope.launch {
        // Holds the state returned by the interactor: true when the record is now bookmarked and
        // false when the bookmark was removed. It is null when the call returns null or the record
        // is neither a challenge nor a project, and null skips the broadcast and toast below.
        val isBookmarked: Boolean? = when (record) {
            is RecordChallenge -> {
                recordInteractor.toggleChallengeBookmark(record.id)
                    ?.also { record.followed = it }
                    ?.also {
                        // The analytics event is sent only on the change to bookmarked, never on
                        // removal.
                        if(it){
                            val challenge = record
                            val user = AppPreferences.getUser(context)
                            val event = "Challenge Bookmarked"
                            val properties: MutableMap<String, Any?> = mutableMapOf()
                            properties["challenge_id"] = challenge.id
                            properties["challenge_type"] = challenge.interest
                            properties["user_id"] = user.id
                            properties["creator_id"] = challenge.user.id
                            properties["challenge_publish_date"] = challenge.created_at
                            properties["project_id"] = challenge.project_id

                            // Any exception from Segment is logged as a warning and swallowed, so
                            // the broadcast and toast still run.
                            try {
                                val analytics = Analytics.with(context)
                                val segmentProperties = Properties()
                                // The Segment properties are copied key by key from the map, null
                                // values included.
                                for ((key, value) in properties) {
                                    segmentProperties.putValue(key, value)
                                }
                                analytics.track(event, segmentProperties, null)
                            }
                            catch (e: Exception){
                                Timber.w("Segment failed for event: $event")
                            }
                        }
                    }
            }
            is RecordProject -> {
                recordInteractor.toggleProjectBookmark(record.id)
                    ?.also { record.followed = it }
                    ?.also {
                        // Same rule as for challenges: the event is sent only when the project
                        // became bookmarked.
                        if(it){
                            val project = record
                            val user = AppPreferences.getUser(context)
                            val event = "Project Bookmarked"
                            val properties: MutableMap<String, Any?> = mutableMapOf()
                            properties["project_id"] = project.id
                            properties["followed_user_id"] = user.id
                            properties["project_type"] = project.project_type
                            properties["project_video"] = project.video.has_video
                            properties["project_title"] = project.title
                            try {
                                val analytics = Analytics.with(context)
                                val segmentProperties = Properties()
                                for ((key, value) in properties) {
                                    segmentProperties.putValue(key, value)
                                }
                                analytics.track(event, segmentProperties, null)
                            }
                            catch (e: Exception){
                                Timber.w("Segment failed for event: $event")
                            }
                        }
                    }
            }
            else -> null
        }

        // Example: a project toggled to true sends EXTRA_IS_BOOKMARKED true and shows
        // toast_bookmarked, while false shows toast_bookmark_removed.
        isBookmarked?.let {
            LocalBroadcastManager.getInstance(context).sendBroadcast(
                Intent().apply {
                    // Receivers that filter on this class's fully qualified name get the record id
                    // and its new state.
                    action = BookmarkViewModel::class.java.name
                    putExtra("EXTRA_RECORD_ID", record.id)
                    putExtra("EXTRA_IS_BOOKMARKED", it)
                }
            )

            Toast.makeText(
                context,
                if (it) R.string.toast_bookmarked else R.string.toast_bookmark_removed,
                Toast.LENGTH_SHORT
            ).show()
        }

        // This runs even when isBookmarked is null. Setting value on the main thread delivers it
        // to active observers at once, so they receive the record before the null. Observers that
        // become active later see only null.
        mBookmarkResult.value = record
        mBookmarkResult.value = null
    }
}
