/*
 * Implements one View.OnClickListener whose behaviour is fixed at construction. Each of the
 * thirteen constructors stores a numeric id and the screen object it was given. onClick switches
 * on that id, casts owner back to that screen's type and runs its handler. Handlers read the
 * owner's view model, binding or intent extras. They then start activities, navigate, show a
 * dialog, start a foreground upload service or send a Segment analytics event. Both fields are set
 * only in the constructors, so an instance always serves the one screen it was built for.
 */
package com.melmenex.android.melmenex.login

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.melmenex.android.domain.FlagIssueType
import com.melmenex.android.domain.FlagType
import com.melmenex.android.domain.entity.LoginUser
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.domain.entity.RecordVideo
import com.melmenex.android.domain.entity.Tag
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.InlinePlayerManagerVideo
import com.melmenex.android.melmenex.common.baseclass.BaseOauthLoginActivity
import com.melmenex.android.melmenex.common.recyclerview.InlinePlayerViewModel
import com.melmenex.android.melmenex.common.videoplayer.VideoPlayerActivity
import com.melmenex.android.melmenex.databinding.ActivityEditProfileBinding
import com.melmenex.android.melmenex.databinding.ActivityProductionTagShowBinding
import com.melmenex.android.melmenex.databinding.FragmentOnboardingPhotographyInfoBinding
import com.melmenex.android.melmenex.databinding.ViewTagShowBodyBinding
import com.melmenex.android.melmenex.flagging.FlaggingActivity
import com.melmenex.android.melmenex.flagging.FlaggingViolationFragment
import com.melmenex.android.melmenex.main_new.projectfeed.NavProjectFragment
import com.melmenex.android.melmenex.onboarding.OnboardingPhotographyInfoFragment
import com.melmenex.android.melmenex.onboarding.OnboardingViewModel
import com.melmenex.android.melmenex.preboarding.PreboardingActivity
import com.melmenex.android.melmenex.profile.FollowedUsersActivity
import com.melmenex.android.melmenex.profile.OwnerProfileActivity
import com.melmenex.android.melmenex.profile.usersettings.EditProfileActivity
import com.melmenex.android.melmenex.profile.usersettings.EditProfileViewModel
import com.melmenex.android.melmenex.profile.usersettings.ProfilePhotoUploadService
import com.melmenex.android.melmenex.projectshow.ProjectShowActivity
import com.melmenex.android.melmenex.projectshow.ProjectShowViewModel
import com.melmenex.android.melmenex.recordshow.ChallengeShowActivity
import com.melmenex.android.melmenex.recordshow.RecordShowViewModel
import com.melmenex.android.melmenex.signup.SignUpActivity
import com.melmenex.android.melmenex.signup.SignUpProfilePicFragment
import com.melmenex.android.melmenex.tagshow.ProductionTagShowActivity
import com.melmenex.android.melmenex.tagshow.TagShowViewModel
import com.melmenex.android.melmenex.util.AppUtilityFuns
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import timber.log.Timber

/**
 * Shared click listener; [classId] selects which screen's click handling runs on [owner].
 */
class LoginActivityLambda3 : View.OnClickListener {
    /**
     * Set only by a constructor. Values 0 through 11 select the matching when branch, and 12, the
     * only other value assigned, falls through to else.
     */
    val classId: Int
    /**
     * Typed Any so that one field can hold every kind of owner; onClick casts it back to the type
     * that matches classId.
     */
    val owner: Any

    constructor(inlinePlayerManagerVideo: InlinePlayerManagerVideo) {
        classId = 1
        owner = inlinePlayerManagerVideo
    }

    constructor(baseOauthLoginActivity: BaseOauthLoginActivity<*>) {
        classId = 2
        owner = baseOauthLoginActivity
    }

    constructor(flaggingViolationFragment: FlaggingViolationFragment) {
        classId = 3
        owner = flaggingViolationFragment
    }

    constructor(loginActivity: LoginActivity) {
        classId = 0
        owner = loginActivity
    }

    constructor(navProjectFragment: NavProjectFragment) {
        classId = 4
        owner = navProjectFragment
    }

    constructor(onboardingPhotographyInfoFragment: OnboardingPhotographyInfoFragment) {
        classId = 5
        owner = onboardingPhotographyInfoFragment
    }

    constructor(preboardingActivity: PreboardingActivity) {
        classId = 6
        owner = preboardingActivity
    }

    constructor(ownerProfileActivity: OwnerProfileActivity) {
        classId = 7
        owner = ownerProfileActivity
    }

    constructor(editProfileActivity: EditProfileActivity) {
        classId = 8
        owner = editProfileActivity
    }

