/*
 * Sends Timber log calls to Crashlytics as recorded non-fatal exceptions, with the priority, tag
 * and message attached as custom keys. Verbose, debug and info calls are dropped.
 */
package com.melmenex.android.melmenex.common

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class FirebaseCrashlyticsTree : Timber.DebugTree() {

    /**
     * This override does not call super, so nothing from this tree is written to logcat.
     */
    override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        if (priority == Log.VERBOSE || priority == Log.DEBUG || priority == Log.INFO) {
            return
        }

        // With no throwable, a new Exception is built from the message so the event is still
        // recorded.
        val t = throwable ?: Exception(message)

        val crashlytics = FirebaseCrashlytics.getInstance()
        // Custom keys for search
        crashlytics.setCustomKey("priority", priority.toString())
        crashlytics.setCustomKey("tag", tag ?: "")
        crashlytics.setCustomKey("message", message)

        crashlytics.recordException(t)
    }


}
