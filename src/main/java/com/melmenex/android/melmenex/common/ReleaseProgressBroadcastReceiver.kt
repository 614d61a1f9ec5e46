/*
 * Turns upload status broadcasts into high-priority notifications. onReceive reads a message
 * string, a progress rate and a record id and type from the intent, then picks which title and
 * text to show. notify builds the notification. When it is given an intent, that intent is sent to
 * IntentForwardingActivity, and tapping the notification opens it. All notifications share one id,
 * so each new one replaces the one before.
 */
package com.melmenex.android.melmenex.common

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.recordshow.RecordShowActivity
import timber.log.Timber

/**
 *
 * Broadcast receiver to signal the changes in media release to ui to be notified
 *
 */
class ReleaseProgressBroadcastReceiver: BroadcastReceiver() {

    /**
     * titleRes and textRes are string resource ids. A null intent gives a notification whose tap
     * opens an empty Intent.
     */
    fun notify(context: Context, intent: Intent?, titleRes: Int, textRes: Int) {
        intent?.apply {
            // The component is replaced but the extras are kept, so the record id from
            // RecordShowActivity.getNewIntent still reaches IntentForwardingActivity.
            setClass(context, IntentForwardingActivity::class.java)
            putExtra("EXTRA_SHOW_TYPE", 1)
        }
        // This one id is also the PendingIntent request code. With FLAG_CANCEL_CURRENT, a new call
        // cancels the earlier pending intent before it creates its own.
        val id = context.resources.getInteger(R.integer.notification_id_release_progress)
        val defaultIntent = PendingIntent.getActivity(
            context,
            id,
            intent ?: Intent(),
            PendingIntent.FLAG_CANCEL_CURRENT)

        // On Android 8 and later, a notification only shows if a channel with this id has been
        // created.
        val builder = NotificationCompat.Builder(context, "com.melmenex.android.melmenex.releaseprogresschannelid")
            .setSmallIcon(R.drawable.ic_notification_logo)
            .setColor(ContextCompat.getColor(context, R.color.notification_icon))
            .setContentTitle(context.getString(titleRes))
            .setContentText(context.getString(textRes))
            .setContentIntent(defaultIntent)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)

        NotificationManagerCompat.from(context).apply {
            notify(id, builder.build()) //show
        }
    }


    override fun onReceive(context: Context, intent: Intent) {
        val message = intent.getStringExtra("com.melmenex.android.melmenex.message")
        // The default of 1F means a broadcast with no progress extra never counts as "just
        // started".
        val progressRate = intent.getFloatExtra("com.melmenex.android.melmenex.progress", 1F)
        // A default of 0 marks a missing id; the "Refresh" branch treats 0 as invalid.
        val recordId = intent.getIntExtra("EXTRA_RECORD_ID", 0)
        val recordType = intent.getStringExtra("EXTRA_RECORD_TYPE").orEmpty()

        // Any other message, including null, is ignored without a notification.
        when(message) {
            "Uploading..." -> {
                //upload is in progress
                if (progressRate == 0F) {
                    //just started; notify user
                    notify(context, null, R.string.label_record_uploading_title, R.string.label_record_uploading)
                }
            }
            "Error" -> { //error while uploading
                notify(context, null, R.string.label_upload_failed_title, R.string.label_upload_failed)
            }
            "Refresh" -> {  //upload is done
                //check if content is sent properly
                if (recordId == 0 || recordType.isBlank()) {
                    Timber.e("Something went wrong while notifying a record's release")
                } else {
                    notify(context,  RecordShowActivity.getNewIntent(context, recordId), R.string.label_record_released_title, R.string.label_record_released)
                }
            }
        }
    }

}