    constructor(projectShowActivity: ProjectShowActivity) {
        classId = 9
        owner = projectShowActivity
    }

    constructor(challengeShowActivity: ChallengeShowActivity) {
        classId = 10
        owner = challengeShowActivity
    }

    constructor(signUpProfilePicFragment: SignUpProfilePicFragment) {
        classId = 11
        owner = signUpProfilePicFragment
    }

    constructor(productionTagShowActivity: ProductionTagShowActivity) {
        classId = 12
        owner = productionTagShowActivity
    }

    /**
     * The clicked view is used only in case 6, where it is passed on to the preboarding activity's
     * login listener; every other branch ignores it.
     */
    override fun onClick(view: View) {
        when (classId) {
            0 -> {
                val loginActivity = owner as LoginActivity
                // The dialog layout is inflated with no parent and used as the dialog content; the
                // same view and the activity are handed to the positive-button listener.
                val inflate = View.inflate(loginActivity, R.layout.dialog_email, null)
                val materialAlertDialogBuilder = MaterialAlertDialogBuilder(loginActivity, 0)
                materialAlertDialogBuilder.setTitle(R.string.dialog_title_enter_email)
                materialAlertDialogBuilder.setView(inflate)
                materialAlertDialogBuilder.setPositiveButton(android.R.string.yes, ForgotPasswordClickListener(inflate, loginActivity))
                materialAlertDialogBuilder.setNegativeButton(android.R.string.no, null)
                val supportFragmentManager: FragmentManager = loginActivity.supportFragmentManager
                // The builder is not shown directly. It is passed to the activity's
                // mAlertDialogViewModel together with the key ForgotPasswordDialog and the
                // supportFragmentManager.
                loginActivity.mAlertDialogViewModel.showDialog("ForgotPasswordDialog", materialAlertDialogBuilder, supportFragmentManager)
            }
            1 -> {
                val inlinePlayerManagerVideo = owner as InlinePlayerManagerVideo
                val mRecord: Record = inlinePlayerManagerVideo.mRecord
                // Only a RecordVideo starts inline playback; any other Record subtype makes the
                // click do nothing.
                if (mRecord is RecordVideo) {
                    val recordVideo: RecordVideo = mRecord
                    val binding: ViewTagShowBodyBinding = inlinePlayerManagerVideo.binding
                    val inlinePlayerViewModel: InlinePlayerViewModel = inlinePlayerManagerVideo.inlinePlayerViewModel
                    // Existing players are reset before a new one is initialised with this
                    // record's HLS URL. The player is attached to the binding view, the active
                    // record is set, and then the manager's event listener is added.
                    inlinePlayerViewModel.resetMediaPlayers()
                    val context: Context = binding.root.context
                    inlinePlayerViewModel.initializeVideoPlayer(context, recordVideo.source_url.hls_url)
                    (binding.tvViewAll as PlayerView).setPlayer(inlinePlayerViewModel.videoPlayer)
                    inlinePlayerViewModel.setActiveRecord(recordVideo)
                    val videoPlayer: SimpleExoPlayer? = inlinePlayerViewModel.videoPlayer
                    // videoPlayer is nullable, so the event listener is added only when the view
                    // model actually holds a player.
                    videoPlayer?.addListener(inlinePlayerManagerVideo.playerEventListener)
                    (binding.grpOpenProjects as Group).visibility = 4
                    (binding.grpOpenProjects as Group).requestLayout()
                }
            }
            // The sign-up screen is started first; the analytics call comes after, so a tracking
            // failure cannot stop the navigation.
            2 -> {
                val baseOauthLoginActivity = owner as BaseOauthLoginActivity<*>
                baseOauthLoginActivity.startActivity(Intent(baseOauthLoginActivity, SignUpActivity::class.java))
                val event = "Sign Up with Email Tapped"
                // Any exception from Segment is caught and only logged as a warning with the event
                // name.
                try {
                    Analytics.with(baseOauthLoginActivity).track(event, null, null)
                } catch (e: Exception) {
                    Timber.w("Segment failed for event: $event")
                }
            }
            3 -> {
                val flaggingViolationFragment = owner as FlaggingViolationFragment
                flaggingViolationFragment.chooseIssueType(FlagIssueType.COPYRIGHT)
            }
            4 -> {
                val navProjectFragment = owner as NavProjectFragment
                val activity: FragmentActivity? = navProjectFragment.activity
                // A fragment that is not attached has no activity, so the click is ignored rather
                // than building an intent without a context.
                if (activity != null) {
                    navProjectFragment.startActivity(OwnerProfileActivity.getNewIntent(activity))
                }
            }
            5 -> {
                val onboardingPhotographyInfoFragment = owner as OnboardingPhotographyInfoFragment
                val onboardingViewModel = onboardingPhotographyInfoFragment.mViewModel as OnboardingViewModel
                // Without a selected media path the user gets a long toast, and no release is
                // added and no navigation happens.
                if (onboardingViewModel.mediaManager.mediaPath.isBlank()) {
                    Toast.makeText(onboardingPhotographyInfoFragment.context, R.string.toast_missing_media, 1).show()
                } else {
                    val fragmentOnboardingPhotographyInfoBinding =
                        onboardingPhotographyInfoFragment.mBinding!! as FragmentOnboardingPhotographyInfoBinding
                    val first: RecordChallenge? =
                        (onboardingPhotographyInfoFragment.mViewModel as OnboardingViewModel).challengeResources.value?.first
                    // If challengeResources has no value yet, or its first element is null, the
                    // click passes the media check and then does nothing.
                    if (first != null) {
                        val text: CharSequence = fragmentOnboardingPhotographyInfoBinding.editTitle.text
                        // A blank title falls back to the field's hint. For example, text of only
                        // spaces with a hint shown submits the hint string instead.
                        val title: CharSequence =
                            if (text.isBlank()) fragmentOnboardingPhotographyInfoBinding.editTitle.hint else text
                        (onboardingPhotographyInfoFragment.mViewModel as OnboardingViewModel).addRelease(
                            first,
                            title.toString(),
                            fragmentOnboardingPhotographyInfoBinding.editDescription.text.toString(),
                            (onboardingPhotographyInfoFragment.mViewModel as OnboardingViewModel).mediaManager.mediaPath
                        )
                        // The app moves to the uploading screen only after addRelease has received
                        // the challenge, title, description and media path.
                        NavHostFragment.findNavController(onboardingPhotographyInfoFragment)
                            .navigate(R.id.action_onboardingPhotographyInfoFragment_to_onboardingUploadingFragment, null, null)
                    }
                }
            }
            6 -> {
                val preboardingActivity = owner as PreboardingActivity
                val defaultSharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(preboardingActivity)
                // The completion flag is written with apply, which saves in the background. This
                // happens before the login listener runs and the activity finishes.
                defaultSharedPreferences.edit().putBoolean("preboarding_completed", true).apply()
                // Delegates to the activity's own login listener with the same clicked view, then
                // finishes the preboarding activity.
                preboardingActivity.onClickLoginListener.onClick(view)
                preboardingActivity.finish()
            }
            7 -> {
                val ownerProfileActivity = owner as OwnerProfileActivity
                ownerProfileActivity.startActivity(Intent(ownerProfileActivity, FollowedUsersActivity::class.java))
            }
            8 -> {
                val editProfileActivity = owner as EditProfileActivity
                val activityEditProfileBinding = editProfileActivity.binding as ActivityEditProfileBinding
                // The keyboard is hidden before the form fields are read and saved.
                AppUtilityFuns.hideKeyboard(editProfileActivity)
                val editProfileViewModel = editProfileActivity.mViewModel as EditProfileViewModel
                // A profile photo upload starts as a foreground service only when a non-blank
                // media path is pending. updateUser below runs either way.
                if (!editProfileViewModel.mediaPathAux.isBlank()) {
                    ContextCompat.startForegroundService(
                        editProfileActivity,
                        ProfilePhotoUploadService.getNewIntent(editProfileActivity, editProfileViewModel.userId, editProfileViewModel.mediaPathAux)
                    )
                }
                val editProfileViewModel2 = editProfileActivity.mViewModel as EditProfileViewModel
                // Only location, bio and url come from the form; any other LoginUser parameters
                // keep their default values.
                val loginUser = LoginUser(
                    location = activityEditProfileBinding.editLocation.text.toString(),
                    bio = activityEditProfileBinding.editBio.text.toString(),
                    url = activityEditProfileBinding.editWebsite.text.toString()
                )
                editProfileViewModel2.updateUser(loginUser)
            }
            9 -> {
                val projectShowActivity = owner as ProjectShowActivity
                val recordProject: RecordProject? = (projectShowActivity.mViewModel as ProjectShowViewModel).projectRecord.value
                if (recordProject != null) {
                    val introVideo: RecordVideo = recordProject.intro_video
                    // The intro video opens only when processing has finished and a non-blank HLS
                    // URL exists. A null project or an unfinished video leaves the click with no
                    // effect.
                    if (introVideo.processing_finished && !introVideo.source_url.hls_url.isBlank()) {
                        val hlsUrl: String = recordProject.intro_video.source_url.hls_url
                        val intent = Intent(projectShowActivity, VideoPlayerActivity::class.java)
                        intent.putExtra("EXTRA_VIDEO_URL", hlsUrl)
                        projectShowActivity.startActivity(intent)
                    }
                }
            }
            10 -> {
                val challengeShowActivity = owner as ChallengeShowActivity
                val recordId: Int = (challengeShowActivity.mViewModel as RecordShowViewModel).recordId
                val flagType = FlagType.CHALLENGE
                val intent = Intent(challengeShowActivity, FlaggingActivity::class.java)
                // The flagging screen receives the record id and FlagType.CHALLENGE under the
                // EXTRA_FLAGGABLE_ID and EXTRA_FLAG_TYPE keys.
                intent.putExtra("EXTRA_FLAGGABLE_ID", recordId)
                intent.putExtra("EXTRA_FLAG_TYPE", flagType)
                challengeShowActivity.startActivity(intent)
            }
            11 -> {
                val signUpProfilePicFragment = owner as SignUpProfilePicFragment
                val activity: FragmentActivity? = signUpProfilePicFragment.activity
                // The upload is skipped when the fragment has no activity or no photo path.
                // Navigation to the interest picker below runs in every case.
                if (activity != null) {
                    val mEditProfileViewModel: EditProfileViewModel = signUpProfilePicFragment.mEditProfileViewModel
                    if (!mEditProfileViewModel.mediaPathAux.isBlank()) {
                        ContextCompat.startForegroundService(
                            activity,
                            ProfilePhotoUploadService.getNewIntent(activity, mEditProfileViewModel.userId, mEditProfileViewModel.mediaPathAux)
                        )
                    }
                }
                NavHostFragment.findNavController(signUpProfilePicFragment)
                    .navigate(R.id.action_signUpProfilePicFragment_to_signUpInterestPickerFragment, null, null)
                // The activity is read again after navigating; if it is null, no analytics event
                // is sent.
                val currentActivity: FragmentActivity? = signUpProfilePicFragment.activity
                if (currentActivity != null) {
                    val mEditProfileViewModel: EditProfileViewModel = signUpProfilePicFragment.mEditProfileViewModel
                    // profile_pic_updated is true exactly when a non-blank photo path is pending.
                    // For example, a blank path sends false.
                    val map = mapOf("profile_pic_updated" to !mEditProfileViewModel.mediaPathAux.isBlank())
                    val event = "Profile Photo Selected"
                    try {
                        val analytics = Analytics.with(currentActivity)
                        val properties = Properties()
                        // Each map entry is copied into Segment Properties before tracking; any
                        // exception is caught and logged as a warning.
                        for ((key, value) in map) {
                            properties[key] = value
                        }
                        analytics.track(event, properties, null)
                    } catch (e: Exception) {
                        Timber.w("Segment failed for event: $event")
                    }
                }
            }
            else -> {
                // Reached for classId 12, the only assigned value that no earlier branch handles.
                val productionTagShowActivity = owner as ProductionTagShowActivity
                val stringExtra: String? = productionTagShowActivity.intent.getStringExtra("EXTRA_TAG_NAME")
                // Without an EXTRA_TAG_NAME extra nothing happens. Otherwise the Boolean returned
                // by followTag drives the button and icon state.
                if (stringExtra != null) {
                    val followTag: Boolean = productionTagShowActivity.followTag(stringExtra)
                    val activityProductionTagShowBinding = productionTagShowActivity.binding as ActivityProductionTagShowBinding
                    // A true result sets btnFollow to 4 (View.INVISIBLE) and disables it; false
                    // sets it to 0 (View.VISIBLE) and enables it.
                    if (followTag) {
                        activityProductionTagShowBinding.btnFollow.visibility = 4
                        activityProductionTagShowBinding.btnFollow.isEnabled = false
                    } else {
                        activityProductionTagShowBinding.btnFollow.visibility = 0
                        activityProductionTagShowBinding.btnFollow.isEnabled = true
                    }
                    // The followed icon mirrors the button: shown (0) when followTag returned
                    // true, and set to 8 (View.GONE) when it returned false.
                    activityProductionTagShowBinding.imgFollowedIcon.visibility = if (!followTag) 8 else 0
                    val tag: Tag? = (productionTagShowActivity.mViewModel as TagShowViewModel).tag.value
                    // The follow event is reported only when the view model's tag holds a value,
                    // and only after the UI has been updated.
                    if (tag != null) {
                        Segment.tagFollowed(productionTagShowActivity, tag)
                    }
                }
            }
        }
    }
}
