/*
 * Routes observed values to one of twenty screens, view holders or services through a single
 * Observer type: each public constructor pairs its target with a fixed integer id, and onChanged
 * switches on that id, casts the value to the type that target expects and updates its views, view
 * model, navigation or analytics. The observer holds only the id and target, so it keeps no state
 * between calls; anything that persists lives on the target, such as the paging jobs that are
 * cancelled and replaced on each emission. A value of the wrong type makes the cast throw
 * ClassCastException, though generic casts such as PagingData<Record> check only the outer type.
 */
package com.melmenex.android.melmenex.main_new

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.os.Build
import android.preference.PreferenceManager
import android.text.Html
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.paging.PagingData
import com.melmenex.android.data.api.dto.LoginResponseUser
import com.melmenex.android.data.api.dto.RegistrationResponseErrorMessage
import com.melmenex.android.domain.FlagType
import com.melmenex.android.domain.entity.Comment
import com.melmenex.android.domain.entity.InterestType
import com.melmenex.android.domain.entity.ProjectType
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordAudio
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.RecordDocument
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.domain.entity.RegistrationResponse
import com.melmenex.android.domain.entity.User
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.Interest
import com.melmenex.android.melmenex.PushNotification
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.baseclass.CommentsBottomDialogFragment
import com.melmenex.android.melmenex.common.recyclerview.viewholder.RecordCardAudioViewHolderNew
import com.melmenex.android.melmenex.common.viewmodel.BookmarkViewModel
import com.melmenex.android.melmenex.contribution.ContributionResourceFragment
import com.melmenex.android.melmenex.databinding.ActivityEditProfileBinding
import com.melmenex.android.melmenex.databinding.ActivityMainNewBinding
import com.melmenex.android.melmenex.databinding.ActivityQuickviewBinding
import com.melmenex.android.melmenex.databinding.ActivityRecyclerviewFilterBinding
import com.melmenex.android.melmenex.databinding.FragmentOnboardingPhotographyBinding
import com.melmenex.android.melmenex.flagging.FlaggingActivity
import com.melmenex.android.melmenex.flagging.FlaggingClearedDialog
import com.melmenex.android.melmenex.flagging.FlaggingExitDialog
import com.melmenex.android.melmenex.flagging.FlaggingViewModel
import com.melmenex.android.melmenex.getstarted.PromptInterstitialContentIncompletedViewHolder
import com.melmenex.android.melmenex.main_new.discover.FeaturedRecordAudioViewHolder
import com.melmenex.android.melmenex.main_new.projectfeed.BookmarkListActivity
import com.melmenex.android.melmenex.main_new.projectfeed.NavProjectFragment
import com.melmenex.android.melmenex.main_new.projectfeed.ProjectFeedBaseViewHolder
import com.melmenex.android.melmenex.onboarding.OnboardingActivity
import com.melmenex.android.melmenex.onboarding.OnboardingPhotographyFragment
import com.melmenex.android.melmenex.onboarding.OnboardingViewModel
import com.melmenex.android.melmenex.profile.FollowedUsersActivity
import com.melmenex.android.melmenex.profile.usersettings.EditProfileActivity
import com.melmenex.android.melmenex.profile.usersettings.ProfilePhotoUploadService
import com.melmenex.android.melmenex.projectshow.ProjectShowActivity
import com.melmenex.android.melmenex.projectshow.ProjectShowContributionActivity
import com.melmenex.android.melmenex.projectshow.QuickviewProjectActivity
import com.melmenex.android.melmenex.projectshow.QuickviewViewModel
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerContributionsActivity
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerViewModel
import com.melmenex.android.melmenex.recordshow.RecordResourceActivity
import com.melmenex.android.melmenex.signup.InterestPickerActivity
import com.melmenex.android.melmenex.signup.InterestPickerFragment
import com.melmenex.android.melmenex.util.AppUtilityFuns
import com.melmenex.android.melmenex.whatsnew.WhatsNewActivity
import com.squareup.moshi.Moshi
import kotlinx.coroutines.launch
import okio._Platform

