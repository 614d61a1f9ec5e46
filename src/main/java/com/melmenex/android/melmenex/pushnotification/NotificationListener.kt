/*
 * A single callback that NotificationBroadcastReceiver invokes for each broadcast it receives.
 */
package com.melmenex.android.melmenex.pushnotification

interface NotificationListener {
    fun onNotificationUpdate()
}
