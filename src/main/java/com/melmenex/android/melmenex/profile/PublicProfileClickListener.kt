/*
 * Routes clicks from a dozen unrelated screens through one listener type. Each constructor stores
 * the object it was given in target and a fixed number in classId. onClick switches on that
 * number, casts target back to the matching type and runs that screen's action, such as showing a
 * dialog, toggling playback, starting an activity, logging analytics or saving a preference.
 * Instances share no state, so each screen creates its own listener and passes itself, a view
 * holder or a challenge as the argument.
 */
package com.melmenex.android.melmenex.profile

import android.Manifest
import android.content.Intent
import android.preference.PreferenceManager
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment

import com.melmenex.android.domain.entity.Production
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.contribution.AudioContributionActivity
import com.melmenex.android.melmenex.contribution.AudioContributionInfoFragment
import com.melmenex.android.melmenex.contribution.VideoContributionChoiceDialog
import com.melmenex.android.melmenex.contribution.VideoContributionFragment
import com.melmenex.android.melmenex.databinding.ActivityMessageBoardBinding
import com.melmenex.android.melmenex.databinding.FragmentMainnavProjectBinding
import com.melmenex.android.melmenex.databinding.FragmentOnboardingVoiceActingInfoBinding
import com.melmenex.android.melmenex.getstarted.DailyWarmUpPromptInterstitialActivity
import com.melmenex.android.melmenex.getstarted.GetStartedPromptInterstitialActivity
import com.melmenex.android.melmenex.main_new.discover.ProductionTagViewHolder
import com.melmenex.android.melmenex.main_new.projectfeed.NavProjectFilterBottomDialogFragment
import com.melmenex.android.melmenex.main_new.projectfeed.NavProjectFragment
import com.melmenex.android.melmenex.onboarding.OnboardingViewModel
import com.melmenex.android.melmenex.onboarding.OnboardingVoiceActingInfoFragment
import com.melmenex.android.melmenex.preboarding.PreboardingActivity
import com.melmenex.android.melmenex.profile.messageboard.MessageBoardActivity
import com.melmenex.android.melmenex.recordshow.ChallengeShowActivity
import com.melmenex.android.melmenex.screeningroom.ScreeningRoomShowActivity
import com.melmenex.android.melmenex.signup.SignUpRegistrationFragment
import com.melmenex.android.melmenex.tagshow.ProductionTagShowActivity
import com.melmenex.android.melmenex.util.AppUtilityFuns
import com.ibotta.android.support.pickerdialogs.SupportedDatePickerDialog
import com.segment.analytics.Analytics
import com.sothree.slidinguppanel.SlidingUpPanelLayout

import java.time.ZonedDateTime

import timber.log.Timber

// Click listener shared by several screens; classId selects which action runs on target.
class PublicProfileClickListener : View.OnClickListener {

    /**
     * Set once by a constructor and read only in onClick; 12 has no case of its own and reaches
     * the else branch, which casts target to SignUpRegistrationFragment.
     */
    private val classId: Int
    private val target: Any

    /**
     * Kotlin picks the overload from the argument's compile-time type. The same object passed
     * under a more general type, for instance as a plain FragmentActivity, gets a different
     * classId and so a different action.
     */
    constructor(activity: PublicProfileActivity) {
        classId = 0
        target = activity
    }

    constructor(activity: FragmentActivity) {
        classId = 6
        target = activity
    }

    constructor(challenge: RecordChallenge) {
        classId = 10
        target = challenge
    }

    constructor(activity: AudioContributionActivity) {
        classId = 1
        target = activity
    }

    constructor(fragment: AudioContributionInfoFragment) {
        classId = 2
        target = fragment
    }

    constructor(fragment: VideoContributionFragment) {
        classId = 3
        target = fragment
    }

    constructor(holder: ProductionTagViewHolder) {
        classId = 4
        target = holder
    }

    constructor(fragment: NavProjectFragment) {
        classId = 5
        target = fragment
    }

    constructor(fragment: OnboardingVoiceActingInfoFragment) {
        classId = 7
        target = fragment
    }

    constructor(activity: PreboardingActivity) {
        classId = 8
        target = activity
    }