/**
 * The suppression covers the generic casts below, such as List<ProjectType> and
 * Pair<RecordChallenge, List<Record>>, whose type arguments cannot be checked at runtime.
 */
@Suppress("UNCHECKED_CAST")
class MainActivityObserver private constructor(private val id: Int, private val instance: Any?) : Observer<Any?> {

    /**
     * The id set here is the only thing that picks the branch in onChanged. Ids 0 to 18 are
     * matched explicitly and 19 falls to the else branch. Because the primary constructor is
     * private, no other id can be created.
     */
    constructor(target: MainActivity) : this(0, target)
    constructor(target: CommentsBottomDialogFragment) : this(1, target)
    constructor(target: RecordCardAudioViewHolderNew) : this(2, target)
    constructor(target: ContributionResourceFragment<*>) : this(3, target)
    constructor(target: FlaggingActivity) : this(4, target)
    constructor(target: PromptInterstitialContentIncompletedViewHolder) : this(5, target)
    constructor(target: FeaturedRecordAudioViewHolder) : this(6, target)
    constructor(target: BookmarkListActivity) : this(7, target)
    constructor(target: NavProjectFragment) : this(8, target)
    constructor(target: ProjectFeedBaseViewHolder) : this(9, target)
    constructor(target: OnboardingPhotographyFragment) : this(10, target)
    constructor(target: FollowedUsersActivity) : this(11, target)
    constructor(target: EditProfileActivity) : this(12, target)
    constructor(target: ProfilePhotoUploadService) : this(13, target)
    constructor(target: ProjectShowActivity) : this(14, target)
    constructor(target: ProjectShowContributionActivity) : this(15, target)
    constructor(target: QuickviewProjectActivity) : this(16, target)
    constructor(target: RecordQuickViewerContributionsActivity) : this(17, target)
    constructor(target: RecordResourceActivity<*>) : this(18, target)
    constructor(target: InterestPickerFragment) : this(19, target)

