/*
 * Exercises SearchActivity's tabs against StandInServer with a user logged in. Tabs 1 to 3 hold
 * projects, records and people. Search is opened the ways the app opens it: the main screen's
 * search listener, a record page's hashtag chip, the followed-users explore button and an
 * ACTION_SEARCH intent. Queries go in through the search view's text field and keyboard action.
 * Results are read from the paging snapshots, or by forcing a layout and reading bound rows.
 * Server-backed changes are awaited by polling and checked through the interactors or shared
 * preferences.
 */
package com.melmenex.android.melmenex.search

import android.app.SearchManager
import android.content.Intent
import android.preference.PreferenceManager
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.melmenex.android.domain.usecase.getFollowedUsers
import com.melmenex.android.domain.usecase.toggleRecordHeart
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.AppTestSupport
import com.melmenex.android.melmenex.AppTestSupport.waitFor
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.recyclerview.viewholder.RecordCardProjectViewHolder
import com.melmenex.android.melmenex.main_new.MainActivity
import com.melmenex.android.melmenex.profile.FollowedUsersActivity
import com.melmenex.android.melmenex.tagshow.ProductionTagShowActivity
import com.melmenex.android.melmenex.tagshow.TagShowActivity
import com.melmenex.android.melmenex.databinding.ViewTagShowBodyBinding
import com.melmenex.android.melmenex.recordshow.RecordShowActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stub.server.StandInServer

/** The search screen's jobs, opened from the search bar, a hashtag chip or ACTION_SEARCH. */
@RunWith(RobolectricTestRunner::class)
class SearchJobsTest {
    /**
     * Getters, so each access reads the current application and makes a fresh provider lookup.
     */
    private val app get() = AppTestSupport.app
    private val records get() = app.appComponent.recordInteractorProvider.get()

    @Before fun setUp() { StandInServer.start(); AppTestSupport.logIn("maya", "maya-pass-1") }
    @After fun stop() = StandInServer.stop()

    /** The intent the main screen's search bar starts. */
    private fun fromSearchBar(): ActivityController<SearchActivity> {
        // The main activity is only built, not set up, because all that is needed is the intent
        // its search listener starts.
        val main = Robolectric.buildActivity(MainActivity::class.java).get()
        main.onClickSearchListener.onClick(View(app))
        // setup runs create, start and resume, so the search screen is live when it is returned.
        return Robolectric.buildActivity(SearchActivity::class.java, shadowOf(main).nextStartedActivity).setup()
    }

