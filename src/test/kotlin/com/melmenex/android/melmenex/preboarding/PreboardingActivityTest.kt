/*
 * Checks the preboarding screen's pager and its two exits under Robolectric, without starting
 * StandInServer. The pager adapter holds three slides, and the first slide's player repeats all.
 * The email sign-up button starts SignUpActivity and stores preboarding_completed, while the login
 * text starts LoginActivity and leaves the screen finishing.
 */
package com.melmenex.android.melmenex.preboarding

import android.content.Intent
import com.google.android.exoplayer2.Player
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.AppTestSupport
import com.melmenex.android.melmenex.login.LoginActivity
import com.melmenex.android.melmenex.signup.SignUpActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PreboardingActivityTest {
    @Test
    fun slidesLoopAndTheButtonsLeadToSignUpAndLogIn() {
        // MainActivity.navigateToSignUp opens preboarding while it is not completed.
        val activity = Robolectric.buildActivity(PreboardingActivity::class.java,
            Intent(AppTestSupport.app, PreboardingActivity::class.java)).setup().get()
        val adapter = activity.binding.vwpgPreboarding.adapter as PreboardingPagerAdapter
        assertEquals(3, adapter.count)
        // Only the first slide's player is checked for REPEAT_MODE_ALL, the mode that makes its
        // video loop.
        assertEquals(Player.REPEAT_MODE_ALL, adapter.mPlayerData[0].player!!.repeatMode)

        activity.binding.btnSignUpEmail.performClick()
        // nextStartedActivity removes the intent it returns, so the login check below sees only
        // what the login tap started.
        assertEquals(SignUpActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(AppPreferences.getPreferences(activity).getBoolean("preboarding_completed", false))

        activity.binding.tvLogin.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Finishing is asserted only after the login tap.
        assertTrue(activity.isFinishing)
    }
}
