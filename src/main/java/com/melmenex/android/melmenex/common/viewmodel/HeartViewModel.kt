/*
 * Sends heart and showcase toggles for a record through RecordInteractor in viewModelScope and
 * passes each outcome to one-shot LiveEvent observers. When a heart toggle returns a result, the
 * passed Record is updated in place and the new state is broadcast locally under this class's
 * name. A newly hearted RecordContribution also sends a "Record Hearted" Segment event. A showcase
 * toggle keeps the favorite record ids in AppPreferences in step with the returned state.
 */
package com.melmenex.android.melmenex.common.viewmodel

import android.content.Context
import android.content.Intent

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordContribution
import com.melmenex.android.domain.entity.ShowcaseResult
import com.melmenex.android.domain.usecase.RecordInteractor
import com.melmenex.android.domain.usecase.toggleRecordHeart
import com.melmenex.android.domain.usecase.toggleShowcaseRecord
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.LiveEvent
import com.melmenex.android.melmenex.common.baseclass.BaseViewModel

import kotlinx.coroutines.launch

class HeartViewModel(private val context: Context, private val recordInteractor: RecordInteractor) : BaseViewModel() {

    /**
     * Set when each toggleRecordHeart run ends, whether or not the request returned a result, and
     * by setRecordHearts.
     */
    private val mRecordHeartResult: LiveEvent<Record> by lazy { LiveEvent<Record>() }
    val recordHeartResult: LiveData<Record> by lazy { mRecordHeartResult }

    /**
     * Holds null when the interactor returned no result, so observers must handle a failed toggle.
     */
    private val mShowcaseResult: LiveEvent<ShowcaseResult?> by lazy { LiveEvent<ShowcaseResult?>() }
    val showcaseResult: LiveData<ShowcaseResult?> by lazy { mShowcaseResult }

    fun toggleRecordHeart(record: Record, screen: Segment.Screen) = viewModelScope.launch {
        val recordId = record.id

        // A null result skips the in-place update, the broadcast and the tracking, but the record
        // is still emitted below with its old heart state.
        recordInteractor.toggleRecordHeart(recordId)?.also {
            record.hearted = it.isHearted
            record.hearts_count = it.heartsCount

            val localBroadcastManager = LocalBroadcastManager.getInstance(context)
            // The action is this class's fully qualified name, so only receivers registered with
            // LocalBroadcastManager for that action get the id, hearted flag and count extras.
            localBroadcastManager.sendBroadcast(Intent(HeartViewModel::class.java.name).apply {
                putExtra("EXTRA_RECORD_ID", recordId)
                putExtra("EXTRA_IS_HEARTED", it.isHearted)
                putExtra("EXTRA_HEART_COUNT", it.heartsCount)
            })

            // Only hearting is tracked, not unhearting, and only for contributions.
            if (record is RecordContribution && it.isHearted) {
                val contributionType = Segment.getContributionType(record)
                val featureType = Segment.getFeatureType(record)

                val properties = mutableMapOf<String, Any?>(
                        "record_id" to record.id,
                        "record_type" to contributionType,
                        "feature_type" to featureType
                )

                val latestChallenge = record.latest_challenge
                properties.putAll(
                    mapOf(
                        "challenge_id" to latestChallenge.id,
                        "challenge_type" to latestChallenge.interest
                    )
                )

                val project = latestChallenge.project
                val projectId = project.id
                // Project fields are added only for a positive id, so an id of 0 leaves just the
                // record and challenge properties.
                if (projectId > 0) {
                    properties.putAll(
                        mapOf(
                            "project_id" to projectId,
                            "project_title" to project.title,
                            "project_type" to project.project_type
                        )
                    )
                }

                Segment.addScreenProperty(properties, screen)
                Segment.trackEvent(context, "Record Hearted", properties)
            }
        }

        // Setting value directly works because viewModelScope runs on the main dispatcher.
        mRecordHeartResult.value = record
    }

    /** Hands the record's current heart state to recordHeartResult's observers, with no request. */
    fun setRecordHearts(record: Record) {
        mRecordHeartResult.value = record
    }

    fun toggleShowcaseRecord(collectionId: Int, recordId: Int) = viewModelScope.launch {
        val showcaseResult = recordInteractor.toggleShowcaseRecord(collectionId, recordId)?.also {
            // isShowcased is nullable, so null matches neither branch and leaves the preferences
            // untouched.
            if (it.isShowcased == true) { // toggled on
                // add to favorite records in user preferences
                val favoriteRecords = AppPreferences.getFavoriteRecords(context).toMutableList()
                // The contains check stops the stored list from holding duplicate ids.
                if (!favoriteRecords.contains(recordId))
                    favoriteRecords.add(recordId)
                AppPreferences.setFavoriteRecords(context, favoriteRecords)
            } else if (it.isShowcased == false) { // toggled off
                // remove from favorite records in user preferences
                val favoriteRecords = AppPreferences.getFavoriteRecords(context).toMutableList()
                // Kotlin's remove takes the id as an element, not an index, so it drops the first
                // matching id, and an absent id changes nothing.
                favoriteRecords.remove(recordId)
                AppPreferences.setFavoriteRecords(context, favoriteRecords)
            }
        }

        // Emitted even when null, so observers always learn that the toggle finished.
        mShowcaseResult.value = showcaseResult
    }
}
