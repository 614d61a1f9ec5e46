/*
 * Covers the open and closed step lists reached from the project page's challenge view, with maya
 * logged in after StandInServer starts. Open steps are checked by their first row and by a
 * bookmark read back from the server; closed steps only by a title appearing in the list.
 */
package com.melmenex.android.melmenex.projectshow

import android.view.View
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.melmenex.AppTestSupport
import com.melmenex.android.melmenex.AppTestSupport.texts
import com.melmenex.android.melmenex.AppTestSupport.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stub.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class ProjectShowStepsTest {
    private val records get() = AppTestSupport.app.appComponent.recordInteractorProvider.get()

    @Before
    fun setUp() {
        StandInServer.start()
        AppTestSupport.logIn("maya", "maya-pass-1")
    }

    @After
    fun tearDown() = StandInServer.stop()

    @Test
    fun openStepsArePagedAndOneIsBookmarked() {
        // The caret of the challenge view leads to the open steps.
        val intent = fromProjectPage { (it.binding.vwChallenges.imgViewAllCaret as View).performClick() }
        val activity = Robolectric.buildActivity(ProjectShowOpenChallengesActivity::class.java, intent).setup().get()
        val list = activity.binding.rvRecyclerView
        // Three open steps, and the first row bound, before its holder is cast.
        waitFor { activity.mRvAdapter.itemCount == 3 && list.findViewHolderForAdapterPosition(0) != null }
        val first = list.findViewHolderForAdapterPosition(0) as ProjectChallengeOpenViewHolder
        assertEquals("Write the opening", first.binding.tvCommentBody.text.toString())
        // The avatar tap is what bookmarks the step: the server's record 12 must then report
        // followed.
        first.binding.imgAvatar.performClick()
        waitFor { (runBlocking { records.getRecord(12) } as RecordChallenge).followed }
    }

    @Test
    fun closedStepsArePaged() {
        // The group view, not the caret, leads to the closed steps.
        val intent = fromProjectPage { (it.binding.vwChallenges.grpOpenProjects as View).performClick() }
        val activity = Robolectric.buildActivity(ProjectShowClosedChallengesActivity::class.java, intent).setup().get()
        waitFor { "Photograph the street" in texts(activity.binding.rvRecyclerView) }
    }
}
