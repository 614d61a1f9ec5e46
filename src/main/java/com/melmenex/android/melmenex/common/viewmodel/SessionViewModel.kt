package com.melmenex.android.melmenex.common.viewmodel

import android.content.Context
import android.preference.PreferenceManager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melmenex.android.data.api.dto.LoginResponseUser
import com.melmenex.android.data.api.dto.RegistrationResponseErrorMessage
import com.melmenex.android.data.api.dto.RegistrationResponseUser
import com.melmenex.android.data.util.TokenInterceptor
import com.melmenex.android.domain.usecase.UserInteractor
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.common.baseclass.BaseViewModel
import com.melmenex.android.melmenex.util.AppUtilityFuns
import com.iterable.iterableapi.IterableApi

import io.branch.referral.Branch

import kotlinx.coroutines.launch

class SessionViewModel(private val context: Context,
                       private val tokenInterceptor: TokenInterceptor,
                       private val userInteractor: UserInteractor) : BaseViewModel() {

    /**
     * The first read of sessionActive starts a session check; the value stays null until that
     * check sets it.
     */
    private val mSessionActive: MutableLiveData<Boolean?> by lazy { MutableLiveData<Boolean?>().apply { checkSession() }}
    val sessionActive: LiveData<Boolean?> by lazy { mSessionActive }

    fun checkSession() = viewModelScope.launch {
        // Three states: true when the server returns the user, false on an error message, null for
        // no response or any other type. The answer is awaited before mSessionActive is read: the
        // first read runs this from mSessionActive's own initializer.
        val active = userInteractor.getLoggedInUserInfo(AppPreferences.getUser(context).id)?.let { response ->
            when (response) {
                is RegistrationResponseUser -> {
                    // update user data with back end data
                    AppUtilityFuns.setAppPreferenceUser(context, response as LoginResponseUser, null)
                    true // logged in and verified
                }
                is RegistrationResponseErrorMessage -> {
                    false
                }
                else -> null
            }
        }
        mSessionActive.value = active
    }

    fun logout() = viewModelScope.launch {
        // Only these keys are cleared, and apply() writes them asynchronously; all other stored
        // preferences survive logout.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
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

        // clear auth token
        tokenInterceptor.token = null

        // clear firebase crashlytics user data
        FirebaseCrashlytics.getInstance().setUserId("")

        // disable Iterable push
        IterableApi.getInstance().disablePush()

        // log out from interactor
        userInteractor.logout()

        // log out from branch
        Branch.getInstance().logout()
    }
}
