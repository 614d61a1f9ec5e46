/*
 * Drives the screening-room player screen under Robolectric against StandInServer, which is
 * started before each test and stopped after it, with a user logged in. Each test builds
 * ScreeningRoomShowActivity from getNewIntent and waits for the bound views to fill. It then taps
 * controls and reads the intents the activity starts, through next. The player's time moves only
 * as the main looper is idled, so the end-of-stream interstitial and the five-second countdown run
 * just as far as the test lets them. The auto_play preference, turned off in the second test,
 * decides whether the countdown opens anything.
 */
package com.melmenex.android.melmenex.screeningroom

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import com.google.android.material.chip.Chip
import com.melmenex.android.melmenex.AppTestSupport
import com.melmenex.android.melmenex.AppTestSupport.app
import com.melmenex.android.melmenex.AppTestSupport.waitFor
import com.melmenex.android.melmenex.projectshow.ProjectShowActivity
import com.melmenex.android.melmenex.recordshow.RecordShowActivity
import com.melmenex.android.melmenex.tagshow.TagShowActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class ScreeningRoomShowTest {
    @Before fun up() { StandInServer.start(); AppTestSupport.logIn("maya", "maya-pass-1") }
    @After fun down() { StandInServer.stop() }

    /**
     * This is a getter, so each use wraps the current main looper. idleFor on it runs queued and
     * delayed main-thread work, and that is what moves the player's clock.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())
    /**
     * Pops the oldest intent the activity has started, or gives null if none is left. Each call
     * consumes one intent, so reads must follow the order of the taps.
     */
    private fun next(a: ScreeningRoomShowActivity) = shadowOf(a).nextStartedActivity

    /** The player's clock is the looper's: time is let run until the one-second stream has ended. */
    private fun playToTheEnd(a: ScreeningRoomShowActivity) =
        waitFor { looper.idleFor(Duration.ofMillis(100)); a.binding.vwInterstitial.root.visibility == View.VISIBLE }

    @Test fun aReleaseOfTheShortsRowPlaysItsStreamShowsWhatItCameFromAndAutoplaysTheNext() {
        // HitplayReleaseAdapter opens a tile with its category's id and title.
        val a = Robolectric.buildActivity(ScreeningRoomShowActivity::class.java,
            ScreeningRoomShowActivity.getNewIntent(app, 61, 2, "Shorts")).setup().get()
        val b = a.binding
        // Loading is asynchronous, so the test polls until the project title is set and both lists
        // have bound their single row.
        waitFor { b.tvOpenProjectTitle.text.isNotEmpty() && b.rvContributions.childCount == 1 && b.rvVideoQueue.childCount == 1 }
        val release = a.mViewModel.getRelease().value!!
        assertEquals("Rain Poems", b.tvTitle.text.toString())
        assertEquals(Uri.parse(release.playback_url), a.mPlayer!!.currentMediaItem!!.playbackProperties!!.uri)
        // The video data carries the release id and the category title passed to getNewIntent
        // above, 61 and "Shorts".
        assertEquals(listOf("61", "Shorts"), a.mMuxStats!!.muxStats.videoData.run { listOf(videoId, videoSeries) })
        assertEquals("Night City", b.tvOpenProjectTitle.text.toString())
        // The interstitial announces the queue's next release, release 60.
        assertEquals("Night City", (b.vwInterstitial.tvDate as TextView).text.toString())
        // Polls the app's database until release 61 is marked viewed. moveToFirst is false while
        // the row is missing, and use closes the cursor on each poll.
        waitFor { app.appComponent.databaseProvider.get().query("SELECT viewed FROM HitplayReleaseViewed WHERE id = ?", arrayOf(61)).use { it.moveToFirst() && it.getInt(0) == 1 } }

        b.btnShare.performClick()
        // The started intent carries the share intent in EXTRA_INTENT, and the release link is
        // read from that inner intent's EXTRA_TEXT.
        assertEquals("https://studio.example/releases/61",
            next(a).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        (b.chgrpInterests.getChildAt(0) as Chip).apply { assertEquals("nightcity", text.toString()) }.performClick()
        next(a).run { assertEquals(TagShowActivity::class.java.name, component!!.className); assertEquals(1, getIntExtra("EXTRA_TAG_ID", 0)) }
        b.btnViewProject.performClick()
        assertEquals(11, next(a).apply { assertEquals(ProjectShowActivity::class.java.name, component!!.className) }.getIntExtra("EXTRA_PROJECT_ID", 0))
        b.rvContributions.getChildAt(0).performClick()
        assertEquals(RecordShowActivity::class.java.name, next(a).component!!.className)

        // At its end the countdown runs five seconds, then the queue's next release opens.
        playToTheEnd(a)
        // Six seconds is one more than the countdown, so the auto-open has fired before next is
        // read.
        looper.idleFor(Duration.ofSeconds(6))
        assertEquals(60, next(a).apply { assertEquals(ScreeningRoomShowActivity::class.java.name, component!!.className) }.getIntExtra("EXTRA_RELEASE_ID", 0))
    }

    @Test fun withAutoplayOffAPushedReleaseEndsWithoutCountdownAndGoesFullScreenInLandscape() {
        // A screening_room push with one release id opens it with no category.
        val controller = Robolectric.buildActivity(ScreeningRoomShowActivity::class.java,
            ScreeningRoomShowActivity.getNewIntent(app, 60, 0, null)).setup()
        val a = controller.get()
        val b = a.binding
        // The queue switch turns autoplay off. The read below uses true as its default, so false
        // proves the value was written.
        b.swchVideoQueue.performClick()
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("auto_play", true))

        playToTheEnd(a)
        // With autoplay off, the interstitial's heart chip is hidden and the queue list is removed
        // at the end of playback.
        assertEquals(listOf(View.INVISIBLE, View.GONE), listOf((b.vwInterstitial.chipHeart as View).visibility, b.rvVideoQueue.visibility))
        looper.idleFor(Duration.ofSeconds(6))
        // Null shows that nothing opened once the countdown's time had passed.
        assertNull(next(a))

        // A copy of the current configuration, with only the orientation changed, goes through the
        // controller, so the activity handles it as a rotation.
        controller.configurationChange(Configuration(a.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        assertEquals(View.GONE, b.lytScroll.visibility)
        // Masking with the fullscreen bit checks that flag alone, whatever other system UI flags
        // are set.
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN, a.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN)
        controller.configurationChange(Configuration(a.resources.configuration).apply { orientation = Configuration.ORIENTATION_PORTRAIT })
        assertEquals(View.VISIBLE, b.lytScroll.visibility)
    }
}
