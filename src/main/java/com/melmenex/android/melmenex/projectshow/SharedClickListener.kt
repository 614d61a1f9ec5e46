/*
 * One View.OnClickListener class serves twelve screens and view holders. Each public constructor
 * accepts one specific target type and fixes a matching action number through the private primary
 * constructor. onClick switches on that number and casts target back to the type that constructor
 * accepted, so the cast in each branch matches its constructor. The actions cover a project
 * bookmark toggle, login, inline audio play and pause, contribution back and panel expansion,
 * posting a flag, a resource tap, clearing a feed filter, image navigation, a photo choice dialog
 * and opening push settings.
 */
package com.melmenex.android.melmenex.projectshow

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.navigation.fragment.NavHostFragment

import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.baseclass.BaseOauthLoginActivity
import com.melmenex.android.melmenex.common.recyclerview.viewholder.RecordCardAudioViewHolderNew
import com.melmenex.android.melmenex.contribution.ContributionResourceFragment
import com.melmenex.android.melmenex.contribution.ContributionViewModel
import com.melmenex.android.melmenex.contribution.ImageContributionChoiceDialog
import com.melmenex.android.melmenex.contribution.TextContributionFragment
import com.melmenex.android.melmenex.databinding.FragmentContributionResourceTextBinding
import com.melmenex.android.melmenex.databinding.FragmentFlaggingMessageBinding
import com.melmenex.android.melmenex.flagging.FlaggingMessageFragment
import com.melmenex.android.melmenex.flagging.FlaggingViewModel
import com.melmenex.android.melmenex.getstarted.PromptInterstitialResourceViewHolder
import com.melmenex.android.melmenex.login.LoginActivity
import com.melmenex.android.melmenex.main_new.MainViewModel
import com.melmenex.android.melmenex.main_new.projectfeed.NavProjectFragment
import com.melmenex.android.melmenex.onboarding.OnboardingPhotographyInfoFragment
import com.melmenex.android.melmenex.profile.usersettings.EditProfileActivity
import com.melmenex.android.melmenex.profile.usersettings.EditPushNotificationSettingsActivity
import com.melmenex.android.melmenex.profile.usersettings.UserSettingsActivity
import com.melmenex.android.melmenex.signup.SignUpProfilePicFragment
import com.segment.analytics.Analytics
import com.sothree.slidinguppanel.SlidingUpPanelLayout

import timber.log.Timber

/**
 * Click listener shared by several screens; [actionId] selects the action run on [target].
 */
