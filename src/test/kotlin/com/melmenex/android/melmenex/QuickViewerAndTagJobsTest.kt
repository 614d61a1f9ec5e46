/*
 * Opens each quick-viewer activity and each hashtag page with the intent its caller in the app
 * builds, and waits for the paged adapter or the page to load from StandInServer. The tests then
 * check which seeded records appear, in what order, and at which starting position. Before each
 * test the server starts, user 1 logs in, and Robolectric's media player reports every source as 2
 * seconds long, so inline audio reaches its end by itself. The private helpers open an activity
 * and wait for an exact item count, list the adapter's ids, give the record at the start position,
 * and wait for a bound row; remixSheet is built on them.
 */
package com.melmenex.android.melmenex

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.melmenex.android.domain.entity.RecordDocument
import com.melmenex.android.melmenex.common.AudioPlayerManager
import com.melmenex.android.melmenex.common.Resource
import com.melmenex.android.melmenex.common.Status
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerActivity
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerAudioViewHolder
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerBaseViewHolder
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerContributionsActivity
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerDocumentViewHolder
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerExpandedContentFragment
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerFeaturedRecordActivity
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerProjectFeedActivity
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerRemixesBottomDialogFragment
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerRemixesViewHolder
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerResourcesActivity
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerSingleRecordActivity
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerTagContributionsActivity
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerVideoViewHolder
import com.melmenex.android.melmenex.recordshow.RecordShowActivity
import com.melmenex.android.melmenex.tagshow.ProductionTagOverviewFragment
import com.melmenex.android.melmenex.tagshow.ProductionTagShowActivity
import com.melmenex.android.melmenex.tagshow.TagProjectListActivity
import com.melmenex.android.melmenex.tagshow.TagProjectsTabFragment
import com.melmenex.android.melmenex.tagshow.TagShowActivity
import com.melmenex.android.melmenex.common.recyclerview.viewholder.RecordCardProjectViewHolder
import java.io.File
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import stub.server.StandInServer

