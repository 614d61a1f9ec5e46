/*
 * Exercises the profile screens and the jobs behind them against StandInServer, with user 1 logged
 * in before each test: owner and public profiles, followed users, message board, settings, edit
 * profile, the photo upload service and push settings. Each test drives the views and uses
 * AppTestSupport.waitFor to wait for asynchronous loads. It then usually reads the result back
 * through the user or record interactor, so the assertion sees what the server holds. Started
 * activities are taken from Robolectric's record through next(), which consumes one intent per
 * call. The tall screen qualifier is set on tests that need tab rows laid out.
 */
package com.melmenex.android.melmenex.profile

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.melmenex.android.data.api.dto.LoginResponseUser
import com.melmenex.android.domain.entity.InterestType
import com.melmenex.android.domain.entity.LoginUser
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.domain.usecase.getFollowedUsers
import com.melmenex.android.domain.usecase.getShowcaseRecords
import com.melmenex.android.domain.usecase.getUserBoardMessages
import com.melmenex.android.domain.usecase.updateInterests
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.AppTestSupport
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.databinding.FragmentProfileRecordsBinding
import com.melmenex.android.melmenex.flagging.FlaggingActivity
import com.melmenex.android.melmenex.main_new.MainActivity
import com.melmenex.android.melmenex.profile.messageboard.MessageBoardActivity
import com.melmenex.android.melmenex.profile.usersettings.EditProfileActivity
import com.melmenex.android.melmenex.profile.usersettings.EditPushNotificationSettingsActivity
import com.melmenex.android.melmenex.profile.usersettings.ProfilePhotoUploadService
import com.melmenex.android.melmenex.profile.usersettings.UserSettingsActivity
import com.melmenex.android.melmenex.search.SearchActivity
import com.melmenex.android.melmenex.signup.SignUpMainActivity
import com.segment.analytics.Analytics
import java.io.File
import java.util.Base64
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stub.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    /**
     * The app and both interactors are read through getters on every use instead of being stored
     * when the test object is built.
     */
    private val app get() = AppTestSupport.app
    private val users get() = app.appComponent.userInteractorProvider.get()
    private val records get() = app.appComponent.recordInteractorProvider.get()

    /**
     * Every test starts with the server up and user 1 logged in, and tests that need another user
     * log in again on top of that.
     */
    @Before fun up() { StandInServer.start(); AppTestSupport.logIn("maya", "maya-pass-1") }
    @After fun down() { StandInServer.stop() }

    /**
     * Runs queued main-thread work; it is used after switching pager pages or opening dialogs so
     * that fragments and views exist before they are looked up.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun next(a: Activity) = shadowOf(a).nextStartedActivity
    /**
     * Titles come from the paging adapter's snapshot of loaded items, and a null placeholder there
     * fails the !!.
     */
    private fun titles(f: ProfileRecyclerViewTabFragment<*>) = f.rvAdapter.snapshot().map { it!!.title }
    /**
     * The cast fails the test unless the logged-in user info is a LoginResponseUser; the logout
     * test waits for the opposite case.
     */
    private fun me() = runBlocking { users.getLoggedInUserInfo(1) } as LoginResponseUser
    /**
     * Waits until the row has a bound holder, since paging and layout may not have produced one
     * yet, and then returns its item view.
     */
    private fun row(list: RecyclerView, row: Int): View {
        AppTestSupport.waitFor { list.findViewHolderForAdapterPosition(row) != null }
        return list.findViewHolderForAdapterPosition(row)!!.itemView
    }
    /**
     * Finds the child view with the given id in that row and clicks it, and the !! fails the test
     * if the row lacks that id.
     */
    private fun click(list: RecyclerView, row: Int, id: Int) = row(list, row).findViewById<View>(id)!!.performClick()

    // The profile's placeholder header is taller than a phone screen: a tall one leaves the tabs room.
    @Config(qualifiers = "w360dp-h1600dp")
    @Test fun ownerProfileFillsItsTabsAndActsOnThem() {
        // The controller is kept as well so the activity can be paused and resumed later.
        val c = Robolectric.buildActivity(OwnerProfileActivity::class.java, OwnerProfileActivity.getNewIntent(app)).setup()
        val a = c.get()
        // The following button turns visible once the profile has loaded, and that is the signal
        // used before any field is read.
        AppTestSupport.waitFor { a.binding.btnFollowing.visibility == View.VISIBLE }
        assertEquals("maya", a.binding.tvUsername.text.toString())
        // Destructuring takes the first four tab fragments and treats them in the order showcase,
        // records, projects, hearts.
        val (showcase, recs, projects, hearts) = a.tabAdapter.fragmentList.map { it as ProfileRecyclerViewTabFragment<*> }
        AppTestSupport.waitFor { titles(showcase) == listOf("Finale cut") }
        assertEquals("Joined January 5, 2024", a.binding.tvJoinDate.text.toString())
        // Switching the pager page and idling creates the records tab's content before the wait on
        // it starts.
        a.binding.vwpgTabContent.currentItem = 1; idle()
        AppTestSupport.waitFor { titles(recs).toSet() == setOf("Finale cut", "Drizzle") }
        val filter = (recs.mBinding as FragmentProfileRecordsBinding).lytInterestFilter
        // The group is expected to hold four interest chips before one of them is picked.
        AppTestSupport.waitFor { (filter.chgrpInterests as ChipGroup).childCount == 4 }
        val chips = filter.chgrpInterests as ChipGroup
        (0 until chips.childCount).map { chips.getChildAt(it) as Chip }.first { it.text == "Writing" }.performClick()
        // Picking the Writing chip narrows the records tab to the one record that matches.
        AppTestSupport.waitFor { titles(recs) == listOf("Drizzle") }
        click(recs.getRvBinding().rvRecords, 0, R.id.imgHeart)
        // Hearting the remaining row is checked on the server: the showcase read back then holds
        // ids 23 and 24.
        AppTestSupport.waitFor { runBlocking { records.getShowcaseRecords(30, null) }.map { it.id }.toSet() == setOf(23, 24) }
        (filter.chipRemoveFilter as Chip).performCloseIconClick()
        // Closing the filter chip restores both records.
        AppTestSupport.waitFor { titles(recs).size == 2 }
        a.binding.vwpgTabContent.currentItem = 2; idle()
        AppTestSupport.waitFor { titles(projects) == listOf("Night City") }
        // A crash in the bookmark's coroutine reaches the main thread's uncaught-exception handler.
        val crashes = mutableListOf<Throwable>()
        // The handler collects exceptions instead of letting them end the run, and it is cleared
        // again once the toast appears.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        click(projects.getRvBinding().rvRecords, 0, R.id.btnBookmark)
        // The bookmark toast shows that the coroutine got past the bookmark call.
        AppTestSupport.waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.toast_bookmarked) }
        Thread.currentThread().uncaughtExceptionHandler = null
        assertEquals(listOf<Throwable>(), crashes)
        // The bookmark is also stored, since project 10 comes back as followed.
        AppTestSupport.waitFor { (runBlocking { records.getRecord(10) } as RecordProject).followed }
        a.binding.vwpgTabContent.currentItem = 3; idle()
        AppTestSupport.waitFor { titles(hearts) == listOf("Opening lines") }
        // Pausing first means the broadcasts below arrive while the activity is in the background,
        // and the lists are still expected to pick them up.
        c.pause()
        // The actions carry the names of the heart and bookmark view models, and each broadcast
        // carries the record id and the new state, the way a change made on another screen would.
        LocalBroadcastManager.getInstance(a).sendBroadcast(Intent("com.melmenex.android.melmenex.common.viewmodel.HeartViewModel")
            .putExtra("EXTRA_RECORD_ID", 20).putExtra("EXTRA_IS_HEARTED", false).putExtra("EXTRA_HEART_COUNT", 1))
        LocalBroadcastManager.getInstance(a).sendBroadcast(Intent("com.melmenex.android.melmenex.common.viewmodel.BookmarkViewModel")
            .putExtra("EXTRA_RECORD_ID", 10).putExtra("EXTRA_IS_BOOKMARKED", false))
        // The hearts row for record 20 becomes unhearted with a count of 1, and the projects row
        // for record 10 loses its bookmark, driven only by the two broadcasts.
        AppTestSupport.waitFor { hearts.rvAdapter.snapshot()[0]!!.let { !it.hearted && it.hearts_count == 1 } }
        assertTrue(!(projects.rvAdapter.snapshot()[0] as RecordProject).followed)
        // After resuming, the header buttons open the followed-users list and the settings screen.
        c.resume()
        a.binding.btnFollowing.performClick()
        assertEquals(FollowedUsersActivity::class.java.name, next(a).component!!.className)
        a.binding.imgSettings.performClick()
        assertEquals(UserSettingsActivity::class.java.name, next(a).component!!.className)
    }

    /** Each tab's count (after its title; none when 0) is the number of rows the tab lists. */
    private fun assertTabCounts(a: ProfileActivity, vararg rows: Int) = a.tabAdapter.fragmentList.forEachIndexed { i, f ->
        a.binding.vwpgTabContent.currentItem = i; idle()
        // Each tab is selected in turn and its adapter is waited on, so the tab label is read only
        // after its row count is known.
        AppTestSupport.waitFor { (f as ProfileRecyclerViewTabFragment<*>).rvAdapter.itemCount == rows[i] }
        // For a tab titled T with 2 rows, the label must read T2, while 0 rows make takeIf give
        // null and the label is just T.
        assertEquals(f.title + (rows[i].takeIf { it > 0 } ?: ""), a.binding.tabLayout.getTabAt(i)!!.text.toString())
    }

    @Config(qualifiers = "w360dp-h1600dp")
    @Test fun tabCountsAreTheRowsEachTabListsOnTheOwnersAndAPublicProfile() {
        val mine = Robolectric.buildActivity(OwnerProfileActivity::class.java, OwnerProfileActivity.getNewIntent(app)).setup().get()
        // Tabs appear only after the profile loads, so the wait is for at least one tab.
        AppTestSupport.waitFor { mine.binding.tabLayout.tabCount > 0 }
        assertTabCounts(mine, 1, 2, 1, 1) // showcase, records, projects, hearts
        // The same check runs on user 2's public profile, whose tabs come in a different order
        // from the owner's.
        val theos = Robolectric.buildActivity(PublicProfileActivity::class.java, PublicProfileActivity.getNewIntent(app, 2)).setup().get()
        AppTestSupport.waitFor { theos.binding.tabLayout.tabCount > 0 }
        assertTabCounts(theos, 2, 1, 1, 0) // records, projects, hearts (theo's records have two hearts, he gave one), showcase
    }

    @Config(qualifiers = "w360dp-h1600dp")
    @Test fun followingCountsOnlyThePeopleTheUserFollows() {
        AppTestSupport.logIn("theo", "theo-pass-2") // theo follows nobody
        val a = Robolectric.buildActivity(OwnerProfileActivity::class.java, OwnerProfileActivity.getNewIntent(app)).setup().get()
        AppTestSupport.waitFor { a.binding.tabLayout.tabCount > 0 } // the loaded profile's tabs, then its following count
        assertEquals(app.getString(R.string.title_following, 0), a.binding.btnFollowing.text.toString())
        // The server also lists no followed users, so the zero is not just an unloaded default.
        assertEquals(emptyList<Any>(), runBlocking { users.getFollowedUsers(null) })
    }

    @Test fun publicProfileFollowsUnfollowsAndOpensTheBoardAndTheReport() {
        // User 1 views user 3's public profile.
        val a = Robolectric.buildActivity(PublicProfileActivity::class.java, PublicProfileActivity.getNewIntent(app, 3)).setup().get()
        AppTestSupport.waitFor { a.binding.tvUsername.text.toString() == "ines" }
        assertEquals(View.VISIBLE, a.binding.btnFollow.visibility)
        a.binding.btnFollow.performClick()
        // Following is checked on both sides: 3 must appear in user 1's subscriptions, and the
        // followed icon must have replaced the follow button.
        AppTestSupport.waitFor { 3 in me().subscribed_users && a.binding.imgFollowed.visibility == View.VISIBLE }
        // Unfollowing goes through a confirmation dialog, and idling lets that dialog show before
        // its positive button is pressed.
        a.binding.imgFollowed.performClick(); idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppTestSupport.waitFor { 3 !in me().subscribed_users && a.binding.btnFollow.visibility == View.VISIBLE }
        a.binding.imgMessage.performClick()
        // The board opens for the profile's user, passed as EXTRA_USER_ID.
        assertEquals(MessageBoardActivity::class.java.name to 3, next(a).let { it.component!!.className to it.getIntExtra("EXTRA_USER_ID", 0) })
        // The options sheet is a bottom-sheet fragment found by its tag after idling, and its
        // report button opens flagging for user 3.
        a.binding.imgOptions.performClick(); idle()
        val sheet = a.supportFragmentManager.findFragmentByTag("PublicProfileOptionsBottomDialogFragment") as PublicProfileOptionsBottomDialogFragment
        sheet.mBinding!!.btnReportProfile.performClick()
        assertEquals(FlaggingActivity::class.java.name to 3, next(a).let { it.component!!.className to it.getIntExtra("EXTRA_FLAGGABLE_ID", 0) })
    }

    @Test fun aPublicProfileShowsNeitherTheSettingsEntryNorAStar() {
        // The stand-in gives a user with interests a category; ines, without interests, has none.
        AppTestSupport.logIn("ines", "ines-pass-3")
        // User 3's interests are cleared while that user is logged in, and logging back in as user
        // 1 then lets the profile be viewed from outside.
        runBlocking { users.updateInterests(3, emptyList()) }
        AppTestSupport.logIn("maya", "maya-pass-1")
        val a = Robolectric.buildActivity(PublicProfileActivity::class.java, PublicProfileActivity.getNewIntent(app, 3)).setup().get()
        // Waiting for the follow button as well makes sure the header is set up for a non-owner
        // before any visibility is checked.
        AppTestSupport.waitFor { a.binding.tvUsername.text.toString() == "ines" && a.binding.btnFollow.isShown }
        // isShown is false when the view or any of its ancestors is not visible, so hidden
        // containers are covered too.
        assertTrue(listOf(a.binding.imgSettings, a.binding.btnFollowing, a.binding.imgStar, a.binding.imgTitleStar).none { it.isShown })
    }

    @Test fun followedUsersListsTogglesAndExploresTheCommunity() {
        val a = Robolectric.buildActivity(FollowedUsersActivity::class.java, Intent(app, FollowedUsersActivity::class.java)).setup().get()
        // User 1 starts out following exactly one user.
        AppTestSupport.waitFor { a.mFollowedUsersAdapter.snapshot().map { it!!.username } == listOf("theo") }
        click(a.binding.rvItems, 0, R.id.imgFollowedIcon)
        // The tap on the followed icon unfollows without any dialog being answered, as the empty
        // list read from the server shows.
        AppTestSupport.waitFor { runBlocking { users.getFollowedUsers(null) }.isEmpty() }
        a.binding.btnExploreCommunity.performClick()
        // The explore button opens search in user mode, marked by EXTRA_IS_USER.
        assertEquals(SearchActivity::class.java.name to true, next(a).let { it.component!!.className to it.getBooleanExtra("EXTRA_IS_USER", false) })
    }

    @Test fun messageBoardListsPostsAndRefusesAnEmptyMessage() {
        // Opens user 1's own board.
        val a = Robolectric.buildActivity(MessageBoardActivity::class.java, MessageBoardActivity.getNewIntent(app, 1)).setup().get()
        // The existing post appearing shows that the board has loaded.
        AppTestSupport.waitFor { "Love the Night City project!" in AppTestSupport.texts(a.binding.rvMessages) }
        a.binding.btnNewMessage.performClick(); idle()
        val editor = a.binding.vwNewMessage.editEditor as EditText
        (a.binding.vwNewMessage.tvPost as View).performClick()
        // Posting with an empty editor only shows the cannot-be-empty toast.
        assertEquals(app.getString(R.string.message_cannot_be_empty), ShadowToast.getTextOfLatestToast())
        editor.setText("See you at the premiere")
        (a.binding.vwNewMessage.tvPost as View).performClick()
        // Scrolling to the top inside the wait keeps the newest message laid out while its text is
        // searched for, and the server check below confirms that it sits first.
        AppTestSupport.waitFor { a.binding.rvMessages.scrollToPosition(0); "See you at the premiere" in AppTestSupport.texts(a.binding.rvMessages) }
        assertEquals("See you at the premiere", runBlocking { users.getUserBoardMessages(1, null) }[0].body)
        // A successful post clears the editor.
        assertEquals("", editor.text.toString())
    }

    @Test fun userSettingsOpensItsScreensAndLogsOut() {
        val a = Robolectric.buildActivity(UserSettingsActivity::class.java, Intent(app, UserSettingsActivity::class.java)).setup().get()
        a.binding.btnProfile.performClick()
        assertEquals(EditProfileActivity::class.java.name, next(a).component!!.className)
        a.binding.btnPushNotifications.performClick()
        assertEquals(EditPushNotificationSettingsActivity::class.java.name, next(a).component!!.className)
        // Preboarding is marked as completed, so the main screen opened after logout goes to the
        // sign-up main screen instead of preboarding.
        AppPreferences.getPreferences(a).edit().putBoolean("preboarding_completed", true).commit()
        a.binding.btnLogOut.performClick()
        // The one activity started by the logout tap is kept, to be built as the main screen
        // afterwards.
        val main = next(a)
        // Logout finishes settings, clears the logged-in state and removes the stored auth token.
        assertTrue(a.isFinishing && !AppPreferences.isLoggedIn(a) && AppPreferences.getPreferences(a).getString("auth_token", null) == null)
        // Once the session has ended, the user interactor no longer returns a LoginResponseUser.
        AppTestSupport.waitFor { runBlocking { users.getLoggedInUserInfo(1) } !is LoginResponseUser }
        val m = Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
        // With nobody logged in, the main screen finishes itself and starts the sign-up main
        // screen.
        AppTestSupport.waitFor { m.isFinishing }
        assertEquals(SignUpMainActivity::class.java.name, next(m).component!!.className)
    }

    @Config(qualifiers = "w360dp-h1600dp")
    @Test fun editProfileSavesTheChangedFieldsAndInterests() {
        val a = Robolectric.buildActivity(EditProfileActivity::class.java, Intent(app, EditProfileActivity::class.java)).setup().get()
        // Both the stored location and the four interest rows must be loaded before anything is
        // changed.
        AppTestSupport.waitFor { a.binding.editLocation.text.toString() == "Harbour Town" && a.interestTypeAdapter.itemCount == 4 }
        // Two interests start out selected.
        assertEquals(listOf("Writing", "Photography"), a.interestTypeAdapter.data.map { it as InterestType }.filter { it.selected }.map { it.description })
        a.binding.editWebsite.setText("https://maya.example")
        a.binding.editBio.setText("Writes at dawn.")
        // Row 3 is clicked to select it, and the same row view is then checked for its name and
        // icon.
        val filming = row(a.binding.rvInterests, 3).apply { performClick() }
        assertEquals("Filming", filming.findViewById<android.widget.TextView>(R.id.tvName)!!.text.toString())
        // createdFromResId gives the drawable resource that the image was created from.
        assertEquals(R.drawable.ic_interest_filming, shadowOf(filming.findViewById<android.widget.ImageView>(R.id.imgIcon)!!.drawable).createdFromResId)
        a.binding.tvSave.performClick()
        // The screen finishes once saving is done, and only then is the server copy read.
        AppTestSupport.waitFor { a.isFinishing }
        with(me()) {
            assertEquals(listOf("https://maya.example", "Writes at dawn.", "Harbour Town"), listOf(url, bio, location))
            // The new interest is added to the two already selected, ignoring order.
            assertEquals(setOf("Writing", "Photography", "Filming"), interests.toSet())
        }
    }

    @Test fun aWebsiteTypedWithoutSchemeOpensAsHttp() {
        val edit = Robolectric.buildActivity(EditProfileActivity::class.java, Intent(app, EditProfileActivity::class.java)).setup().get()
        AppTestSupport.waitFor { edit.binding.editLocation.text.toString() == "Harbour Town" }
        // A bare host without a scheme is typed in and saved.
        edit.binding.editWebsite.setText("maya.example")
        edit.binding.tvSave.performClick()
        AppTestSupport.waitFor { edit.isFinishing }
        val a = Robolectric.buildActivity(OwnerProfileActivity::class.java, OwnerProfileActivity.getNewIntent(app)).setup().get()
        // The profile shows the website exactly as it was typed.
        AppTestSupport.waitFor { a.binding.tvWebsite.isShown && a.binding.tvWebsite.text.toString() == "maya.example" }
        a.binding.tvWebsite.performClick()
        // The click opens a view intent whose data string has the http scheme and a trailing slash
        // added to the typed host.
        assertEquals(Intent.ACTION_VIEW to "http://maya.example/", next(a).let { it.action to it.dataString })
    }

    @Test fun profilePhotoUploadsThroughTheServiceAndNotifies() {
        val photo = File(app.cacheDir, "me.png").apply { writeBytes(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAQAAAADCAIAAAA7ljmRAAAAEElEQVR42mOQkwuAIwacHAB9xwaRxmkNpAAAAABJRU5ErkJggg==")) }
        AppPreferences.setOnboardingCompletedFlag(app, true) // the main screen of a user who has seen onboarding
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The main screen's own refreshes of the stored user have landed, so none overwrites the new photo's.
        AppTestSupport.waitFor { main.binding.rootView.visibility == View.VISIBLE && main.mViewModel.userInfoUpdated.value == true }
        // The edit screen is built while the main screen stays alive, so that the main screen's
        // avatar can be checked after the upload.
        val a = Robolectric.buildActivity(EditProfileActivity::class.java, Intent(app, EditProfileActivity::class.java)).setup().get()
        AppTestSupport.waitFor { a.binding.editLocation.text.toString() == "Harbour Town" }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // The change-photo button shows a DialogFragment tagged ImageContributionChoiceDialog, and
        // idling lets the fragment and its dialog be created.
        a.binding.btnChangePhoto.performClick(); idle()
        val choice = (a.supportFragmentManager.findFragmentByTag("ImageContributionChoiceDialog") as DialogFragment).dialog as AlertDialog
        shadowOf(choice.listView).performItemClick(0)
        // The gallery request is answered with the cache file's URI as the picked image.
        val gallery = shadowOf(a).nextStartedActivityForResult
        shadowOf(a).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        a.binding.tvSave.performClick()
        // Saving with a new photo starts ProfilePhotoUploadService, which Robolectric records
        // instead of running.
        val start = shadowOf(app).nextStartedService
        assertEquals(ProfilePhotoUploadService::class.java.name, start.component!!.className)
        // The service is built from that same intent and given one start command, which runs the
        // upload.
        Robolectric.buildService(ProfilePhotoUploadService::class.java, start).create().startCommand(0, 1)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // A notification with the photo-updated title marks success, after which user 1's stored
        // portrait URL is no longer blank.
        AppTestSupport.waitFor { notifications.allNotifications.any { shadowOf(it).contentTitle == app.getString(R.string.notification_profile_photo_updated) } }
        val url = me().portrait_url
        assertTrue(url.isNotBlank())
        // The main screen's avatar loads again, from the new photo (Glide keeps its request on the view).
        AppTestSupport.waitFor { "[model=$url," in main.binding.imgProfile.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag).toString() }
    }

    @Test fun aPhotoThatCannotBeUploadedEndsInTheFailedNotification() {
        // The path points at a cache file that is never written, so the upload has nothing to
        // read.
        val service = Robolectric.buildService(ProfilePhotoUploadService::class.java,
            ProfilePhotoUploadService.getNewIntent(app, 1, File(app.cacheDir, "gone.png").path)).create().startCommand(0, 1).get()
        // The service stops itself after the failure, and only then are the notifications read.
        AppTestSupport.waitFor { shadowOf(service).isStoppedBySelf }
        val titles = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.map { shadowOf(it).contentTitle }
        assertTrue(app.getString(R.string.notification_profile_photo_failed) in titles)
        assertEquals("", me().portrait_url)
    }

    @Test fun pushSettingsShowTheUsersChoicesAndSaveOnlyTheChangedOnes() {
        // Message and contribution pushes are set to off on the server before the screen opens, so
        // the screen has to show these stored choices.
        runBlocking { users.updateUserProfile(1, LoginUser(push_messages = "off", push_contributions = "off")) }
        val a = Robolectric.buildActivity(EditPushNotificationSettingsActivity::class.java, Intent(app, EditPushNotificationSettingsActivity::class.java)).setup().get()
        // The settings layout becomes visible only once the choices have loaded.
        AppTestSupport.waitFor { a.binding.lytParent.visibility == View.VISIBLE }
        // With push_messages stored as off, the messages spinner starts at position 0, hearts at 0
        // and comments at 2.
        assertEquals(listOf(0, 2, 0), listOf(a.binding.spinHearts, a.binding.spinComments, a.binding.spinMessages).map { it.selectedItemPosition })
        assertTrue(!a.binding.swchContributionsToMyProjects.isChecked && a.binding.swchDeadlineAlerts.isChecked)
        // Selecting position 1 in the messages spinner is saved as push_message_board following,
        // while push_messages keeps its stored off.
        a.binding.spinMessages.setSelection(1)
        a.binding.swchContributionsToMyProjects.isChecked = true
        a.binding.tvSave.performClick()
        AppTestSupport.waitFor { a.isFinishing }
        with(me()) { assertEquals(listOf("following", "off", "", ""), listOf(push_message_board, push_messages, push_contributions, push_hearts)) }
        // Saving also identifies user 1 to Segment analytics, whose traits then carry the user id
        // 1.
        assertEquals("1", Analytics.with(app).analyticsContext.traits().userId())
    }
}
