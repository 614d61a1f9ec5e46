/*
 * Checks the page for project 10 against StandInServer with user 1 logged in: the cover, the open
 * and closed challenge lists, the team sheet and the timeline. Each test opens ProjectShowActivity
 * with the intent from its getNewIntent builder and waits until the adapters hold data. Rows are
 * reached through holderAt, which lays a list out large enough for the wanted holder to be bound.
 * Actions are checked through the next intent Robolectric records as started, or by reading the
 * changed record, project, comments or followed users back through the interactors.
 */
package com.melmenex.android.melmenex.projectshow

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melmenex.android.domain.FlagType
import com.melmenex.android.melmenex.AppTestSupport
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.AppTestSupport.waitFor
import com.melmenex.android.melmenex.common.paging.UiModel
import com.melmenex.android.melmenex.common.videoplayer.VideoPlayerActivity
import com.melmenex.android.melmenex.contribution.VideoContributionActivity
import com.google.android.material.chip.Chip
import com.melmenex.android.melmenex.flagging.FlaggingActivity
import kotlinx.coroutines.runBlocking
import android.view.inputmethod.EditorInfo
import com.melmenex.android.domain.entity.ProjectTimelineItemComment
import com.melmenex.android.domain.entity.ProjectTimelineItemContribution
import com.melmenex.android.domain.usecase.getFollowedUsers
import com.melmenex.android.melmenex.common.CommentReplyDialogFragment
import com.melmenex.android.melmenex.profile.PublicProfileActivity
import com.melmenex.android.melmenex.projectshow.timeline.ProjectTimelineViewHolderContributionSingle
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
class ProjectShowActivityTest {
    /**
     * The record interactor is read through a getter, so each use takes the component as it stands
     * after login.
     */
    private val records get() = AppTestSupport.app.appComponent.recordInteractorProvider.get()

    @Before
    fun setUp() {
        StandInServer.start()
        AppTestSupport.logIn("maya", "maya-pass-1")
    }

    @After
    fun tearDown() = StandInServer.stop()

    /**
     * Builds the activity through create, start and resume and returns it.
     */
    private fun open(intent: Intent) = Robolectric.buildActivity(ProjectShowActivity::class.java, intent).setup().get()

