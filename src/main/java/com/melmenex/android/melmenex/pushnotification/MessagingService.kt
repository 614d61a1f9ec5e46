/*
 * Receives Firebase push messages and token refreshes, and passes each one to the Iterable SDK
 * first. After a push, if an auth token is stored, it fetches the user's profile again on the IO
 * dispatcher. When that succeeds, it saves the profile and sends a local broadcast so listeners in
 * the app can update. onCreate copies the stored auth token into the shared TokenInterceptor
 * before any message is handled.
 */
package com.melmenex.android.melmenex.pushnotification

import android.content.Intent
import dagger.android.AndroidInjection
import javax.inject.Inject
import android.preference.PreferenceManager

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.melmenex.android.data.api.dto.LoginResponseUser
import com.melmenex.android.data.api.dto.RegistrationResponseErrorMessage
import com.melmenex.android.data.api.dto.RegistrationResponseUser
import com.melmenex.android.data.util.TokenInterceptor
import com.melmenex.android.domain.usecase.UserInteractor
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.util.AppUtilityFuns
import com.iterable.iterableapi.IterableFirebaseMessagingService

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

class MessagingService : FirebaseMessagingService(), CoroutineScope {

    /**
     * Every coroutine launched from this service runs on the IO dispatcher, so the network call in
     * refreshUserInfo stays off the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    @Inject
    lateinit var mUserInteractor: UserInteractor
    @Inject
    lateinit var tokenInterceptor: TokenInterceptor
    override fun onCreate() {
        // Injection must come first because tokenInterceptor is lateinit and is assigned two lines
        // below.
        AndroidInjection.inject(this)

        val token = PreferenceManager.getDefaultSharedPreferences(applicationContext)
            .getString("auth_token", null).orEmpty()
        // A missing, empty or whitespace-only stored token becomes null rather than a blank
        // string.
        tokenInterceptor.token = token.ifBlank { null }
        super.onCreate()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        IterableFirebaseMessagingService.handleMessageReceived(this, message)

        val token = PreferenceManager.getDefaultSharedPreferences(this)
            .getString("auth_token", null)
            .orEmpty()
        // With no auth token there is no profile refresh, but the Iterable handling above has
        // already run.
        if (token.isNotEmpty()) {

            launch {
                // update user info in background
                val id = AppPreferences.getUser(this@MessagingService).id
                if (refreshUserInfo(id)) {
                    // Only a successful refresh sends this in-process broadcast, and any receiver
                    // registered with LocalBroadcastManager for this action string gets it.
                    val intent = Intent()
                    intent.action = "com.melmenex.android.melmenex.notification_update"
                    LocalBroadcastManager.getInstance(this@MessagingService).sendBroadcast(intent)
                }
            }
        }
    }

    override fun onNewToken(token: String) {
        IterableFirebaseMessagingService.handleTokenRefresh()
        // The new messaging token is kept under app_token, separate from the auth_token key read
        // by the other methods.
        PreferenceManager.getDefaultSharedPreferences(applicationContext)
            .edit().putString("app_token", token).apply()
    }

    /**
     * Returns true only when the server returned a user and that user was saved; the
     * error-response path, any other result and any caught exception are logged and return false.
     */
    private suspend fun refreshUserInfo(userId: Int): Boolean {
        if (userId == 0) {
            Timber.w("userId == 0")
            return false
        }
        try {
            when (val response = mUserInteractor.getLoggedInUserInfo(userId)) {
                is RegistrationResponseUser -> {
                    AppUtilityFuns.setAppPreferenceUser(this, response as LoginResponseUser, null)
                    return true
                }
                is RegistrationResponseErrorMessage -> {
                    Timber.d(response.message.toString())
                }
                else -> {
                    Timber.d("Failed to refresh user info")
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "Error retrieving user data")
        }
        return false
    }
}
