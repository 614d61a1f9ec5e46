/*
 * Tests the record show, challenge show, contribution list and comment screens for maya, with
 * StandInServer started before each test. Screens are launched from getNewIntent or a plain intent
 * carrying a record id, then polled with waitFor until known text is on screen; shows searches
 * every text under the window. Taps on views reached through the screen's bindings are checked by
 * the next started activity, by the latest toast, or by reading the record back through the
 * interactor. Audio tests set ShadowMediaPlayer's media info so the player has a known length.
 */
package com.melmenex.android.melmenex.recordshow

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.melmenex.AppTestSupport
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.contribution.TextContributionActivity
import com.melmenex.android.melmenex.databinding.ActivityRecyclerviewFilterBinding
import com.melmenex.android.melmenex.databinding.ListItemProjectCardBinding
import com.melmenex.android.melmenex.databinding.ViewSeekbarAudioplayerBinding
import com.melmenex.android.melmenex.databinding.ViewTagShowBodyBinding
import com.melmenex.android.melmenex.databinding.ViewUserCardBinding
import com.melmenex.android.melmenex.flagging.FlaggingActivity
import com.melmenex.android.melmenex.onboarding.ExpandedImageViewFragment
import com.melmenex.android.melmenex.profile.PublicProfileActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import stub.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class RecordShowTest {
    private val records get() = AppTestSupport.app.appComponent.recordInteractorProvider.get()

    @Before fun up() { StandInServer.start(); AppTestSupport.logIn("maya", "maya-pass-1") }
    @After fun down() { StandInServer.stop() }

    /**
     * True when any text in the window contains text as a substring, not only on an exact match.
     */
    private fun shows(a: Activity, text: String): Boolean = AppTestSupport.texts(a.window.decorView).any { it.contains(text) }
    /**
     * Takes the next started intent off Robolectric's list, so each call sees a new one.
     */
    private fun next(a: Activity) = shadowOf(a).nextStartedActivity
    private fun details(a: RecordShowActivity) = a.binding.vwBody.lytTeamMember as ViewTagShowBodyBinding

    @Test fun recordShowPlaysAnAudioRecordAndActsOnIt() {
        // Duration 90,000 ms with no preparation delay, so playback can start at once.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(90_000, 0) }
        val a = Robolectric.buildActivity(RecordShowActivity::class.java, RecordShowActivity.getNewIntent(AppTestSupport.app, 22)).setup().get()
        AppTestSupport.waitFor { shows(a, "Narration take 1") }
        // Title, parent, step and the remix count come from record 22's data on the server.
        assertTrue(shows(a, "Night City") && shows(a, "Voice the narrator") && shows(a, "Remixes (1)"))
        AppTestSupport.waitFor { a.resourceAdapter.data.map { it.title } == listOf("Opening lines") }
        val audio = a.recordShowContentAudioBinding
        val player = (a.mViewModel as RecordShowViewModel).audioPlayerManager
        // Playback starts without a tap; waiting for the time label too makes sure the seekbar has
        // been bound.
        AppTestSupport.waitFor { player.isPlaying && (audio.tvViewAll as ViewSeekbarAudioplayerBinding).tvTimeLeft.text.isNotBlank() }
        (audio.imgViewAllCaret as View).performClick()
        assertTrue(!player.isPlaying)
        (details(a).grpOpenProjects as View).performClick()
        // The tap is a heart on record 22, confirmed on the server.
        AppTestSupport.waitFor { runBlocking { records.getRecord(22) }!!.hearted }
        ((details(a).tvViewAll as ViewUserCardBinding).tvUsername as View).performClick()
        assertEquals(PublicProfileActivity::class.java.name, next(a).component!!.className)
        (details(a).imgViewAllCaret as View).performClick()
        // Share goes through a chooser, so only the action is compared.
        assertEquals(Intent.ACTION_CHOOSER, next(a).action)
        (details(a).tvLabelContributions as View).performClick()
        assertEquals(FlaggingActivity::class.java.name, next(a).component!!.className)
    }

    @Test fun recordShowAudioTimeMovesOnWhilePlaying() {
        // A 5 s record so that two seconds are a clear share of it.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(5_000, 0) }
        val a = Robolectric.buildActivity(RecordShowActivity::class.java, RecordShowActivity.getNewIntent(AppTestSupport.app, 22)).setup().get()
        AppTestSupport.waitFor { shows(a, "Narration take 1") }
        val seekbar = a.recordShowContentAudioBinding.tvViewAll as ViewSeekbarAudioplayerBinding
        AppTestSupport.waitFor { (a.mViewModel as RecordShowViewModel).audioPlayerManager.isPlaying && seekbar.tvTimeLeft.text.isNotBlank() }
        // Advances the main looper clock by 2 s, running the progress updates scheduled in
        // between.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        // Elapsed 2 s and 5 − 2 = 3 s left, each printed with a leading space.
        assertEquals(" 0:02" to " 0:03", seekbar.tvElapsedTime.text.toString() to seekbar.tvTimeLeft.text.toString())
        // 2,000 of 5,000 ms is 40 percent, which the bar shows as 400.
        assertEquals(400, seekbar.pbarProgress.progress)
    }

    @Test fun recordShowAudioIconStillPlaysAfterARecreateWhilePaused() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(90_000, 0) }
        // The controller is kept so the same screen can be recreated later.
        val controller = Robolectric.buildActivity(RecordShowActivity::class.java, RecordShowActivity.getNewIntent(AppTestSupport.app, 22)).setup()
        AppTestSupport.waitFor { shows(controller.get(), "Narration take 1") }
        // Taken before recreate and compared after, so both screens are checked against the same
        // player.
        val player = (controller.get().mViewModel as RecordShowViewModel).audioPlayerManager
        AppTestSupport.waitFor { player.isPlaying }
        (controller.get().recordShowContentAudioBinding.imgViewAllCaret as View).performClick()
        assertTrue(!player.isPlaying)
        // recreate builds a new activity; b is the new screen.
        val b = controller.recreate().get()
        AppTestSupport.waitFor { shows(b, "Narration take 1") }
        (b.recordShowContentAudioBinding.imgViewAllCaret as View).performClick()
        assertTrue("the icon of the recreated screen should play the paused record again", player.isPlaying)
    }

    @Test fun remixOfATextAsksWhereToSaveItsFileThenSaysTextCannotBeRemixed() {
        val a = Robolectric.buildActivity(RecordShowActivity::class.java, RecordShowActivity.getNewIntent(AppTestSupport.app, 24)).setup().get()
        AppTestSupport.waitFor { shows(a, "Drizzle") }
        ((details(a).tvOpenProjectCount as ViewUserCardBinding).btnFollow as View).performClick()
        AppTestSupport.waitFor { shadowOf(a).peekNextStartedActivityForResult() != null }
        val ask = shadowOf(a).nextStartedActivityForResult
        // Action, suggested file name from the record id, and the request code are checked in one
        // list.
        assertEquals(listOf(Intent.ACTION_CREATE_DOCUMENT, "24.txt", 1000), listOf(ask.intent.action, ask.intent.getStringExtra(Intent.EXTRA_TITLE), ask.requestCode))
        // The download URL is read over the network to check that it serves the record's text.
        assertEquals("Drizzle on the window, a city of small drums.", java.net.URL(a.mDownloadViewModel.downloadUrl.value!!.data).readText())
        shadowOf(a).receiveResult(ask.intent, Activity.RESULT_OK, Intent().setData(android.net.Uri.parse("content://picked/24.txt")))
        // After a folder is picked, the screen reports that texts can't be remixed.
        assertEquals(AppTestSupport.app.getString(R.string.toast_remix_text_unavailable), ShadowToast.getTextOfLatestToast())
    }

    @Test fun eachRecordTypeShowsItsContent() {
        val image = Robolectric.buildActivity(RecordShowActivity::class.java, RecordShowActivity.getNewIntent(AppTestSupport.app, 21)).setup().get()
        AppTestSupport.waitFor { shows(image, "Neon street") }
        (image.recordShowContentImageBinding.chgrpTrendingTags as View).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(image.supportFragmentManager.findFragmentByTag("ExpandedImageViewDialog") is ExpandedImageViewFragment)
        val text = Robolectric.buildActivity(RecordShowActivity::class.java, RecordShowActivity.getNewIntent(AppTestSupport.app, 24)).setup().get()
        AppTestSupport.waitFor { shows(text, "Drizzle") }
        // A text record under a parent shows the parent bar with its title.
        assertTrue(text.binding.vwParentBar.root.visibility == View.VISIBLE && shows(text, "Rain Poems"))
        val video = Robolectric.buildActivity(RecordShowActivity::class.java, RecordShowActivity.getNewIntent(AppTestSupport.app, 23)).setup().get()
        AppTestSupport.waitFor { shows(video, "Finale cut") }
        video.recordShowContentVideoBinding.imgVideoThumbnail.performClick()
        // Tapping the thumbnail of record 23 only shows the still-processing toast.
        assertEquals(AppTestSupport.app.getString(R.string.toast_video_still_being_processed), ShadowToast.getTextOfLatestToast())
    }

    @Test fun recordShowListsItsCommentsAndPostsOne() {
        val a = Robolectric.buildActivity(RecordShowActivity::class.java, RecordShowActivity.getNewIntent(AppTestSupport.app, 20)).setup().get()
        // Record 20 starts with one comment.
        AppTestSupport.waitFor { a.commentAdapter.data.map { it.body } == listOf("Great start, @theo") }
        val comments = a.binding.vwBody.vwDivider as ListItemProjectCardBinding
        (comments.lytContent as TextView).apply { text = "Lovely lines"; onEditorAction(EditorInfo.IME_ACTION_SEND) }
        AppTestSupport.waitFor { a.commentAdapter.itemCount == 2 }
        // The field is cleared after posting, and the new comment comes first in the adapter with
        // its body wrapped in a paragraph.
        assertEquals("" to "<p>Lovely lines</p>", (comments.lytContent as TextView).text.toString() to a.commentAdapter.data[0].body)
    }

    @Test fun challengeShowsItsStepAndActsOnIt() {
        // Launched with contribution 20 passed as a new contribution; the dialog check below
        // expects the screen to react to it.
        val intent = ChallengeShowActivity.getNewIntent(AppTestSupport.app, 12).putExtra("EXTRA_NEW_CONTRIBUTION_ID", 20)
        val a = Robolectric.buildActivity(ChallengeShowActivity::class.java, intent).setup().get()
        AppTestSupport.waitFor { shows(a, "Write the opening") }
        AppTestSupport.waitFor { a.resourceAdapter.data.map { it.title } == listOf("Neon street") }
        AppTestSupport.waitFor { a.contributionAdapter.data.map { it.title } == listOf("Opening lines") }
        // A dialog fragment under this tag must be present once the screen has loaded.
        assertTrue(a.supportFragmentManager.findFragmentByTag("VictoryIceCreamDialog") != null)
        a.binding.btnBookmark.performClick()
        // Bookmarking step 12 shows up on the server as followed.
        AppTestSupport.waitFor { (runBlocking { records.getRecord(12) } as RecordChallenge).followed }
        a.binding.btnShare.performClick()
        assertEquals(Intent.ACTION_CHOOSER, next(a).action)
        a.binding.btnContribute.performClick()
        assertEquals(TextContributionActivity::class.java.name, next(a).component!!.className)
        a.binding.tvReport.performClick()
        // The report intent must target FlaggingActivity and carry the step's id 12.
        assertEquals(FlaggingActivity::class.java.name to 12, next(a).let { it.component!!.className to it.getIntExtra("EXTRA_FLAGGABLE_ID", 0) })
    }

    @Test fun contributionListSortsAndHearts() {
        val intent = Intent(AppTestSupport.app, ChallengeContributionListActivity::class.java).putExtra("EXTRA_CHALLENGE_ID", 12)
        val a = Robolectric.buildActivity(ChallengeContributionListActivity::class.java, intent).setup().get()
        val list = (a.binding as ActivityRecyclerviewFilterBinding).rvRecyclerView
        AppTestSupport.waitFor { shows(a, "Opening lines") }
        // The sort control is a Spinner reached through the filter binding.
        val sort = (a.binding as ActivityRecyclerviewFilterBinding).vwSort.chgrpTrendingTags as Spinner
        sort.setSelection(1)
        // 100 ms on the main looper lets the selection listener run before the filter is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        // Position 1 maps to the most_recommended sort key.
        assertEquals("most_recommended", (a.mViewModel as RecordShowViewModel).mContributionFilter.sort)
        AppTestSupport.waitFor { list.findViewById<View>(R.id.imgHeart) != null }
        list.findViewById<View>(R.id.imgHeart)!!.performClick()
        // Waits for record 20 to read as not hearted, so this tap is expected to clear a heart
        // already set.
        AppTestSupport.waitFor { !runBlocking { records.getRecord(20) }!!.hearted }
    }

    @Test fun commentScreenListsPostsWithAMentionAndRefusesAnEmptyComment() {
        val a = Robolectric.buildActivity(RecordResourceCommentActivity::class.java, RecordResourceCommentActivity.getNewIntent(AppTestSupport.app, 20)).setup().get()
        AppTestSupport.waitFor { shows(a, "Great start, @theo") }
        // Appending rather than replacing the text lets the "@th" at the end drive mention
        // lookups.
        a.binding.editPostComment.text.append("Thanks @th")
        // Typing "@th" must bring user theo into the mention suggestions.
        AppTestSupport.waitFor { a.mViewModel.mentions.value.orEmpty().any { it.label == "theo" } }
        a.binding.editPostComment.onEditorAction(EditorInfo.IME_ACTION_SEND)
        // The post counts only once the server holds two comments on record 20.
        AppTestSupport.waitFor { runBlocking { records.getComments(20, null, null, null) }!!.size == 2 }
        // No new text is entered before this second send.
        a.binding.editPostComment.onEditorAction(EditorInfo.IME_ACTION_SEND)
        // Sending again without new text ends in the generic error toast.
        AppTestSupport.waitFor { ShadowToast.getTextOfLatestToast() == AppTestSupport.app.getString(R.string.toast_something_went_wrong) }
        // The failed send adds no comment: the server still holds two.
        assertEquals(2, runBlocking { records.getComments(20, null, null, null) }!!.size)
    }
}