    @Test
    fun projectPageShowsCoverStepsAndTimelineAndRunsItsActions() {
        val activity = open(ProjectShowActivity.getNewIntent(AppTestSupport.app, 10))
        val cover = activity.binding.vwCover
        waitFor {
            // The test waits for the cover title and for all three adapters to have items before
            // making any assertion.
            cover.tvTitle.text.toString() == "Night City" && activity.mOpenChallengesAdapter.itemCount > 0 &&
                activity.mClosedChallengesAdapter.itemCount > 0 && activity.mTimelineAdapter.itemCount > 0
        }
        assertEquals("A short film about one night in the city.", cover.tvDescription.text.toString())
        assertEquals("nightcity", cover.tvProductionHashtag.text.toString())
        // The length text is the minutes format filled in with 2.
        assertEquals(activity.getString(R.string.video_duration_in_mins, 2L), cover.tvVideoLength.text.toString())
        // The first three open challenges are 12, 14 and 15, and the third, at position 2, is the
        // one contributed to below.
        assertEquals(listOf(12, 14, 15), (0 until 3).map { activity.mOpenChallengesAdapter.data[it].id })
        // holderAt lays out the list so that the holder at position 2 is bound and can be read.
        val filming = holderAt(activity.binding.vwChallenges.tvViewAll as RecyclerView, 2) as ProjectChallengeOpenViewHolder
        val contribute = filming.binding.btnViewAll as Chip
        assertEquals(listOf("Filming", activity.getString(R.string.label_challenge_cta_filming)),
            listOf((filming.binding.tvDescription as TextView).text.toString(), contribute.text.toString()))
        // The contribute chip's background uses the filming color.
        assertEquals(activity.getColor(R.color.filming), contribute.chipBackgroundColor!!.defaultColor)
        contribute.performClick()
        val step = shadowOf(activity).nextStartedActivity
        // Contributing opens the video contribution screen for challenge 15.
        assertEquals(listOf(VideoContributionActivity::class.java.name, 15), listOf(step.component!!.className, step.getIntExtra("EXTRA_CHALLENGE_ID", 0)))
        assertEquals(13, activity.mClosedChallengesAdapter.data[0].id)
        // The timeline begins with a separator item.
        assertTrue(activity.mTimelineAdapter.snapshot().items.first() is UiModel.Separator<*>)

        cover.imgBookmark.performClick()
        // Tapping the cover bookmark makes project 10 come back as followed.
        waitFor { runBlocking { records.getProject(10) }!!.followed }

        activity.binding.tvReport.performClick()
        val report = shadowOf(activity).nextStartedActivity
        assertEquals(FlaggingActivity::class.java.name, report.component!!.className)
        // The report screen is told that a project is being flagged.
        assertEquals(FlagType.PROJECT, report.getSerializableExtra("EXTRA_FLAG_TYPE"))

        cover.imgShare.performClick()
        // Share goes through a chooser, and the details and length taps below each open their own
        // screen, read one at a time from the started intents.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)
        cover.chipDetails.performClick()
        assertEquals(QuickviewProjectActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        cover.lytVideoLength.performClick()
        assertEquals(VideoPlayerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun teamSheetFollowsAMemberAndOpensTheirProfile() {
        val activity = open(ProjectShowActivity.getNewIntent(AppTestSupport.app, 10))
        // The wait needs a bound holder at position 0, not just items in the adapter, before the
        // row is clicked.
        waitFor { activity.mTeamMemberAdapter.itemCount > 0 && holderAt(activity.binding.rvProjectTeamMembers, 0) != null }
        holderAt(activity.binding.rvProjectTeamMembers, 0)!!.itemView.performClick()
        waitFor { activity.supportFragmentManager.fragments.any { it is ProjectShowTeamMemberBottomDialogFragment } }
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<ProjectShowTeamMemberBottomDialogFragment>().single()
        // User 2 is looked up by id in the sheet's list, so the test does not depend on the order
        // of the members.
        val theo = sheet.mTeamMemberAdapter!!.currentList.indexOfFirst { it.id == 2 }
        val list = sheet._binding!!.lytTeamMember as RecyclerView
        waitFor { holderAt(list, theo) != null }
        (holderAt(list, theo) as ProjectShowTeamMemberBottomSheetViewHolder).binding.imgVideoMediaIcon.performClick()
        val users = AppTestSupport.app.appComponent.userInteractorProvider.get()
        // The icon tap on user 2 unfollows, since user 1 starts out following user 2 and the
        // followed list afterwards has no id 2.
        waitFor { runBlocking { users.getFollowedUsers(null) }.none { it.id == 2 } }

        holderAt(list, theo)!!.itemView.performClick()
        // A tap on the rest of the member row opens that member's public profile.
        assertEquals(PublicProfileActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun timelineHeartsAContributionAndRepliesToAComment() {
        val activity = open(ProjectShowActivity.getNewIntent(AppTestSupport.app, 10))
        waitFor { activity.mTimelineAdapter.itemCount > 0 }
        val items = activity.mTimelineAdapter.snapshot().items
        // Finds the first timeline position whose data passes test, and separators and other
        // non-data items hand null to test.
        fun position(test: (Any?) -> Boolean) = items.indexOfFirst { test((it as? UiModel.Data<*>)?.data) }
        // The row holding only contribution 21.
        val image = position { it is ProjectTimelineItemContribution && it.contributions.single().id == 21 }
        val imageRow = holderAt(activity.binding.rvTimeline, image) as ProjectTimelineViewHolderContributionSingle
        (imageRow.bindingFooter.horizontalScrollView as View).performClick()
        // Clicking the footer view hearts record 21, which is confirmed by reading the record back
        // from the server.
        waitFor { runBlocking { records.getRecord(21) }!!.hearted }

        val comment = position { it is ProjectTimelineItemComment }
        // Tapping the comment row opens the reply dialog fragment.
        holderAt(activity.binding.rvTimeline, comment)!!.itemView.performClick()
        waitFor { activity.supportFragmentManager.fragments.any { it is CommentReplyDialogFragment } }
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<CommentReplyDialogFragment>().single()
        dialog.mBinding!!.editPostReply.setText("Casting call noted")
        // The send action on the editor posts the reply without any button being pressed.
        dialog.mBinding!!.editPostReply.onEditorAction(EditorInfo.IME_ACTION_SEND)
        // The reply is looked for among project 10's comments as read back from the server.
        waitFor { runBlocking { records.getComments(10, null, null, 42) }.orEmpty().any { it.body.contains("Casting call noted") } }
    }
}
