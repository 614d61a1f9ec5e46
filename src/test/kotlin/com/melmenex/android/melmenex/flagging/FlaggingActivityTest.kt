package com.melmenex.android.melmenex.flagging

import androidx.fragment.app.Fragment
import com.melmenex.android.domain.FlagType
import com.melmenex.android.melmenex.AppTestSupport
import com.melmenex.android.melmenex.AppTestSupport.waitFor
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.databinding.FragmentFlaggingMessageBinding
import com.melmenex.android.melmenex.databinding.FragmentFlaggingViolationBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stub.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class FlaggingActivityTest {
    @Before
    fun setUp() {
        StandInServer.start()
        AppTestSupport.logIn("maya", "maya-pass-1")
    }

    @After
    fun tearDown() = StandInServer.stop()

    /**
     * setup() takes the activity through create, start and resume, so its views and fragments
     * exist when the test starts clicking.
     */
    private fun open(id: Int, type: FlagType) =
        Robolectric.buildActivity(FlaggingActivity::class.java, FlaggingActivity.getNewIntent(AppTestSupport.app, id, type)).setup().get()

    private fun FlaggingActivity.step(): Fragment {
        shadowLooperIdle()
        // The current step is the first child of the fragment hosted at R.id.fragment. first()
        // throws if that child has not been added yet, and !! throws if the host is missing.
        return supportFragmentManager.findFragmentById(R.id.fragment)!!.childFragmentManager.fragments.first()
    }

    private fun shadowLooperIdle() = waitFor { true }

    @Suppress("UNCHECKED_CAST")
    private fun <B> Fragment.views() = (this as com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseFragment<*, *>).mBinding as B

    @Test
    fun reportingACommentAsSpamSendsTheFlagAndCloses() {
        val activity = open(40, FlagType.COMMENT)
        // Flags comment 40 as spam. The next step() must return the message fragment.
        activity.step().views<FragmentFlaggingViolationBinding>().btnSpam.performClick()
        val message = activity.step().views<FragmentFlaggingMessageBinding>()
        // The title proves that the spam choice was carried over into the message step.
        assertEquals(activity.getString(R.string.flagging_title_spam), message.tvTitle.text.toString())
        message.editBody.setText("Selling followers")
        message.btnFlag.performClick()
        // Sending closes the activity; only then is the success toast checked.
        waitFor { activity.isFinishing }
        assertEquals(activity.getString(R.string.flagging_success_comment), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anEmptyMessageGetsTheClearedDialogAndBackWithTextAsksBeforeLeaving() {
        val activity = open(20, FlagType.RECORD)
        activity.step().views<FragmentFlaggingViolationBinding>().btnTos.performClick()
        val message = activity.step().views<FragmentFlaggingMessageBinding>()
        // The body is left empty, so sending shows the cleared dialog instead of finishing.
        message.btnFlag.performClick()
        waitFor { activity.supportFragmentManager.fragments.any { it is FlaggingClearedDialog } }
        assertTrue(!activity.isFinishing)

        message.editBody.setText("A draft")
        // With a draft in place, the first back press returns to the violation step. The second
        // back press shows the exit dialog inside the host fragment's child manager, and the
        // activity keeps running.
        activity.onBackPressed()
        activity.step().views<FragmentFlaggingViolationBinding>()
        activity.onBackPressed()
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.fragment)!!.childFragmentManager.fragments.any { it is FlaggingExitDialog } }
        assertTrue(!activity.isFinishing)
    }
}
