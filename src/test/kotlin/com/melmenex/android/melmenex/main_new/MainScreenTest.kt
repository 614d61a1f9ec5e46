/*
 * Launches MainActivity under Robolectric on a fixed phone-sized screen against StandInServer and
 * walks each tab and the screens it opens. Before every test the server is started and the
 * onboarding flag is set. tabs() then logs in, stores a What's New version and waits until the
 * root view is visible. Tab pages are looked up in the fragment manager by type, and views() and
 * withText() search the view tree depth-first. Because loading is asynchronous, each step polls
 * with AppTestSupport.waitFor before it asserts, and next() takes the intent a click started from
 * the activity's shadow.
 */
package com.melmenex.android.melmenex.main_new

import android.content.Intent
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.linkedin.android.spyglass.ui.MentionsEditText
import com.melmenex.android.data.api.dto.LoginResponseUser
import com.melmenex.android.domain.ProjectFeedType
import com.melmenex.android.domain.entity.InterestType
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.AppTestSupport
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.baseclass.CommentsBottomDialogFragment
import com.melmenex.android.melmenex.main_new.activityfeed.ActivityFeedViewHolder
import com.melmenex.android.melmenex.main_new.activityfeed.NavActivityFragment
import com.melmenex.android.melmenex.main_new.discover.FeaturedRecordBaseViewHolder
import com.melmenex.android.melmenex.main_new.discover.NavDiscoverFragment
import com.melmenex.android.melmenex.main_new.projectfeed.BookmarkListActivity
import com.melmenex.android.melmenex.main_new.projectfeed.NavProjectFragment
import com.melmenex.android.melmenex.main_new.projectfeed.ProjectFeedBaseViewHolder
import com.melmenex.android.melmenex.main_new.projectfeed.ProjectFeedCardInterestAdapter
import com.melmenex.android.melmenex.main_new.projectfeed.ProjectOpenChallengesPromptInterstitialActivity
import com.melmenex.android.melmenex.main_new.screeningroom.NavScreeningRoomFragment
import com.melmenex.android.melmenex.preboarding.PreboardingActivity
import com.melmenex.android.melmenex.profile.OwnerProfileActivity
import com.melmenex.android.melmenex.profile.PublicProfileActivity
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerFeaturedRecordActivity
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerProjectFeedActivity
import com.melmenex.android.melmenex.screeningroom.ScreeningRoomShowActivity
import com.melmenex.android.melmenex.search.SearchActivity
import com.melmenex.android.melmenex.signup.SignUpMainActivity
import com.melmenex.android.melmenex.tagshow.TagShowActivity
import com.melmenex.android.melmenex.whatsnew.WhatsNewActivity
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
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
import stub.server.StandInServer

