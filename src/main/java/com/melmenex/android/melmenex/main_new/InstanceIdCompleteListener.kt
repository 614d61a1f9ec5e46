package com.melmenex.android.melmenex.main_new

import android.content.Context
import android.preference.PreferenceManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.InstanceIdResult
import timber.log.Timber

/**
 * Keeps the messaging token under "app_token", as MessagingService.onNewToken does, for the login
 * and sign-up requests to send.
 */
class InstanceIdCompleteListener(private val context: Context) : OnCompleteListener<InstanceIdResult> {
    override fun onComplete(task: Task<InstanceIdResult>) {
        if (!task.isSuccessful) {
            Timber.w(task.exception, "getInstanceId failed")
            return
        }
        val token = task.result?.token ?: return
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("app_token", token).apply()
    }
}
