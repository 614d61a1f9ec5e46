/*
 * Clears notifications through the user interactor. The stored "notification_total" count is reset
 * to 0 only when that call returns true.
 */
package com.melmenex.android.melmenex.main_new

import android.preference.PreferenceManager
import com.melmenex.android.domain.usecase.clearNotifications

suspend fun MainViewModel.clearNotifications() = with(userInteractor) {
    clearNotifications()
        .takeIf { it }
        ?.let {
            PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putInt("notification_total", 0)
                .apply()
        }
    // Returns Unit explicitly so that the result of the let chain is not the function's value.
    Unit
}