    /**
     * A fixed 1080 by 6000 measure and layout makes the list bind enough rows for
     * findViewHolderForAdapterPosition. Without it that call can return null, and the !! throws.
     */
    private fun RecyclerView.holderAt(position: Int): RecyclerView.ViewHolder {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 6000)
        return findViewHolderForAdapterPosition(position)!!
    }

    private fun SearchActivity.search(query: String) {
        // Types into the search view's inner text field and fires the keyboard's search action,
        // the same path a user's submit takes.
        binding.searchView.findViewById<SearchView.SearchAutoComplete>(R.id.search_src_text)!!.apply {
            setText(query)
            onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
    }

    /**
     * mapNotNull drops rows that have no tvTitle. A header, one tag and a footer give a one-item
     * list.
     */
    private fun RecyclerView.titles() = (0 until adapter!!.itemCount).mapNotNull { holderAt(it).itemView.findViewById<TextView>(R.id.tvTitle)?.text?.toString() }

    @Test
    fun hashtagsTabShowsFeaturedAndRecentTagsAndSearchesTags() {
        val search = fromSearchBar().get()
        val tags = search.binding.vwTagSearch
        assertTrue(tags.rvFeatured.isShown)
        assertFalse(search.binding.rvResult.isShown) // the records and people list waits behind its tabs
        // Featured tags come from the server, so the adapter is polled before the list is read.
        waitFor { search.mFeaturedTagsAdapter.itemCount > 0 }
        assertEquals(listOf("#nightcity"), tags.rvFeatured.titles()) // the one tag with a production
        // A featured tag opens the production page for its production, id 1, rather than the plain
        // tag page.
        tags.rvFeatured.holderAt(0).itemView.performClick()
        shadowOf(search).nextStartedActivity.let {
            assertEquals(ProductionTagShowActivity::class.java.name, it.component!!.className)
            assertEquals(1, it.getIntExtra("EXTRA_PRODUCTION_ID", 0))
        }

        search.search("po")
        val results = tags.rvResult as RecyclerView
        waitFor { search.mTagSearchResultAdapter.itemCount == 3 } // header, #poem, footer
        assertEquals(listOf("#poem"), results.titles())
        assertEquals("1 results", (tags.tvResultCount as TextView).text.toString())
        assertTrue(results.isShown)
        assertFalse(tags.rvFeatured.isShown)
        // Position 1 is the tag row, because position 0 is the header.
        results.holderAt(1).itemView.performClick()
        shadowOf(search).nextStartedActivity.let {
            assertEquals(TagShowActivity::class.java.name, it.component!!.className)
            assertEquals(3, it.getIntExtra("EXTRA_TAG_ID", 0))
        }

        // The tags tapped are kept, newest first, and listed when search opens again.
        val again = fromSearchBar().get()
        val recent = again.binding.vwTagSearch.rvRecent as RecyclerView
        waitFor { recent.adapter!!.itemCount == 2 }
        // #poem was tapped after #nightcity, so it comes first.
        assertEquals(listOf("#poem", "#nightcity"), recent.titles())
    }

    @Test
    fun projectsAndRecordsTabsSortFilterHeartAndBookmark() {
        // The record page's hashtag chip searches its tag.
        val page = Robolectric.buildActivity(RecordShowActivity::class.java, RecordShowActivity.getNewIntent(app, 20)).setup().get()
        val chips = (page.binding.vwBody.lytTeamMember as ViewTagShowBodyBinding).rvOpenProjects as ChipGroup
        waitFor { chips.childCount > 0 }
        // The first hashtag chip starts a search whose query is the tag text without its hash.
        chips.getChildAt(0).performClick()
        val intent = shadowOf(page).nextStartedActivity
        val search = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        assertEquals("nightcity", search.binding.searchView.query.toString())

        search.binding.tabLayout.getTabAt(1)!!.select()
        waitFor { search.searchProjectResultAdapter.itemCount == 1 }
        val project = search.binding.rvResult.holderAt(0) as RecordCardProjectViewHolder
        project.binding.btnBookmark.performClick()
        // Polls the interactor's bookmarked projects until project 10 appears, which shows the
        // bookmark reached the server.
        waitFor { runBlocking { records.getBookmarkedProjects(1, null, null) }.any { it.id == 10 } }

        search.binding.tabLayout.getTabAt(2)!!.select() // trending first: theo's text has two hearts and a thread
        // Re-reads the paging adapter's current snapshot on each call, so waitFor sees every
        // reload.
        val shown = { search.searchRecordResultAdapter.snapshot().items.map { it.id } }
        waitFor { shown() == listOf(20, 21) }
        // Newest puts record 21 before 20, the reverse of trending.
        search.binding.spinSort.setSelection(1) // newest
        waitFor { shown() == listOf(21, 20) }

        val chipGroup = search.binding.vwInterestFilter.chgrpInterests as ChipGroup
        (0 until chipGroup.childCount).map { chipGroup.getChildAt(it) as Chip }.first { it.text == "Photography" }.performClick()
        waitFor { shown() == listOf(21) }
        val remove = search.binding.vwInterestFilter.chipRemoveFilter as Chip
        assertTrue(remove.isShown)
        assertEquals("Photography", remove.text.toString())

        // With the filter on, row 0 is record 21, so its heart is the one given.
        search.binding.rvResult.holderAt(0).itemView.findViewById<View>(R.id.imgHeart)!!.performClick()
        waitFor { runBlocking { records.getRecord(21) }!!.hearted }

        remove.performCloseIconClick() // the filter's chip closed: both records again
        // Clearing the filter keeps the newest sort, so both records come back in that order.
        waitFor { shown() == listOf(21, 20) }
        assertFalse(remove.isShown)
    }

    @Test
    fun switchingTabsPutsTheSortSpinnerBackSoItsSortCanBePickedAgain() {
        val search = fromSearchBar().get()
        search.binding.tabLayout.getTabAt(2)!!.select() // every record, trending first: theo's text
        val first = { search.searchRecordResultAdapter.snapshot().items.firstOrNull()?.id }
        waitFor { first() == 20 }
        // Picked as a real spinner picks: Robolectric's setSelection(int) calls the listener even for the item shown.
        search.binding.spinSort.setSelection(1, false) // newest
        waitFor { first() == 24 }

        // Leaving the records tab and coming back resets the spinner to 0, trending. If newest
        // stayed selected, picking it again with setSelection(1, false) would not count as a
        // change.
        search.binding.tabLayout.getTabAt(1)!!.select()
        search.binding.tabLayout.getTabAt(2)!!.select() // back on records: the sort is trending again
        assertEquals(0, search.binding.spinSort.selectedItemPosition)
        waitFor { first() == 20 }
        search.binding.spinSort.setSelection(1, false) // and newest can be picked again
        waitFor { first() == 24 }
    }

    @Test
    fun peopleTabSearchesUsersAndFollows() {
        // The followed users page's explore button opens search on the people tab, listing everyone.
        val followed = Robolectric.buildActivity(FollowedUsersActivity::class.java, Intent(app, FollowedUsersActivity::class.java)).setup().get()
        followed.binding.btnExploreCommunity.performClick()
        val search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(followed).nextStartedActivity).setup().get()
        // Tab 3 is the people tab. It has no sort, so the spinner is hidden.
        assertEquals(3, search.binding.tabLayout.selectedTabPosition)
        assertFalse(search.binding.spinSort.isShown)
        waitFor { search.binding.rvResult.adapter?.itemCount == 3 }
        // An empty query lists all three users and shows no count.
        assertEquals(View.INVISIBLE, search.binding.tvResultCount.visibility)

        search.search("ines")
        waitFor { search.binding.rvResult.adapter?.itemCount == 1 }
        assertEquals("1 results", search.binding.tvResultCount.text.toString())
        val row = search.binding.rvResult.holderAt(0)
        assertEquals("ines", row.itemView.findViewById<TextView>(R.id.tvUsername)!!.text.toString())
        row.itemView.findViewById<View>(R.id.imgFollowedIcon)!!.performClick()
        // Polls the stored subscriptions until user 3 is among them. The next lines check that the
        // server's followed list agrees.
        waitFor { 3 in AppPreferences.getSubscriptions(app) }
        val follows = runBlocking { app.appComponent.userInteractorProvider.get().getFollowedUsers(1) }
        assertTrue(follows.any { it.id == 3 })

        search.search("nobody") // no match: the empty state instead of the list
        // An empty result swaps in the empty state and hides the list.
        waitFor { search.binding.lytEmptyState.isShown }
        assertFalse(search.binding.rvResult.isShown)
    }

    @Test
    fun actionSearchNewQueryRefreshAndEmptyQuery() {
        // Asks for this app's activities that take ACTION_SEARCH. single throws unless exactly one
        // matches, and that one must be SearchActivity.
        val filter = app.packageManager.queryIntentActivities(Intent(Intent.ACTION_SEARCH).setPackage(app.packageName), 0)
        assertEquals(SearchActivity::class.java.name, filter.single().activityInfo.name)
        val controller = fromSearchBar()
        val search = controller.get()
        search.binding.tabLayout.getTabAt(2)!!.select() // an empty query lists every record, with no count
        // An empty query on the records tab lists all five records.
        waitFor { search.binding.rvResult.adapter?.itemCount == 5 }
        assertEquals(View.INVISIBLE, search.binding.tvResultCount.visibility)

        // The running activity receives the intent as a new intent, so the query changes without a
        // new screen.
        controller.newIntent(Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "Narration"))
        waitFor { search.searchRecordResultAdapter.snapshot().items.map { it.id } == listOf(22) }
        assertEquals("1 results", search.binding.tvResultCount.text.toString())

        // Pull to refresh asks the server again: a heart given meanwhile shows.
        runBlocking { records.toggleRecordHeart(22) }
        // SwipeRefreshLayout keeps its listener in a private field. It is read by reflection so
        // onRefresh can be called as a pull would call it.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(search.binding.refreshLayout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // single also checks that the refresh still returns exactly one record.
        waitFor { search.searchRecordResultAdapter.snapshot().items.single().hearted }
    }

    @Test
    fun recreationKeepsTabAndSortAndRecentTagsKeepTheNewestThree() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        // Three older tags are stored with commit, which writes at once, before search reads them.
        prefs.edit().putString("recent_tags", """[{"id":101,"text":"a"},{"id":102,"text":"b"},{"id":103,"text":"c"}]""").commit()
        val controller = fromSearchBar()
        controller.get().search("poem")
        waitFor { controller.get().mTagSearchResultAdapter.itemCount == 3 }
        (controller.get().binding.vwTagSearch.rvResult as RecyclerView).holderAt(1).itemView.performClick()
        // Pulls the text values out of the stored JSON in order. The new tag comes first, then the
        // two newest seeded ones, and c is dropped to keep three.
        assertEquals(listOf("poem", "a", "b"), Regex("\"text\":\"(\\w+)\"").findAll(prefs.getString("recent_tags", "")!!).map { it.groupValues[1] }.toList())

        // A recreated screen comes back on its tab, its sort and its results.
        val first = { controller.get().searchRecordResultAdapter.snapshot().items.firstOrNull()?.id }
        controller.get().binding.tabLayout.getTabAt(2)!!.select()
        // Clearing the query lists every record.
        controller.get().binding.searchView.setQuery("", false)
        controller.get().binding.spinSort.setSelection(1)
        waitFor { first() == 24 } // newest first
        // recreate replaces the activity, so every read after it goes through controller.get()
        // again.
        controller.recreate()
        val search = controller.get()
        assertEquals(2, search.binding.tabLayout.selectedTabPosition)
        waitFor { search.binding.rvResult.adapter?.itemCount == 5 }
        // The sort survives recreation along with the tab, so record 24 stays first.
        assertEquals(1, search.binding.spinSort.selectedItemPosition)
        assertEquals(24, first())
    }
}
