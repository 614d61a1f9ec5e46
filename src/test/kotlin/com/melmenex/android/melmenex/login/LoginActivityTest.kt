/*
 * Drives LoginActivity under Robolectric against StandInServer, which each test starts before it
 * runs and stops after. The helpers build the activity from LoginActivity.getNewIntent and type
 * credentials into its binding, then click the login button. Because the login outcome arrives
 * asynchronously, they poll with AppTestSupport.waitFor until either the next started intent or a
 * tagged DialogFragment's AlertDialog appears. Assertions read the started intents from the
 * activity's shadow and the stored session from AppPreferences.
 */
package com.melmenex.android.melmenex.login

import android.content.DialogInterface
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.AppTestSupport
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.BranchHandlerActivity
import com.melmenex.android.melmenex.main_new.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    @Before fun start() = StandInServer.start()
    @After fun stop() = StandInServer.stop()

    /**
     * setup() takes the activity through create, start and resume, so its binding and views exist
     * before a test types into them.
     */
    private fun open() = Robolectric.buildActivity(LoginActivity::class.java,
        LoginActivity.getNewIntent(AppTestSupport.app)).setup().get()

    private fun logIn(activity: LoginActivity, login: String, password: String) {
        activity.binding.editUsername.setText(login)
        activity.binding.editPassword.setText(password)
        activity.binding.btnLogin.performClick()
    }

    private fun nextStarted(activity: LoginActivity): Intent {
        // Peeking leaves the intent queued; nextStartedActivity then removes it, so a later call
        // sees the next queued intent instead of this one.
        AppTestSupport.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    /** The alert the activity shows under [tag], once it is up. */
    private fun dialog(activity: LoginActivity, tag: String): AlertDialog {
        // The fragment can be added before its dialog is created, so the wait checks for the
        // dialog itself rather than only for the tag.
        AppTestSupport.waitFor { (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.dialog != null }
        return (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog as AlertDialog
    }

    /**
     * android.R.id.message is the TextView AlertDialog uses for its message body; the !! fails the
     * test if the dialog has no such view.
     */
    private fun AlertDialog.message() = findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun logInWithEmailStoresTheSessionAndOpensTheMainTabs() {
        val activity = open()
        logIn(activity, "maya@example.com", "maya-pass-1")

        val main = nextStarted(activity)
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // FLAG_ACTIVITY_CLEAR_TASK makes the main tabs replace the login screen in the task rather
        // than stack on top of it.
        assertTrue(main.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertEquals("maya", AppPreferences.getUser(activity).username)
        assertTrue(!AppPreferences.getPreferences(activity).getString("auth_token", null).isNullOrBlank())
        assertEquals("classic", AppPreferences.getPreferences(activity).getString("login_type", null))
    }

    @Test
    fun aWrongPasswordAnEmptyFieldAndAForgottenPasswordShowTheirDialogs() {
        val activity = open()
        val loginFailed = "Please confirm that your username and password are correct and try again."
        logIn(activity, "maya", "not-her-password")
        dialog(activity, "LoginFailedDialog").apply { assertEquals(loginFailed, message()) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waiting for the dismissal lets the next lookup find the dialog raised by the
        // empty-username attempt, not the one just closed.
        AppTestSupport.waitFor { activity.supportFragmentManager.findFragmentByTag("LoginFailedDialog") == null }
        logIn(activity, "", "maya-pass-1")
        assertEquals(loginFailed, dialog(activity, "LoginFailedDialog").message())
        // Neither failed attempt may leave an auth token stored.
        assertEquals(null, AppPreferences.getPreferences(activity).getString("auth_token", null))

        activity.binding.tvForgotPassword.performClick()
        dialog(activity, "ForgotPasswordDialog").apply {
            findViewById<EditText>(R.id.editText)!!.setText("maya@example.com")
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        assertEquals("Instructions to reset your password were sent to maya@example.com.",
            dialog(activity, "ForgotPasswordResultDialog").message())
    }

    @Test
    fun aStoredDeepLinkIsFollowedAfterLogIn() {
        // commit() writes synchronously, so the deferred link is stored before the activity reads
        // it on open.
        AppPreferences.getPreferences(AppTestSupport.app).edit()
            .putString("deferred_deep_link", "https://app.example/projects/10").commit()
        val activity = open()
        logIn(activity, "maya", "maya-pass-1")

        val branch = nextStarted(activity)
        assertEquals(BranchHandlerActivity::class.java.name, branch.component!!.className)
        // nextStartedActivity yields the most recent start first, so this MainActivity intent was
        // started before the handler for the deferred link.
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("https://app.example/projects/10", branch.getStringExtra("EXTRA_DEEP_LINK"))
        assertTrue(AppPreferences.getPreferences(activity).getBoolean("onboarding_completed_flag", false))
    }
}
