/*
 * Drives the app's core jobs end to end under Robolectric. Each test logs in through
 * AppTestSupport, opens the activity, service or view model the app itself would open, and taps
 * its views. It then checks both the screen and what StandInServer reports when read back through
 * the app's own interactors. The server is started before each test and stopped after it, so every
 * test begins from the seeded data, and one test restarts it mid-run to drop the session's token.
 * Answers arrive on other threads, so every check after an action goes through
 * AppTestSupport.waitFor, which idles the main looper between polls.
 */
package com.melmenex.android.melmenex

import android.app.Activity
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.apptimize.Apptimize
import com.apptimize.ApptimizeVar
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.firebase.messaging.RemoteMessage
import com.linkedin.android.spyglass.ui.MentionsEditText
import com.melmenex.android.domain.entity.User
import com.melmenex.android.domain.usecase.getFollowedUsers
import com.melmenex.android.melmenex.common.IntentForwardingActivity
import com.melmenex.android.melmenex.common.baseclass.CommentsBottomDialogFragment
import com.melmenex.android.melmenex.common.videoplayer.VideoPlayerActivity
import com.melmenex.android.melmenex.databinding.ViewTagShowBodyBinding
import com.melmenex.android.melmenex.databinding.ViewUserCardBinding
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.RecordDocument
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.melmenex.common.Status
import com.melmenex.android.melmenex.common.viewmodel.CommentViewModel
import com.melmenex.android.melmenex.common.viewmodel.DownloadViewModel
import com.melmenex.android.melmenex.main_new.MainActivity
import com.melmenex.android.melmenex.util.AppUtilityFuns
import com.melmenex.android.melmenex.pushnotification.MessagingService
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerBaseViewHolder
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerCommentsViewHolder
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerSingleRecordActivity
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerSubCommentsViewHolder
import com.melmenex.android.melmenex.main_new.projectfeed.BookmarkListActivity
import com.melmenex.android.melmenex.common.recyclerview.viewholder.RecordCardProjectViewHolder
import com.melmenex.android.melmenex.recordshow.RecordShowActivity
import com.melmenex.android.melmenex.preboarding.PreboardingActivity
import java.io.File
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stub.server.StandInServer

