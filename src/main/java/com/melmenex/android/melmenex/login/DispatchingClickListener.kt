/*
 * Routes clicks from many screens through one View.OnClickListener that stores a target object and
 * an integer tag. The tag is set only by the secondary constructor chosen for the target's type.
 * onClick switches on the tag, casts the target back to that type and runs that screen's action.
 * The actions are Facebook login, replying to a comment, starting inline video, validating and
 * submitting forms, opening activities, and recording analytics events. Each analytics call is
 * wrapped so that a tracking exception only logs a warning and never blocks the navigation or work
 * done before it.
 */
package com.melmenex.android.melmenex.login

import android.content.Intent
import android.preference.PreferenceManager
import android.view.View

import androidx.constraintlayout.widget.Group
import androidx.navigation.fragment.NavHostFragment

import com.facebook.login.LoginManager
import com.google.android.exoplayer2.ui.PlayerView
import com.melmenex.android.domain.FlagIssueType
import com.melmenex.android.domain.usecase.UserInteractor
import com.melmenex.android.melmenex.HRApplication
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import androidx.viewbinding.ViewBinding
import com.melmenex.android.melmenex.common.baseclass.FacebookLoginCallback
import com.melmenex.android.melmenex.common.baseclass.BaseOauthLoginActivity
import com.melmenex.android.melmenex.common.recyclerview.viewholder.CommentViewHolder
import com.melmenex.android.melmenex.common.recyclerview.viewholder.RecordCardVideoViewHolderNew
import com.melmenex.android.melmenex.contribution.ContributionResourceVideoViewHolder
import com.melmenex.android.melmenex.contribution.TextContributionFragment
import com.melmenex.android.melmenex.databinding.FragmentContributionResourceTextBinding
import com.melmenex.android.melmenex.databinding.FragmentSignupRegistrationBinding
import com.melmenex.android.melmenex.flagging.FlaggingViolationFragment
import com.melmenex.android.melmenex.getstarted.GetStartedPromptInterstitialActivity
import com.melmenex.android.melmenex.main_new.projectfeed.NavProjectFragment
import com.melmenex.android.melmenex.preboarding.PreboardingActivity
import com.melmenex.android.melmenex.profile.usersettings.EditProfileActivity
import com.melmenex.android.melmenex.projectshow.ProjectShowActivity
import com.melmenex.android.melmenex.projectshow.ProjectShowViewModel
import com.melmenex.android.melmenex.projectshow.QuickviewProjectActivity
import com.melmenex.android.melmenex.recordshow.ChallengeShowActivity
import com.melmenex.android.melmenex.signup.SignUpRegistrationFragment
import com.melmenex.android.melmenex.tagshow.ProductionTagShowActivity
import com.melmenex.android.melmenex.tagshow.TagProjectListActivity
import com.melmenex.android.melmenex.tagshow.TagShowBaseActivity
import com.melmenex.android.melmenex.tagshow.TagShowViewModel
import com.melmenex.android.melmenex.util.AppUtilityFuns
import com.segment.analytics.Analytics
import com.segment.analytics.Properties

import timber.log.Timber

/**
 * The primary constructor is private, so classId always comes from one of the secondary
 * constructors below and always matches the runtime type of target that the branch casts to.
 */
class DispatchingClickListener private constructor(private val classId: Int, val target: Any) : View.OnClickListener {

