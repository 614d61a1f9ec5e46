/*
 * Tests the screens reached from the project timeline: contribution and comment subfeeds, the full
 * contribution list of a step, and the chips that open the video contribution screen.
 * theoContributes adds contributions through the release queue as theo and switches back to maya;
 * fromTimeline finds a timeline row by its data and returns the intent a tap on it starts.
 * contributionSubfeed chains the two for the tests that need a batch of four contributions. One
 * test swaps the Segment Analytics singleton to count tracked events.
 */
package com.melmenex.android.melmenex.projectshow.timeline

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melmenex.android.domain.entity.ProjectTimelineItemComment
import com.melmenex.android.domain.entity.ProjectTimelineItemContribution
import com.melmenex.android.domain.entity.ProjectTimelineItemNewRecord
import com.melmenex.android.domain.entity.RequestComment
import com.melmenex.android.melmenex.AppTestSupport
import com.melmenex.android.melmenex.AppTestSupport.waitFor
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Release
import com.melmenex.android.melmenex.common.paging.UiModel
import com.melmenex.android.melmenex.contribution.VideoContributionActivity
import com.melmenex.android.melmenex.projectshow.fromProjectPage
import com.melmenex.android.melmenex.projectshow.holderAt
import com.melmenex.android.melmenex.projectshow.projectPage
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerContributionsActivity
import com.segment.analytics.Analytics
import com.segment.analytics.integrations.TrackPayload
import java.util.UUID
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
import stub.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class ProjectTimelineScreensTest {
    private val records get() = AppTestSupport.app.appComponent.recordInteractorProvider.get()

    @Before
    fun setUp() = StandInServer.start()

    @After
    fun tearDown() = StandInServer.stop()

    /** Theo posts [titles] to a step through the app's release queue; maya then looks on. */
    private fun theoContributes(challengeId: Int, vararg titles: String) {
        // Releases are posted as theo, so the login must change before the queue is used.
        AppTestSupport.logIn("theo", "theo-pass-2")
        val queue = AppTestSupport.app.appComponent.releaseManagerProvider.get()
        runBlocking {
            titles.forEach {
                // Each title becomes both the release's title and body; challenge ties the release
                // to the step.
                queue.addRelease(Release(UUID.randomUUID().toString(), 2, "Text", "Writing", "CHALLENGE", it, body = it, challenge = challengeId))
            }
            queue.releaseRecords()
        }
        // The step already holds one contribution, so four titles are done once the server lists
        // five.
        waitFor { runBlocking { records.getChallengeContributions(challengeId, null, null) }.size == titles.size + 1 }
        AppTestSupport.logIn("maya", "maya-pass-1")
    }

    /** The intent a tap on the timeline row holding [test]'s item starts, with [tap] choosing the view. */
    private fun fromTimeline(test: (Any?) -> Boolean, tap: (RecyclerView.ViewHolder) -> View): Intent = fromProjectPage { page ->
        waitFor { page.mTimelineAdapter.itemCount > 0 }
        // Rows that are not data items give null to test; indexOfFirst yields the first match's
        // position in the paged snapshot.
        val position = page.mTimelineAdapter.snapshot().items.indexOfFirst { test((it as? UiModel.Data<*>)?.data) }
        tap(holderAt(page.binding.rvTimeline, position)!!).performClick()
    }

    private fun contributionSubfeed(): ProjectTimelineContributionSubfeedActivity {
        theoContributes(12, "Second opening", "Third opening", "Fourth opening", "Fifth opening")
        // items_count 4 picks the batch of theo's four new contributions, not the single earlier
        // one.
        val intent = fromTimeline({ it is ProjectTimelineItemContribution && it.items_count == 4 }) { it.itemView.findViewById<View>(R.id.btnContributions)!! }
        return Robolectric.buildActivity(ProjectTimelineContributionSubfeedActivity::class.java, intent).setup().get()
    }

    @Test
    fun aFilmingStepsChipsOnTheTimelineOpenTheVideoContributionScreen() {
        AppTestSupport.logIn("maya", "maya-pass-1")
        // Step 15 appears both as a new record and as a contribution; the remix button of one row
        // and the chip of the other are tapped.
        val fromNewStep = fromTimeline({ it is ProjectTimelineItemNewRecord && it.record.id == 15 }) { (it as ProjectTimelineViewHolderNewRecordChallenge).binding.btnRemix as View }
        val fromContribution = fromTimeline({ it is ProjectTimelineItemContribution && it.record.id == 15 }) { (it as ProjectTimelineViewHolderContributionSingle).bindingFooter.chipRemoveFilter as View }
        listOf(fromNewStep, fromContribution).forEach {
        // getIntExtra defaults to 0, so a missing challenge id fails the check just as a wrong one
        // does.
        assertEquals(listOf(VideoContributionActivity::class.java.name, 15), listOf(it.component!!.className, it.getIntExtra("EXTRA_CHALLENGE_ID", 0)))
        }
    }

    @Test
    fun aBatchOfCommentsOpensItsSubfeed() {
        AppTestSupport.logIn("theo", "theo-pass-2")
        // One comment by theo and one by maya on record 10, so the timeline groups two comments
        // into one batch row.
        runBlocking { records.postComment(10, RequestComment(body = "First note of today")) }
        AppTestSupport.logIn("maya", "maya-pass-1")
        runBlocking { records.postComment(10, RequestComment(body = "Second note of today")) }
        val intent = fromTimeline({ it is ProjectTimelineItemComment && it.items_count == 2 }) { it.itemView }
        val activity = Robolectric.buildActivity(ProjectTimelineCommentSubfeedActivity::class.java, intent).setup().get()
        waitFor { activity.rvAdapter.itemCount == 2 }
        // Compared as sets, so the subfeed may list them in either order.
        assertEquals(setOf("First note of today", "Second note of today"), activity.rvAdapter.snapshot().items.map { it.body }.toSet())
    }

    @Test
    fun aBatchOfContributionsIsHeartedAndOpenedInTheQuickViewer() {
        val activity = contributionSubfeed()
        waitFor { activity.mRvAdapter.itemCount == 4 }
        val first = holderAt(activity.binding.rvContributions, 0)!!
        first.itemView.findViewById<View>(R.id.imgHeart)!!.performClick()
        // The id is read from the adapter since the row order comes from the server.
        val id = activity.mRvAdapter.peek(0)!!.id
        waitFor { runBlocking { records.getRecord(id) }!!.hearted }
        first.itemView.performClick()
        assertEquals(RecordQuickViewerContributionsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aBatchOfContributionsBoundAgainReportsASwipeOnce() {
        // Synchronized since the middleware may add events from a thread other than the test's.
        val events = java.util.Collections.synchronizedList(mutableListOf<String>())
        // Clears the private static singleton so setSingletonInstance can install an instance
        // whose middleware records every track event name.
        Analytics::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        Analytics.setSingletonInstance(Analytics.Builder(AppTestSupport.app, "swipes").tag("swipes")
            .useSourceMiddleware { chain -> (chain.payload() as? TrackPayload)?.let { events += it.event() }; chain.proceed(chain.payload()) }.build())
        theoContributes(12, "Second opening", "Third opening", "Fourth opening", "Fifth opening")
        val page = projectPage()
        waitFor { page.mTimelineAdapter.itemCount > 0 }
        val position = page.mTimelineAdapter.snapshot().items.indexOfFirst { ((it as? UiModel.Data<*>)?.data as? ProjectTimelineItemContribution)?.items_count == 4 }
        val row = holderAt(page.binding.rvTimeline, position) as ProjectTimelineViewHolderContributionMultiple
        // Binds the row a second time; the swipe must still be reported once, not once per
        // binding.
        page.mTimelineAdapter.onBindViewHolder(row, position)
        val batch = row.binding.rvOpenProjects as RecyclerView
        holderAt(page.binding.rvTimeline, position)
        // A one-pixel scroll followed by a stop forms a single swipe of the batch list.
        batch.smoothScrollBy(1, 0)
        batch.stopScroll()
        // A marker event; waiting for it to reach the middleware gives earlier events time to
        // arrive before counting.
        Analytics.with(AppTestSupport.app).track("End of swipes")
        waitFor { "End of swipes" in events }
        assertEquals(1, events.count { it == "Contribution Swiped in Batch" })
    }

    @Test
    fun aStepsContributionsAreSortedAndHearted() {
        val subfeed = contributionSubfeed()
        subfeed.binding.btnViewAll.performClick()
        // The intent started by the view-all button is used to launch the full list.
        val activity = Robolectric.buildActivity(ProjectTimelineContributionActivity::class.java, shadowOf(subfeed).nextStartedActivity)
            .setup().get()
        // Five: the step's original contribution plus theo's four.
        waitFor { activity.mRvAdapter.itemCount == 5 }
        assertTrue(activity.mRvAdapter.peek(0)!!.id != 20)
        activity.binding.spinSort.setSelection(1)
        // Sort option 1 moves record 20 to the top, which the check above shows it isn't by
        // default.
        waitFor { activity.mRvAdapter.peek(0)?.id == 20 }
        holderAt(activity.binding.rvContributions, 1)!!.itemView.findViewById<View>(R.id.imgHeart)!!.performClick()
        val id = activity.mRvAdapter.peek(1)!!.id
        // The second row's id is read from the adapter so that same record is checked on the
        // server.
        waitFor { runBlocking { records.getRecord(id) }!!.hearted }
    }
}
