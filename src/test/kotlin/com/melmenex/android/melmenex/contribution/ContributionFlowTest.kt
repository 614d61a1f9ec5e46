/*
 * Drives each contribution activity through its screens under Robolectric, against StandInServer,
 * which is started and logged in as maya before every test and stopped after it. A test opens an
 * activity with ContributionActivity.getNewIntent and fromChallenge set, then waits until the view
 * model holds the challenge. After that it clicks views and checks which screen the flow is on,
 * using at for the nav graph's current destination and shown for the fragment on screen. Work
 * posted to the main looper runs only when the test idles it, so clicks are followed by idle, and
 * answers from the server are polled for with waitFor. The upload tests read the result back
 * through the app's record interactor, so they check what reached the server and not only what the
 * screen shows.
 */
package com.melmenex.android.melmenex.contribution

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.melmenex.android.data.api.dto.ChallengeRequest
import com.melmenex.android.domain.entity.RecordImage
import com.melmenex.android.domain.entity.RequestChallenge
import com.melmenex.android.melmenex.AppTestSupport
import com.melmenex.android.melmenex.AppTestSupport.waitFor
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.AudioPlayerManager
import com.melmenex.android.melmenex.common.MediaRecorderHelper.RecorderState
import com.melmenex.android.melmenex.databinding.FragmentContributionInfoBinding
import com.melmenex.android.melmenex.databinding.FragmentContributionResourceImageBinding
import com.melmenex.android.melmenex.databinding.FragmentContributionResourceTextBinding
import com.melmenex.android.melmenex.databinding.FragmentContributionResourceVideoBinding
import com.melmenex.android.melmenex.databinding.FragmentContributionSearchResourcesBinding
import com.melmenex.android.melmenex.recordshow.ChallengeShowActivity
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import java.io.File
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import stub.server.StandInServer

