/*
 * Checks the Twitter, Google and Facebook sign-in paths against StandInServer. The Twitter button
 * on SignUpMainActivity must pass the provider's account to SignUpActivity as a Provider extra.
 * For Google, the test swaps GoogleSignInClient.configuredAccount and feeds the sign-in intent's
 * result back to LoginActivity. For Facebook, the test checks only that the SDK's activity is
 * launched, then calls the login callback directly with a built AccessToken. The configured
 * account is saved when the test instance is built and restored in stop(), so the swap does not
 * carry over to other tests.
 */
package com.melmenex.android.melmenex.login

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.facebook.AccessToken
import com.facebook.FacebookActivity
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.AppTestSupport
import com.melmenex.android.melmenex.Provider
import com.melmenex.android.melmenex.main_new.MainActivity
import com.melmenex.android.melmenex.signup.SignUpActivity
import com.melmenex.android.melmenex.signup.SignUpMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class OauthSignInTest {
    @Before fun start() = StandInServer.start()
    /**
     * Read when the instance is built, before any test body changes it; JUnit builds a fresh
     * instance for each test method.
     */
    private val googleAccount = GoogleSignInClient.configuredAccount

    @After fun stop() {
        // The account is a shared static value, so it is restored before the server stops to keep
        // later tests on the saved account.
        GoogleSignInClient.configuredAccount = googleAccount
        StandInServer.stop()
    }

    /**
     * Peeking leaves the intent queued until the wait succeeds; nextStartedActivity then removes
     * it.
     */
    private fun nextStarted(activity: Activity): Intent {
        AppTestSupport.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun eachProvidersAccountGoesToTheOauthLogIn() {
        // Twitter: an account no user is linked to goes on to sign up with the provider's details.
        val signUpMain = Robolectric.buildActivity(SignUpMainActivity::class.java,
            Intent(AppTestSupport.app, SignUpMainActivity::class.java)).setup().get()
        signUpMain.binding.btnTwitter.performClick()
        val signUp = nextStarted(signUpMain)
        assertEquals(SignUpActivity::class.java.name, signUp.component!!.className)
        // The extra must equal a Provider built from the provider name, account id, token, secret
        // and email the Twitter flow is expected to return.
        assertEquals(Provider("twitter", "1000000001", "test-twitter-token", "test-twitter-secret", "twitter.tester@example.com"),
            signUp.getParcelableExtra<Provider>("com.melmenex.android.melmenex.provider"))

        // Google: theo's linked account logs in.
        GoogleSignInClient.configuredAccount = GoogleSignInClient.account("google-2002", "theo-id-token", "theo@example.com")
        // The same activity is reused for the Facebook part below, so the Google login's state is
        // still present when that part runs.
        val login = Robolectric.buildActivity(LoginActivity::class.java, LoginActivity.getNewIntent(AppTestSupport.app)).setup().get()
        login.binding.btnGoogle.performClick()
        // Google sign-in is started for a result, and that start also lands in the plain started
        // queue; the also-block drains it there so nextStarted below returns the MainActivity
        // intent instead.
        val signIn = shadowOf(login).nextStartedActivityForResult.also { shadowOf(login).nextStartedActivity }
        // Returns RESULT_OK with the sign-in intent as its own result data, which is how the
        // sign-in screen's answer reaches LoginActivity here.
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, signIn.intent)
        assertEquals(MainActivity::class.java.name, nextStarted(login).component!!.className)
        assertEquals("theo", AppPreferences.getUser(login).username)
        assertEquals("google", AppPreferences.getPreferences(login).getString("login_type", null))

        // Facebook: the SDK's login screen opens; its result with an unlinked account is explained.
        login.binding.btnFacebook.performClick()
        // Only the launch of the SDK's activity is checked; that screen never runs.
        assertEquals(FacebookActivity::class.java.name, shadowOf(login).nextStartedActivityForResult.intent.component!!.className)
        val token = AccessToken("fb-token", "100000000000001", "fb-3003", null, null, null, null, null, null, null)
        // The callback is built around the login activity and invoked directly, with a token whose
        // account no user is linked to.
        LoginActivityFacebookCallback(login).onSuccess(LoginResult(token, null, emptySet<String>(), emptySet<String>()))
        // The dialog fragment is added asynchronously after the server answers, so the test waits
        // for its tag before reading the message.
        AppTestSupport.waitFor { login.supportFragmentManager.findFragmentByTag("InvalidEmailDialog") != null }
        val dialog = (login.supportFragmentManager.findFragmentByTag("InvalidEmailDialog") as DialogFragment).dialog as AlertDialog
        assertEquals("No account is linked to this facebook login; sign up first.",
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }
}