/**
 * MainActivity, as the launcher opens it, and its four tabs against the stand-in backend, on a
 * phone-sized screen (Robolectric's default screen leaves the Discover carousel no height).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class MainScreenTest {
    @Before fun startServer() = StandInServer.start()
    @After fun stopServer() = StandInServer.stop()
    /** The user has seen onboarding, which these tests don't show. */
    @Before fun seenOnboarding() = AppPreferences.setOnboardingCompletedFlag(app, true)

    private val app get() = AppTestSupport.app
    /**
     * These are the default shared preferences the tests read and write keys in, such as
     * whats_new_version_number, notification_total and preboarding_completed.
     */
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)

    /**
     * The default intent imitates a launcher start: ACTION_MAIN with CATEGORY_LAUNCHER, aimed
     * explicitly at MainActivity.
     */
    private fun launch(intent: Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity::class.java)) =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    /** Logged in, What's New already seen: the session check has shown the tabs. */
    private fun tabs(): MainActivity {
        AppTestSupport.logIn("maya", "maya-pass-1")
        // Stores 3, the value WhatsNewActivity writes on continue (see PushAndLinksTest), so the
        // session check does not start What's New over the tabs.
        prefs.edit().putInt("whats_new_version_number", 3).commit()
        // The wait ends when the root view turns visible, which these tests take as the session
        // check having finished and shown the tabs.
        return launch().also { main -> AppTestSupport.waitFor { main.binding.rootView.visibility == View.VISIBLE } }
    }

    /**
     * Clicks the view carrying the given menu item id, as a tap on the bottom navigation would,
     * and fails through !! if no such view is laid out.
     */
    private fun MainActivity.tab(itemId: Int) = findViewById<View>(itemId)!!.performClick()

    /**
     * single() throws unless exactly one attached fragment has type F, so each tab page must be
     * present once in the fragment manager.
     */
    private inline fun <reified F : Fragment> MainActivity.page(): F = supportFragmentManager.fragments.filterIsInstance<F>().single()

    /**
     * Unlike the login tests' helper this does not wait; it takes whatever intent the shadow holds
     * at the moment of the call.
     */
    private fun next(activity: android.app.Activity): Intent = shadowOf(activity).nextStartedActivity

    /**
     * Depth-first, with each parent before its children in index order. Example: a group whose
     * children are A and B, where A holds C, yields group, A, C, B.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * first() throws when no TextView's text equals the string exactly, so callers also use it as
     * an assertion; if several match, the earliest in views() order wins.
     */
    private fun withText(root: View, text: String): View = views(root).first { it is TextView && it.text.toString() == text }

    @Test
    fun mainActivity_sessionCheckOpensWhatsNewOnceThenTheTabsSearchAndProfile() {
        AppTestSupport.logIn("maya", "maya-pass-1")
        val main = launch()
        AppTestSupport.waitFor { main.binding.rootView.visibility == View.VISIBLE }
        // Logged in with no What's New version stored, the session check starts WhatsNewActivity.
        assertEquals(WhatsNewActivity::class.java.name, next(main).component!!.className)

        main.tab(R.id.actionActivity)
        // Pager index 2 is the Activity tab and index 3 is the Screening Room tab, as the clicks
        // and assertions here pair them.
        assertEquals(2, main.binding.vwpgContent.currentItem)
        // reselecting asks the tab to scroll up; it stays on its page
        main.tab(R.id.actionActivity)
        assertEquals(2, main.binding.vwpgContent.currentItem)
        // Reselecting a tab sets the view model's scrollToTop, which is the page's cue to scroll,
        // without moving the pager.
        assertEquals(true, main.mViewModel.scrollToTop.value)
        main.tab(R.id.actionScreeningRoom)
        assertEquals(3, main.binding.vwpgContent.currentItem)

        main.binding.vwSearchClickOverlay.performClick()
        assertEquals(SearchActivity::class.java.name, next(main).component!!.className)
        main.binding.imgProfile.performClick()
        assertEquals(OwnerProfileActivity::class.java.name, next(main).component!!.className)
    }

    @Test
    fun sessionCheck_loggedOutGoesToPreboardingFirstThenToSignUp() {
        val first = launch()
        // Logged out, the session check finishes MainActivity after starting the next screen, so
        // isFinishing marks the point at which that intent is queued.
        AppTestSupport.waitFor { first.isFinishing }
        assertEquals(PreboardingActivity::class.java.name, next(first).component!!.className)

        // With preboarding marked completed, the same logged-out launch goes to sign-up instead of
        // preboarding.
        prefs.edit().putBoolean("preboarding_completed", true).commit()
        val again = launch()
        AppTestSupport.waitFor { again.isFinishing }
        assertEquals(SignUpMainActivity::class.java.name, next(again).component!!.className)
    }

    @Test
    fun projectTab_cardHeartCommentsViewerInterestsFilterSheetAndBookmarksViewAll() {
        val main = tabs()
        val project = main.page<NavProjectFragment>()
        // The feed and the bookmark carousel load independently, so the test waits for both before
        // it touches either.
        AppTestSupport.waitFor { project.mProjectFeedAdapter.itemCount > 0 && project.bookmarkCarouselAdapter.itemCount > 0 }

        // a card: heart, comments sheet, quick viewer
        val card = project.mBinding!!.rvProjectFeed.findViewHolderForAdapterPosition(0) as ProjectFeedBaseViewHolder
        // This is the record behind the first card; its id is used to read the stored copy back
        // after the heart is clicked.
        val record = card.mForYouFeedItem!!.contribution!!
        // Captured before the click, so the wait can detect the heart state flipping in either
        // direction.
        val wasHearted = record.hearted
        (card.binding.imgHeart as View).performClick()
        // runBlocking calls the app's record interactor from the test thread; the wait ends once
        // the stored record's hearted value differs from before.
        AppTestSupport.waitFor { runBlocking { app.appComponent.recordInteractorProvider.get().getRecord(record.id) }!!.hearted != wasHearted }
        card.binding.imgComments.performClick()
        // Requiring isResumed, not just the tag, confirms the comments sheet actually came up.
        AppTestSupport.waitFor { main.supportFragmentManager.findFragmentByTag("project_feed_comments_bottom_dialog_fragment")?.isResumed == true }
        (card.binding.lytContent as View).performClick()
        assertEquals(RecordQuickViewerProjectFeedActivity::class.java.name, next(main).component!!.className)
        // its project has open challenges in several interests: the interstitial lets one choose
        AppTestSupport.waitFor { card.binding.rvInterests.childCount > 0 }
        card.binding.rvInterests.getChildAt(0).performClick()
        val interstitial = next(main)
        assertEquals(ProjectOpenChallengesPromptInterstitialActivity::class.java.name, interstitial.component!!.className)
        // The interstitial receives the card's project id, 10 here, as EXTRA_PROJECT_ID.
        assertEquals(10, interstitial.getIntExtra("EXTRA_PROJECT_ID", 0))
        (main.supportFragmentManager.findFragmentByTag("project_feed_comments_bottom_dialog_fragment") as DialogFragment).dismiss()

        main.findViewById<View>(R.id.imgFilter)!!.performClick()
        AppTestSupport.waitFor { main.supportFragmentManager.findFragmentByTag("nav_project_filter_bottom_dialog_fragment") != null }
        val sheet = main.supportFragmentManager.findFragmentByTag("nav_project_filter_bottom_dialog_fragment") as DialogFragment
        val sheetRoot = sheet.dialog!!.window!!.decorView
        // The filter chips arrive asynchronously; two are expected before one is picked by its
        // label.
        AppTestSupport.waitFor { (views(sheetRoot).first { it.id == R.id.chgrpFilters } as ChipGroup).childCount == 2 }
        // The current data source is kept so the identity check (!==) below can see that choosing
        // a filter replaced it with a new one.
        val source = main.mViewModel.mProjectFeedDataSource
        (withText(sheetRoot, app.getString(R.string.main_nav_project_filter_prompts)) as Chip).performClick()
        AppTestSupport.waitFor { main.mViewModel.mProjectFeedDataSource !== source }
        assertEquals(ProjectFeedType.PROMPTS, main.mViewModel.mProjectFeedFilterSortParameters.projectFeedType)
        // The page's filter title starts with the chosen filter's label.
        assertTrue(project.mBinding!!.tvFilterTitle.text.startsWith(app.getString(R.string.main_nav_project_filter_prompts)))

        // the carousel ends with the view-all tile
        val carousel = project.mBinding!!.rvBookmarks
        // The view-all tile sits at the adapter's last position; scrolling there makes the
        // RecyclerView bind a holder for it before it is clicked.
        val last = project.bookmarkCarouselAdapter.itemCount - 1
        carousel.scrollToPosition(last)
        AppTestSupport.waitFor { carousel.findViewHolderForAdapterPosition(last) != null }
        carousel.findViewHolderForAdapterPosition(last)!!.itemView.performClick()
        assertEquals(BookmarkListActivity::class.java.name, next(main).component!!.className)
    }

    @Test
    fun projectTab_aVideoEditingChipOnACardSaysEditVideo() {
        val project = tabs().page<NavProjectFragment>()
        AppTestSupport.waitFor { project.mProjectFeedAdapter.itemCount > 0 }
        val card = project.mBinding!!.rvProjectFeed.findViewHolderForAdapterPosition(0) as ProjectFeedBaseViewHolder
        val chips = card.binding.rvInterests
        val interests = chips.adapter as ProjectFeedCardInterestAdapter
        // Replaces the card's interests with a single Video Editing interest (id 5); submitList
        // diffs asynchronously, hence the wait for both the list and a bound holder.
        interests.submitList(listOf(InterestType(5, "Video Editing")))
        AppTestSupport.waitFor { interests.currentList.size == 1 && chips.findViewHolderForAdapterPosition(0) != null }
        val label = chips.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvLabelInterest)!!
        // The chip shows the label_edit_video string instead of the interest's own name.
        assertEquals(app.getString(R.string.label_edit_video), label.text.toString())
    }

    @Test
    fun projectTab_eachProjectTypeOfTheFilterSheetListsItsChallengesOfTheAllList() {
        val main = tabs()
        val project = main.page<NavProjectFragment>()
        AppTestSupport.waitFor { project.mProjectFeedAdapter.itemCount > 0 }
        main.findViewById<View>(R.id.imgFilter)!!.performClick()
        AppTestSupport.waitFor { main.supportFragmentManager.findFragmentByTag("nav_project_filter_bottom_dialog_fragment") != null }
        val sheet = main.supportFragmentManager.findFragmentByTag("nav_project_filter_bottom_dialog_fragment") as DialogFragment
        val sheetRoot = sheet.dialog!!.window!!.decorView
        AppTestSupport.waitFor { (views(sheetRoot).first { it.id == R.id.chgrpFilters } as ChipGroup).childCount == 2 }
        // Clicks the chip with this text, then waits until the challenge ids in the loaded feed
        // equal the expected set; mapNotNull drops unloaded placeholders and items without a
        // challenge.
        fun shows(chip: String, challenges: Set<Int>) {
            (withText(sheetRoot, chip) as Chip).performClick()
            AppTestSupport.waitFor { project.mProjectFeedAdapter.snapshot().mapNotNull { it?.challenge?.id }.toSet() == challenges }
        }
        // All lists every open challenge, and each project-type chip narrows the list to a subset
        // of it: 12, 14 and 15 for Project, and 16 for Prompt.
        shows(app.getString(R.string.main_nav_project_filter_all), setOf(12, 14, 15, 16))
        shows("Project", setOf(12, 14, 15)) // Night City's open challenges
        shows("Prompt", setOf(16)) // Rain Poems'
    }

    @Test
    fun bookmarkList_filterSpinnerOffersTheServersProjectTypesAndFiltersTheList() {
        AppTestSupport.logIn("maya", "maya-pass-1")
        val list = Robolectric.buildActivity(BookmarkListActivity::class.java, Intent(app, BookmarkListActivity::class.java)).setup().get()
        // The cast fails the test unless this bound filter view is a Spinner.
        val spinner = list.binding.vwFilter.chgrpTrendingTags as android.widget.Spinner
        // Four entries are expected: All, the two project types the server returns, and the
        // prompts filter; at the start the list holds one bookmark.
        AppTestSupport.waitFor { spinner.adapter?.count == 4 && list.bookmarkAdapter.itemCount == 1 }
        assertEquals(listOf(app.getString(R.string.all), "Project", "Prompt", app.getString(R.string.main_nav_project_filter_prompts)),
            (0 until 4).map { spinner.adapter.getItem(it).toString() })

        // Prompts asks for the bookmarked challenges, of which maya has none
        spinner.setSelection(3)
        AppTestSupport.waitFor { list.bookmarkAdapter.itemCount == 0 }
        // The selection is checked through the view model's current filter type, not through the
        // spinner.
        assertEquals(-1001, list.mViewModel.currentFilterType!!.id)
    }

    @Test
    fun discoverTab_trendingTagOpensTheTagPageAndTheFeaturedRecordItsViewer() {
        val main = tabs()
        main.tab(R.id.actionDiscover)
        val discover = main.page<NavDiscoverFragment>()
        val chips = discover.mBinding!!.lytTrendingTags.chgrpTrendingTags as ChipGroup
        // The tag chips and the featured cards load separately, so both are awaited.
        AppTestSupport.waitFor { chips.childCount > 0 && discover.mBinding!!.rvFeaturedRecords.childCount > 0 }

        // The chip is matched with contains, while the intent extra must carry the bare tag name
        // exactly.
        views(chips).first { it is Chip && it.text.contains("poem") }.performClick()
        val tag = next(main)
        assertEquals(TagShowActivity::class.java.name, tag.component!!.className)
        assertEquals("poem", tag.getStringExtra("EXTRA_TAG_NAME"))

        // Clicking the first laid-out featured card opens the featured-record quick viewer.
        discover.mBinding!!.rvFeaturedRecords.getChildAt(0).performClick()
        assertEquals(RecordQuickViewerFeaturedRecordActivity::class.java.name, next(main).component!!.className)
    }

    @Test
    fun discoverTab_commentingOnAFeaturedRecordCountsOneMoreOnItsCard() {
        val main = tabs()
        main.tab(R.id.actionDiscover)
        val featured = main.page<NavDiscoverFragment>().mBinding!!.rvFeaturedRecords
        AppTestSupport.waitFor { featured.childCount > 0 }
        // the card in the middle of the carousel, the one the user sees
        val card = featured.getChildViewHolder(featured.findChildViewUnder(featured.width / 2f, featured.height / 2f)!!) as FeaturedRecordBaseViewHolder
        // toInt() fails the test unless this view shows plain digits; the final assertion treats
        // the number as the card's comment count.
        val before = card.binding.tvChallengeType.text.toString().toInt()

        card.binding.imgChallengeIcon.performClick()
        val tag = "featured_record_comments_bottom_dialog_fragment"
        AppTestSupport.waitFor { main.supportFragmentManager.findFragmentByTag(tag)?.isResumed == true }
        val sheet = main.supportFragmentManager.findFragmentByTag(tag) as CommentsBottomDialogFragment
        // The cast fails the test unless this bound view is a MentionsEditText.
        val edit = sheet.mMentionBinding!!.btnFollow as MentionsEditText
        edit.setText("Lovely light")
        // onEditorAction with IME_ACTION_SEND runs the editor action listener as the keyboard's
        // send key would, which posts the comment.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND)
        // the sheet lists the posted comment
        AppTestSupport.waitFor { views(sheet.binding.horizontalScrollView as View).any { it is TextView && it.text.toString().trim() == "Lovely light" } }
        // One posted comment must raise the card's count by exactly one; for example, 4 before
        // becomes 5.
        assertEquals((before + 1).toString(), card.binding.tvChallengeType.text.toString())
    }

    @Test
    fun activityTab_resumingClearsTheNotificationsAndARowOpensItsCreator() {
        val main = tabs()
        main.tab(R.id.actionActivity)
        val activityTab = main.page<NavActivityFragment>()
        val list = activityTab.mBinding!!.rvActivityFeed
        // Resuming the Activity tab clears the stored notification_total to 0; the default of -1
        // keeps the wait going while the key is missing.
        AppTestSupport.waitFor { prefs.getInt("notification_total", -1) == 0 && list.childCount > 0 }
        // The logged-in user is read back through the user interactor, and its server-side
        // notification total must also be 0.
        val me = runBlocking { app.appComponent.userInteractorProvider.get().getLoggedInUserInfo(1) } as LoginResponseUser
        assertEquals(0, me.notification_counts.total)
        // the newest is ines's message of 2024-03-09 08:00 UTC: its time shows as the years since
        val years = ChronoUnit.YEARS.between(LocalDateTime.of(2024, 3, 9, 8, 0), LocalDateTime.now(ZoneOffset.UTC))
        // The row's description ends with two spaces, then the year count, then y.
        assertTrue((list.findViewHolderForAdapterPosition(0) as ActivityFeedViewHolder).binding.tvDescription.text.endsWith("  ${years}y"))

        list.getChildAt(0).findViewById<View>(R.id.imgUser)!!.performClick()
        assertEquals(PublicProfileActivity::class.java.name, next(main).component!!.className)
    }

    @Test
    fun screeningRoomTab_showsEachCategoryWithItsReleasesAndOpensARelease() {
        val main = tabs()
        main.tab(R.id.actionScreeningRoom)
        val room = main.page<NavScreeningRoomFragment>()
        val categories = room.mBinding!!.rvCategories
        // Two categories are expected; the first of them is checked below.
        AppTestSupport.waitFor { categories.childCount == 2 }
        // withText serves as the assertion here, throwing if no view in the categories shows this
        // title.
        withText(categories, "Premieres")
        // The release list is the first RecyclerView in a depth-first walk of the first category's
        // row.
        val releases = views(categories.getChildAt(0)).first { it is RecyclerView } as RecyclerView
        AppTestSupport.waitFor { releases.childCount == 1 }
        withText(releases, "Night City")

        releases.getChildAt(0).performClick()
        val show = next(main)
        assertEquals(ScreeningRoomShowActivity::class.java.name, show.component!!.className)
        // Opening the release passes its id, 60, as EXTRA_RELEASE_ID.
        assertEquals(60, show.getIntExtra("EXTRA_RELEASE_ID", 0))
    }
}
