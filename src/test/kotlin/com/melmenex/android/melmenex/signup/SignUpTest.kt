/*
 * Walks the sign-up screens under Robolectric against StandInServer. The first test reaches each
 * step's fragment through step, fills its binding and moves on. It goes from registration to
 * username, profile photo and interests, then to MainActivity, onboarding and the tabs. Dialogs
 * appear after posted work, so they are found through ShadowDialog or by fragment tag and polled
 * for. The other tests check the form that a provider extra gives, and the refusals from the
 * server and from the age check.
 */
package com.melmenex.android.melmenex.signup

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.melmenex.android.domain.usecase.getUserInfo
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.HRApplication
import com.melmenex.android.melmenex.Provider
import com.melmenex.android.melmenex.AppTestSupport
import com.melmenex.android.melmenex.AppTestSupport.step
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.main_new.MainActivity
import com.melmenex.android.melmenex.onboarding.OnboardingActivity
import com.melmenex.android.melmenex.onboarding.OnboardingMainFragment
import java.io.File
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class SignUpTest {
    @Before fun start() = StandInServer.start()
    @After fun stop() = StandInServer.stop()

    @Test
    fun emailSignUpGoesThroughUsernamePhotoInterestsAndOnboardingToTheMainTabs() {
        val main = Robolectric.buildActivity(SignUpMainActivity::class.java,
            Intent(AppTestSupport.app, SignUpMainActivity::class.java)).setup().get()
        main.binding.cardEmailSignUp.performClick()
        val activity = Robolectric.buildActivity(SignUpActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()

        val registration = activity.step<SignUpRegistrationFragment>().mBinding!!
        registration.editEmail.setText("noor@example.com")
        registration.editPassword.setText("noor-pass-4")
        registration.chbxTerms.isChecked = true
        registration.editDateOfBirth.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(1990, 0, 1) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the posted work so the chosen date is in the form before continuing.
        shadowOf(Looper.getMainLooper()).idle()
        registration.btnContinue.performClick()

        val username = activity.step<SignUpUsernameFragment>().mBinding!!
        username.editUsername.setText("noor")
        username.imgNext.performClick()

        // The photo is picked from the gallery and copied where MediaManager keeps it.
        shadowOf(AppTestSupport.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val picked = File(activity.cacheDir, "picked.png")
        // Writes the decoded image bytes to a cache file, which is used as the picked photo.
        picked.writeBytes(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAQAAAADCAIAAAA7ljmRAAAAEElEQVR42mOQkwuAIwacHAB9xwaRxmkNpAAAAABJRU5ErkJggg=="))
        val photo = activity.step<SignUpProfilePicFragment>()
        // The greeting uses the username entered on the previous step.
        assertEquals(activity.getString(R.string.hello_user, "noor"), photo.mBinding!!.tvHelloUser.text.toString())
        photo.mBinding!!.cardProfilePic.performClick()
        // The choice dialog is shown through a fragment transaction, so its dialog is polled for
        // before use.
        AppTestSupport.waitFor { (photo.parentFragmentManager.findFragmentByTag("ChangePhotoChoiceDialog") as DialogFragment?)?.dialog != null }
        val choice = (photo.parentFragmentManager.findFragmentByTag("ChangePhotoChoiceDialog") as DialogFragment).dialog as AlertDialog
        shadowOf(choice.listView).performItemClick(0)
        // Robolectric records startActivityForResult both as a for-result start and as a started
        // activity. The second read drops that copy, so the later peek sees only what follows.
        val gallery = shadowOf(activity).nextStartedActivityForResult.also { shadowOf(activity).nextStartedActivity }
        // Hands back RESULT_OK with the file's URI, as the gallery would.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        val path = photo.mEditProfileViewModel.mediaPathAux
        // The stored copy must match the picked file byte for byte.
        assertEquals(picked.readBytes().toList(), File(path).readBytes().toList())
        photo.mBinding!!.btnNext.performClick()
        // Next starts the upload service with the stored copy's path.
        val upload = shadowOf(AppTestSupport.app).nextStartedService
        assertEquals(path, upload.getStringExtra("EXTRA_FILE_PATH"))

        val interests = activity.step<SignUpInterestPickerFragment>()
        AppTestSupport.waitFor { interests.mBinding!!.rvInterests.findViewHolderForAdapterPosition(0) != null }
        // Position 0 is the interest the server is later expected to hold, Writing.
        interests.mBinding!!.rvInterests.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        interests.mBinding!!.btnFinish.performClick()

        // This wait is given a longer timeout than the others, because finishing sign-up has to
        // run before anything opens.
        AppTestSupport.waitFor(15_000) { shadowOf(activity).peekNextStartedActivity() != null }
        // Pops the next intent started by from, checks its target class, then builds and sets up
        // that activity.
        fun <T : Activity> opened(from: Activity, type: Class<T>): T = shadowOf(from).nextStartedActivity
            .also { assertEquals(type.name, it.component!!.className) }.let { Robolectric.buildActivity(type, it).setup().get() }
        val loaded = opened(activity, MainActivity::class.java)
        val user = AppPreferences.getUser(activity)
        assertEquals(listOf("Writing"), runBlocking { AppTestSupport.app.appComponent.userInteractorProvider.get().getUserInfo(user.id) }.interests)

        // A new user is sent through onboarding's steps first; skip goes on to the tabs.
        AppTestSupport.waitFor { loaded.isFinishing }
        val onboarding = opened(loaded, OnboardingActivity::class.java)
        onboarding.step<OnboardingMainFragment>().mBinding!!.tvSkip.performClick()
        val tabs = opened(onboarding, MainActivity::class.java)
        AppTestSupport.waitFor { tabs.binding.rootView.visibility == View.VISIBLE }
    }

    @Test
    fun anOauthSignUpAsksForNeitherEmailNorPassword() {
        val activity = Robolectric.buildActivity(SignUpActivity::class.java, Intent(AppTestSupport.app, SignUpActivity::class.java)
            .putExtra("com.melmenex.android.melmenex.provider", Provider("example_oauth", "oauth-4004", "token"))).setup().get()
        val form = activity.step<SignUpRegistrationFragment>().mBinding!!
        // isShown is read after layout, so the form's visibilities have settled.
        AppTestSupport.waitFor { form.editDateOfBirth.isLaidOut }
        // The email and password fields are hidden, while date of birth stays shown.
        assertEquals(listOf(false, false, true), listOf(form.editEmail, form.lytPassword, form.editDateOfBirth).map { it.isShown })
    }

    @Test
    fun registrationShowsTheServersFieldErrorsAndTurnsAwayUnderThirteens() {
        val activity = Robolectric.buildActivity(SignUpActivity::class.java,
            Intent(AppTestSupport.app, SignUpActivity::class.java)).setup().get()
        val fragment = activity.step<SignUpRegistrationFragment>()
        val form = fragment.mBinding!!
        // Sets 1 January of the given year, presses continue and returns the message dialog's
        // text. The dialog is dismissed and its removal awaited, so the next call cannot find the
        // old one by tag.
        fun continueBornIn(year: Int): String {
            form.editDateOfBirth.performClick()
            (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(year, 0, 1) }
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            form.btnContinue.performClick()
            AppTestSupport.waitFor { (fragment.childFragmentManager.findFragmentByTag("MessageDialog") as DialogFragment?)?.dialog != null }
            val dialog = (fragment.childFragmentManager.findFragmentByTag("MessageDialog") as DialogFragment)
            val message = dialog.dialog!!.findViewById<TextView>(android.R.id.message)!!.text.toString()
            dialog.dismiss()
            AppTestSupport.waitFor { fragment.childFragmentManager.findFragmentByTag("MessageDialog") == null }
            return message
        }
        form.editEmail.setText("maya@example.com")
        form.editPassword.setText("short")
        form.chbxTerms.isChecked = true
        // The server's field errors arrive in one message, one line per field.
        assertEquals("Email: has already been taken\nPassword: is too short (minimum is 8 characters)", continueBornIn(1990))
        try {
            // A 2020 birth date is under thirteen, so registration is refused.
            assertEquals(activity.getString(R.string.cannot_process_registration), continueBornIn(2020))
            // Once refused, an older date of birth is refused too.
            assertEquals(activity.getString(R.string.cannot_process_registration), continueBornIn(1990))
        } finally {
            // The flag lives on HRApplication, not on the activity. Resetting it even when an
            // assertion fails keeps later tests from starting refused.
            HRApplication.isUserUnderThirteen = false
        }
    }
}