    /**
     * The clicked view may be null, and only branch 8 uses it, passing it on unchanged.
     */
    override fun onClick(v: View?) {
        when (classId) {
            0 -> {
                (target as LoginActivity).apply {
                    // The callback is registered before the login flow starts, so the login result
                    // reaches LoginActivityFacebookCallback; each tap registers it again on the
                    // same callback manager.
                    LoginManager.getInstance().registerCallback(facebookCallbackManager, LoginActivityFacebookCallback(this))
                    LoginManager.getInstance().logInWithReadPermissions(this, listOf("public_profile"))
                }
            }
            1 -> {
                // The callback takes the activity with its binding type widened to ViewBinding.
                (target as BaseOauthLoginActivity<ViewBinding>).apply {

                    // Logging out first clears any current Facebook session, so the flow below
                    // always asks for a fresh login instead of reusing an earlier one.
                    LoginManager.getInstance().logOut()

                    LoginManager.getInstance().registerCallback(facebookCallbackManager, FacebookLoginCallback(this))
                    // Unlike branch 0, this asks for the email permission as well as the public
                    // profile.
                    LoginManager.getInstance().logInWithReadPermissions(this, listOf("public_profile", "email"))

                    try {
                        // Tracking runs after login has started, so if it throws, only a warning
                        // is logged and the login flow continues.
                        Analytics.with(this).track("Continue with FB Tapped", null, null)
                    } catch (e: Exception) {
                        Timber.w("Segment failed for event: Continue with FB Tapped")
                    }
                }
            }
            2 -> {
                (target as CommentViewHolder).apply {
                    // When there is no comment bound to this holder, the tap does nothing.
                    mComment?.let {
                        parameters.listener.onClickReply(it)
                    }

                }
            }
            3 -> {
                (target as RecordCardVideoViewHolderNew).apply {
                    // The video setup runs the same steps as branch 4 but points the player at
                    // tvOpenProjectCount.
                    mRecord.let { record ->
                        binding.let { binding ->
                            // Handle reset of players
                            inlinePlayerViewModel.resetMediaPlayers()
                            /**
                             * The player is built from the record's HLS URL with the card's
                             * context, and it must exist before it is attached to the view and
                             * given the event listener below.
                             */
                            inlinePlayerViewModel.initializeVideoPlayer(binding.root.context, record.source_url.hls_url)
                            (binding.tvOpenProjectCount as PlayerView).player = inlinePlayerViewModel.videoPlayer
                            /**
                             * The record is marked active only after the new player is attached,
                             * so the view model's active record and player refer to the same
                             * video.
                             */
                            inlinePlayerViewModel.setActiveRecord(record)
                            // Set up listeners for video player
                            inlinePlayerViewModel.videoPlayer?.addListener(playerEventListener)

                            (binding.grpOpenProjects as Group).visibility = View.INVISIBLE
                            (binding.grpOpenProjects as Group).requestLayout()
                        }
                    }
                }
            }
            4 -> {
                (target as ContributionResourceVideoViewHolder).apply {
                    // Whatever listener is on the card root is removed before playback starts, so
                    // further taps on the root cannot reset and rebuild the player.
                    binding.root.setOnClickListener(null)
                    mRecord.let { record ->
                        binding.let { binding ->
                            // Handle reset of players
                            inlinePlayerViewModel.resetMediaPlayers()
                            /**
                             * The overlay group is then set to INVISIBLE rather than GONE, so the
                             * layout keeps its space while the video shows.
                             */
                            inlinePlayerViewModel.initializeVideoPlayer(binding.root.context, record.source_url.hls_url)
                            (binding.tvViewAll as PlayerView).player = inlinePlayerViewModel.videoPlayer
                            inlinePlayerViewModel.setActiveRecord(record)
                            // Set up listeners for video player
                            inlinePlayerViewModel.videoPlayer?.addListener(playerEventListener)

                            (binding.grpOpenProjects as Group).visibility = View.INVISIBLE
                            (binding.grpOpenProjects as Group).requestLayout()
                        }
                    }
                }

            }
            5 -> {
                (target as TextContributionFragment).apply fragment@{
                    // The keyboard is hidden before validation, so any error markers set below are
                    // not hidden behind it.
                    AppUtilityFuns.hideKeyboard(activity)
                    (mBinding!! as FragmentContributionResourceTextBinding).apply {
                        // Both fields are checked separately, so when both are blank, each gets
                        // its own error at once instead of stopping at the first.
                        if (editContributionTitle.text.isBlank()) {
                            editContributionTitle.error = getString(R.string.field_cannot_be_empty)
                        }
                        if (editContributionBody.text.isBlank()) {
                            editContributionBody.error = getString(R.string.field_cannot_be_empty)
                        }
                        // Only isValidInput decides whether to continue; the error markers set
                        // above do not affect it.
                        if (isValidInput()) {
                            // Title and body are copied into the shared release before default
                            // resources are added and before navigating, so the attributes screen
                            // sees the entered text.
                            mViewModel.release.title = editContributionTitle.text.toString()
                            mViewModel.release.body = editContributionBody.text.toString()
                            mViewModel.addDefaultResources()
                            // The label is needed because inside the binding's apply, this is the
                            // binding, not the fragment.
                            NavHostFragment.findNavController(this@fragment)
                                .navigate(R.id.action_textContributionFragment_to_contributionEditAttributesFragment)
                        }
                    }
                }

            }
            6 -> {
                (target as FlaggingViolationFragment).apply {
                    chooseIssueType(FlagIssueType.SPAM)
                }

            }
            7 -> {
                (target as NavProjectFragment).apply {
                    // When the fragment has no activity, neither the navigation nor the tracking
                    // happens.
                    activity?.let {
                        val getStartedIntent = Intent(it, GetStartedPromptInterstitialActivity::class.java)
                        startActivity(getStartedIntent)
                        try {
                            Analytics.with(it).track("Get Started Tapped", null, null)
                        } catch (e: Exception) {
                            Timber.w("Segment failed for event: Get Started Tapped")
                        }
                    }
                }

            }
            8 -> {
                (target as PreboardingActivity).apply {
                    val prefs = PreferenceManager.getDefaultSharedPreferences(this)
                    // The flag is written with apply(), which saves in the background, and it is
                    // set before the sign-up listener runs so it is recorded even if that listener
                    // leaves the screen.
                    prefs.edit().putBoolean("preboarding_completed", true).apply()

                    // Hands the same clicked view to the email sign-up listener, so this tap
                    // behaves as that button plus the flag.
                    onClickSignUpWithEmailListener.onClick(v)
                }
            }
            9 -> {
                (target as EditProfileActivity).apply {
                    finish()
                }
            }
            10 -> {
                (target as ProjectShowActivity).apply projectShow@{
                    // The project id is read before the intent is built, and the quickview screen
                    // opens whether or not the project record has loaded.
                    val projectId = (mViewModel as ProjectShowViewModel).projectId
                    val quickviewIntent = Intent(this, QuickviewProjectActivity::class.java).apply {
                        putExtra("EXTRA_PROJECT_ID", projectId)
                    }
                    quickviewIntent.also { startActivity(it) }

                    // When projectRecord has no value yet, the quickview still opens but no
                    // analytics event is sent.
                    val mProject = (mViewModel as ProjectShowViewModel).projectRecord.value
                    mProject?.apply {
                        val segParams = mapOf("project_id" to id, "project_title" to title, "project_type" to project_type)
                        try {
                            // The label is required because inside the project's apply, this
                            // refers to the project, not the activity.
                            val analytics = Analytics.with(this@projectShow)
                            val properties = Properties()
                            // Each map entry is copied into Segment Properties, so the event
                            // carries id, title and type under those keys.
                            for ((key, value) in segParams) {
                                properties[key] = value
                            }
                            analytics.track("Project Details Tapped", properties, null)
                        } catch (e: Exception) {
                            Timber.w("Segment failed for event: Project Details Tapped")
                        }
                    }
                }
            }
            11 -> {
                (target as ChallengeShowActivity).navToContribute()
            }
            12 -> {
                (target as SignUpRegistrationFragment).apply {
                    (mBinding!! as FragmentSignupRegistrationBinding).apply {
                        // Both vals are assigned exactly once in each branch, so Kotlin accepts
                        // them without initial values.
                        val passwordOk: Boolean
                        val emailOk: Boolean
                        // Only relevant if it exists (no oauth means you must enter email and password)
                        if (groupNoOauth.visibility == View.VISIBLE) {
                            // Password and email are both validated even if the first fails, so
                            // every invalid field shows its error in one pass.
                            passwordOk = validateEditText(editPassword)
                            emailOk = validateEditText(editEmail)
                        } else {
                            passwordOk = true
                            emailOk = true
                        }
                        // Date of birth is validated whether or not the email and password group
                        // is visible.
                        val dobOk = validateEditText(editDateOfBirth)
                        // A checked box clears any earlier error, so an error left over from a
                        // previous attempt disappears once the box is ticked.
                        val termsAgreed = if (!chbxTerms.isChecked) {
                            chbxTerms.error = getString(R.string.field_cannot_be_empty)
                            false
                        } else {
                            chbxTerms.error = null
                            true
                        }
                        // The age check runs only when every field passed. For example, with all
                        // fields valid and ageGroup UNDER_THIRTEEN, the global flag is set, the
                        // message is shown and the result is false. Later taps also fail while
                        // that flag stays true, even if ageGroup changes.
                        val ageValidated = if (passwordOk && emailOk && dobOk && termsAgreed) {
                            // A null ageGroup is not equal to UNDER_THIRTEEN, so it passes this
                            // check, and age then becomes null below.
                            if (mViewModel.ageGroup != UserInteractor.AgeGroup.UNDER_THIRTEEN && !HRApplication.isUserUnderThirteen) {
                                true
                            } else {
                                HRApplication.isUserUnderThirteen = true
                                val msg = getString(R.string.cannot_process_registration)
                                showMessageDialog(msg)
                                false
                            }
                        } else false

                        // The entered values are copied into the registration user only on
                        // success, just before registerUser(true) sends them on.
                        if (ageValidated) {
                            mBinding as FragmentSignupRegistrationBinding
                            mViewModel.registrationUser.apply {
                                email = editEmail.text.toString()
                                password = editPassword.text.toString()
                                age = mViewModel.ageGroup?.value
                            }
                            mViewModel.registerUser(true)
                        }
                    }
                }

            }
            13 -> {
                (target as ProductionTagShowActivity).apply {
                    // A missing extra reads as 0, which is treated as no production.
                    val production = intent.getIntExtra("EXTRA_PRODUCTION_ID", 0)
                    // With a production id of 42, the URL is the productions path with 42
                    // appended; with 0, the URL is null and shareTag is never called.
                    val productionUrl = if (production != 0) "https://app.example/productions/" + production else null

                    productionUrl?.let { shareTag(it) }
                }
            }
            else -> {
                (target as TagShowBaseActivity<*>).apply {
                    val tag = (mViewModel as TagShowViewModel).tag.value
                    // When the tag has not loaded, the tap opens nothing and tracks nothing.
                    tag?.let {
                        val tagId = it.id
                        val tagName = it.text
                        val intent = Intent(this, TagProjectListActivity::class.java).apply {
                            putExtra("EXTRA_TAG_ID", tagId)
                            putExtra("EXTRA_TAG_NAME", tagName)
                        }
                        // The project list opens before tracking, so a failure in the Segment
                        // helpers cannot stop the navigation.
                        startActivity(intent)

                        // The map is mutable because the two Segment helpers add the tag type and
                        // production properties to it before the event is sent.
                        val analyticsParams = mutableMapOf<String, Any?>("tag_name" to it.text)
                        Segment.addTagType(analyticsParams, it)
                        Segment.addProductionProperties(analyticsParams, it.production)
                        Segment.trackEvent(this, "Tag All Projects Tapped", analyticsParams)
                    }
                }
            }
        }
    }

