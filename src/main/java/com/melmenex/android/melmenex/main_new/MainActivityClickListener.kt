/*
 * Routes clicks from many different screens through one listener class. Each constructor stores
 * its owner object (an activity, fragment, view holder, custom view or record) together with a
 * numeric tag. onClick switches on that tag, casts the stored object back to the matching type and
 * runs that owner's action. The actions start activities, dismiss dialogs, toggle audio playback,
 * validate input, navigate with the navigation controller or swap views. The tag and the owner are
 * the only state, and both are set once, in the constructor.
 */
package com.melmenex.android.melmenex.main_new

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.melmenex.android.data.RecordType
import com.melmenex.android.domain.FlagType
import com.melmenex.android.domain.entity.RecordAudio
import com.melmenex.android.domain.entity.ReleaseRecord
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.CommentReplyDialogFragment
import com.melmenex.android.melmenex.common.InlinePlayerManagerAudio
import com.melmenex.android.melmenex.common.customview.FollowButton
import com.melmenex.android.melmenex.contribution.ContributionViewModel
import com.melmenex.android.melmenex.contribution.ImageContributionInfoFragment
import com.melmenex.android.melmenex.databinding.FragmentOnboardingWritingBinding
import com.melmenex.android.melmenex.databinding.FragmentProductionTagOverviewBinding
import com.melmenex.android.melmenex.flagging.FlaggingActivity
import com.melmenex.android.melmenex.getstarted.PromptInterstitialInterestViewHolder
import com.melmenex.android.melmenex.main_new.discover.FeaturedRecordVideoViewHolder
import com.melmenex.android.melmenex.onboarding.OnboardingPhotographyFragment
import com.melmenex.android.melmenex.onboarding.PhotoSourceDialogListener
import com.melmenex.android.melmenex.onboarding.OnboardingViewModel
import com.melmenex.android.melmenex.onboarding.OnboardingVoiceActingFragment
import com.melmenex.android.melmenex.onboarding.OnboardingWritingFragment
import com.melmenex.android.melmenex.profile.OwnerProfileActivity
import com.melmenex.android.melmenex.profile.PublicProfileOptionsConfirmationBottomDialogFragment
import com.melmenex.android.melmenex.profile.usersettings.EditProfileActivity
import com.melmenex.android.melmenex.profile.usersettings.UserSettingsActivity
import com.melmenex.android.melmenex.projectshow.ProjectShowActivity
import com.melmenex.android.melmenex.projectshow.ProjectShowContributionActivity
import com.melmenex.android.melmenex.projectshow.ProjectShowViewModel
import com.melmenex.android.melmenex.projectshow.QuickviewExpandedAudioFragment
import com.melmenex.android.melmenex.projectshow.QuickviewViewModel
import com.melmenex.android.melmenex.recordshow.ChallengeShowActivity
import com.melmenex.android.melmenex.recordshow.RecordShowActivity
import com.melmenex.android.melmenex.search.SearchActivity
import com.melmenex.android.melmenex.tagshow.ProductionTagOverviewFragment
import com.melmenex.android.melmenex.tagshow.ProductionTagOverviewResourceFragmentImage
import timber.log.Timber

/**
 * Each instance is bound to a single owner for its whole life. Serving another screen or row means
 * building a new instance with the constructor for that owner's type.
 */
class MainActivityClickListener : View.OnClickListener {
    /**
     * Tag chosen by the constructor, from 0 to 17, one value per owner type. onClick has a branch
     * for each tag. A new constructor needs an unused tag and a matching branch, because a tag
     * with no branch makes the click do nothing.
     */
    private var classId: Int = 0
    /**
     * Typed Any so that one field can hold every kind of owner. The casts in onClick succeed only
     * because the same constructor that set classId also stored an object of the type that branch
     * expects. If the two ever disagree, the click throws a ClassCastException.
     */
    private var value: Any

    /**
     * Tags do not follow the order of the constructors. Only the pairing of each tag with its
     * onClick branch matters.
     */
    constructor(value: ReleaseRecord) {
        this.classId = 16
        this.value = value
    }

    constructor(value: CommentReplyDialogFragment) {
        this.classId = 1
        this.value = value
    }

    constructor(value: InlinePlayerManagerAudio) {
        this.classId = 2
        this.value = value
    }

    constructor(value: FollowButton) {
        this.classId = 3
        this.value = value
    }

    constructor(value: ImageContributionInfoFragment) {
        this.classId = 4
        this.value = value
    }

