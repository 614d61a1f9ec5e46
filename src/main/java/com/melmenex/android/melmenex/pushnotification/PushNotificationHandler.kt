/*
 * Holds an Activity along with string constants for push payload keys and the notification_type
 * values a payload may carry. The class has no behavior of its own.
 */
package com.melmenex.android.melmenex.pushnotification

import android.app.Activity

class PushNotificationHandler(val activity: Activity) {

    enum class NotificationType(val value: String) {
        CHALLENGE_DEADLINE("challenge_deadline"),
        FEATURED_CHALLENGE("featured_challenge"),
        SCREENING_ROOM("screening_room");
    }

    enum class FieldName(val value: String) {
        MESSAGE_ID("google.message_id"),
        NOTIFICATION_TYPE("notification_type"),
        RELEASE_IDS("release_ids"),
        URL("url")
    }
}
