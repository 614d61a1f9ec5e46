package com.melmenex.android.melmenex.getstarted

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melmenex.android.domain.entity.RecordDocument
import com.melmenex.android.domain.entity.RecordImage
import com.melmenex.android.melmenex.AppTestSupport
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.contribution.TextContributionActivity
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerResourcesActivity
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
class PromptInterstitialActivityTest {
    @Before fun start() = StandInServer.start()
    @After fun stop() = StandInServer.stop()

    @Test
    fun aWarmUpShowsItsInterestPromptAndResourcesAndLeadsToContributing() {
        AppTestSupport.logIn("theo", "theo-pass-2")
        val activity = Robolectric.buildActivity(DailyWarmUpPromptInterstitialActivity::class.java,
            DailyWarmUpPromptInterstitialActivity.getNewIntent(AppTestSupport.app)).setup().get()
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child, so this is
        // how individual pages can be reached.
        val pages = activity.binding.vwpgPrompt.getChildAt(0) as RecyclerView
        AppTestSupport.waitFor { pages.findViewHolderForAdapterPosition(0) != null }
        // currentList is the list submitted to the interest adapter. Theo's warm-up has one
        // interest.
        assertEquals(listOf("Writing"), activity.mPromptInterstitialInterestAdapter.currentList)
        val prompt = pages.findViewHolderForAdapterPosition(0) as PromptInterstitialContentIncompletedViewHolder
        assertEquals("A poem about rain", (prompt.binding.tvDescription as TextView).text.toString())

        // The prompt's list of resources is the RecyclerView held in vwGuidelineAvatar. Its first
        // row is clicked once it is bound.
        val resources = prompt.binding.vwGuidelineAvatar as RecyclerView
        AppTestSupport.waitFor { resources.findViewHolderForAdapterPosition(0) != null }
        resources.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // nextStartedActivity removes the oldest recorded started intent from the shadow's queue,
        // so each started intent is read only once.
        val viewer = shadowOf(activity).nextStartedActivity
        assertEquals(RecordQuickViewerResourcesActivity::class.java.name, viewer.component!!.className)
        // The default of 0 keeps a missing extra apart from the expected challenge id 16.
        assertEquals(16, viewer.getIntExtra("EXTRA_CHALLENGE_ID", 0))

        activity.binding.btnContributeAndCommunity.performClick()
        // Contributing is started for a result, so its intent is read from
        // nextStartedActivityForResult and not from nextStartedActivity.
        val contribute = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(TextContributionActivity::class.java.name, contribute.component!!.className)
        assertEquals(16, contribute.getIntExtra("EXTRA_CHALLENGE_ID", 0))
    }

    @Test
    fun getStartedShowsAnOpenWritingPhotographyAndVoiceActingPrompt() {
        val (activity, pages) = openGetStarted()
        assertEquals(listOf("Writing", "Photography", "Voice Acting"), activity.mPromptInterstitialInterestAdapter.currentList)
        val prompt = pages.findViewHolderForAdapterPosition(0) as PromptInterstitialContentIncompletedViewHolder
        assertEquals("Write one line", (prompt.binding.tvDescription as TextView).text.toString())

        activity.binding.btnContributeAndCommunity.performClick()
        val contribute = shadowOf(activity).nextStartedActivityForResult.intent
        // Comparing pairs checks the target activity and the challenge id (34) in a single
        // assertion.
        assertEquals(TextContributionActivity::class.java.name to 34, contribute.component!!.className to contribute.getIntExtra("EXTRA_CHALLENGE_ID", 0))
    }

    @Test
    fun swipingToTheNextPromptHighlightsItsInterest() {
        val (activity, _) = openGetStarted()

        // Moves the pager to its second prompt. The interest at position 1 should then be shown in
        // its highlight colour.
        activity.binding.vwpgPrompt.setCurrentItem(1)
        val interests = activity.binding.rvInterests
        AppTestSupport.waitFor { interests.findViewHolderForAdapterPosition(1) != null }
        val label = (interests.findViewHolderForAdapterPosition(1) as PromptInterstitialInterestViewHolder).binding.tvLabelInterests as TextView
        assertEquals("Photography", label.text.toString())
        // The label's current text colour must equal the photography colour resource, resolved
        // against the activity.
        assertEquals("the shown prompt's interest is highlighted",
            ContextCompat.getColor(activity, R.color.photography), label.currentTextColor)
    }

    @Test
    fun getStartedShowsNoPromptsWhenTheChallengesCannotBeFetched() {
        AppTestSupport.logIn("ines", "ines-pass-3")
        // The server is stopped after logging in, so only the screen's later fetches find no
        // server.
        StandInServer.stop()
        val activity = Robolectric.buildActivity(GetStartedPromptInterstitialActivity::class.java,
            Intent(AppTestSupport.app, GetStartedPromptInterstitialActivity::class.java)).setup().get()
        // The placeholder rows give way to the (empty) interest row once the list has arrived.
        AppTestSupport.waitFor { activity.binding.rvInterests.adapter === activity.mPromptInterstitialInterestAdapter }
        // Both the interest list and the prompt pager end up with zero items, and nothing fails.
        assertEquals(0 to 0, activity.mPromptInterstitialInterestAdapter.itemCount to activity.binding.vwpgPrompt.adapter!!.itemCount)
    }

    @Test
    fun aPromptPageThatShowedAWrittenContributionShowsAnImageOneUntinted() {
        val (activity, pages) = openGetStarted()
        val adapter = activity.binding.vwpgPrompt.adapter as PromptInterstitialPager2Adapter
        // Replaces the pager's data directly with two completed pages, a written contribution
        // followed by an image one.
        adapter.dataList = listOf(RecordDocument(), RecordImage()).map { PromptInterstitialUiModel(warmup_completed = true, userContribution = it) }
        // Creating with view type 0 must give a completed-page holder, otherwise the cast fails.
        val page = adapter.onCreateViewHolder(pages, 0) as PromptInterstitialContentCompletedViewHolder
        adapter.onBindViewHolder(page, 0)
        // The same holder is bound first to the document page and then to the image page. This
        // checks that binding the document leaves no tint and no changed height behind.
        adapter.onBindViewHolder(page, 1)
        val thumbnail = page.binding.imgContentThumbnail as ImageView
        // After the image is bound, the thumbnail must have no colour filter and must have the
        // placeholder icon size as its height.
        assertEquals(null to activity.resources.getDimensionPixelSize(R.dimen.placeholder_icon_size),
            thumbnail.colorFilter to thumbnail.layoutParams.height)
    }

    /** Logs ines in and opens get-started until its first prompt page shows; returns it and its pages. */
    private fun openGetStarted(): Pair<GetStartedPromptInterstitialActivity, RecyclerView> {
        AppTestSupport.logIn("ines", "ines-pass-3")
        val activity = Robolectric.buildActivity(GetStartedPromptInterstitialActivity::class.java,
            Intent(AppTestSupport.app, GetStartedPromptInterstitialActivity::class.java)).setup().get()
        val pages = activity.binding.vwpgPrompt.getChildAt(0) as RecyclerView
        // Returns only once page 0 has a bound view holder, so callers can read the first prompt
        // straight away.
        AppTestSupport.waitFor { pages.findViewHolderForAdapterPosition(0) != null }
        return activity to pages
    }
}