class SharedClickListener private constructor(
    val actionId: Int,
    val target: Any
) : View.OnClickListener {

    /**
     * Numbers 0 to 11 are each bound to exactly one constructor, and the number alone selects the
     * branch in onClick.
     */
    constructor(activity: BaseOauthLoginActivity<*>) : this(1, activity)

    constructor(holder: RecordCardAudioViewHolderNew) : this(2, holder)

    constructor(fragment: ContributionResourceFragment<*>) : this(3, fragment)

    constructor(fragment: TextContributionFragment) : this(4, fragment)

    constructor(fragment: FlaggingMessageFragment) : this(5, fragment)

    constructor(holder: PromptInterstitialResourceViewHolder) : this(6, holder)

    constructor(fragment: NavProjectFragment) : this(7, fragment)

    constructor(fragment: OnboardingPhotographyInfoFragment) : this(8, fragment)

    constructor(activity: EditProfileActivity) : this(9, activity)

    constructor(activity: UserSettingsActivity) : this(10, activity)

    /**
     * ProjectShowActivity is bound to 0, even though its constructor is listed near the end.
     */
    constructor(activity: ProjectShowActivity) : this(0, activity)

    /**
     * 11 has no branch of its own and is handled by the else branch.
     */
    constructor(fragment: SignUpProfilePicFragment) : this(11, fragment)

    /**
     * None of the branches reads the clicked view; everything comes from target.
     */
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                // Toggle the project bookmark
                val activity = target as ProjectShowActivity
                // Nothing happens until the project record has loaded.
                val value = activity.mViewModel.projectRecord.value
                if (value != null) {
                    activity.mBookmarkViewModel.toggleBookmark(value)
                    // Same steps as ProjectShowActivity.onClickBookmarkListener: the local flag is
                    // flipped and the icon redrawn without waiting for the bookmark result.
                    activity.mViewModel.isBookmarked = !activity.mViewModel.isBookmarked
                    activity.refreshBookmarkState()
                }
            }
            1 -> {
                val activity = target as BaseOauthLoginActivity<*>
                activity.startActivity(Intent(activity, LoginActivity::class.java))
                // Login has already been started, so an analytics failure is only logged.
                try {
                    Analytics.with(activity).track("Log In Tapped", null, null)
                } catch (e: Exception) {
                    Timber.w("Segment failed for event: Log In Tapped")
                }
            }
            2 -> {
                // Play/pause the current audio record, or start a new one
                val holder = target as RecordCardAudioViewHolderNew
                val inlinePlayerViewModel = holder.inlinePlayerViewModel
                // There are three cases. If nothing is active, this row's record starts. If this
                // row's record is the active one, playback toggles between play and pause. If
                // another record is active, this row's record starts; for example, with record 7
                // active, a tap on record 9 calls initAudio with record 9.
                val currentActiveRecord = inlinePlayerViewModel.currentActiveRecord
                if (currentActiveRecord == null) {
                    try {
                        holder.initAudio(holder.mRecord)
                    } catch (e: Exception) {
                        // Failing to start playback is logged and the row reset
                        Timber.w(e, "Failed to start audio playback")
                        holder.resetView()
                    }
                } else {
                    val record = holder.mRecord
                    if (record.id == currentActiveRecord.id) {
                        if (inlinePlayerViewModel.audioPlayerManager.isPlaying) {
                            inlinePlayerViewModel.audioPlayerManager.pause()
                        } else {
                            inlinePlayerViewModel.audioPlayerManager.play()
                        }
                        // The UI is refreshed from the player's state after the toggle, not from
                        // the isPlaying value read before it.
                        holder.refreshPlayerUi(inlinePlayerViewModel.audioPlayerManager.state)
                    } else {
                        try {
                            holder.initAudio(record)
                        } catch (e: Exception) {
                            // Failing to start playback is logged and the row reset
                            Timber.w(e, "Failed to start audio playback")
                            holder.resetView()
                        }
                    }
                }
            }
            3 -> {
                val fragment = target as ContributionResourceFragment<*>
                // finish() does not stop this method, so the back-tap event is still tracked
                // afterwards, but only if a challenge is loaded.
                fragment.activity?.finish()
                val viewModel = fragment.mViewModel as ContributionViewModel
                val value = viewModel.challenge.value
                if (value != null) {
                    Segment.contributionFlowBackTapped(viewModel.context, value)
                }
            }
            4 -> {
                val fragment = target as TextContributionFragment
                // The fragment's binding must be non-null here; the cast assumes the text-resource
                // layout.
                val mBinding = fragment.mBinding!!
                (mBinding as FragmentContributionResourceTextBinding).lytSlidingPanel
                    .setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED)
            }
            5 -> {
                val fragment = target as FlaggingMessageFragment
                val viewModel = fragment.mViewModel as FlaggingViewModel
                // The flag body is read from the fragment's editBody field.
                val mBinding = fragment.mBinding!!
                // A null body is sent as an empty string.
                val text = (mBinding as FragmentFlaggingMessageBinding).editBody.text
                viewModel.postFlag(text?.toString() ?: "")
            }
            6 -> {
                val holder = target as PromptInterstitialResourceViewHolder
                // The holder's current binding-adapter position is passed to its onResourceClicked
                // callback.
                holder.onResourceClicked.invoke(holder.bindingAdapterPosition)
            }
            7 -> {
                val fragment = target as NavProjectFragment
                (fragment.mViewModel as MainViewModel).currentInterestFilter = null
                fragment.refreshProjectFeed()
            }
            8 -> {
                val fragment = target as OnboardingPhotographyInfoFragment
                val mediaPath = fragment.arguments?.getString("ARG_MEDIA_PATH")
                // A null or blank path means no navigation; the path is passed on under the same
                // key.
                if (!mediaPath.isNullOrBlank()) {
                    val bundle = Bundle()
                    bundle.putString("ARG_MEDIA_PATH", mediaPath)
                    NavHostFragment.findNavController(fragment)
                        .navigate(R.id.action_onboardingPhotographyInfoFragment_to_expandedImageViewFragment, bundle, null)
                }
            }
            9 -> {
                val activity = target as EditProfileActivity
                ImageContributionChoiceDialog()
                    .show(activity.supportFragmentManager, "ChangePhotoChoiceDialog")
            }
            10 -> {
                val activity = target as UserSettingsActivity
                activity.startActivity(Intent(activity, EditPushNotificationSettingsActivity::class.java))
            }
            else -> {
                // Reached only with action 11, since the private constructor allows no other
                // number.
                val fragment = target as SignUpProfilePicFragment
                val dialog = ImageContributionChoiceDialog()
                // Request code 2 identifies this dialog's result when it is delivered to the
                // target fragment.
                dialog.setTargetFragment(fragment, 2)
                dialog.show(fragment.parentFragmentManager, "ChangePhotoChoiceDialog")
            }
        }
    }
}
