/*
 * Opens a user's profile on click and, only when a project area is given, sends a "Profile Tapped"
 * analytics event carrying the area value, user id and username.
 */
package com.melmenex.android.melmenex.util

import android.view.View
import com.melmenex.android.melmenex.Segment
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import timber.log.Timber

class AppUtilityFunsProfileClickListener(
    val userId: Int,
    val screen: Segment.Screen?,
    val area: Segment.ProjectArea?,
    val username: String
) : View.OnClickListener {

    override fun onClick(view: View) {
        AppUtilityFuns.navigateToUserProfile(view.context, userId, screen)
        // Navigation has already run, so a null area only skips tracking.
        area ?: return
        val event = "Profile Tapped"
        val properties = mapOf(
            "project_area" to area.value,
            "user_id" to userId,
            "username" to username
        )
        try {
            val analytics = Analytics.with(view.context)
            val segmentProperties = Properties()
            for ((key, value) in properties) {
                segmentProperties.put(key, value)
            }
            analytics.track(event, segmentProperties, null)
        } catch (e: Exception) {
            Timber.w("Segment failed for event: $event")
        }
    }

}