    constructor(value: PromptInterstitialInterestViewHolder) {
        this.classId = 5
        this.value = value
    }

    /**
     * Tag 0 is also the default value of classId, but every constructor assigns the tag
     * explicitly.
     */
    constructor(value: MainActivity) {
        this.classId = 0
        this.value = value
    }

    constructor(value: FeaturedRecordVideoViewHolder) {
        this.classId = 6
        this.value = value
    }

    constructor(value: OnboardingPhotographyFragment) {
        this.classId = 7
        this.value = value
    }

    constructor(value: OnboardingVoiceActingFragment) {
        this.classId = 8
        this.value = value
    }

    constructor(value: OnboardingWritingFragment) {
        this.classId = 9
        this.value = value
    }

    constructor(value: OwnerProfileActivity) {
        this.classId = 10
        this.value = value
    }

    constructor(value: PublicProfileOptionsConfirmationBottomDialogFragment) {
        this.classId = 11
        this.value = value
    }

    constructor(value: UserSettingsActivity) {
        this.classId = 12
        this.value = value
    }

    constructor(value: ProjectShowActivity) {
        this.classId = 13
        this.value = value
    }

    constructor(value: ProjectShowContributionActivity) {
        this.classId = 14
        this.value = value
    }

    constructor(value: QuickviewExpandedAudioFragment) {
        this.classId = 15
        this.value = value
    }

    constructor(value: ProductionTagOverviewFragment) {
        this.classId = 17
        this.value = value
    }

