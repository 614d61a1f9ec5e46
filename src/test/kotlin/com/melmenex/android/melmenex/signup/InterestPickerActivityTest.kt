/*
 * Checks that a user registered with no interests is sent from login to InterestPickerActivity. It
 * also checks that the interest picked there reaches both the stored user and the server. The user
 * is created through the interactor and logs in through LoginActivity's form. Each started
 * activity is awaited, popped and built in turn.
 */
package com.melmenex.android.melmenex.signup

import com.melmenex.android.domain.entity.LoginUser
import com.melmenex.android.domain.usecase.getUserInfo
import com.melmenex.android.domain.usecase.registerUser
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.AppTestSupport
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.login.LoginActivity
import com.melmenex.android.melmenex.main_new.MainActivity
import kotlinx.coroutines.runBlocking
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
class InterestPickerActivityTest {
    @Before fun start() = StandInServer.start()
    @After fun stop() = StandInServer.stop()

    @Test
    fun aUserWithNoInterestsPicksThemAfterLogInAndGoesOnToTheMainTabs() {
        val users = AppTestSupport.app.appComponent.userInteractorProvider.get()
        // Registers the user through the interactor, so the login form has an account with no
        // interests.
        runBlocking { users.registerUser(LoginUser(username = "noor", email = "noor@example.com", password = "noor-pass-4")) }
        val login = Robolectric.buildActivity(LoginActivity::class.java, LoginActivity.getNewIntent(AppTestSupport.app)).setup().get()
        login.binding.editUsername.setText("noor")
        login.binding.editPassword.setText("noor-pass-4")
        login.binding.btnLogin.performClick()
        // peek waits without consuming the intent, so the next line still receives it.
        AppTestSupport.waitFor { shadowOf(login).peekNextStartedActivity() != null }
        val picker = shadowOf(login).nextStartedActivity
        assertEquals(InterestPickerActivity::class.java.name, picker.component!!.className)

        val activity = Robolectric.buildActivity(InterestPickerActivity::class.java, picker).setup().get()
        // The picker's fragment sits in the R.id.fragment container, and its binding is set once
        // setup has run.
        val cards = (activity.supportFragmentManager.findFragmentById(R.id.fragment) as InterestPickerFragment).mBinding!!
        AppTestSupport.waitFor { cards.rvInterests.findViewHolderForAdapterPosition(1) != null }
        // Position 1 is the interest that the last two lines expect, Photography.
        cards.rvInterests.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        cards.btnFinish.performClick()

        AppTestSupport.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val noor = AppPreferences.getUser(activity)
        assertEquals(listOf("Photography"), noor.interests)
        assertEquals(listOf("Photography"), runBlocking { users.getUserInfo(noor.id) }.interests)
    }
}