    /**
     * Every branch casts instance back to the class its constructor accepted, so an id and target
     * always agree.
     */
    override fun onChanged(value: Any?) {
        val data = value

        when (id) {
            0 -> {
                val target = instance as MainActivity

                // Null means no explicit result, and only false forces a logout. Null and true
                // both go on to the stored-preference checks.
                val isLoggedIn = data as Boolean?

                val binding = target.binding as ActivityMainNewBinding

                when {
                    // Order matters: an explicit logout result wins, then the stored login flag,
                    // then onboarding, then the interests check. Each of these branches finishes the activity, so
                    // the main content below is never shown for them.
                    isLoggedIn == false -> {
                        // The session is cleared before navigating, so the sign-up screen starts
                        // without the old session.
                        target.mSessionViewModel.logout()
                        target.navigateToSignUp()
                        target.finish()
                    }
                    !AppPreferences.isLoggedIn(target) -> {
                        target.navigateToSignUp()
                        target.finish()
                    }
                    // A logged-in user who has not finished or skipped onboarding goes through it;
                    // its skip does the interests check itself.
                    !AppPreferences.getOnboardingCompletedFlag(target) -> {
                        target.startActivity(Intent(target, OnboardingActivity::class.java))
                        target.finish()
                    }
                    AppPreferences.getUser(target).interests.isEmpty() -> {
                        target.startActivity(Intent(target, InterestPickerActivity::class.java))
                        target.finish()
                    }
                    else -> {
                        // The getter only gates the block. The raw string is then read again under
                        // the same key, and a blank or unparseable value becomes null, so nothing
                        // is handled.
                        if (AppPreferences.getPushNotificationRedirect(target) != null) {
                            val pushNotification = PreferenceManager
                                    .getDefaultSharedPreferences(target)
                                    .getString("push_notification_redirect", null)
                                    ?.let {
                                        if (it.isNotBlank()) {
                                            try {
                                                // The stored text passes through
                                                // _Platform.removeNullJsonFields before Moshi parses
                                                // it, and any parse exception is swallowed to null.
                                                Moshi.Builder().build().adapter(PushNotification::class.java).fromJson(_Platform.removeNullJsonFields(it))
                                            } catch (e: Exception) {
                                                null
                                            }
                                        } else null
                                    }

                            if (pushNotification != null) {
                                // The handler runs in the activity's lifecycleScope, so it is
                                // cancelled if the activity is destroyed first.
                                target.lifecycleScope.launch { target.mViewModel.handlePushNotification(pushNotification) }
                            }
                        }

                        // A missing key reads as -1. For example, -1 or 2 differs from 3, so the
                        // What's New screen opens; only a stored 3 skips it.
                        val currentWhatsNewVersion = PreferenceManager.getDefaultSharedPreferences(target).getInt("whats_new_version_number", -1)
                        val latestWhatsNewVersion = 3

                        if (currentWhatsNewVersion != latestWhatsNewVersion) { // whats new activity has not yet been shown
                            target.startActivity(Intent(target, WhatsNewActivity::class.java))

                            // The index is reset and the project tab selected before
                            // refreshNavState below reads selectedItemId, so that call sees the
                            // project tab.
                            target.mViewModel.currentSelectedIndex = 0
                            binding.navMain.selectedItemId = R.id.actionProject
                        }

                        // show main content layout
                        target.refreshNavState(binding.navMain.selectedItemId)
                        binding.rootView.visibility = View.VISIBLE
                    }
                }
            }
            1 -> {
                val record = data as Record?
                val target = instance as CommentsBottomDialogFragment

                // A null record, or a fragment with no activity, sends no event.
                if (record != null) {
                    target.activity?.let {
                        Segment.trackEvent(
                                it,
                                "Comment Drawer Viewed",
                                mutableMapOf<String, Any?>("record_id" to record.id,
                                        "record_type" to Segment.getContributionType(record))
                                        .apply {
                                            // The record and screen properties are added to the
                                            // map before trackEvent receives it.
                                            Segment.addRecordContributionProperties(this, record)
                                            Segment.addScreenProperty(this, target.screen)
                                        })
                    }
                }
            }
            2 -> {
                // The position is only a trigger and its number is unused. Every audio holder gets
                // the emission, but only the one whose record matches the player's active record
                // redraws.
                val position = data as Int?
                val target = instance as RecordCardAudioViewHolderNew

                if (position != null) {

                    val inlinePlayerViewModel = target.inlinePlayerViewModel

                    val recordId = target.mRecord.id

                    val activeRecord = inlinePlayerViewModel.currentActiveRecord
                    if (activeRecord != null && recordId == activeRecord.id)
                        // The player UI is redrawn from the shared audioPlayerManager state, not
                        // from the emitted value.
                        target.refreshPlayerUi(inlinePlayerViewModel.audioPlayerManager.state)
                }
            }
            3 -> {
                val challenge = data as RecordChallenge?
                val target = instance as ContributionResourceFragment<*>

                // A null challenge leaves the header and the resource list untouched.
                if (challenge != null) {
                    val binding = target.resourcesBinding

                    val context = (binding.groupRemixes as View).context

                    // Interest supplies the display name and a color resource id. ContextCompat
                    // turns that id into a color int, which is used for both the label text and
                    // the remix button.
                    val interest = Interest(challenge.interest)

                    val color = ContextCompat.getColor(context, interest.color)

                    (binding.groupRemixes as TextView).apply {
                        text = interest.name
                        isAllCaps = true
                        setTextColor(color)
                    }

                    (binding.btnRemix as CardView).setCardBackgroundColor(color)

                    binding.tvRemixTitle.text = challenge.title

                    val resourceCount = challenge.starter_pack_count

                    // For example, a count of 0 hides the label, while 5 shows the formatted
                    // resources string with 5.
                    if (resourceCount == 0) binding.tvResourceCount.visibility = View.GONE
                    else {
                        binding.tvResourceCount.text = target.getString(R.string.title_contribution_resources, resourceCount)
                        binding.tvResourceCount.visibility = View.VISIBLE
                    }

                    // The resource list is initialised only after the header has been filled from
                    // the same challenge.
                    target.initContributionResources()
                }
            }
            4 -> {
                val status = data as Int?
                val target = instance as FlaggingActivity

                // Null shows a generic failure toast and keeps the screen open. A status of 422
                // shows the cleared dialog, also without finishing. Any other status shows a
                // success message and finishes.
                when (status) {
                    null -> Toast.makeText(target, R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show()
                    422 -> {
                        FlaggingClearedDialog().show(target.supportFragmentManager, FlaggingExitDialog::class.java.canonicalName)
                    }
                    else -> {
                        val flagType = (target.mViewModel as FlaggingViewModel).flagType

                        // User and comment flags get their own messages; every other flag type
                        // gets the content message.
                        val successMessage = when (flagType) {
                            FlagType.USER -> R.string.flagging_success_user
                            FlagType.COMMENT -> R.string.flagging_success_comment
                            else -> R.string.flagging_success_content
                        }

                        // The toast uses the application context because the activity finishes on
                        // the next line.
                        Toast.makeText(target.applicationContext, successMessage, Toast.LENGTH_SHORT).show()
                        target.finish()
                    }
                }
            }
            5 -> {
                val recordDataList = data as PagingData<Record>
                val target = instance as PromptInterstitialContentIncompletedViewHolder

                // submitData suspends while it collects, so the earlier job is cancelled first.
                // This leaves only the newest PagingData feeding the adapter.
                target.mResourceJob?.cancel()
                target.mResourceJob = target.lifecycleOwner.lifecycleScope.launch {
                    target.mResourceAdapter.submitData(recordDataList)
                }
            }
            6 -> {
                val record = data as Record?
                val target = instance as FeaturedRecordAudioViewHolder

                // The record must match this holder's id and be a RecordAudio. The icon click is
                // then simulated so playback goes through the same handler as a tap.
                if (record != null && target.mRecordAudio.id == record.id && record is RecordAudio) {
                    target.featuredRecordAudioBinding.imgIcon.performClick()
                }
            }
            7 -> {
                val projectTypeList = data as List<ProjectType>?
                val target = instance as BookmarkListActivity

                if (projectTypeList != null) {

                    // The fetched list gets an "all" entry at index 0 and a prompts entry at the
                    // end, with ids -1000 and -1001. For example, [A, B] becomes [All, A, B,
                    // Prompts], so spinner positions are offset by one from the fetched list.
                    val projectTypes = projectTypeList.toMutableList().apply {
                        this.add(0, ProjectType(-1000, target.getString(R.string.all)))
                        add(ProjectType(-1001, target.getString(R.string.main_nav_project_filter_prompts)))
                    }

                    // The extended list is stored on the activity so that a selected spinner
                    // position can be mapped back to its ProjectType.
                    target.projectTypes = projectTypes

                    val projectTypeTitleList = projectTypes
                            .map { projectType -> projectType.title }

                    val currentFilterPosition = (target.mViewModel as BookmarkViewModel).currentFilterPosition

                    ((target.binding as ActivityRecyclerviewFilterBinding)
                            .vwFilter.chgrpTrendingTags as Spinner)
                            .apply {
                                onItemSelectedListener = target.onBookmarkFilterItemSelectListener
                                adapter = AppUtilityFuns.getFilterArrayAdapter(target, projectTypeTitleList, false)
                                // The saved position indexes the extended list, and false selects
                                // it without animation.
                                setSelection(currentFilterPosition, false)
                            }
                }
            }
            8 -> {
                val refresh = data as Boolean?
                val target = instance as NavProjectFragment

                // Only true refreshes the feed; false and null are ignored.
                if (refresh != null && refresh) target.refreshProjectFeed()
            }
            9 -> {
                val contributionId = data as Int?
                val target = instance as ProjectFeedBaseViewHolder

                // The emitted id is a contribution that gained a comment. Only the holder showing
                // that contribution updates.
                if (contributionId != null) {
                    val contribution = target.mForYouFeedItem?.contribution
                    if (contribution?.id == contributionId) {
                        val contribution = target.mForYouFeedItem?.contribution ?: return

                        // Each emission adds exactly one locally. For example, 4 becomes 5, and
                        // the text is rebuilt through getFormattedCount.
                        contribution.comments_count = contribution.comments_count + 1

                        target.binding.tvCommentsCount.text = AppUtilityFuns.getFormattedCount(contribution.comments_count)
                    }
                }
            }
            10 -> {
                val pair = data as Pair<RecordChallenge, List<Record>>?
                val target = instance as OnboardingPhotographyFragment

                // Only the first record in the list is used. An empty list gives null, which
                // leaves the description untouched but still sets the prompt and sends both
                // events.
                if (pair != null) {
                    val prompt = pair.first
                    val record = pair.second.getOrNull(0)

                    val binding = target.mBinding as FragmentOnboardingPhotographyBinding

                    binding.tvPrompt.text = prompt.title

                    if (record != null && record is RecordDocument) {
                        binding.tvDescriptionTitle.text = record.title

                        // API 24 and later use the mode-taking fromHtml, and older versions use
                        // the single-argument form. toString drops the spans and trim strips
                        // surrounding whitespace.
                        binding.tvDescriptionBody.text = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                            Html.fromHtml(record.body, Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml(record.body))
                                .toString()
                                .trim()
                    }

                    target.activity?.let {
                        val project = (target.mViewModel as OnboardingViewModel).project.value

                        // A null project is replaced by an empty RecordProject, and the selected
                        // event is sent before the viewed event.
                        Segment.onboardingStepSelected(it, project ?: RecordProject(), prompt)
                        Segment.onboardingStepViewed(it, record, (target.mViewModel as OnboardingViewModel).project.value ?: RecordProject(), prompt)
                    }
                }
            }
            11 -> {
                val recordList = data as PagingData<User>
                val target = instance as FollowedUsersActivity

                // Same cancel-then-submit pattern as the paging branches above, so older user
                // pages stop collecting.
                target.mJob?.cancel()
                target.mJob = target.lifecycleScope.launch {
                    target.mFollowedUsersAdapter.submitData(recordList)
                }
            }
            12 -> {
                val loginResponseUser = data as LoginResponseUser
                val target = instance as EditProfileActivity

                (target.binding as ActivityEditProfileBinding).apply {
                    // The avatar loads from portrait_url, and the text fields are overwritten on
                    // each emission.
                    AppUtilityFuns.glideLoad(imgAvatar, loginResponseUser.portrait_url, true)
                    editLocation.setText(loginResponseUser.location)
                    editBio.setText(loginResponseUser.bio)
                    editWebsite.setText(loginResponseUser.url)
                    btnChangePhoto.setOnClickListener(target.onClickChangePhotoListener)
                }
            }
            13 -> {
                // An error message counts as no response, as in the service's own observer.
                val loginResponse = (data as RegistrationResponse?)?.takeIf { it !is RegistrationResponseErrorMessage }
                val target = instance as ProfilePhotoUploadService

                // The refresh broadcast goes out only when the update succeeded. The service
                // reports a result and stops in both cases.
                if (loginResponse != null) LocalBroadcastManager.getInstance(target.mProfilePhotoUploadViewModel.context)
                        .sendBroadcast(Intent().apply { action = "com.melmenex.android.melmenex.profile.usersettings.ProfilePhotoUploadService" })

                // Null picks the failure string and a response picks the updated string;
                // showResultAndStop runs in both cases.
                target.showResultAndStop(if (loginResponse == null) R.string.notification_profile_photo_failed else R.string.notification_profile_photo_updated)
            }
            14 -> {
                // The cast is non-null, so a null list would throw here.
                val recordDataList = data as List<RecordChallenge>
                val target = instance as ProjectShowActivity

                target.mClosedChallengesAdapter.apply {
                    // At most three closed challenges are shown; take(3) returns a shorter list
                    // unchanged.
                    setDataList(recordDataList.take(3))
                    notifyDataSetChanged()
                }
            }
            15 -> {
                val recordDataList = data as PagingData<Record>
                val target = instance as ProjectShowContributionActivity

                target.mContributionJob?.cancel()
                target.mContributionJob = target.lifecycleScope.launch {
                    target.mRvAdapter.submitData(recordDataList)
                }
            }
            16 -> {
                val hidden = data as Boolean?
                val target = instance as QuickviewProjectActivity

                // True fades the hint label out and false fades it in; null does nothing.
                if (hidden != null) {
                    val binding = target.binding as ActivityQuickviewBinding

                    // A hide is skipped when the label is already gone. A show is skipped when the
                    // label is visible, unless the view model says it is hidden. A fade-out keeps
                    // the label visible until it ends, so a show arriving mid-fade still runs and
                    // reverses it.
                    if ((hidden && binding.tvLabelHint.visibility == View.GONE) || (!hidden && binding.tvLabelHint.visibility == View.VISIBLE && (target.mViewModel as QuickviewViewModel).isHintLabelHidden != true)) return

                    (target.mViewModel as QuickviewViewModel).apply {
                        // The flag is recorded before animating, so the guard above sees the
                        // requested state during the fade.
                        isHintLabelHidden = hidden
                    }

                    // The label is made visible before it fades in from alpha 0, and gone only when
                    // the fade-out ends, so it stays laid out while it fades out.
                    if (!hidden && binding.tvLabelHint.visibility == View.GONE) binding.tvLabelHint.alpha = 0f
                    // A new alpha animation on the same view replaces one still running. The
                    // listener sets the final visibility from this call's hidden value.
                    binding.tvLabelHint.animate()
                            .alpha(if (hidden) 0f else 1f)
                            .setDuration(200L)
                            .setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    binding.tvLabelHint.visibility = if (hidden) View.GONE else View.VISIBLE
                                }
                            })
                    // A show makes the label visible immediately so the fade-in can be seen; a
                    // hide leaves it visible until the end listener runs.
                    if (!hidden) binding.tvLabelHint.visibility = View.VISIBLE
                }
            }
            17 -> {
                val position = data as Int?
                val target = instance as RecordQuickViewerContributionsActivity

                when (position) {
                    // A null position starts nothing.
                    null -> return
                    else -> {
                        // The start position is stored before observing, so the records observer
                        // can read it when contributions arrive. LiveData ignores re-adding the
                        // same observer with the same owner.
                        target.startPosition = position

                        (target.mViewModel as RecordQuickViewerViewModel)
                                .challengeContributions.observe(target, target.onLoadQuickViewerRecordsObserver)
                    }
                }
            }
            18 -> {
                val commentDataList = data as List<Comment>
                val target = instance as RecordResourceActivity<*>

                target.mResourceBinding.apply {
                    // The comment count drives setRecyclerViewVisibilityState for the listed
                    // views.
                    AppUtilityFuns.setRecyclerViewVisibilityState(commentDataList.size, rvInterests, imgCoverContainer, imgHeart as View)

                    // The challenge view appears only when there is at least one comment.
                    vwChallenge.visibility = if (commentDataList.isNotEmpty()) View.VISIBLE else View.GONE
                }

                target.commentAdapter.apply {
                    // Like the challenges list, only the first three comments are passed to the
                    // adapter.
                    setDataList(commentDataList.take(3))
                    notifyDataSetChanged()
                }
            }
            else -> {
                // This branch serves id 19, the InterestPickerFragment constructor.
                val interests = data as List<InterestType>?
                val target = instance as InterestPickerFragment

                if (interests != null) {
                    // The stored user is read through the activity, so a detached fragment skips
                    // the update entirely.
                    target.activity?.let {
                        target.mInterestCardAdapter.apply {
                            val user = AppPreferences.getUser(it)

                            // Each incoming InterestType is changed in place. It is selected when
                            // its description appears in the stored user's interests; for example,
                            // if the user has "Music", the type described "Music" is marked and
                            // the others are cleared.
                            interests.forEach { interest -> interest.selected = user.interests.contains(interest.description) }

                            setDataList(interests)

                            // The whole list is redrawn because every item's selected flag may
                            // have changed.
                            notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }
}
