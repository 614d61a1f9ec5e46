/*
 * Routes clicks from twelve unrelated screens through one View.OnClickListener. Each public
 * constructor accepts one specific fragment, activity, helper or binding type and pairs it with a
 * fixed number. onClick then casts target back to that type in the matching when branch. Because
 * the primary constructor is private, the number and the runtime type of target always agree,
 * which keeps those casts valid. Branches reach straight into the target's view model, bindings,
 * handler or navigation controller, so each one needs those set up before a click arrives.
 */
package com.melmenex.android.melmenex.tagshow

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.NavHostFragment

import com.melmenex.android.domain.FlagType
import com.melmenex.android.domain.entity.RecordImage
import com.melmenex.android.domain.entity.RecordVideo
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.MediaRecorderHelper
import com.melmenex.android.melmenex.common.VideoContentHelper
import com.melmenex.android.melmenex.contribution.AudioContributionActivity
import com.melmenex.android.melmenex.contribution.ContributionInfoFragment
import com.melmenex.android.melmenex.contribution.ContributionViewModel
import com.melmenex.android.melmenex.databinding.ActivityRecordQuickViewerBinding
import com.melmenex.android.melmenex.databinding.FragmentContributionInfoBinding
import com.melmenex.android.melmenex.databinding.ViewParentBarRecordBinding
import com.melmenex.android.melmenex.flagging.FlaggingActivity
import com.melmenex.android.melmenex.onboarding.OnboardingViewModel
import com.melmenex.android.melmenex.onboarding.OnboardingVoiceActingFragment
import com.melmenex.android.melmenex.onboarding.OnboardingWritingFragment
import com.melmenex.android.melmenex.profile.ProfileRecordsFragment
import com.melmenex.android.melmenex.profile.ProfileViewModel
import com.melmenex.android.melmenex.profile.PublicProfileOptionsBottomDialogFragment
import com.melmenex.android.melmenex.projectshow.QuickviewActivity
import com.melmenex.android.melmenex.screeningroom.ScreeningRoomShowActivity
import com.melmenex.android.melmenex.screeningroom.ScreeningRoomShowViewModel
import com.segment.analytics.Analytics
import com.segment.analytics.Properties

import timber.log.Timber