/** Each job of a contribution, opened as the challenge screen opens it, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ContributionFlowTest {
    /**
     * A getter, so each use asks AppTestSupport for the application of the running test.
     */
    private val app get() = AppTestSupport.app
    /**
     * Used as the content of every picked or recorded file, and compared byte for byte with the
     * app's copy and with the uploaded cover.
     */
    private val png = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 1, 2, 3)

    /**
     * logIn runs only after the server is up.
     */
    @Before
    fun setUp() {
        StandInServer.start()
        AppTestSupport.logIn("maya", "maya-pass-1")
        // Every ShadowMediaPlayer source gets a 3000 ms duration and no preparation delay, so the
        // players can prepare and play without real media.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
    }

    @After
    fun tearDown() = StandInServer.stop()

    /**
     * Runs the tasks due on the main looper without moving its clock; delayed work, such as the
     * recorder's timer or the tag search, needs idleFor instead.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <A : ContributionActivity<*>> open(type: Class<A>, interest: String, challengeId: Int): A {
        val intent = ContributionActivity.getNewIntent(app, interest, challengeId, fromChallenge = true)!!
        // setup takes the activity through create, start and resume. The challenge LiveData is
        // filled from the server asynchronously, so code that read it before waitFor returns would
        // see null.
        return Robolectric.buildActivity(type, intent).setup().get().also { a -> waitFor { a.mViewModel.challenge.value != null } }
    }

    /** An open challenge of [interest] with no project, as the API makes one. */
    private fun newChallenge(interest: String): Int = runBlocking {
        // Posts through the app's own API client and returns the new id. A fresh challenge has no
        // contributions, so the upload test can later expect exactly one.
        app.appComponent.melmenexApiProvider.get()
            .postChallenge(ChallengeRequest(RequestChallenge(title = "A $interest step", body = "", interest = interest))).item!!.id
    }

    /**
     * The nav host has the id R.id.fragment, and the primary navigation fragment of its child
     * manager is the destination on screen; the !! fails if no destination is shown yet.
     */
    private fun shown(activity: FragmentActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.fragment)!!.childFragmentManager.primaryNavigationFragment!!

    /**
     * Tests compare this id with R.id values to tell which screen the flow has reached.
     */
    private fun at(activity: Activity) = Navigation.findNavController(activity, R.id.fragment).currentDestination!!.id

    private fun holderAt(list: RecyclerView, position: Int): RecyclerView.ViewHolder {
        list.scrollToPosition(position)
        // A RecyclerView creates holders only while it is laid out, and nothing lays it out here
        // on its own. So the list is scrolled, measured at exactly 1080 by 1920 and laid out
        // before the holder is looked up; a position still off screen fails on the !!.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!
    }

    /** The chooser's answer: a file picked on the device. */
    private fun pick(activity: Activity, file: File) {
        // The picker must have been launched for a result as an ACTION_CHOOSER. Its answer is
        // RESULT_OK with the file's Uri as data, delivered as if a user had picked it, and the
        // looper is then idled so the fragment handles it.
        val chooser = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idle()
    }

    /**
     * Throws a ClassCastException if the flow is on any screen other than the attributes screen.
     */
    private fun contribute(activity: FragmentActivity) {
        (shown(activity) as ContributionEditAttributesFragment).binding.btnContribute.performClick()
        idle()
    }

    /**
     * The shared start of the attribute tests: it opens challenge 12's writing flow, waits until
     * the carousel's snapshot includes resource 21, fills the title and body, and goes on to the
     * attributes screen.
     */
    private fun toAttributes(): TextContributionActivity {
        val activity = open(TextContributionActivity::class.java, "Writing", 12)
        val fragment = shown(activity) as TextContributionFragment
        waitFor { fragment.resourceAdapter!!.snapshot().any { it?.id == 21 } }
        val text = fragment.mBinding as FragmentContributionResourceTextBinding
        text.editContributionTitle.setText("Chapter one")
        text.editContributionBody.setText("It rained.")
        text.btnNext.performClick()
        idle()
        return activity
    }

    @Test
    fun theChallengeItsProjectAndTheResourceCarouselLoad() {
        val activity = open(AudioContributionActivity::class.java, "Voice Acting", 14)
        val model = activity.mViewModel
        // The project arrives after the challenge, so it is waited for on its own.
        waitFor { model.project != null }
        assertEquals(listOf("Voice the narrator", "Night City"), listOf(model.challenge.value!!.title, model.project!!.title))

        val carousel = (shown(activity) as AudioContributionFragment).resourcesBinding.rvRemixes as RecyclerView
        // Four resources, one per holder type, in the order text, image, audio, video.
        waitFor { carousel.adapter!!.itemCount == 4 }
        assertEquals(listOf(ContributionResourceTextViewHolder::class, ContributionResourceImageViewHolder::class,
            ContributionResourceAudioViewHolder::class, ContributionResourceVideoViewHolder::class),
            (0..3).map { holderAt(carousel, it)::class })

        // Opening the image resource shows it expanded; back closes it.
        holderAt(carousel, 1).itemView.performClick()
        idle()
        // Opening the image sets expandedViewRecord to resource 21; going back must both return to
        // the audio fragment and clear that record.
        assertEquals(listOf(R.id.expandedImageViewFragment, 21), listOf(at(activity), model.expandedViewRecord!!.id))
        activity.onBackPressed()
        idle()
        assertEquals(R.id.audioContributionFragment, at(activity))
        assertNull(model.expandedViewRecord)

        // Inline audio plays in the card; the video card takes the player over.
        val player = activity.mInlinePlayerViewModel
        ((holderAt(carousel, 2) as ContributionResourceAudioViewHolder).binding.btnViewAll as View).performClick()
        // Playback starts asynchronously, after the shadow player prepares with the media info set
        // in setUp.
        waitFor { player.audioPlayerManager.isPlaying }
        assertEquals(22, player.currentActiveRecord!!.id)
        // Clicking the video card makes resource 23 the active record and creates videoPlayer, and
        // the audio manager must stop, so a single record plays at a time.
        holderAt(carousel, 3).itemView.performClick()
        idle()
        assertEquals(23, player.currentActiveRecord!!.id)
        assertNotNull(player.videoPlayer)
        assertFalse(player.audioPlayerManager.isPlaying)
    }

    @Test
    fun aTextIsWrittenInThePanelAndNextGoesToTheAttributes() {
        val activity = open(TextContributionActivity::class.java, "Writing", 12)
        val text = (shown(activity) as TextContributionFragment).mBinding as FragmentContributionResourceTextBinding
        text.btnStartTyping.performClick()
        idle()
        assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED, text.lytSlidingPanel.panelState)
        assertEquals(View.VISIBLE, text.grpEditor.visibility)

        text.editContributionTitle.setText("Chapter one")
        // With the body still empty, next sets the error on the body field and navigation stays on
        // the text screen.
        text.btnNext.performClick()
        assertEquals(app.getString(R.string.field_cannot_be_empty), text.editContributionBody.error)
        assertEquals(R.id.textContributionFragment, at(activity))

        text.editContributionBody.setText("It rained.")
        text.btnNext.performClick()
        idle()
        assertEquals(R.id.contributionEditAttributesFragment, at(activity))
        // Both fields land in the view model's release, which the attributes screen and the upload
        // read later.
        assertEquals(listOf("Chapter one", "It rained."), activity.mViewModel.release.let { listOf(it.title, it.body) })
    }

    @Test
    fun anImageIsPickedAndPreviewedOnItsInfoScreen() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val activity = open(ImageContributionActivity::class.java, "Photography", 13)
        ((shown(activity) as ImageContributionFragment).mBinding as FragmentContributionResourceImageBinding).btnSelectImage.performClick()
        pick(activity, File(app.cacheDir, "street.png").apply { writeBytes(png) })

        assertEquals(R.id.imageContributionInfoFragment, at(activity))
        // The file at mediaPathAux holds exactly the picked bytes.
        assertEquals(png.toList(), File(activity.mViewModel.mediaPathAux).readBytes().toList())
        val info = shown(activity) as ImageContributionInfoFragment
        // The prompt shows the text of challenge 13.
        assertEquals("Photograph the street", (info.mBinding as FragmentContributionInfoBinding).tvPrompt.text.toString())
        info.requireView().findViewById<ImageView>(R.id.imgImage)!!.performClick()
        idle()
        assertEquals(R.id.expandedImageViewFragment, at(activity))
    }

    @Test
    fun aVideoFileIsChosenFromTheDialogAndItsCoverPlaysIt() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val activity = open(VideoContributionActivity::class.java, "Filming", newChallenge("Filming"))
        ((shown(activity) as VideoContributionFragment).mBinding as FragmentContributionResourceVideoBinding).btnSelectVideo.performClick()
        idle()
        val choices = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog lists exactly the three entries of VideoContributionChoiceDialog.ITEMS;
        // choice 0 leads to the chooser that pick answers.
        assertEquals(VideoContributionChoiceDialog.ITEMS.toList(), (0..2).map { choices.listView.adapter.getItem(it).toString() })
        choices.listView.performItemClick(null, 0, 0)
        pick(activity, File(app.cacheDir, "finale.mp4").apply { writeBytes(png) })

        assertEquals(R.id.videoContributionInfoFragment, at(activity))
        (shown(activity) as VideoContributionInfoFragment).mContentBinding.imgCover.performClick()
        val play = shadowOf(activity).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_VIEW, "video/*"), listOf(play.action, play.type))
    }

    @Test
    fun audioIsRecordedWithPausesAndItsInfoScreenPlaysItBack() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = open(AudioContributionActivity::class.java, "Voice Acting", 14)
        val screen = activity.binding
        val recorder = activity.mViewModel.mediaRecorderHelper
        screen.imgMainOption.performClick()
        assertEquals(View.VISIBLE, screen.lytAudioControl.visibility)

        screen.imgRecordStartPause.performClick()
        assertEquals(RecorderState.RECORDING, recorder.recorderState)
        // Moving the clock 2500 ms lets the elapsed-time ticks run, and the label shows whole
        // seconds, 00:02.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        assertEquals("00:02", screen.tvElapsedTime.text.toString())
        // The same button toggles between RECORDING and PAUSED; done is enabled once something has
        // been recorded.
        screen.imgRecordStartPause.performClick()
        assertEquals(RecorderState.PAUSED, recorder.recorderState)
        assertTrue(screen.imgDone.isEnabled)
        screen.imgRecordStartPause.performClick()
        assertEquals(RecorderState.RECORDING, recorder.recorderState)
        // By the same toggle, the fourth click pauses again before done is pressed.
        screen.imgRecordStartPause.performClick()

        // The device's recorder leaves the clip in its file.
        File(recorder.audioPath).writeBytes(png)
        screen.imgDone.performClick()
        idle()
        assertEquals(R.id.audioContributionInfoFragment, at(activity))
        // The info screen plays the recorder's own file, since mediaPathAux is the recorder's
        // path.
        assertEquals(recorder.audioPath, activity.mViewModel.mediaPathAux)

        val player = activity.mInlinePlayerViewModel.audioPlayerManager
        // The test waits for the player to reach INITIALIZED before the avatar click, because
        // isPlaying is checked right after the click with no wait.
        waitFor { player.state == AudioPlayerManager.State.INITIALIZED }
        ((shown(activity) as AudioContributionInfoFragment).mContentBinding.imgAvatar as ImageView).performClick()
        assertTrue(player.isPlaying)
    }

    @Test
    fun theAttributesOfferTagsAndResourcesAndContributeQueuesTheRelease() {
        val activity = toAttributes()
        val attributes = shown(activity) as ContributionEditAttributesFragment
        val chips = attributes.binding.chgrpTags
        fun labels() = (0 until chips.childCount).map { (chips.getChildAt(it) as Chip).text.toString() }
        // The production's tag nightcity comes first, followed by ContributionTag.WritingDefaults,
        // since this is a Writing challenge with a project.
        assertEquals(listOf("nightcity") + ContributionTag.WritingDefaults, labels())

        // A tag found by the search becomes a chip of the release.
        attributes.binding.editSearchTag.setText("short")
        // The tag search runs only after a delay, so the clock is moved 600 ms before its results
        // are awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        waitFor { attributes.mTagSearchManager.tags.isNotEmpty() }
        assertEquals(listOf("shortfilm"), attributes.mTagSearchManager.tags.map { it.text })
        // Picking shortfilm appends a chip, which is then clicked to tick it.
        attributes.mTagSearchManager.popupWindow.performItemClick(0)
        idle()
        (chips.getChildAt(chips.childCount - 1) as Chip).performClick()
        (chips.getChildAt(labels().indexOf("Short Story")) as Chip).performClick()
        // A found tag that the release offers already ticks its own chip, after the production's.
        attributes.binding.editSearchTag.setText("poem")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // The wait is for the list to equal poem exactly, so stale results from the earlier search
        // cannot satisfy it.
        waitFor { attributes.mTagSearchManager.tags.map { it.text } == listOf("poem") }
        attributes.mTagSearchManager.popupWindow.performItemClick(0)
        idle()
        // The chip of a found tag shows a count after spaces, as in "shortfilm    1", while the
        // posted tags in the final check hold only the bare text.
        assertEquals(listOf("Short Story", "Poem", "shortfilm    1"), (0 until chips.childCount).map { chips.getChildAt(it) as Chip }.filter { it.isChecked }.map { it.text.toString() })

        // A resource found by the resource search is cited.
        attributes.binding.btnSearchResources.performClick()
        idle()
        val search = (shown(activity) as ContributionSearchResourcesFragment).mBinding as FragmentContributionSearchResourcesBinding
        // The search screen first lists more than one resource; searching Narration narrows it to
        // one row, and clicking that row cites it.
        waitFor { search.rvResources.adapter!!.itemCount > 1 }
        search.editSearch.setText("Narration")
        search.editSearch.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        waitFor { search.rvResources.adapter!!.itemCount == 1 }
        val row = holderAt(search.rvResources, 0) as ContributionResourcingViewHolder
        (row.binding.rvOpenProjects as View).performClick()
        search.tvDone.performClick()
        idle()
        assertEquals(R.id.contributionEditAttributesFragment, at(activity))
        // The challenge's starter pack is cited already.
        assertEquals(listOf(21, 22), activity.mViewModel.release.resources.map { it.id })

        // Contribute moves to the upload screen at once, while the release is sent in the
        // background.
        contribute(activity)
        assertEquals(R.id.contributionUploadFragment, at(activity))
        // The queued release reaches the stand-in as the challenge's new text, with its tags and resource.
        val records = app.appComponent.recordInteractorProvider.get()
        // The test polls the challenge's latest contributions until Chapter one heads the list,
        // then checks the tags and cited resources of that posted record.
        waitFor { runBlocking { records.getChallengeContributions(12, null, "latest") }.first().title == "Chapter one" }
        val posted = runBlocking { records.getChallengeContributions(12, null, "latest") }.first()
        assertEquals(listOf("Short Story", "Poem", "shortfilm"), posted.tags)
        assertEquals(listOf(21, 22), runBlocking { records.getRecordResources(null, posted.id, null) }.map { it.id })
    }

    @Test
    fun aTickedProductionTagIsContributedWithTheRelease() {
        val activity = toAttributes()
        // Index 0 is the production's chip. Clicking it ticks it, and the posted tags must then be
        // that tag alone.
        val nightcity = (shown(activity) as ContributionEditAttributesFragment).binding.chgrpTags.getChildAt(0) as Chip
        assertEquals("nightcity", nightcity.text.toString())
        nightcity.performClick()
        contribute(activity)

        val records = app.appComponent.recordInteractorProvider.get()
        waitFor { runBlocking { records.getChallengeContributions(12, null, "latest") }.first().title == "Chapter one" }
        assertEquals(listOf("nightcity"), runBlocking { records.getChallengeContributions(12, null, "latest") }.first().tags)
    }

    @Test
    fun anImageIsUploadedPostedAndTheChallengeShowsTheVictoryDialog() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val challengeId = newChallenge("Photography")
        val activity = open(ImageContributionActivity::class.java, "Photography", challengeId)
        val select = ((shown(activity) as ImageContributionFragment).mBinding as FragmentContributionResourceImageBinding).btnSelectImage

        // A file of another type is refused.
        select.performClick()
        // The text file is refused with the incorrect-file-type toast, and the flow stays on the
        // select screen.
        pick(activity, File(app.cacheDir, "notes.txt").apply { writeText("notes") })
        assertEquals(app.getString(R.string.toast_incorrect_file_type), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.imageContributionFragment, at(activity))
        select.performClick()
        pick(activity, File(app.cacheDir, "harbour.png").apply { writeBytes(png) })

        // An empty title is refused.
        val info = (shown(activity) as ImageContributionInfoFragment).mBinding as FragmentContributionInfoBinding
        // next is refused while the title is empty, so the title is set before the second click.
        info.btnNext.performClick()
        assertEquals(app.getString(R.string.field_cannot_be_empty), info.editTitle.error)
        assertEquals(R.id.imageContributionInfoFragment, at(activity))
        info.editTitle.setText("Harbour lights")
        info.btnNext.performClick()
        idle()
        contribute(activity)

        val records = app.appComponent.recordInteractorProvider.get()
        // A new challenge is used, so the uploaded image is its single contribution.
        waitFor { runBlocking { records.getChallengeContributions(challengeId, null, null) }.isNotEmpty() }
        val image = runBlocking { records.getChallengeContributions(challengeId, null, null) }.single() as RecordImage
        assertEquals("Harbour lights", image.title)
        // cover_url is fetched from the server and must hold the picked bytes unchanged.
        assertEquals(png.toList(), URL(image.cover_url).readBytes().toList())

        var back: Intent? = null
        // Reading nextStartedActivity consumes the intent, and the activity may start several. So
        // each poll drains the started intents until one targets ChallengeShowActivity, and back
        // keeps that intent across later polls.
        waitFor {
            back = back ?: generateSequence { shadowOf(activity).nextStartedActivity }
                .firstOrNull { it.component?.className == ChallengeShowActivity::class.java.name }
            back != null
        }
        // The returned intent carries the new image's id, and opening the challenge with it shows
        // the dialog tagged VictoryIceCreamDialog.
        assertEquals(image.id, back!!.getIntExtra("EXTRA_NEW_CONTRIBUTION_ID", 0))
        val challenge = Robolectric.buildActivity(ChallengeShowActivity::class.java, back).setup().get()
        idle()
        assertNotNull(challenge.supportFragmentManager.findFragmentByTag("VictoryIceCreamDialog"))
    }
}