    constructor(activity: MessageBoardActivity) {
        classId = 9
        target = activity
    }

    constructor(activity: ScreeningRoomShowActivity) {
        classId = 11
        target = activity
    }

    constructor(fragment: SignUpRegistrationFragment) {
        classId = 12
        target = fragment
    }

    override fun onClick(view: View) {
        when (classId) {
            0 -> {
                // Only asks for confirmation; nothing is unfollowed in this branch.
                UnfollowConfirmationDialog().show((target as PublicProfileActivity).supportFragmentManager, "UnfollowConfirmationDialog")
            }
            1 -> {
                val activity = target as AudioContributionActivity
                // Uses request code 0, and the record control appears only when the call returns
                // true.
                if (AppUtilityFuns.requestPermission(activity, 0,
                                Manifest.permission.RECORD_AUDIO, null)) {
                    activity.showRecordControl()
                }
            }
            2 -> {
                val fragment = target as AudioContributionInfoFragment

                val audioPlayerManager = fragment.mInlinePlayerViewModel.audioPlayerManager
                // Toggles playback, and the avatar then shows the action the next tap will
                // perform: pausing sets the play drawable and starting sets the pause drawable.
                if (audioPlayerManager.isPlaying) run {
                    audioPlayerManager.pause()
                    (fragment.mContentBinding.imgAvatar as ImageView).setImageResource(R.drawable.drawable_button_player_gradient_play_contribution)
                } else run {
                    audioPlayerManager.play()
                    (fragment.mContentBinding.imgAvatar as ImageView).setImageResource(R.drawable.drawable_button_player_gradient_pause_contribution)
                }
            }
            3 -> {
                val fragment = target as VideoContributionFragment
                val choiceDialog = VideoContributionChoiceDialog()
                // The dialog holds this fragment as its target, with request code 2.
                choiceDialog.setTargetFragment(fragment, 2)
                choiceDialog.show(fragment.parentFragmentManager, "VideoContributionChoiceDialog")
            }
            4 -> {
                val holder = target as ProductionTagViewHolder
                val context = view.getContext()
                val item = holder.mDiscoverFeedItem
                // A holder with no bound item ignores the tap.
                if (item != null) {
                    val start = item.tag
                    // Inside run, id, text and production_id are the tag's own properties. The
                    // analytics Production is built from the tag's production_id, its production
                    // title, and the tag id and text.
                    start.run {
                        context.startActivity(ProductionTagShowActivity.getNewIntent(context, id, text, production_id))
                        Segment.discoverViewAllTapped(context, Production(production_id, production.title, id, text))
                    }
                }
            }
            5 -> {
                val fragment = target as NavProjectFragment
                val activity = fragment.activity
                activity?.also {
                    val warmUpsCtaBinding = (fragment.mBinding as FragmentMainnavProjectBinding).vwGetStarted
                    // The visible group of the call-to-action view picks the path. The new-user
                    // group opens the get-started interstitial. Otherwise the daily warm-up
                    // interstitial opens, and the event name records whether the warm-up group or
                    // the finished state was showing.
                    if (warmUpsCtaBinding.groupNewUserUi.visibility == View.VISIBLE) {
                        fragment.startActivity(Intent(activity, GetStartedPromptInterstitialActivity::class.java))
                        // Tracking runs after the activity has been started, and any exception is
                        // only logged as a warning, so an analytics failure does not stop the
                        // navigation.
                        try {
                            Analytics.with(activity).track("Get Started Tapped")
                        } catch (exception: Exception) {
                            Timber.w("Segment failed for event: %s", "Get Started Tapped")
                        }
                    }
                    else {
                        fragment.startActivity(DailyWarmUpPromptInterstitialActivity.getNewIntent(activity))
                        if (warmUpsCtaBinding.groupDailyWarmUpsUi.visibility == View.VISIBLE) {
                            try {
                                Analytics.with(activity).track("Warm Up CTA Tapped")
                            } catch (exception: Exception) {
                                Timber.w("Segment failed for event: %s", "Warm Up CTA Tapped")
                            }
                        }
                        else {
                            try {
                                Analytics.with(activity).track("Finished Warm Ups CTA Tapped")
                            } catch (exception: Exception) {
                                Timber.w("Segment failed for event: %s", "Finished Warm Ups CTA Tapped")
                            }
                        }
                    }
                }
            }
            // Any FragmentActivity passed through the general constructor shows the project filter
            // bottom sheet on its own fragment manager.
            6 -> (target as FragmentActivity).supportFragmentManager.let { fragmentManager ->
                NavProjectFilterBottomDialogFragment().show(fragmentManager, "nav_project_filter_bottom_dialog_fragment")
            }
            7 -> {
                val fragment = target as OnboardingVoiceActingInfoFragment
                var valid = false
                // A blank media path stops here with a toast, and valid stays false.
                if ((fragment.mViewModel as OnboardingViewModel).mediaPathAux.isBlank()) {
                    Toast.makeText(fragment.context, R.string.toast_missing_media, Toast.LENGTH_LONG).show()
                } else valid = true

                if (valid) {
                    val binding = fragment.mBinding!! as FragmentOnboardingVoiceActingInfoBinding
                    // If no challenge is loaded yet, the tap does nothing further.
                    val challenge = (fragment.mViewModel as OnboardingViewModel).challengeResources.value?.first
                    // A blank title field submits the field's hint text instead, while the
                    // description is sent as typed, possibly empty.
                    challenge?.also { c ->
                        val title = binding.editTitle.text.let { editable ->
                            if (editable.isBlank()) binding.editTitle.hint else editable
                        }
                        val description = binding.editDescription.text
                        (fragment.mViewModel as OnboardingViewModel).addRelease(c, title.toString(), description.toString(),
                                (fragment.mViewModel as OnboardingViewModel).mediaPathAux)
                        // Navigates to the uploading screen right after handing the release to the
                        // view model.
                        NavHostFragment.findNavController(fragment).navigate(
                                R.id.action_onboardingVoiceActingInfoFragment_to_onboardingUploadingFragment, null, null)
                    }
                }
            }
            8 -> {
                val activity = target as PreboardingActivity
                // The flag is written before delegating to the activity's Google sign-up listener
                // with the same view; apply writes it to disk asynchronously.
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("preboarding_completed", true).apply()
                activity.onClickSignUpWithGoogleListener.onClick(view)
            }
            9 -> {
                val activity = target as MessageBoardActivity
                // Stores the expanded state on the activity as well as on the panel, so both agree
                // on the current state.
                val panelState = SlidingUpPanelLayout.PanelState.EXPANDED
                activity.mOngoingPanelState = panelState
                (activity.binding as ActivityMessageBoardBinding).lytSlidingPanel.panelState = panelState
            }
            10 -> {
                val challenge = target as RecordChallenge
                val context = view.context
                // Opens the challenge by its id, then reports the tap with PROJECT_SHOW as the
                // screen.
                context.startActivity(ChallengeShowActivity.getNewIntent(view.context, challenge.id))
                Segment.challengeTapped(view.context, challenge, Segment.Screen.PROJECT_SHOW)
            }
            11 -> {
                val activity = target as ScreeningRoomShowActivity
                activity.hideInterstitial()
                // Without a player only the interstitial is hidden. With one, playback restarts at
                // position 0 of the current window and resumes at once.
                activity.mPlayer?.run {
                    seekTo(currentWindowIndex, 0L)
                    playWhenReady = true
                }
            }
            else -> {
                val fragment = target as SignUpRegistrationFragment
                // Nothing happens if the fragment is no longer attached to an activity.
                fragment.activity?.let { activity ->
                    AppUtilityFuns.hideKeyboard(activity)
                    val now = ZonedDateTime.now()
                    // The picker opens on today's date. monthValue is 1-based while the picker
                    // expects 0-based months, so March (3) is passed as 2. Setting maxDate to the
                    // current instant blocks picking a future day.
                    val datePickerDialog = SupportedDatePickerDialog(activity, R.style.DatepickerTheme,
                            fragment.onDateSetListener,
                            now.year, now.monthValue - 1, now.dayOfMonth).also { dialog ->
                        dialog.datePicker.maxDate = now.toInstant().toEpochMilli()
                    }
                    datePickerDialog.show()
                }
            }
        }
    }
}