    /**
     * Kotlin picks the constructor from the static type of the argument, so each caller's declared
     * type fixes which branch its clicks take.
     */
    constructor(activity: LoginActivity) : this(0, activity)
    constructor(activity: BaseOauthLoginActivity<*>) : this(1, activity)
    constructor(activity: CommentViewHolder) : this(2, activity)
    constructor(activity: RecordCardVideoViewHolderNew) : this(3, activity)
    constructor(activity: ContributionResourceVideoViewHolder) : this(4, activity)
    constructor(activity: TextContributionFragment) : this(5, activity)
    constructor(activity: FlaggingViolationFragment) : this(6, activity)
    constructor(activity: NavProjectFragment) : this(7, activity)
    constructor(activity: PreboardingActivity) : this(8, activity)
    constructor(activity: EditProfileActivity) : this(9, activity)
    constructor(activity: ProjectShowActivity) : this(10, activity)
    constructor(activity: ChallengeShowActivity) : this(11, activity)
    constructor(activity: SignUpRegistrationFragment) : this(12, activity)
    constructor(activity: ProductionTagShowActivity) : this(13, activity)
    /**
     * Tag 14 has no branch of its own and reaches the else branch, which casts the target to
     * TagShowBaseActivity.
     */
    constructor(activity: TagShowBaseActivity<*>) : this(14, activity)

}
