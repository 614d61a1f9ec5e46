/*
 * Logs the user out by clearing locally stored session data and resetting several SDKs inside one
 * coroutine.
 */
package com.melmenex.android.melmenex.profile.usersettings

import android.content.Context
import android.preference.PreferenceManager

import androidx.lifecycle.viewModelScope

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melmenex.android.data.util.TokenInterceptor
import com.melmenex.android.domain.usecase.UserInteractor
import com.melmenex.android.melmenex.common.baseclass.BaseViewModel
import com.iterable.iterableapi.IterableApi

import io.branch.referral.Branch

import kotlinx.coroutines.launch

class UserSettingsViewModel(
    val context: Context,
    val tokenInterceptor: TokenInterceptor,
    val userInteractor: UserInteractor
): BaseViewModel() {

    fun logout() {
        // Runs in viewModelScope, so the steps are tied to this view model and can be cancelled at
        // a suspension point once it is cleared.
        viewModelScope.launch {

            // Clear SharedPreferences
            PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .remove("user")
                .remove("login_type")
                .remove("auth_token")
                .remove("subscribed_users")
                .remove("favorite_records")
                .remove("notification_total")
                .remove("unread_messages")
                .remove("is_admin")
                .remove("can_feature")
                .remove("recent_tags")
                .remove("is_account_mature")
                .apply()

            // apply() updates the preferences in memory at once and writes them to disk in the
            // background; the interceptor's own copy of the token is cleared separately here.
            tokenInterceptor.token = null
            FirebaseCrashlytics.getInstance().setUserId("")

            IterableApi.getInstance().disablePush()
            userInteractor.logout()

            Branch.getInstance().logout()
        }
    }
}
