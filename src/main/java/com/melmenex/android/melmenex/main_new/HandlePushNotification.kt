/*
 * Routes a tapped push notification to a screen, using the activity held by the view model. It
 * first requires a non-empty "auth_token" in default preferences and a non-blank message id. It
 * then picks a branch by notification type: challenge types open the main screen, and screening
 * room opens tab 3 and possibly one release. A non-blank URL passes its query parameters to
 * Segment.identify and goes to IntentForwardingActivity, and anything else opens tab 2. After any
 * routed case it removes the "push_notification_redirect" preference.
 */
package com.melmenex.android.melmenex.main_new

import android.app.TaskStackBuilder
import android.content.Intent
import android.net.Uri
import android.preference.PreferenceManager

import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.PushNotification
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.IntentForwardingActivity
import com.melmenex.android.melmenex.pushnotification.PushNotificationHandler
import com.melmenex.android.melmenex.screeningroom.ScreeningRoomShowActivity
import com.melmenex.android.melmenex.util.AppUtilityFuns

import java.net.URLDecoder

import timber.log.Timber

suspend fun MainViewModel.handlePushNotification(pushNotification: PushNotification) =
    with(pushNotificationHandler) {
        val token = PreferenceManager.getDefaultSharedPreferences(activity)
            .getString("auth_token", null)

        // A missing token is treated the same as an empty one. In that case, and also for a blank
        // message id, nothing is opened and "push_notification_redirect" is left in place.
        if ((token ?: "").isEmpty()) {
            Timber.w("No auth token")
        } else if (pushNotification.messageId.isBlank()) {
            Timber.e("No push notification data")
        } else {
            pushNotification.notificationType.let {
                val notificationType = it
                // The type checks run in order, so a challenge or screening-room type wins even
                // when the notification also carries a URL.
                if (notificationType == PushNotificationHandler.NotificationType.CHALLENGE_DEADLINE.value
                    || notificationType == PushNotificationHandler.NotificationType.FEATURED_CHALLENGE.value
                ) {
                    activity.startActivity(
                        MainActivity.getNewIntent(
                            context = activity
                        )
                    )
                } else if (notificationType == PushNotificationHandler.NotificationType.SCREENING_ROOM.value) {
                    val releaseIds = pushNotification.releaseIds
                    // Only a list with exactly one release id opens that release. A null list, an
                    // empty list or several ids fall to the else branch and just open tab 3.
                    if (releaseIds?.size == 1) {
                        try {
                            // The task stack places the main screen at tab 3 under the release
                            // screen, so going back from the release lands on that tab.
                            val taskStackBuilder = TaskStackBuilder.create(activity)
                            taskStackBuilder.addNextIntent(
                                MainActivity.getNewIntent(
                                    activity,
                                    selectedIndex = 3
                                )
                            )
                            taskStackBuilder
                                .addNextIntent(
                                    ScreeningRoomShowActivity.getNewIntent(
                                        activity,
                                        releaseIds[0],
                                        0,
                                        null
                                    )
                                )
                                .startActivities()
                        } catch (e: Exception) {
                            // If building or starting the stack throws any exception, the code
                            // falls back to opening tab 3 alone.
                            activity.startActivity(
                                MainActivity.getNewIntent(
                                    activity,
                                    selectedIndex = 3
                                )
                            )
                        }
                    } else {
                        activity.startActivity(
                            MainActivity.getNewIntent(
                                context = activity,
                                selectedIndex = 3
                            )
                        )
                    }
                } else if (pushNotification.url.isNotBlank()) {
                    // If the URL yields no deep-link object, nothing is opened and no identify
                    // call is made. The redirect preference is still removed.
                    AppUtilityFuns.extractDeepLinkDataObject(pushNotification.url)?.let {

                        // Query parameters of the deep link are sent along with the Segment identify call
                        val params: LinkedHashMap<String, String?> = LinkedHashMap()
                        // Splits the raw query on "&". For "a=1&b&c=", "a" maps to "1" and "b",
                        // which has no "=", is kept undecoded with a null value. "c" maps to null
                        // because nothing follows its "=", and a repeated key keeps its last
                        // value.
                        Uri.parse(pushNotification.url)
                            .encodedQuery?.let { query ->
                                query.split("&").map { pair ->
                                    val idx = pair.indexOf("=")
                                    // A pair that starts with "=" (idx 0) is kept whole and
                                    // undecoded as the key, with a null value.
                                    val key = if (idx > 0) URLDecoder.decode(
                                        pair.substring(0, idx),
                                        "UTF-8"
                                    )
                                    else pair
                                    val value =
                                        if (idx > 0 && pair.length > idx + 1) URLDecoder.decode(
                                            pair.substring(idx + 1),
                                            "UTF-8"
                                        )
                                        else null
                                    params[key] = value
                                }
                            }


                        // If the URL has no query, the map stays empty and the identify call is
                        // skipped.
                        params.takeIf { it.isNotEmpty() }?.let {
                            Segment.identify(
                                activity,
                                AppPreferences.getUser(activity),
                                it
                            )
                        }

                        // The intent carries the full URL as its data, not the parsed parameters.
                        val intent = Intent(activity, IntentForwardingActivity::class.java)
                        intent.data = Uri.parse(pushNotification.url)
                        activity.startActivity(intent)

                    }
                } else {
                    // clearTask is set only when the current activity is not MainActivity.
                    activity.startActivity(
                        MainActivity.getNewIntent(
                            activity,
                            selectedIndex = 2,
                            clearTask = activity !is MainActivity
                        )
                    )
                }
            }

            // Runs after every routed branch, including the deep-link case that opens nothing.
            PreferenceManager.getDefaultSharedPreferences(activity)
                .edit()
                .remove("push_notification_redirect")
                .apply()
        }
    }
