/*
 * Serves as the app's deep-link entry point: it sets up auth, stores the link, then routes the
 * user. onCreate hands the stored auth token to the injected interceptor and saves the intent's
 * URL as a push-notification redirect. A logged-in user's session check then runs through
 * SessionViewModel with a SearchActivityObserver. Otherwise the user goes to sign-up or
 * preboarding and this activity finishes.
 */
package com.melmenex.android.melmenex.common

import com.melmenex.android.melmenex.search.SearchActivityObserver
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.melmenex.android.data.util.TokenInterceptor
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.melmenex.PushNotification
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.viewmodel.SessionViewModel
import com.melmenex.android.melmenex.di.ViewModelFactory
import com.melmenex.android.melmenex.getAuthToken
import com.melmenex.android.melmenex.getPreferences
import com.melmenex.android.melmenex.getUser
import com.melmenex.android.melmenex.isLoggedIn
import com.melmenex.android.melmenex.preboarding.PreboardingActivity
import com.melmenex.android.melmenex.setPushNotificationRedirect
import com.melmenex.android.melmenex.signup.SignUpMainActivity

import dagger.android.support.DaggerAppCompatActivity

import javax.inject.Inject

/**
 * Single entry point for deep links. Stores the link from the intent as a redirect,
 * then forwards the user to sign-up (or preboarding) or checks the current session.
 */

class IntentForwardingActivity : DaggerAppCompatActivity() {
    /**
     * Filled by Dagger during super.onCreate, so it must not be used before that call.
     */
    @Inject
    lateinit var tokenInterceptor: TokenInterceptor
    fun navigateToSignUp() {
        // Users who have finished preboarding go straight to sign-up. The first-open event is sent
        // only on the preboarding path.
        if (getPreferences().getBoolean("preboarding_completed", false)) {
            startActivity(Intent(this,SignUpMainActivity::class.java))
        }
        else {
            Segment.appFirstOpened(this, AppPreferences.getUser(this))
            startActivity(Intent(this, PreboardingActivity::class.java))

        }
        // Finishing removes this activity from the back stack, so Back does not return to it.
        finish()
    }

    @Inject lateinit var sessionVmFactory: ViewModelFactory<SessionViewModel>
    lateinit var mViewModel: SessionViewModel

    // The session check routes the link to its screen; the body is the SearchActivityObserver
    // branch for this activity.
    val onCheckSessionObserver = SearchActivityObserver(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val authToken = getAuthToken()
        // A blank stored token is sent as null, so the interceptor receives no token rather than
        // an empty one.
        val token = if (authToken.isBlank()) null else authToken
        tokenInterceptor.token = token
        // Intents without data still produce a redirect, with an empty URL.
        val url = intent.dataString ?: ""
        val psnData = PushNotification("1", url = url)
        setPushNotificationRedirect(psnData)
        mViewModel = if (isLoggedIn()) {
            ViewModelProvider(this, sessionVmFactory).get(SessionViewModel::class.java).apply {
                sessionActive.observe(this@IntentForwardingActivity, onCheckSessionObserver)
            }
        }else {
            navigateToSignUp()
            // The return gives the else branch type Nothing, so mViewModel stays uninitialized
            // when the user is not logged in.
            return
        }
    }

}
