/*
 * Turns a broadcast into a listener call: every intent received, whatever its action or extras,
 * triggers onNotificationUpdate.
 */
package com.melmenex.android.melmenex.pushnotification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class NotificationBroadcastReceiver(val listener: NotificationListener) :
    BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        listener.onNotificationUpdate()
    }

}