/** The record quick viewer and the hashtag pages, from where the app opens them, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class QuickViewerAndTagJobsTest {
    /**
     * A getter, so each access returns the application of the running test.
     */
    private val app get() = AppTestSupport.app
    /**
     * Used to read server state back after a tap, separately from the screen.
     */
    private val records get() = app.appComponent.recordInteractorProvider.get()

    @Before fun start() {
        StandInServer.start()
        // Every test runs as user 1, so bookmarks and follows act on that user's seed data.
        AppTestSupport.logIn("maya", "maya-pass-1")
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) } // Robolectric's player: any source lasts 2 s
    }

    /**
     * Waits for the exact item count rather than just a first item, so ids() and shown() see the
     * whole list. If the count never matches, waitFor times out and the test fails.
     */
    private fun <A : RecordQuickViewerActivity> open(type: Class<A>, intent: Intent, count: Int): A {
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        AppTestSupport.waitFor { activity.mRecordQuickViewerAdapter.itemCount == count }
        return activity
    }

    /**
     * snapshot() lists the adapter's loaded items; the !! expects no placeholders in the list.
     */
    private fun RecordQuickViewerActivity.ids() = mRecordQuickViewerAdapter.snapshot().map { it!!.id }
    /**
     * The id of the record at the activity's startPosition, which is the record the viewer opened
     * at.
     */
    private fun RecordQuickViewerActivity.shown() = mRecordQuickViewerAdapter.peek(startPosition)!!.id

    /**
     * Waits until a holder is bound at the position before casting it.
     */
    private fun RecordQuickViewerActivity.holder(position: Int): RecordQuickViewerBaseViewHolder {
        AppTestSupport.waitFor { binding.rvRecords.findViewHolderForAdapterPosition(position) != null }
        return binding.rvRecords.findViewHolderForAdapterPosition(position) as RecordQuickViewerBaseViewHolder
    }

    /**
     * Opens the contributions viewer four ways, each with the extras its calling screen passes,
     * and checks the list and the start record.
     */
    @Test
    fun contributionsViewerOpensAtTheTappedRecordOfEachList() {
        // project contributions, oldest first (20, 21, 22, 23), as ProjectShowContributionActivity opens them
        val project = open(RecordQuickViewerContributionsActivity::class.java, RecordQuickViewerContributionsActivity.getNewIntent(
            app, projectId = 10, recordSortType = "oldest", startingRecordId = 22, pageNum = 1), 4)
        // Project 10's four contributions, oldest first; opening at 22 puts the start at index 2.
        assertEquals(listOf(20, 21, 22, 23), project.ids())
        assertEquals(22, project.shown())
        // the same with an interest: voice acting only
        val voiced = open(RecordQuickViewerContributionsActivity::class.java, RecordQuickViewerContributionsActivity.getNewIntent(
            app, projectId = 10, recordFilterInterest = "Voice Acting", startingRecordId = 22), 1)
        // The interest filter leaves only record 22.
        assertEquals(listOf(22), voiced.ids())
        // a challenge's contributions, as ChallengeShowActivity's "view all" opens them
        val challenge = open(RecordQuickViewerContributionsActivity::class.java, RecordQuickViewerContributionsActivity.getNewIntent(
            app, challengeContribution = true, challengeId = 13), 1)
        // Challenge 13 has one contribution, record 21.
        assertEquals(listOf(21), challenge.ids())
        // a timeline day's subfeed, as ProjectTimelineContributionSubfeedActivity opens it
        val subfeed = open(RecordQuickViewerContributionsActivity::class.java, RecordQuickViewerContributionsActivity.getNewIntent(
            app, contributionSubfeed = true, projectId = 10, challengeId = 14, orderDateRaw = "2024-03-08T10:00:00Z", startingRecordId = 22), 1)
        // The subfeed narrows project 10 to challenge 14 on the given day, which leaves only
        // record 22.
        assertEquals(listOf(22), subfeed.ids())
    }

    /**
     * Covers the resources viewer's three sources: a challenge's resources, the prompt screen, and
     * a record's parents.
     */
    @Test
    fun resourcesViewerListsChallengeResourcesThePromptAndARecordsParents() {
        val challenge = open(RecordQuickViewerResourcesActivity::class.java,
            RecordQuickViewerResourcesActivity.getNewIntent(app, challengeShow = true, challengeId = 12), 1)
        assertEquals(listOf(21), challenge.ids())
        val prompt = open(RecordQuickViewerResourcesActivity::class.java,
            RecordQuickViewerResourcesActivity.getNewIntent(app, challengeId = 12, promptInterstitial = true), 2)
        // On the prompt screen the prompt text comes first, then the challenge's resource.
        assertEquals("The first page of the script.", prompt.mRecordQuickViewerAdapter.peek(0)!!.body)
        assertEquals(21, prompt.mRecordQuickViewerAdapter.peek(1)!!.id)
        val parents = open(RecordQuickViewerResourcesActivity::class.java,
            RecordQuickViewerResourcesActivity.getNewIntent(app, recordId = 23, startingPosition = 1), 2)
        // Record 23 has two parents, 21 and 22; they are sorted because their order is not
        // asserted.
        assertEquals(listOf(21, 22), parents.ids().sorted())
    }

    @Test
    fun featuredProjectFeedAndTagViewersLoadTheirLists() {
        // The featured viewer is opened with a bare intent and a start position of 0.
        val featured = open(RecordQuickViewerFeaturedRecordActivity::class.java,
            Intent(app, RecordQuickViewerFeaturedRecordActivity::class.java).putExtra("EXTRA_STARTING_POSITION", 0), 1)
        assertEquals(listOf(21), featured.ids())
        val feed = open(RecordQuickViewerProjectFeedActivity::class.java,
            RecordQuickViewerProjectFeedActivity.getNewIntent(app, false, 10, 0, 22), 4)
        // The project feed lists project 10's records in a different order from the oldest-first
        // contributions: 22, 23, 21, 20.
        assertEquals(listOf(22, 23, 21, 20), feed.ids())
        val tag = open(RecordQuickViewerTagContributionsActivity::class.java,
            RecordQuickViewerTagContributionsActivity.getNewIntent(app, "nightcity", 20), 2)
        // The tag has two records, and the viewer opens at 20, the one passed in.
        assertEquals(20, tag.shown())
    }

    /** Opens the street photo (21) in the single-record viewer and its remix sheet, once the sheet lists its one remix. */
    private fun remixSheet(): Pair<RecordQuickViewerSingleRecordActivity, RecordQuickViewerRemixesBottomDialogFragment> {
        // A single-record viewer holds exactly one item.
        val activity = open(RecordQuickViewerSingleRecordActivity::class.java, RecordQuickViewerSingleRecordActivity.getNewIntent(app, 21), 1)
        activity.holder(0).binding.imgRemix.performClick()
        val tag = "record_quick_viewer_remixes_bottom_dialog_fragment"
        AppTestSupport.waitFor { activity.supportFragmentManager.findFragmentByTag(tag) != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag(tag) as RecordQuickViewerRemixesBottomDialogFragment
        // The sheet's own paged adapter loads separately from the viewer, so its count is polled
        // as well.
        AppTestSupport.waitFor { sheet.mRecordQuickViewerRemixesAdapter.itemCount == 1 }
        return activity to sheet
    }

    @Test
    fun remixSheetListsRemixesOpensOneAndSharesTheDownloadedFile() {
        val (activity, sheet) = remixSheet()
        val remixes = sheet.mRecordQuickViewerRemixesAdapter
        assertEquals(23, remixes.peek(0)!!.id) // the finale cut remixes the street photo
        // The sheet's remix button starts the save-location picker for the remix's download.
        sheet.view!!.findViewById<View>(R.id.btnRemix)!!.performClick()
        AppTestSupport.waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals("street.png", picker.intent.getStringExtra(Intent.EXTRA_TITLE))
        // The same intent also sits in the plain queue; taking it here leaves the chooser as the
        // next plain start.
        assertEquals(picker.intent, shadowOf(activity).nextStartedActivity)
        val chosen = File(app.cacheDir, "remix.png").apply { createNewFile() }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(chosen)))
        // The copy finishes on another thread; a non-empty file shows it is done.
        AppTestSupport.waitFor { chosen.length() > 0 }
        assertEquals("PNG", String(chosen.readBytes().copyOfRange(1, 4))) // the seed's street.png
        // Robolectric's ParcelFileDescriptor throws on its second close after the copy, so the view
        // model's success is given here as it gives it on a device: the file goes to the chooser.
        sheet.mDownloadViewModel.downloadedRecordFilePath.value = Resource(Status.SUCCESS, Pair(activity.mViewModel.record.value!!, Uri.fromFile(chosen)), null)
        // Setting the success value makes the sheet's observer start the share chooser at once, so
        // it is read without waiting.
        val chooser = shadowOf(activity).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(Uri.fromFile(chosen), send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))

        val list = sheet.view!!.findViewById<RecyclerView>(R.id.rvRemixes)!!
        AppTestSupport.waitFor { list.findViewHolderForAdapterPosition(0) != null }
        // Tapping a remix row opens that record's show page.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val shown = shadowOf(activity).nextStartedActivity
        assertEquals(RecordShowActivity::class.java.name, shown.component!!.className)
    }

    @Test
    fun aRemixRowThatShowedAWritingShowsTheNextRemixsCoverUntinted() {
        val (activity, sheet) = remixSheet()
        val remixes = sheet.mRecordQuickViewerRemixesAdapter
        // Puts a document with id 1 in front of the real remix, so that positions 0 and 1 give a
        // writing and then an image.
        remixes.submitData(activity.lifecycle, PagingData.from(listOf(RecordDocument().apply { id = 1 }, remixes.peek(0)!!)))
        AppTestSupport.waitFor { remixes.itemCount == 2 }
        // The holder is created directly with view type 0, not taken from the list, so both binds
        // below go to the same instance.
        val row = remixes.onCreateViewHolder(sheet.view!!.findViewById<RecyclerView>(R.id.rvRemixes)!!, 0) as RecordQuickViewerRemixesViewHolder
        remixes.onBindViewHolder(row, 0)
        remixes.onBindViewHolder(row, 1)
        val cover = row.binding.imgContentThumbnail
        // After the second bind the cover has no color filter, and its height is the placeholder
        // height.
        assertEquals(null to activity.resources.getDimensionPixelSize(R.dimen.placeholder_image_height), cover.colorFilter to cover.layoutParams.height)
    }

    @Test
    fun textOpensFullScreenAndInlineMediaPlays() {
        val text = open(RecordQuickViewerSingleRecordActivity::class.java, RecordQuickViewerSingleRecordActivity.getNewIntent(app, 20), 1)
        (text.holder(0) as RecordQuickViewerDocumentViewHolder).recordQuickViewerContentTextBinding.root.performClick()
        val tag = "record_quick_viewer_expanded_content_fragment"
        // Waits for the expanded fragment's view, not just the fragment, before reading its text.
        AppTestSupport.waitFor { text.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        val full = text.supportFragmentManager.findFragmentByTag(tag) as RecordQuickViewerExpandedContentFragment
        assertEquals("The city never sleeps, but tonight it dreams.", full.recordQuickViewerExpandedContentTextBinding.tvTextBody.text.toString())

        val audio = open(RecordQuickViewerSingleRecordActivity::class.java, RecordQuickViewerSingleRecordActivity.getNewIntent(app, 22), 1)
        val audioHolder = audio.holder(0) as RecordQuickViewerAudioViewHolder
        // The inline player view model comes from the holder's parameters; it tracks the active
        // record and owns the players.
        val inline = audioHolder.parameters.inlinePlayerViewModel
        AppTestSupport.waitFor { inline.audioPlayerManager.state == AudioPlayerManager.State.PAUSED } // it played through by itself
        // The audio that played is record 22.
        assertEquals(22, inline.currentActiveRecord!!.id)
        audioHolder.recordQuickViewerContentAudioBinding.imgIcon.performClick()
        // After playing to its end, a tap on the icon starts the audio again.
        assertTrue(inline.audioPlayerManager.isPlaying) // a tap plays it again

        val video = open(RecordQuickViewerSingleRecordActivity::class.java, RecordQuickViewerSingleRecordActivity.getNewIntent(app, 23), 1)
        val videoHolder = video.holder(0) as RecordQuickViewerVideoViewHolder
        (videoHolder.recordQuickViewerContentVideoBinding.tvDate as View).performClick()
        val players = videoHolder.parameters.inlinePlayerViewModel
        // Tapping the video makes record 23 the active one and creates a video player.
        assertEquals(23, players.currentActiveRecord!!.id)
        assertTrue(players.videoPlayer != null)
    }

    @Test
    fun swipeUpHintShowsOnTwoOpeningsOnly() {
        val hints = (1..3).map {
            val activity = open(RecordQuickViewerContributionsActivity::class.java,
                RecordQuickViewerContributionsActivity.getNewIntent(app, projectId = 10, startingRecordId = 20), 4)
            activity.binding.imgSwipeUp.visibility
        }
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), hints)
    }

    @Test
    fun tagPageFollowsSharesAndOpensItsProjectsAndContributions() {
        val activity = Robolectric.buildActivity(TagShowActivity::class.java, TagShowActivity.getNewIntent(app, 2, "shortfilm")).setup().get()
        val body = activity.binding.vwBody
        // The tag, the open-projects strip and the contributions load separately, so all three are
        // polled together.
        AppTestSupport.waitFor { activity.mViewModel.tag.value != null && (body.grpOpenProjects as View).visibility == View.VISIBLE && activity.mContributionsAdapter.itemCount == 1 }
        // Tag 2 has one open project, project 10.
        assertEquals("1", (body.tvOpenProjectCount as android.widget.TextView).text.toString())
        assertEquals(10, activity.mOpenProjectAdapter.data[0].let { (it as com.melmenex.android.domain.entity.Record).id })

        activity.binding.btnFollow.performClick()
        // Following stores the hashtag locally and shows the followed icon as soon as the click
        // returns.
        assertTrue(AppPreferences.isHashtagFollowed(app, "shortfilm"))
        assertEquals(View.VISIBLE, activity.binding.imgFollowedIcon.visibility)

        activity.binding.btnShare.performClick()
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)

        val grid = activity.mContributionBinding.rvContributions
        AppTestSupport.waitFor { grid.findViewHolderForAdapterPosition(0) != null }
        // Tapping a contribution starts the tag contributions viewer.
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val viewer = shadowOf(activity).nextStartedActivity
        assertEquals(RecordQuickViewerTagContributionsActivity::class.java.name, viewer.component!!.className)
        // The started intent is then opened for real, to check that it starts at record 23.
        val opened = open(RecordQuickViewerTagContributionsActivity::class.java, viewer, 1)
        assertEquals(23, opened.shown())

        (body.tvViewAll as View).performClick()
        // View all opens the tag's project list.
        val all = shadowOf(activity).nextStartedActivity
        assertEquals(TagProjectListActivity::class.java.name, all.component!!.className)
    }

    @Test
    fun aTagWithoutOpenProjectsHidesTheOpenProjectsStrip() {
        // A contribution brings a new tag that no project carries.
        val queue = app.appComponent.releaseManagerProvider.get()
        // User 1 queues a text release for challenge 12 tagged haiku, a tag that no project
        // carries.
        runBlocking { queue.addRelease(Release(UUID.randomUUID().toString(), 1, "Text", "Writing", "CHALLENGE", "Haiku", body = "Rain again.", challenge = 12, tags = listOf("haiku"))) }
        // start() uploads the release, which creates the tag on the server.
        queue.start()
        val api = app.appComponent.melmenexApiProvider.get()
        // The tag only exists once the upload finishes; its id is then looked up in the tag index.
        AppTestSupport.waitFor { runBlocking { api.searchTagIndex("haiku") }.isNotEmpty() }
        val activity = Robolectric.buildActivity(TagShowActivity::class.java,
            TagShowActivity.getNewIntent(app, runBlocking { api.searchTagIndex("haiku") }[0].id, "haiku")).setup().get()
        val body = activity.binding.vwBody
        // A contribution count of 1 shows that the page has loaded.
        AppTestSupport.waitFor { body.tvContributionCount.text.toString() == "1" }
        assertEquals("0", (body.tvOpenProjectCount as android.widget.TextView).text.toString())
        // isShown also checks the ancestors' visibility, so a strip hidden by its parent counts as
        // not shown.
        assertTrue(listOf(body.rvOpenProjects, body.tvViewAll, body.imgViewAllCaret).none { (it as View).isShown })
    }

    @Test
    fun productionPageShowsTheProductionAndItsOverview() {
        val activity = Robolectric.buildActivity(ProductionTagShowActivity::class.java,
            ProductionTagShowActivity.getNewIntent(app, 1, "nightcity", 1)).setup().get()
        // The title stays empty until the production has loaded.
        AppTestSupport.waitFor { activity.binding.tvProductionTitle.text.isNotEmpty() }
        assertEquals("Night City", activity.binding.tvProductionTitle.text.toString())
        assertEquals("One night in the city, in four parts.", activity.binding.tvProductionDescription.text.toString())

        activity.binding.btnFollow.performClick()
        assertTrue(AppPreferences.isHashtagFollowed(app, "nightcity"))
        activity.binding.btnShare.performClick()
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)

        activity.binding.btnOverview.performClick()
        // Waits for the overview fragment to be added and to have its view.
        AppTestSupport.waitFor { activity.supportFragmentManager.fragments.any { it is ProductionTagOverviewFragment && it.view != null } }
        val overview = activity.supportFragmentManager.fragments.first { it is ProductionTagOverviewFragment } as ProductionTagOverviewFragment
        val overviewBinding = overview.mBinding as com.melmenex.android.melmenex.databinding.FragmentProductionTagOverviewBinding
        // trim() drops whitespace around the description text.
        assertEquals("One night in the city, in four parts.", overviewBinding.tvDescription.text.toString().trim())
        overviewBinding.cardCover.performClick()
        // Tapping the cover adds a child fragment to the overview.
        AppTestSupport.waitFor { overview.childFragmentManager.fragments.isNotEmpty() }
    }

    @Test
    fun tagProjectListCountsFiltersAndBookmarks() {
        val activity = Robolectric.buildActivity(TagProjectListActivity::class.java,
            Intent(app, TagProjectListActivity::class.java).putExtra("EXTRA_TAG_ID", 3).putExtra("EXTRA_TAG_NAME", "poem")).setup().get()
        // The open tab's title carries its count, so "Open 1" shows that the projects have loaded.
        AppTestSupport.waitFor { activity.binding.tabLayout.getTabAt(0)!!.text.toString() == "Open 1" }
        // The first tab is the fragment listing open projects.
        val open = activity.tabAdapter.fragmentList[0] as TagProjectsTabFragment
        AppTestSupport.waitFor { open.mProjectAdapter.itemCount == 1 }
        val list = open.view!!.findViewById<RecyclerView>(R.id.rvProjects)!!
        AppTestSupport.waitFor { list.findViewHolderForAdapterPosition(0) != null }
        (list.findViewHolderForAdapterPosition(0) as RecordCardProjectViewHolder).binding.btnBookmark.performClick()
        AppTestSupport.waitFor { ShadowToast.getLatestToast() != null }
        // Removing the bookmark leaves user 1 with none on the server.
        assertEquals(emptyList<Int>(), runBlocking { records.getBookmarkedProjects(1, null, null) }.map { it.id })

        val chips = open.view!!.findViewById<ChipGroup>(R.id.chgrpInterests)!!
        // The interest chips load after the list, so the test waits for the Photography chip.
        AppTestSupport.waitFor { (0 until chips.childCount).any { (chips.getChildAt(it) as Chip).text == "Photography" } }
        (0 until chips.childCount).map { chips.getChildAt(it) as Chip }.first { it.text == "Photography" }.performClick()
        AppTestSupport.waitFor { open.mProjectAdapter.itemCount == 0 } // the rain poems ask only for writing
    }
}
