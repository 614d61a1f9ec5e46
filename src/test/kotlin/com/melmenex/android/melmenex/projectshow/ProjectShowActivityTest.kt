package com.melmenex.android.melmenex.projectshow

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melmenex.android.domain.FlagType
import com.melmenex.android.melmenex.AppTestSupport
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.AppTestSupport.waitFor
import com.melmenex.android.melmenex.common.paging.UiModel
import com.melmenex.android.melmenex.common.videoplayer.VideoPlayerActivity
import com.melmenex.android.melmenex.flagging.FlaggingActivity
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
class ProjectShowActivityTest {
    private val records get() = AppTestSupport.app.appComponent.recordInteractorProvider.get()

    @Before
    fun setUp() {
        StandInServer.start()
        AppTestSupport.logIn("maya", "maya-pass-1")
    }

    @After
    fun tearDown() = StandInServer.stop()

    private fun open(intent: Intent) = Robolectric.buildActivity(ProjectShowActivity::class.java, intent).setup().get()

    @Test
    fun debugCalls() {
        val r = records.repo
        runBlocking {
            try { println("DEBUG project " + r.getProject(10)) } catch (e: Exception) { e.printStackTrace(System.out) }
            try { println("DEBUG closed " + r.getProjectChallenges(10, 1, null, "closed", null).size) } catch (e: Exception) { e.printStackTrace(System.out) }
        }
    }

    @Test
    fun projectPageShowsCoverStepsAndTimelineAndRunsItsActions() {
        val activity = open(ProjectShowActivity.getNewIntent(AppTestSupport.app, 10))
        val cover = activity.binding.vwCover
        try { waitFor {
            cover.tvTitle.text.toString() == "Night City" && activity.mOpenChallengesAdapter.itemCount > 0 &&
                activity.mClosedChallengesAdapter.itemCount > 0 && activity.mTimelineAdapter.itemCount > 0
        } } finally { println("DEBUG title=${cover.tvTitle.text} open=${activity.mOpenChallengesAdapter.itemCount} closed=${activity.mClosedChallengesAdapter.itemCount} tl=${activity.mTimelineAdapter.itemCount} sub=${activity.mViewModel.subsetClosedChallenges.value} team=${activity.mTeamMemberAdapter.itemCount}") }
        assertEquals("A short film about one night in the city.", cover.tvDescription.text.toString())
        assertEquals("nightcity", cover.tvProductionHashtag.text.toString())
        assertEquals(activity.getString(R.string.video_duration_in_mins, 2L), cover.tvVideoLength.text.toString())
        assertEquals(listOf(12, 14, 15), (0 until 3).map { activity.mOpenChallengesAdapter.data[it].id })
        assertEquals(13, activity.mClosedChallengesAdapter.data[0].id)
        assertTrue(activity.mTimelineAdapter.snapshot().items.first() is UiModel.Separator<*>)

        cover.imgBookmark.performClick()
        waitFor { runBlocking { records.getProject(10) }!!.followed }

        activity.binding.tvReport.performClick()
        val report = shadowOf(activity).nextStartedActivity
        assertEquals(FlaggingActivity::class.java.name, report.component!!.className)
        assertEquals(FlagType.PROJECT, report.getSerializableExtra("EXTRA_FLAG_TYPE"))

        cover.imgShare.performClick()
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)
        cover.chipDetails.performClick()
        assertEquals(QuickviewProjectActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        cover.lytVideoLength.performClick()
        assertEquals(VideoPlayerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
