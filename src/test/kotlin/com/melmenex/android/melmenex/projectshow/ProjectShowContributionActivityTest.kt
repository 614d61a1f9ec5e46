/*
 * Checks the project contribution screen for user maya, who is logged in after StandInServer
 * starts in setUp. The single test opens it from the project page's contributions chip, narrows it
 * with an interest chip, hearts the remaining contribution and taps it to open the quick viewer,
 * confirming the heart on the server through getRecord.
 */
package com.melmenex.android.melmenex.projectshow

import android.view.View
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.melmenex.android.melmenex.AppTestSupport
import com.melmenex.android.melmenex.AppTestSupport.waitFor
import com.melmenex.android.melmenex.Interest
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerContributionsActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class ProjectShowContributionActivityTest {
    private val records get() = AppTestSupport.app.appComponent.recordInteractorProvider.get()

    @Before
    fun setUp() {
        StandInServer.start()
        AppTestSupport.logIn("maya", "maya-pass-1")
    }

    @After
    fun tearDown() = StandInServer.stop()

    @Test
    fun contributionsAreFilteredByInterestHeartedAndOpenedInTheQuickViewer() {
        val intent = fromProjectPage { it.binding.chipContributions.performClick() }
        val activity = Robolectric.buildActivity(ProjectShowContributionActivity::class.java, intent).setup().get()
        val chips = activity.binding.lytInterestFilter.chgrpInterests as ChipGroup
        // Four contributions and four interest chips must both be present before a chip is picked.
        waitFor { activity.mRvAdapter.itemCount == 4 && chips.childCount == 4 }
        (0 until chips.childCount).map { chips.getChildAt(it) as Chip }
            .single { it.text == Interest("Voice Acting").name }.performClick()
        // Filtering by that interest leaves one contribution, record 22.
        waitFor { activity.mRvAdapter.itemCount == 1 && activity.mRvAdapter.peek(0)?.id == 22 }

        val audio = holderAt(activity.binding.rvContributions, 0)!!
        audio.itemView.findViewById<View>(R.id.imgHeart)!!.performClick()
        waitFor { runBlocking { records.getRecord(22) }!!.hearted }
        // Tapping the row itself, not the heart, starts the quick viewer.
        audio.itemView.performClick()
        val viewer = shadowOf(activity).nextStartedActivity
        assertEquals(RecordQuickViewerContributionsActivity::class.java.name, viewer.component!!.className)
    }
}