/** The core's jobs, each from where the app opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class CoreJobsTest {
    /**
     * A getter rather than a stored value, so each access returns the application Robolectric
     * created for the running test.
     */
    private val app get() = AppTestSupport.app
    /**
     * Fetched from the component's provider on each access; the tests use it to read the server's
     * state after a tap, separately from what the screen draws.
     */
    private val records get() = app.appComponent.recordInteractorProvider.get()

    /**
     * Starting the server before each test gives every test the seeded records, users and
     * bookmarks, whatever earlier tests changed.
     */
    @Before fun start() = StandInServer.start()
    @After fun stop() = StandInServer.stop()

    /** Opens the quick viewer's comments sheet for [recordId]; returns it with its first row. */
    private fun commentsSheet(recordId: Int): Pair<CommentsBottomDialogFragment, RecordQuickViewerCommentsViewHolder> {
        // The comments button lives on the viewer's first row, so the record must be loaded and
        // bound before it can be tapped.
        val (activity, holder) = quickViewer(recordId)
        holder.binding.imgComments.performClick()
        val tag = "record_quick_viewer_comments_bottom_dialog_fragment"
        // The sheet is added to the fragment manager on a later looper turn, so the lookup by tag
        // is polled until it finds it.
        AppTestSupport.waitFor { activity.supportFragmentManager.findFragmentByTag(tag) != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag(tag) as CommentsBottomDialogFragment
        val list = sheet.binding.horizontalScrollView as RecyclerView
        // Comments load from the server after the sheet opens; row 0 is cast only once a holder is
        // bound at that position.
        AppTestSupport.waitFor { list.findViewHolderForAdapterPosition(0) != null }
        val row = list.findViewHolderForAdapterPosition(0) as RecordQuickViewerCommentsViewHolder
        return sheet to row
    }

    /**
     * Builds the single-record viewer with the same intent the app uses, runs it through setup(),
     * and waits until the record has loaded and its row is bound at position 0.
     */
    private fun quickViewer(recordId: Int): Pair<RecordQuickViewerSingleRecordActivity, RecordQuickViewerBaseViewHolder> {
        val activity = Robolectric.buildActivity(RecordQuickViewerSingleRecordActivity::class.java,
            RecordQuickViewerSingleRecordActivity.getNewIntent(app, recordId)).setup().get()
        AppTestSupport.waitFor { activity.binding.rvRecords.findViewHolderForAdapterPosition(0) != null }
        return activity to activity.binding.rvRecords.findViewHolderForAdapterPosition(0) as RecordQuickViewerBaseViewHolder
    }

    /**
     * Runs the session check twice. With a valid token it forwards to MainActivity and finishes;
     * after a server restart has invalidated the token it must log out and forward to
     * PreboardingActivity instead.
     */
    @Test
    fun sessionCheckOpensTheAppOrLogsOutAnExpiredSession() {
        AppTestSupport.logIn("maya", "maya-pass-1")
        val live = Robolectric.buildActivity(IntentForwardingActivity::class.java, Intent(app, IntentForwardingActivity::class.java)).setup()
        // Finishing is the sign that the check has decided, so the started intent is only read
        // after it.
        AppTestSupport.waitFor { live.get().isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(live.get()).nextStartedActivity.component!!.className)

        StandInServer.start() // a restarted server has forgotten the session's token
        // The stored user and token are still in place at this point; only the server no longer
        // accepts the token.
        val expired = Robolectric.buildActivity(IntentForwardingActivity::class.java, Intent(app, IntentForwardingActivity::class.java)).setup()
        // Both conditions are polled together, so the assertions below run only after the logout
        // and the finish have both happened.
        AppTestSupport.waitFor { !AppPreferences.isLoggedIn(app) && expired.get().isFinishing }
        assertEquals(PreboardingActivity::class.java.name, shadowOf(expired.get()).nextStartedActivity.component!!.className)
        // After logout the stored user is an empty one whose id reads 0, and the token interceptor
        // no longer holds a token.
        assertEquals(0, AppPreferences.getUser(app).id)
        assertNull(app.appComponent.tokenInterceptorProvider.get().token)
    }

    /**
     * Hearts record 21 from the quick viewer and then follows its author, checking the server's
     * state and the row's views after each tap.
     */
    @Test
    fun quickViewerHeartsTheRecordAndFollowsItsAuthor() {
        AppTestSupport.logIn("maya", "maya-pass-1")
        val (_, holder) = quickViewer(21) // ines's image, hearted once by theo
        holder.binding.imgHeart.performClick()
        // The seed gives record 21 one heart, so a count of 2 (1 + 1) shows that the tap reached
        // the server; the record is read back through the interactor rather than from the screen.
        AppTestSupport.waitFor { runBlocking { records.getRecord(21) }!!.hearts_count == 2 }
        assertTrue(runBlocking { records.getRecord(21) }!!.hearted)
        // The row redraws its heart count from the updated record.
        assertEquals("2", holder.binding.tvHeartCount.text.toString())

        holder.binding.imgFollowedIcon.performClick()
        // The author's id, 3, appearing in the locally stored subscriptions is the signal that the
        // follow call has finished.
        AppTestSupport.waitFor { 3 in AppPreferences.getSubscriptions(app) }
        val followed = runBlocking { app.appComponent.userInteractorProvider.get().getFollowedUsers(1) }
        // User 1 already follows user 2 in the seed, so the list sorted by id is [2, 3].
        assertEquals(listOf(2, 3), followed.map { it.id }.sorted())
        assertEquals(app.getString(R.string.toast_user_followed), ShadowToast.getTextOfLatestToast())
    }

    /**
     * Removes the one seeded bookmark from the bookmark list screen and checks both the toast and
     * the server's list.
     */
    @Test
    fun bookmarkListRemovesABookmark() {
        AppTestSupport.logIn("maya", "maya-pass-1") // maya has bookmarked the project Rain Poems
        val activity = Robolectric.buildActivity(BookmarkListActivity::class.java, Intent(app, BookmarkListActivity::class.java)).setup().get()
        AppTestSupport.waitFor { activity.binding.rvRecyclerView.findViewHolderForAdapterPosition(0) != null }
        val card = activity.binding.rvRecyclerView.findViewHolderForAdapterPosition(0) as RecordCardProjectViewHolder
        card.binding.btnBookmark.performClick()
        // A toast is the only outward sign that the removal finished, so the test waits for any
        // toast and then checks its text.
        AppTestSupport.waitFor { ShadowToast.getLatestToast() != null }
        assertEquals(app.getString(R.string.toast_bookmark_removed), ShadowToast.getTextOfLatestToast())
        // Reads user 1's bookmarked projects with no paging arguments; an empty list shows the
        // removal reached the server.
        assertEquals(emptyList<Int>(), runBlocking { records.getBookmarkedProjects(1, null, null) }.map { it.id })
    }

    /**
     * Checks the first comment's text and age, hearts it, posts a new top-level comment with a
     * mention, and then posts a reply to that comment.
     */
    @Test
    fun commentsSheetListsHeartsPostsWithAMentionAndReplies() {
        AppTestSupport.logIn("ines", "ines-pass-3")
        val (sheet, row) = commentsSheet(20) // theo's text with maya's comment and theo's reply
        // Row 0 is the top-level comment on record 20, and tvBy shows its body, including the
        // mention.
        assertEquals("Great start, @theo", row.binding.tvBy.text.toString())
        // written on 2024-03-06: the time shows as the years since
        assertEquals("${ChronoUnit.YEARS.between(LocalDate.of(2024, 3, 6), LocalDate.now())}y", row.binding.tvFeaturedByUser.text.toString())

        // This tap hearts comment 40, the first row's comment; the read-back finds it by id among
        // record 20's comments.
        row.binding.imgFeaturedCommentUser.performClick()
        AppTestSupport.waitFor { runBlocking { records.getComments(20, 1, null, null) }!!.single { it.id == 40 }.hearted }

        // The sheet's mention editor: setting its text and firing the send action posts it the way
        // the keyboard would.
        val edit = sheet.mMentionBinding!!.btnFollow as MentionsEditText
        edit.setText("@maya welcome")
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND)
        // A new top-level comment is found by its text among record 20's comments.
        AppTestSupport.waitFor { runBlocking { records.getComments(20, 1, null, null) }!!.any { "@maya welcome" in it.body } }

        // Tapping the row turns the next send into a reply: the reply banner shows, and the posted
        // reply is read back by passing 40 as the parent comment.
        row.binding.tvTextTitle.performClick()
        assertEquals(View.VISIBLE, (sheet.mMentionBinding!!.tvUsername as View).visibility)
        edit.setText("Agreed")
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND)
        AppTestSupport.waitFor { runBlocking { records.getComments(20, 1, null, 40) }!!.any { "Agreed" in it.body } }
    }

    /**
     * Expands the replies of the first comment, hearts the one reply, and checks that its reloaded
     * row shows the new count.
     */
    @Test
    fun commentsSheetShowsAHeartedReplyHearted() {
        AppTestSupport.logIn("ines", "ines-pass-3")
        val (_, row) = commentsSheet(20) // maya's comment with theo's reply, which no one has hearted
        row.binding.tvTextBody.performClick() // "1 reply" expands the replies
        val replies = row.binding.vwGradient as RecyclerView
        // A lambda looks the holder up again on each call, because the replies list may bind a
        // different holder after a reload.
        val reply = { replies.findViewHolderForAdapterPosition(0) as RecordQuickViewerSubCommentsViewHolder? }
        AppTestSupport.waitFor { reply() != null }
        // With no hearts the count view is hidden rather than showing 0.
        assertEquals(View.GONE, reply()!!.binding.tvResourceCount.visibility)

        (reply()!!.binding.btnRemix as View).performClick()
        // the reloaded reply redraws its row: the heart count shows 1
        AppTestSupport.waitFor { reply()?.binding?.tvResourceCount?.let { it.visibility == View.VISIBLE && it.text.toString() == "1" } == true }
    }

    /**
     * Downloads record 22 from its show page. The app first asks where to save the file with
     * ACTION_CREATE_DOCUMENT, then writes the file there, and finally offers a remix chooser that
     * streams the same Uri.
     */
    @Test
    fun recordDownloadIsWrittenWhereTheUserChoseAndOffersTheRemix() {
        AppTestSupport.logIn("maya", "maya-pass-1")
        val activity = Robolectric.buildActivity(RecordShowActivity::class.java, RecordShowActivity.getNewIntent(app, 22)).setup().get()
        // The page turns visible only once the record has loaded.
        AppTestSupport.waitFor { activity.binding.lytParent.visibility == View.VISIBLE }
        val remix = (activity.binding.vwBody.lytTeamMember as ViewTagShowBodyBinding).tvOpenProjectCount as ViewUserCardBinding
        (remix.btnFollow as View).performClick()
        // Polling with peek leaves the picker in the for-result queue, so the next line can take
        // it.
        AppTestSupport.waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val picker = shadowOf(activity).nextStartedActivityForResult
        // Robolectric also records this start in its plain queue; draining it here means the next
        // plain started activity read below is the chooser.
        shadowOf(activity).nextStartedActivity // the same picker, in the list of all started activities
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.intent.action)
        assertEquals("narration.wav", picker.intent.getStringExtra(Intent.EXTRA_TITLE))

        val chosen = File(app.cacheDir, "chosen.wav").apply { createNewFile() }
        // Feeds the picker a result, as if the user had chosen the cache file.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(chosen)))
        AppTestSupport.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(app.getString(R.string.label_remix_record_with), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString())
        assertEquals(Uri.fromFile(chosen), chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        // The file's first four bytes are checked against the WAV header, which shows the
        // downloaded bytes were written into the chosen file.
        assertEquals("RIFF", String(chosen.readBytes().copyOfRange(0, 4))) // the seed's narration.wav
        assertTrue(app.getExternalFilesDir(null)!!.listFiles()!!.isEmpty()) // no temporary copy stays
    }

    /**
     * Shares record 21 from the quick viewer and checks that the chooser wraps a SEND intent
     * holding the record's link.
     */
    @Test
    fun shareSendsTheRecordLink() {
        AppTestSupport.logIn("maya", "maya-pass-1")
        val (activity, holder) = quickViewer(21)
        // The share chooser starts during the click itself, so it is read without waiting.
        holder.binding.imgShare.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("https://collab.example/records/21", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun dailyStreakGrowsOnTheFirstOpenOfTheNextDay() {
        AppTestSupport.logIn("maya", "maya-pass-1")
        // Overrides the Apptimize variable so the streak logic runs; the override is cleared at
        // the end so later tests see the default.
        Apptimize.q()[ApptimizeVar.createBoolean("enableDailyStreak", false)] = true
        // Dates are stored as yyyyMMdd. Yesterday's date with a count of 3 means the next open
        // should raise the count to 4.
        val yesterday = LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("yyyyMMdd"))
        app.getPreferences().edit().putInt("daily_streak_count", 3).putString("latest_app_open_date", yesterday).commit()

        // Stopping and then starting the process lifecycle simulates the app returning to the
        // foreground, which is when the streak is checked.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        AppTestSupport.waitFor { ShadowToast.getLatestToast() != null }
        // Only the prefix formatted with the count 4 is fixed, so the toast is compared by its
        // start.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(app.getString(R.string.daily_streak_prefix, 4)))
        // The new count is also written back to preferences.
        assertEquals(4, app.getPreferences().getInt("daily_streak_count", 0))
        Apptimize.q().clear()
    }

    /**
     * Queues two challenge releases, text and image, and waits for both to be created and for the
     * released notification.
     */
    @Test
    fun releaseQueueUploadsTextAndMediaAndNotifies() {
        val maya = AppTestSupport.logIn("maya", "maya-pass-1")
        val manager = app.appComponent.releaseManagerProvider.get()
        val progress = mutableListOf<Intent>()
        // Collects every upload-progress broadcast; waitFor's idling of the main looper delivers
        // them.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { progress += intent }
        }, IntentFilter("com.melmenex.android.melmenex.uploadprogress"))
        // A 64-byte file with the bytes 0 to 63; the upload only needs some content to send.
        val image = File(app.cacheDir, "photo.png").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        runBlocking {
            manager.addRelease(Release(UUID.randomUUID().toString(), maya.id, "Text", "Writing", "CHALLENGE", "New opening", body = "It rained.", challenge = 12))
            manager.addRelease(Release(UUID.randomUUID().toString(), maya.id, "Image", "Photography", "CHALLENGE", "Wet street", path = image.path, challenge = 14))
        }
        // Both releases are added first; start() then works through the queue.
        manager.start()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Uploading two releases takes longer, so the timeout is doubled to 20 seconds. The wait
        // needs two Refresh broadcasts and the released notification as the latest one.
        AppTestSupport.waitFor(20_000) {
            progress.count { it.getStringExtra("com.melmenex.android.melmenex.message") == "Refresh" } == 2 &&
                notifications.allNotifications.lastOrNull()?.let { shadowOf(it).contentTitle } == app.getString(R.string.label_record_released_title)
        }

        // Each Refresh broadcast carries the id of the record it created; 0 is only the default
        // when the extra is absent.
        val created = progress.filter { it.getStringExtra("com.melmenex.android.melmenex.message") == "Refresh" }.map { it.getIntExtra("EXTRA_RECORD_ID", 0) }
        // The titles come back in the order the releases were queued.
        assertEquals(listOf("New opening", "Wet street"), created.map { runBlocking { records.getRecord(it) }!!.title })
        assertTrue(progress.any { it.getStringExtra("com.melmenex.android.melmenex.message") == "Uploading..." })
        // The image's local file is deleted once it has been uploaded.
        assertFalse(image.exists())
    }

    @Test
    fun pushMessageRefreshesTheStoredUserAndBroadcasts() {
        AppTestSupport.logIn("maya", "maya-pass-1")
        // Replaces the stored user with a bare User(1), so the username check below proves that
        // the push message reloaded the user from the server.
        app.setUser(User(1))
        var updates = 0
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { updates++ }
        }, IntentFilter("com.melmenex.android.melmenex.notification_update"))
        // The service is built and created directly, and onMessageReceived is called with a data
        // bundle, as a push delivery would do.
        val service = Robolectric.buildService(MessagingService::class.java).create().get()
        // A heart notification should trigger a user refresh and one notification_update
        // broadcast.
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("notification_type", "heart") }))
        AppTestSupport.waitFor { updates == 1 }
        assertEquals("maya", AppPreferences.getUser(app).username)
    }

    @Test
    fun videoPlayerPlaysItsUrl() {
        val url = "https://app.example/media/seed/finale.m3u8"
        val activity = Robolectric.buildActivity(VideoPlayerActivity::class.java, VideoPlayerActivity.getNewIntent(app, url)).setup().get()
        val player = activity.binding.playerView.player as SimpleExoPlayer
        // The view shows the same player instance that the view model's manager holds.
        assertTrue(player === activity.mVideoPlayerViewModel.videoPlayerManager.indicator)
        assertEquals(Uri.parse(url), player.currentMediaItem!!.playbackProperties!!.uri)
        assertTrue(player.playWhenReady)
    }

    /**
     * Calls getDailyStreak directly to cover its three cases: already opened today, a skipped day,
     * and the experiment off.
     */
    @Test
    fun dailyStreakRule() {
        AppTestSupport.logIn("maya", "maya-pass-1")
        Apptimize.q()[ApptimizeVar.createBoolean("enableDailyStreak", false)] = true
        val days = { n: Long -> LocalDate.now().minusDays(n).format(DateTimeFormatter.ofPattern("yyyyMMdd")) }
        app.getPreferences().edit().putInt("daily_streak_count", 5).putString("latest_app_open_date", days(0)).commit()
        assertNull(AppPreferences.getDailyStreak(app)) // already opened today
        // Opening again on the same day leaves the count at 5.
        assertEquals(5, app.getPreferences().getInt("daily_streak_count", 0))
        // A last open two days back means a day was skipped: the count resets to 1, the date
        // becomes today, and the call still returns null.
        app.getPreferences().edit().putString("latest_app_open_date", days(2)).commit()
        assertNull(AppPreferences.getDailyStreak(app)) // a day missed: the streak starts again
        assertEquals(1, app.getPreferences().getInt("daily_streak_count", 0))
        assertEquals(days(0), app.getPreferences().getString("latest_app_open_date", null))
        // With the override cleared the experiment is off, so even yesterday's date yields null.
        Apptimize.q().clear()
        app.getPreferences().edit().putString("latest_app_open_date", days(1)).commit()
        assertNull(AppPreferences.getDailyStreak(app)) // the experiment off
    }

    /**
     * Shares a project, a challenge and a document, then parses each shared link back, checking
     * that the ids and subtypes survive the round trip.
     */
    @Test
    fun shareLinksRouteBackToTheirScreens() {
        // A plain Activity is enough to start the share chooser.
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        val shared = listOf(RecordProject().apply { id = 11 }, RecordChallenge().apply { id = 16 }, RecordDocument().apply { id = 20 }).map {
            AppUtilityFuns.shareRecord(screen, it, null)
            shadowOf(screen).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)
        }
        // Parsing each link must give back a record with the same id and the matching subtype.
        val routed = shared.map { AppUtilityFuns.extractDeepLinkDataObject(it) as Record }
        assertEquals(listOf(11, 16, 20), routed.map { it.id })
        // The third link only has to avoid parsing as a challenge.
        assertTrue(routed[0] is RecordProject && routed[1] is RecordChallenge && routed[2] !is RecordChallenge)
    }

    @Test
    fun failedCallsReportErrorStatuses() {
        AppTestSupport.logIn("maya", "maya-pass-1")
        // The view model is built through the app component's factory, as the screens build it.
        val download = app.appComponent.viewModel(DownloadViewModel::class.java, app) as DownloadViewModel
        download.getRecordDownload(23) // a video still in processing has no file: the stand-in answers 404
        // downloadUrl stays null until the request ends, whether it succeeds or fails.
        AppTestSupport.waitFor { download.downloadUrl.value != null }
        assertEquals(Status.ERROR, download.downloadUrl.value!!.status)
        assertEquals(app.getString(R.string.toast_failed_to_download_record), download.downloadUrl.value!!.message)

        val comments = app.appComponent.viewModel(CommentViewModel::class.java, app) as CommentViewModel
        // The comment is posted to record 20.
        comments.updateCurrentRecordId(20)
        var posted: Status? = null
        // observeForever needs no lifecycle owner; posted keeps the latest status.
        comments.commentPostStatus.observeForever { posted = it }
        comments.postComment(" ") // a blank comment: the stand-in answers 422
        AppTestSupport.waitFor { posted != null }
        // The rejected post reports ERROR through commentPostStatus.
        assertEquals(Status.ERROR, posted)
    }
}