// Click listener shared by several screens; classId selects the action performed on target.
class TagShowClickListener private constructor(
    private val classId: Int,
    private val target: Any
) : View.OnClickListener {
    /**
     * The numbers 1 to 12 here must match the branches in onClick. Adding a screen means a new
     * constructor, an unused number and a new branch.
     */
    constructor(helper: VideoContentHelper) : this(1, helper)
    constructor(activity: AudioContributionActivity): this(2, activity)
    constructor(fragment: ContributionInfoFragment): this(3, fragment)
    constructor(fragment: OnboardingVoiceActingFragment) : this(4, fragment)
    constructor(fragment: OnboardingWritingFragment) : this(5, fragment)
    constructor(fragment: ProfileRecordsFragment) : this(6, fragment)
    constructor(fragment: PublicProfileOptionsBottomDialogFragment) : this(7, fragment)
    constructor(activity: QuickviewActivity): this(8, activity)
    constructor(binding: ActivityRecordQuickViewerBinding): this(9, binding)
    constructor(binding: ViewParentBarRecordBinding): this(10, binding)
    constructor(activity: ScreeningRoomShowActivity): this(11, activity)
    constructor(fragment: ProductionTagOverviewFragment): this(12, fragment)

    /**
     * The view argument is only used by branch 7, for its context; every other branch works purely
     * on target.
     */
    override fun onClick(view: View) {
        when (classId) {
            1 -> {
                // Only a RecordVideo record starts playback; any other record type, or a null
                // mRecord, falls through with no effect.
                when (val record = (target as VideoContentHelper).mRecord) {
                    is RecordVideo -> target.startVideo(record)
                }
            }
            2 -> {
                (target as AudioContributionActivity).apply {
                    (mViewModel as ContributionViewModel).apply {
                        // The recorder is released and reset before refreshButtonState runs.
                        mediaRecorderHelper.releaseAndReset()
                    }
                    refreshButtonState()
                }
            }
            3 -> {
                (target as ContributionInfoFragment).apply fragment@{
                    (this.mBinding as FragmentContributionInfoBinding).apply {
                        // These two checks only give feedback and do not stop the flow: a blank
                        // media path shows a toast, and a blank title sets an error on the field.
                        // Whether to continue is decided by isValidInput below.
                        if ((this@fragment.mViewModel as ContributionViewModel).mediaPathAux.isBlank()) {
                            Toast.makeText(this@fragment.context, R.string.toast_missing_media, Toast.LENGTH_LONG).show()
                        }
                        if (editTitle.text.isBlank()) {
                            editTitle.error = getString(R.string.field_cannot_be_empty)
                        }
                        // Only valid input copies the title, description and staged media path
                        // into release, adds default resources and navigates by
                        // mInfoToEditAttributesActionId.
                        if (this@fragment.isValidInput()) {
                            (this@fragment.mViewModel as ContributionViewModel).release.title = editTitle.text.toString()
                            (this@fragment.mViewModel as ContributionViewModel).release.body = editDescription.text.toString()
                            (this@fragment.mViewModel as ContributionViewModel).release.mediaPath = (this@fragment.mViewModel as ContributionViewModel).mediaPathAux
                            (this@fragment.mViewModel as ContributionViewModel).apply {
                                addDefaultResources()
                            }
                            NavHostFragment.findNavController(this@fragment)
                                .navigate(this@fragment.mInfoToEditAttributesActionId, null, null)
                        }
                    }
                }
            }
            4 -> {
                (target as OnboardingVoiceActingFragment).apply {
                    (mViewModel as OnboardingViewModel).apply {
                        val recorderHelper: MediaRecorderHelper = mediaRecorderHelper
                        val state = recorderHelper.recorderState
                        // One button cycles the recorder. RECORDING pauses, RESETED or STOPPED
                        // starts, and PAUSED resumes. Any other state changes nothing, but
                        // refreshButtonState still runs.
                        when (state) {
                            MediaRecorderHelper.RecorderState.RECORDING -> {
                                recorderHelper.pauseRecording()
                                // Pending timeTask callbacks are removed while paused; the start
                                // and resume branches post it again after 1000 ms.
                                handler.removeCallbacks(timeTask)
                            }
                            MediaRecorderHelper.RecorderState.RESETED,
                            MediaRecorderHelper.RecorderState.STOPPED -> {
                                recorderHelper.startRecording()
                                // postDelayed schedules timeTask once after 1000 ms; any
                                // repetition has to come from timeTask itself.
                                handler.postDelayed(timeTask, 1000)
                            }
                            MediaRecorderHelper.RecorderState.PAUSED -> {
                                recorderHelper.resumeRecording()
                                handler.postDelayed(timeTask, 1000)
                            }
                            else -> {}
                        }
                    }
                    refreshButtonState()
                }
            }
            // Only the first entry of the list in challengeResources' second element is used, and
            // only when it is a RecordImage. A null value, an empty list or another type does
            // nothing.
            5 -> {
                (target as OnboardingWritingFragment).apply {
                    (mViewModel as OnboardingViewModel).challengeResources.value?.second?.getOrNull(0)
                        ?.let { resource ->
                            when (resource) {
                                is RecordImage -> {
                                    val imageUrl = resource.cover_url
                                    val profileImage = resource.user.portrait_url
                                    val username = resource.user.username

                                    // Each argument is added only when non-null, so the
                                    // destination can receive a bundle without ARG_SOURCE,
                                    // ARG_USER_PROFILE_URL or ARG_USERNAME.
                                    val bundle = Bundle()
                                    imageUrl?.let { bundle.putString("ARG_SOURCE", imageUrl) }
                                    profileImage?.let { bundle.putString("ARG_USER_PROFILE_URL", profileImage) }
                                    username?.let { bundle.putString("ARG_USERNAME", username) }

                                    NavHostFragment.findNavController(this@apply)
                                        .navigate(
                                            R.id.action_onboardingWritingFragment_to_expandedImageViewFragment,
                                            bundle,
                                            null
                                        )
                                }
                            }
                        }
                }
            }
            // The filter is cleared first, then invalidate runs on the data source if one exists.
            // A null mRecordDataSource still leaves the filter cleared.
            6 -> {
                (target as ProfileRecordsFragment).apply {
                    (mViewModel as ProfileViewModel).recordFilterInterest = null
                    (mViewModel as ProfileViewModel).mRecordDataSource?.invalidate()
                }
            }
            7 -> {
                (target as PublicProfileOptionsBottomDialogFragment).apply fragment@{
                    // Launches flagging through the clicked view's context, for the profile view
                    // model's userId with FlagType.USER, and then dismisses the dialog.
                    view.context.apply {
                        startActivity(FlaggingActivity.getNewIntent(this,
                            (this@fragment.mViewModel as ProfileViewModel).userId, FlagType.USER))
                        this@fragment.dismiss()
                    }
                }
            }
            8 -> {
                (target as QuickviewActivity).finish()
            }
            // Hides imgSwipeUp; nothing in this listener makes it visible again.
            9 -> {
                (target as ActivityRecordQuickViewerBinding).imgSwipeUp.visibility = View.GONE
            }
            10 -> {
                (target as ViewParentBarRecordBinding).apply {
                    // The visibility of lytChallenge alone decides the toggle. If it is visible,
                    // both layouts collapse and the down caret shows; otherwise both appear with
                    // the up caret.
                    if ((lytChallenge as ConstraintLayout).visibility == View.VISIBLE) {
                        (lytProduction as ConstraintLayout).visibility = View.GONE
                        (lytChallenge as ConstraintLayout).visibility = View.GONE
                        imgParentBarCaret.setImageResource(R.drawable.ic_caret_down_small)
                    } else {
                        (lytProduction as ConstraintLayout).visibility = View.VISIBLE
                        (lytChallenge as ConstraintLayout).visibility = View.VISIBLE
                        imgParentBarCaret.setImageResource(R.drawable.ic_caret_up_small)
                    }
                }
            }
            11 -> {
                (target as ScreeningRoomShowActivity).apply {
                    // The shared text is built from the view model's releaseId alone, so the
                    // chooser opens even when release has no value yet.
                    val shareUrl = "https://studio.example/releases/${(this@apply.mViewModel as ScreeningRoomShowViewModel).releaseId}"
                    val shareIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, shareUrl)
                        type = "text/plain"
                    }

                    startActivity(Intent.createChooser(shareIntent, "Share with"))

                    (this@apply.mViewModel as ScreeningRoomShowViewModel).release.value?.let { release ->
                        val category = intent.getStringExtra("EXTRA_CATEGORY_TITLE") ?: ""

                        // Values may be null. release_category is added only for a non-blank
                        // EXTRA_CATEGORY_TITLE, so a missing extra gives an empty string and no
                        // category key.
                        val map = mutableMapOf(
                            Pair<String, Any?>("release_id", release.id),
                            Pair<String, Any?>("release_title", release.title),
                            Pair<String, Any?>("release_past_project_id", release.melmenex_project_id),
                            Pair<String, Any?>("release_new_project_id", release.next_melmenex_project_id)
                        )
                        if (category.isNotBlank()) map["release_category"] = category
                        // Analytics.with and the property copy both sit inside the try, so any
                        // Exception from them is logged and not rethrown.
                        try {
                            val analytics = Analytics.with(this@apply)
                            val properties = Properties()
                            for ((key, value) in map) {
                                properties.put(key, value)
                            }
                            // Tracking happens only when release holds a value, while the share
                            // chooser above opens regardless.
                            analytics.track("Screening Room Video Shared", properties, null)
                        } catch (e: Exception) {
                            Timber.w("Segment failed for event: Screening Room Video Shared")
                        }
                    }
                }
            }
            // Dismisses the fragment without touching any other state.
            12 -> (target as ProductionTagOverviewFragment).dismiss()
        }
    }
}
