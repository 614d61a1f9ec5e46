/*
 * Drives the onboarding screen under Robolectric against StandInServer, which is started before
 * and stopped after every test. Each test logs in and builds OnboardingActivity. It then waits for
 * the main step's prompt text, which shows that the challenges have loaded, and taps one of the
 * three cards to enter the writing, photography or voice-acting step. Uploads are checked by
 * reading the user's contributions back through the record interactor, so the assertion sees what
 * the server stored rather than what the views show. Both voice tests reach the recorder through
 * openVoiceActingRecorder, which grants the recording permission before it builds the activity.
 */
package com.melmenex.android.melmenex.onboarding

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.AppTestSupport
import com.melmenex.android.melmenex.AppTestSupport.step
import com.melmenex.android.melmenex.common.MediaRecorderHelper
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
import org.robolectric.shadows.ShadowDialog
import stub.server.StandInServer
import java.io.File
import java.time.Duration
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class OnboardingActivityTest {
    /**
     * StandInServer runs only for the length of one test, because start and stop bracket every
     * test method.
     */
    @Before fun start() = StandInServer.start()
    @After fun stop() = StandInServer.stop()

    @Test
    fun aWrittenFirstContributionIsUploadedAndCongratulated() {
        // The id of the returned user is the key used later to look up that user's contributions.
        val ines = AppTestSupport.logIn("ines", "ines-pass-3")
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java,
            Intent(AppTestSupport.app, OnboardingActivity::class.java)).setup().get()

        val steps = activity.step<OnboardingMainFragment>().mBinding!!
        // Prompt texts arrive asynchronously from the server, so the test waits for the first
        // card's prompt before it reads all three.
        AppTestSupport.waitFor { steps.tvPromptFirstSection.text.toString() == "Open a story with one line." }
        // The three cards lead to writing, photography and voice acting in that order, and the
        // other tests rely on this when they tap the second or third card.
        assertEquals(listOf("Open a story with one line.", "Show us a street at night.", "Lend the narrator your voice."),
            listOf(steps.tvPromptFirstSection, steps.tvPromptSecondSection, steps.tvPromptThirdSection).map { it.text.toString() })
        // Tapping the first card replaces the main step with the writing step.
        steps.cardFirstSection.performClick()

        val writing = activity.step<OnboardingWritingFragment>().mBinding!!
        // Waiting for the writing prompt makes sure the step holds its challenge before the text
        // is entered and contributed.
        AppTestSupport.waitFor { writing.tvPrompt.text.toString() == "Write the opening" }
        writing.editInput.setText("Rain on neon, and one taxi waiting.")
        writing.btnContribute.performClick()

        // Only the arrival of the congrats step is checked here, followed by the stored flag that
        // marks onboarding as completed.
        activity.step<OnboardingCongratsFragment>()
        assertTrue(AppPreferences.getPreferences(activity).getBoolean("onboarding_completed_flag", false))
        // Contributions are read for challenge 12 straight from the interactor, so the assertion
        // covers what the upload actually stored.
        val mine = runBlocking { AppTestSupport.app.appComponent.recordInteractorProvider.get().getUserChallengeContribution(ines.id, 12) }
        assertEquals(listOf("Rain on neon, and one taxi waiting."), mine.map { it.body })
    }

    @Test
    fun aPhotographFromTheGalleryIsUploadedToTheOpenPhotographyStep() {
        val ines = AppTestSupport.logIn("ines", "ines-pass-3")
        val app = AppTestSupport.app
        // The Base64 bytes are written to a cache file so that the gallery result can point at a
        // real file URI.
        val photo = File(app.cacheDir, "street.png").apply { writeBytes(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAQAAAADCAIAAAA7ljmRAAAAEElEQVR42mOQkwuAIwacHAB9xwaRxmkNpAAAAABJRU5ErkJggg==")) }
        // Read permission is granted before the activity is built, so choosing from the gallery
        // does not stop at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java, Intent(app, OnboardingActivity::class.java)).setup().get()
        val steps = activity.step<OnboardingMainFragment>().mBinding!!
        AppTestSupport.waitFor { steps.tvPromptSecondSection.text.toString() == "Show us a street at night." }
        steps.cardSecondSection.performClick()

        val photography = activity.step<OnboardingPhotographyFragment>()
        // The photography step can be used only once its view model holds the challenge resources,
        // and the first of the pair must be challenge 35, the challenge the upload is checked
        // against below.
        AppTestSupport.waitFor { photography.mViewModel.challengeResources.value?.first?.id == 35 }
        photography.mBinding!!.btnSelectPhoto.performClick()
        // The select button opens an AlertDialog, and the first entry in its list is the gallery
        // choice.
        val choices = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        assertEquals("Choose from gallery", choices.adapter.getItem(0))
        shadowOf(choices).performItemClick(0)
        // Robolectric records the started-for-result intent instead of launching it, and the
        // GET_CONTENT intent travels inside its EXTRA_INTENT extra, which is why the action is
        // read from there.
        val gallery = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        // Returning RESULT_OK with the cached file's URI plays the part of the user's pick and
        // moves the flow on to the info step.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))

        val info = activity.step<OnboardingPhotographyInfoFragment>().mBinding!!
        info.editTitle.setText("My street")
        info.btnContribute.performClick()
        activity.step<OnboardingCongratsFragment>()
        val mine = runBlocking { app.appComponent.recordInteractorProvider.get().getUserChallengeContribution(ines.id, 35) }
        // The title typed in the info step comes back as the stored contribution's title.
        assertEquals(listOf("My street"), mine.map { it.title })
    }

    @Test
    fun theVoiceActingCardOpensTheRecorder() {
        val activity = openVoiceActingRecorder()

        val voice = activity.step<OnboardingVoiceActingFragment>().mBinding!!
        voice.imgRecord.performClick()
        // The visible progress bar is the only sign checked that recording began.
        assertEquals(View.VISIBLE, voice.pbarRecording.visibility)
    }

    @Test
    fun resettingAPausedRecordingStartsTheRecorderOver() {
        val activity = openVoiceActingRecorder()

        val fragment = activity.step<OnboardingVoiceActingFragment>()
        val voice = fragment.mBinding!!
        voice.imgRecord.performClick()
        // Idling the main looper for 2500 ms lets the recorder's timer run, and 2500 ms shows as
        // 00:02, so the elapsed time is cut down to whole seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        // The second tap pauses the recording, and in that state the done button is enabled.
        voice.imgRecord.performClick()
        assertEquals("00:02", voice.tvElapsedTime.text.toString())
        assertTrue(voice.imgDone.isEnabled)

        // Reset asks for confirmation, so the dialog's positive button is pressed, and idling the
        // looper afterwards lets the resulting UI updates land.
        voice.imgReset.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After the reset, done is disabled again and the timer is hidden and back at 00:00.
        assertEquals(listOf(false, View.INVISIBLE, "00:00"),
            listOf(voice.imgDone.isEnabled, voice.tvElapsedTime.visibility, voice.tvElapsedTime.text.toString()))
        // The helper's state is also checked, which shows that the reset reached the recorder
        // itself and not only the views.
        assertEquals(MediaRecorderHelper.RecorderState.RESETED, fragment.mViewModel.mediaRecorderHelper.recorderState)
    }

    /** Logs ines in, lets the app record, opens onboarding and taps its voice-acting card. */
    private fun openVoiceActingRecorder(): OnboardingActivity {
        AppTestSupport.logIn("ines", "ines-pass-3")
        // RECORD_AUDIO is granted before the activity is built; the caller still has to tap record
        // itself.
        shadowOf(AppTestSupport.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java,
            Intent(AppTestSupport.app, OnboardingActivity::class.java)).setup().get()
        val steps = activity.step<OnboardingMainFragment>().mBinding!!
        AppTestSupport.waitFor { steps.tvPromptThirdSection.text.toString() == "Lend the narrator your voice." }
        steps.cardThirdSection.performClick()
        return activity
    }
}
