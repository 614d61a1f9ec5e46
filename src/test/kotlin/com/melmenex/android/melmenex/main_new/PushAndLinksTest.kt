/*
 * Covers ways into the app other than a launcher start: push-tray extras, a message received by
 * MessagingService, a URL opened through IntentForwardingActivity, a link handed to
 * BranchHandlerActivity, and the What's New screen. Each test starts StandInServer and sets the
 * onboarding flag before it runs. logIn() also stores the What's New version so MainActivity's
 * session check goes straight to the tabs. started() drains an activity's shadow into a list so a
 * test can check every screen one start produced, in order.
 */
package com.melmenex.android.melmenex.main_new

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import com.google.firebase.messaging.RemoteMessage
import com.melmenex.android.data.api.dto.NotificationRequestFilterType
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.AppTestSupport
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.BranchHandlerActivity
import com.melmenex.android.melmenex.common.IntentForwardingActivity
import com.melmenex.android.melmenex.projectshow.ProjectShowActivity
import com.melmenex.android.melmenex.pushnotification.MessagingService
import com.melmenex.android.melmenex.recordshow.ChallengeShowActivity
import com.melmenex.android.melmenex.whatsnew.WhatsNewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.StandInServer

/** Push notifications, links into the app, and What's New. */
@RunWith(RobolectricTestRunner::class)
class PushAndLinksTest {
    @Before fun startServer() = StandInServer.start()
    @After fun stopServer() = StandInServer.stop()
    /** The user has seen onboarding, which these tests don't show. */
    @Before fun seenOnboarding() = AppPreferences.setOnboardingCompletedFlag(app, true)

    private val app get() = AppTestSupport.app
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)

    private fun logIn() {
        AppTestSupport.logIn("maya", "maya-pass-1")
        prefs.edit().putInt("whats_new_version_number", 3).commit()
    }

    /** What the activity started, oldest first. */
    private fun started(activity: android.app.Activity): List<Intent> =
        generateSequence { shadowOf(activity).nextStartedActivity }.toList().reversed()

    @Test
    fun push_trayExtrasRouteToTheActivityTabAndAMessageReloadsItsBadge() {
        logIn()
        // what the notification tray hands the launcher activity for a comment
        val tray = Intent(app, MainActivity::class.java)
            .putExtra("google.message_id", "0:1700000000000001")
            .putExtra("notification_type", "comment")
        val main = Robolectric.buildActivity(MainActivity::class.java, tray).setup().get()
        AppTestSupport.waitFor { main.binding.rootView.visibility == View.VISIBLE }
        // single() requires exactly one start: MainActivity relaunched with the Activity tab
        // selected.
        val opened = started(main).single()
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        // Index 2 is the Activity tab, the same pager index the main screen tests use for it.
        assertEquals(2, opened.getIntExtra("EXTRA_SELECTED_INDEX", -1))
        // After routing, no push_notification_redirect value remains stored.
        assertNull(prefs.getString("push_notification_redirect", null))

        // a message refreshes the user (notification count); the resumed main screen hears of it
        // and reloads the activity list unfiltered and the tab's badge
        main.mViewModel.mActivityNotificationFilterType = NotificationRequestFilterType.HEARTS
        // create() runs the service's onCreate before the message is delivered by hand.
        val service = Robolectric.buildService(MessagingService::class.java).create().get()
        // A RemoteMessage carrying only a message id is enough to set off the user refresh.
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("google.message_id", "0:2") }))
        AppTestSupport.waitFor { main.mViewModel.mActivityNotificationFilterType == null }
        assertTrue(prefs.getInt("notification_total", 0) > 0)
        val badge = main.binding.navMain.menu.findItem(R.id.actionActivity).icon
        // createdFromResId tells which drawable the menu icon was loaded from: the alert variant,
        // since notification_total is now above zero.
        assertEquals(R.drawable.ic_activity_inactive_alert, shadowOf(badge).createdFromResId)
    }

    @Test
    fun links_urlAndBranchLinksOpenTheirScreenOverMain() {
        logIn()
        val forwarding = Robolectric.buildActivity(IntentForwardingActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/challenges/12"))).setup().get()
        // The forwarding activity may start its target after setup() returns, so the test waits
        // for the first started intent.
        AppTestSupport.waitFor { shadowOf(forwarding).peekNextStartedActivity() != null }
        val fromUrl = started(forwarding)
        assertEquals(ChallengeShowActivity::class.java.name, fromUrl.last().component!!.className)
        // The challenge id 12 comes from the URL's path.
        assertEquals(12, fromUrl.last().getIntExtra("EXTRA_CHALLENGE_ID", 0))

        val branch = Robolectric.buildActivity(BranchHandlerActivity::class.java,
            Intent(app, BranchHandlerActivity::class.java).putExtra("EXTRA_DEEP_LINK", "https://app.example/projects/10")).setup().get()
        // No wait is needed here: the handler's starts are already queued when setup() returns.
        val fromBranch = started(branch)
        // MainActivity is started first, so the project screen opens on top of it.
        assertEquals(listOf(MainActivity::class.java.name, ProjectShowActivity::class.java.name), fromBranch.map { it.component!!.className })
        assertEquals(10, fromBranch[1].getIntExtra("EXTRA_PROJECT_ID", 0))
        // The handler finishes itself once it has forwarded the link.
        assertTrue(branch.isFinishing)
    }

    @Test
    fun whatsNew_continueAndBackStoreTheVersionSoItShowsOnce() {
        AppTestSupport.logIn("maya", "maya-pass-1")
        val shown = Robolectric.buildActivity(WhatsNewActivity::class.java, Intent(app, WhatsNewActivity::class.java)).setup().get()
        shown.binding.btnContinue.performClick()
        assertTrue(shown.isFinishing)
        // Continue stores version 3, the value the other tests preset to skip this screen.
        assertEquals(3, prefs.getInt("whats_new_version_number", -1))

        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        AppTestSupport.waitFor { main.binding.rootView.visibility == View.VISIBLE }
        // With that version stored, MainActivity starts nothing once its tabs are shown.
        assertNull(shadowOf(main).nextStartedActivity)

        // Removing the key returns the preferences to the state of never having seen What's New.
        prefs.edit().remove("whats_new_version_number").commit()
        val again = Robolectric.buildActivity(WhatsNewActivity::class.java, Intent(app, WhatsNewActivity::class.java)).setup().get()
        again.onBackPressed()
        // Pressing back stores the same version that continue does.
        assertEquals(3, prefs.getInt("whats_new_version_number", -1))
    }
}