    /**
     * Only branch 16 uses the clicked view, and only for its context. Every other branch uses the
     * owner itself as the context or the navigation source.
     */
    override fun onClick(view: View) {
        when (this.classId) {
            // Opens the search screen. The activity serves both as the context for the intent and
            // as the object that starts it.
            0 -> {
                val mainActivity = this.value as MainActivity
                mainActivity.startActivity(
                    SearchActivity.getNewIntent(
                        mainActivity
                    )
                )
            }
            1 -> {
                // value is a non-null Any, so this let block always runs. It only scopes the cast.
                this.value.let {
                    (it as CommentReplyDialogFragment).dismiss()
                }
            }
            2 -> {
                this.value.let { _audio ->
                    (_audio as InlinePlayerManagerAudio).apply {
                        // Only RecordAudio records are handled. If mRecord holds any other type,
                        // or null, the when has no other branch and the click does nothing.
                        when (val record = this.mRecord) {
                            is RecordAudio -> {
                                inlinePlayerViewModel.let {
                                    val currentRecord = it.currentActiveRecord
                                    // There are three cases. If nothing is active, the row's audio
                                    // is set up. If the active record has the same id, playback is
                                    // toggled. If the ids differ, initAudio is called for this
                                    // row's record. For example, with record 7 active, tapping row
                                    // 7 pauses or resumes it, while tapping row 9 runs initAudio
                                    // for record 9.
                                    if (currentRecord == null) {
                                        try {
                                            this.initAudio(record)
                                        } catch (e: Exception) {
                                            // playback setup errors are logged and the row reset
                                            Timber.e(e, "Audio setup failed")
                                            this.resetAudioView()
                                        }
                                    } else if (record.id == currentRecord.id) {
                                        // The current isPlaying value decides the direction of the
                                        // toggle, so repeated taps alternate between pause and
                                        // play.
                                        if (it.audioPlayerManager.isPlaying) {
                                            it.audioPlayerManager.pause()
                                        } else {
                                            it.audioPlayerManager.play()
                                        }
                                        // The state is read after pause or play has been called,
                                        // so the UI shows the new state rather than the old one.
                                        this.refreshAudioPlayerUi(it.audioPlayerManager.state)
                                    } else {
                                        try {
                                            this.initAudio(record)
                                        } catch (e: Exception) {
                                            // playback setup errors are logged and the row reset
                                            Timber.e(e, "Audio setup failed")
                                            this.resetAudioView()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            3 -> {
                this.value.let {
                    (it as FollowButton).apply {
                        // The button is switched to the followed state before the click is
                        // forwarded. If onFollowClickListener is null, only the button's look
                        // changes. Otherwise that listener receives the button itself.
                        setFollowState(true)
                        onFollowClickListener?.onClick(this)
                    }
                }
            }
            4 -> {
                this.value.let {
                    (it as ImageContributionInfoFragment).apply {
                        (mViewModel as ContributionViewModel).let {
                            // A path that is empty or only whitespace counts as blank, and then
                            // nothing happens. Otherwise the path is passed to the expanded image
                            // screen under the key ARG_MEDIA_PATH.
                            val path = it.mediaPathAux
                            if (!path.isBlank()) {
                                val bundle = Bundle().apply {
                                    putString("ARG_MEDIA_PATH", path)
                                }

                                // Navigation starts from this fragment's controller. The action id
                                // has to be reachable from the destination that is current when
                                // the click happens.
                                NavHostFragment.findNavController(this).navigate(
                                    R.id.action_imageContributionInfoFragment_to_expandedImageViewFragment,
                                    bundle
                                )
                            }
                        }
                    }
                }
            }
            5 -> {
                this.value.let {
                    (it as PromptInterstitialInterestViewHolder).apply {
                        // The adapter position is read at click time, not bind time, so the value
                        // passed to onInterestClicked follows the holder after items move.
                        onInterestClicked.invoke(this.bindingAdapterPosition)
                    }
                }
            }
            6 -> {
                this.value.let {
                    (it as FeaturedRecordVideoViewHolder).apply {
                        // The click is forwarded to the root view of the binding. Whatever
                        // listener is set on that root then handles it.
                        binding.root.performClick()
                    }
                }
            }
            7 -> {
                this.value.let {
                    (it as OnboardingPhotographyFragment).apply {
                        // If the fragment has no activity, no dialog is shown.
                        val activity =
                            it.activity
                        activity?.let {
                            // The media manager comes from the onboarding view model and is passed
                            // to the dialog listener together with the activity and this fragment.
                            var mOnboardingMediaManager =
                                (mViewModel as OnboardingViewModel).mediaManager


                            // The order of the three labels sets the item indices 0, 1 and 2 that
                            // PhotoSourceDialogListener receives when the user picks an entry.
                            MaterialAlertDialogBuilder(activity).setItems(
                                arrayOf<CharSequence>(
                                    "Select Photo",
                                    "Take Photo",
                                    "Cancel"
                                ),

                                PhotoSourceDialogListener(
                                    activity,
                                    this,
                                    mOnboardingMediaManager
                                )
                            ).show()
                        }
                    }
                }
            }
            8 -> {
                this.value.let {
                    (it as OnboardingVoiceActingFragment).apply {
                        (mViewModel as OnboardingViewModel).apply {
                            // Recording is stopped before its path is copied into mediaPathAux and
                            // before the button state is refreshed. Only after those steps does
                            // the screen move on.
                            this.mediaRecorderHelper.stopAndReset()
                            this.mediaPathAux = this.mediaRecorderHelper.audioPath
                            refreshButtonState()
                            // Here it still refers to the fragment from the outer let, because the
                            // apply blocks in between do not rename it. So navigation starts from
                            // the fragment, not the view model.
                            NavHostFragment.findNavController(it)
                                .navigate(R.id.action_onboardingVoiceActingFragment_to_onboardingVoiceActingInfoFragment)
                        }
                    }
                }
            }
            9 -> {
                this.value.let { fragment ->
                    (fragment as OnboardingWritingFragment).apply {
                        (mBinding as FragmentOnboardingWritingBinding).apply {
                            (editInput.text?.let {
                                // Text that is null counts as empty through the fallback to false.
                                // Text that is only whitespace is blank. For example, "  " gives
                                // isBlank true, so the result is false, and the field shows the
                                // empty-field error.
                                !it.isBlank()
                            } ?: false).let {
                                if (it) {
                                    true
                                } else {
                                    // The error text is set on the input field itself, and this
                                    // step returns false, so nothing is submitted.
                                    editInput.error = fragment.getString(
                                        R.string.field_cannot_be_empty
                                    )
                                    false
                                }
                            }.let { isValid ->
                                if (isValid) {
                                    (mViewModel as OnboardingViewModel).let {
                                        // The first element of the challenge pair is taken from
                                        // the current LiveData value. If that value has not loaded
                                        // yet, valid input is neither submitted nor does the
                                        // screen move on, and no error is shown.
                                        val challenge = it.challengeResources.value?.first
                                        if (challenge != null) {
                                            (mViewModel as OnboardingViewModel).addRelease(
                                                challenge,
                                                "",
                                                editInput.text.toString(),
                                                ""
                                            )
                                            // Navigation happens only after addRelease has been
                                            // called, so the uploading screen opens once the
                                            // release has been requested.
                                            NavHostFragment.findNavController(fragment)
                                                .navigate(R.id.action_onboardingWritingFragment_to_onboardingUploadingFragment)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            10 -> {
                this.value.let {
                    (it as OwnerProfileActivity).apply {
                        // The owner activity is both the context for the intent and the object
                        // that starts the settings screen.
                        this.startActivity(
                            Intent(
                                this,
                                UserSettingsActivity::class.java
                            )
                        )
                    }
                }
            }
            11 -> {
                this.value.let {
                    (it as PublicProfileOptionsConfirmationBottomDialogFragment).dismiss()
                }
            }
            12 -> {
                this.value.let {
                    (it as UserSettingsActivity).apply {
                        this.startActivity(
                            Intent(
                                this,
                                EditProfileActivity::class.java
                            )
                        )
                    }
                }
            }
            13 -> {
                this.value.let {
                    (it as ProjectShowActivity).apply {
                        // The id of the project currently shown, paired with the fixed PROJECT
                        // flag type, becomes the pair of extras handed to the flagging screen.
                        val projectId = (mViewModel as ProjectShowViewModel).projectId
                        val flagType = FlagType.PROJECT
                        startActivity(
                            Intent(this, FlaggingActivity::class.java).apply {
                                putExtra("EXTRA_FLAGGABLE_ID", projectId)
                                putExtra("EXTRA_FLAG_TYPE", flagType)
                            }
                        )
                    }
                }
            }
            // Asks the contribution screen's view model to reload its contributions, passing null
            // as the argument.
            14 -> {
                this.value.let {
                    (it as ProjectShowContributionActivity).apply {
                        (mViewModel as ProjectShowViewModel).refreshContributions(null)
                    }
                }
            }
            15 -> {
                this.value.let {
                    (it as QuickviewExpandedAudioFragment).apply {
                        (mViewModel as QuickviewViewModel).let {
                            // This is the same toggle as in branch 2. isPlaying chooses between
                            // pause and play, and the state read afterwards drives
                            // refreshPlayerUi.
                            if (it.audioPlayerManager.isPlaying) {
                                it.audioPlayerManager.pause()
                            } else {
                                it.audioPlayerManager.play()
                            }

                            this.refreshPlayerUi(it.audioPlayerManager.state)
                        }
                    }
                }
            }
            16 -> {
                this.value.let {
                    (it as ReleaseRecord).apply {
                        val recordType = this.record_type
                        // The condition is true for TEXT, IMAGE, AUDIO and VIDEO. If the first
                        // three comparisons all fail, the let returns the VIDEO comparison
                        // instead. For example, a video record makes the first check false, then
                        // the let yields true, so RecordShowActivity opens.
                        val intent = if (
                            (recordType == RecordType.TEXT.value ||
                                recordType == RecordType.IMAGE.value ||
                                recordType == RecordType.AUDIO.value).let {
                                if (!it) {
                                    recordType == RecordType.VIDEO.value
                                } else true
                            }) {

                            // view.context is used because a ReleaseRecord is not a Context. The
                            // record's melmenex_id identifies which record the opened screen
                            // shows.
                            RecordShowActivity.getNewIntent(
                                view.context,
                                this.melmenex_id
                            )
                        } else {
                            if (recordType == RecordType.CHALLENGE.value) {
                                ChallengeShowActivity.getNewIntent(
                                    view.context,
                                    this.melmenex_id
                                )
                            } else {
                                // A record type that matches none of these checks gives a null
                                // intent, so nothing is started.
                                if (recordType == RecordType.PROJECT.value) {
                                    ProjectShowActivity.getNewIntent(
                                        view.context,
                                        this.melmenex_id
                                    )
                                } else null
                            }
                        }

                        // The activity is started only when an intent was built.
                        intent?.let {
                            view.context.startActivity(it)
                        }
                    }
                }
            }
            17 -> {
                this.value.let {
                    (it as ProductionTagOverviewFragment).apply {
                        (mBinding as FragmentProductionTagOverviewBinding).apply {
                            // The gradient cover is hidden and the description shown before the
                            // image resource fragment is installed as the expanded content.
                            this.cardGradientCover.visibility =
                                View.GONE
                            this.cardGradientDescription.visibility =
                                View.VISIBLE
                            setExpandedFragment(ProductionTagOverviewResourceFragmentImage())
                        }
                    }
                }
            }
        }
    }
}
