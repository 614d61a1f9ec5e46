/*
 * Routes LiveData emissions to sixteen different screens and view holders through one Observer
 * class. Each secondary constructor stores the target object and an integer kind, and onChanged
 * switches on that kind, casts the target and the emitted value to the types that branch expects,
 * and updates the UI. Branches that receive PagingData cancel the Job stored on the target, then
 * launch a new one on the target's lifecycleScope, so only the newest PagingData is submitted to
 * the adapter. Other branches send login results to the next activity, fill onboarding, settings
 * and project screens, move seek bar progress, and send a project-view analytics event. An
 * instance stays bound to one target, and a value whose class does not match its branch's cast
 * raises ClassCastException.
 */
package com.melmenex.android.melmenex.login

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Html
import android.view.View
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map

import com.melmenex.android.data.api.dto.LoginResponseUser
import com.melmenex.android.domain.entity.InterestType
import com.melmenex.android.domain.entity.Comment
import com.melmenex.android.domain.entity.Notification
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.RecordDocument
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.InlinePlayerManagerAudio
import com.melmenex.android.melmenex.common.Resource
import com.melmenex.android.melmenex.common.Status
import com.melmenex.android.melmenex.common.baseclass.CommentsBottomDialogFragment
import com.melmenex.android.melmenex.common.recyclerview.viewholder.RecordCardAudioViewHolderNew
import com.melmenex.android.melmenex.contribution.ContributionSearchResourcesFragment
import com.melmenex.android.melmenex.databinding.ActivityEditPushNotificationSetttingsBinding
import com.melmenex.android.melmenex.databinding.ActivityProjectShowBinding
import com.melmenex.android.melmenex.databinding.ActivityPromptInterstitialBinding
import com.melmenex.android.melmenex.databinding.ActivityQuickviewBinding
import com.melmenex.android.melmenex.databinding.FragmentProfileRecordsBinding
import com.melmenex.android.melmenex.getstarted.PromptInterstitialActivity
import com.melmenex.android.melmenex.getstarted.PromptInterstitialUiModel
import com.melmenex.android.melmenex.getstarted.PromptInterstitialViewModel
import com.melmenex.android.melmenex.main_new.MainActivity
import com.melmenex.android.melmenex.main_new.activityfeed.NavActivityFragment
import com.melmenex.android.melmenex.onboarding.OnboardingContributionFragment
import com.melmenex.android.melmenex.onboarding.OnboardingPromptTextFragment
import com.melmenex.android.melmenex.onboarding.OnboardingViewModel
import com.melmenex.android.melmenex.onboarding.OnboardingVoiceActingFragment
import com.melmenex.android.melmenex.profile.ProfileRecordsFragment
import com.melmenex.android.melmenex.profile.ProfileViewModel
import com.melmenex.android.melmenex.profile.usersettings.EditPushNotificationSettingsActivity
import com.melmenex.android.melmenex.projectshow.ProjectShowActivity
import com.melmenex.android.melmenex.projectshow.ProjectShowCommentActivity
import com.melmenex.android.melmenex.projectshow.ProjectShowViewModel
import com.melmenex.android.melmenex.projectshow.QuickviewActivity
import com.melmenex.android.melmenex.projectshow.QuickviewLoadStateListener
import com.melmenex.android.melmenex.projectshow.QuickviewScrollToTopAction
import com.melmenex.android.melmenex.projectshow.QuickviewViewModel
import com.melmenex.android.melmenex.projectshow.submitResources
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerCommentsViewHolder
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerSingleRecordActivity
import com.melmenex.android.melmenex.signup.InterestPickerActivity
import com.melmenex.android.melmenex.tagshow.TagProjectsTabFragment
import com.melmenex.android.melmenex.util.AppUtilityFuns
import com.segment.analytics.Analytics
import com.segment.analytics.Properties

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import me.tankery.lib.circularseekbar.CircularSeekBar

import timber.log.Timber

// Shared Observer that dispatches each change to the screen or view holder it was created for
class ObserverDispatcher private constructor(
    private val classId: Int,
    private val target: Any
) : Observer<Any?> {

    /**
     * Each constructor fixes the kind number for one target type, and that number picks the branch
     * in onChanged. Adding a target needs both a constructor with an unused number and a matching
     * branch. Here the value is expected to be an Int progress.
     */
    constructor(audio: InlinePlayerManagerAudio) : this(1, audio)

    /**
     * Kind 2 expects PagingData of comments or null.
     */
    constructor(fragment: CommentsBottomDialogFragment) : this(2, fragment)

    constructor(viewHolder: RecordCardAudioViewHolderNew) : this(3, viewHolder)

    constructor(fragment: ContributionSearchResourcesFragment) : this(4, fragment)

    /**
     * Kind 5 expects a list of PromptInterstitialUiModel or null.
     */
    constructor(activity: PromptInterstitialActivity) : this(5, activity)

    /**
     * Login uses kind 0. The numbers are only labels, so their order carries no meaning.
     */
    constructor(activity: LoginActivity) : this(0, activity)

    constructor(fragment: NavActivityFragment) : this(6, fragment)

    /**
     * The star projection lets one constructor accept the fragment with any type argument.
     */
    constructor(fragment: OnboardingContributionFragment<*>) : this(7, fragment)

    constructor(fragment: OnboardingVoiceActingFragment) : this(8, fragment)

    constructor(fragment: ProfileRecordsFragment) : this(9, fragment)

    constructor(activity: EditPushNotificationSettingsActivity) : this(10, activity)

    constructor(activity: ProjectShowActivity) : this(11, activity)

    constructor(activity: ProjectShowCommentActivity) : this(12, activity)

    constructor(activity: QuickviewActivity) : this(13, activity)

    constructor(viewHolder: RecordQuickViewerCommentsViewHolder) : this(14, viewHolder)

    constructor(activity: RecordQuickViewerSingleRecordActivity) : this(15, activity)

    /**
     * Kind 16 has no explicit branch. It reaches the else branch, which also catches any number
     * that no branch names.
     */
    constructor(fragment: TagProjectsTabFragment) : this(16, fragment)

    /**
     * The value is nullable. Most branches treat null as nothing to do, but branches 1, 3, 9 and
     * 10 cast it to a non-null type.
     */
    override fun onChanged(value: Any?) {
        when (classId) {
            0 -> {
                val activity = target as LoginActivity
                // A null value returns at once. Any other value must be a Resource.
                val resource = value as Resource<*>? ?: return
                when (resource.status) {
                    Status.SUCCESS -> {
                        // Success without data, or data without a user, starts no navigation.
                        val data = resource.data as LoginViewModel.LoginStatusResult? ?: return
                        val user = data.user ?: return
                        val savedPref = PreferenceManager.getDefaultSharedPreferences(activity)
                        // A missing key gives null, and orEmpty turns it into an empty string, so
                        // the blank check below sends that case down the normal path.
                        val rawDeepLink = savedPref.getString("deferred_deep_link", null)
                        val deepLink = rawDeepLink.orEmpty()
                        if (deepLink.isNotBlank()) {
                            val sharedPref = PreferenceManager.getDefaultSharedPreferences(activity)
                            // Only the deep-link path marks onboarding as completed here.
                            sharedPref.edit().putBoolean("onboarding_completed_flag", true).apply()
                            // A user with no interests goes to the interest picker, and the deep
                            // link is not passed to that activity.
                            if (user.interests.isEmpty())
                                activity.startActivity(Intent(activity, InterestPickerActivity::class.java))
                            else
                                AppUtilityFuns.startMainBranchActivity(activity, deepLink)
                            // Returning here keeps the normal navigation below from starting a
                            // second activity.
                            return
                        }
                        // Same split as above: no interests opens the picker, otherwise the user
                        // goes to the main screen.
                        val intent = if (user.interests.isEmpty()) {
                            Intent(activity, InterestPickerActivity::class.java)
                        } else {
                            Intent(activity, MainActivity::class.java).apply {
                                // Clearing the task removes this login activity from the back
                                // stack, so Back from the main screen does not return to login.
                                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                // These extras are read by MainActivity. Here they ask it to skip
                                // its own branch handling and open at tab index 0.
                                putExtra("EXTRA_SKIP_BRANCH", true)
                                putExtra("EXTRA_SELECTED_INDEX", 0)
                            }
                        }
                        activity.startActivity(intent)
                    }
                    // Only low-priority errors with a non-null message show a toast. SUCCESS is
                    // handled above, and every other status, ERROR included, does nothing in this
                    // branch.
                    Status.ERROR_LOW_PRIORITY -> {
                        resource.message?.run {
                            Toast.makeText(activity, this, Toast.LENGTH_SHORT).show()
                        }
                    }
                    else -> {
                    }
                }
            }
            1 -> {
                // The Int progress is converted to the Float the seek bar takes.
                val audio = target as InlinePlayerManagerAudio
                (audio.binding.tvTitle as CircularSeekBar).progress = (value as Int).toFloat()
            }
            2 -> {
                val fragment = target as CommentsBottomDialogFragment
                // Null data still cancels the previous job, and the new coroutine then submits
                // nothing.
                val data = value as PagingData<*>?
                fragment.mCommentJob?.cancel()
                // submitData suspends for as long as that PagingData is live, so the old job must
                // be cancelled first. Otherwise two collections would feed the same adapter.
                fragment.mCommentJob = fragment.lifecycleScope.launch {
                    data?.apply {
                        fragment.mRecordQuickViewerCommentsAdapter.submitData(this as PagingData<Comment>)
                    }
                }
            }
            3 -> {
                val viewHolder = target as RecordCardAudioViewHolderNew
                (viewHolder.binding.tvDate as CircularSeekBar).progress = (value as Int).toFloat()
            }
            // Search results follow the same pattern as comments: cancel the stored job, then
            // launch a new one that submits the page data.
            4 -> {
                val fragment = target as ContributionSearchResourcesFragment
                val data = value as PagingData<*>?
                fragment.mSearchJob?.cancel()
                fragment.mSearchJob = fragment.lifecycleScope.launch {
                    data?.apply {
                        fragment.mResourcingAdapter.submitData(this as PagingData<Record>)
                    }
                }
            }
            5 -> {
                val activity = target as PromptInterstitialActivity
                // A null list leaves the skeletons showing and the adapters untouched.
                val data = value as List<PromptInterstitialUiModel>?
                data?.let {
                    activity.mSkeletonBackground.hide()
                    activity.mSkeletonInterests.hide()
                    // interests
                    val interestDataList: MutableList<String> = mutableListOf()
                    // One interest name is added per prompt, in the same order, so duplicates are
                    // kept. For example, three prompts on two interests give three chips.
                    data.forEach { promptInterstitialItem ->
                        interestDataList.add(promptInterstitialItem.interest)
                    }
                    activity.mPromptInterstitialInterestAdapter.submitList(interestDataList)
                    // prompts
                    activity.mPromptInterstitialPager2Adapter.dataList = data
                    // The whole list is replaced, so the pager is told that every item changed.
                    activity.mPromptInterstitialPager2Adapter.notifyDataSetChanged()

                    // A negative scrollToPosition means no jump. For example, 2 moves the pager to
                    // its third prompt.
                    if ((activity.mViewModel as PromptInterstitialViewModel).scrollToPosition >= 0) {
                        (activity.binding as ActivityPromptInterstitialBinding).vwpgPrompt.setCurrentItem((activity.mViewModel as PromptInterstitialViewModel).scrollToPosition)
                    }
                }
            }
            6 -> {
                val fragment = target as NavActivityFragment
                // Activity feed emissions reuse the cancel-and-relaunch pattern for notifications.
                val data = value as PagingData<*>?
                fragment.mActivityNotificationJob?.cancel()
                fragment.mActivityNotificationJob = fragment.lifecycleScope.launch {
                    data?.apply {
                        fragment.activityFeedAdapter.submitData(this as PagingData<Notification>)
                    }
                }
                val adapter = fragment.activityFeedAdapter
                // A saved layout state is restored once and then cleared, so later emissions do
                // not jump back to the old scroll position. With no saved state, the adapter is
                // told its data changed instead.
                fragment.savedActivityLayoutManagerState?.let {
                    fragment.activityFeedLayoutManager.onRestoreInstanceState(it)
                    fragment.savedActivityLayoutManagerState = null
                } ?: run {
                    adapter.notifyDataSetChanged()
                }
            }
            7 -> {
                val fragment = target as OnboardingContributionFragment<*>
                // Any non-null project triggers loading resources for the challenge.
                val project = value as RecordProject?
                project?.run {
                    // Missing arguments give 0 through the elvis, and Bundle.getInt also returns 0
                    // when the key is absent.
                    val challengeId = fragment.arguments?.getInt("ARG_CHALLENGE_ID") ?: 0
                    (fragment.mViewModel as OnboardingViewModel).getChallengeResources(challengeId)
                }
            }
            8 -> {
                val fragment = target as OnboardingVoiceActingFragment
                // The pair is the challenge first and its records second.
                val data = value as Pair<RecordChallenge, List<Record>>?
                data?.run {
                    val promptTextFragmentTag = "PromptTextFragment"
                    // Checking the tag stops repeated emissions from stacking a second prompt-text
                    // fragment. The analytics calls below sit inside the same check, so they also
                    // run only while no fragment with that tag exists.
                    val alreadyExists = fragment.childFragmentManager.findFragmentByTag(promptTextFragmentTag)
                    if (alreadyExists == null) {
                        // The first record is used, or null when the list is empty.
                        val record = second.getOrNull(0)
                        record?.run {
                            // Only a document record produces the prompt-text fragment. Other
                            // record types skip straight to analytics.
                            if (this is RecordDocument) {
                                val challenge = first
                                val interestName = challenge.interest
                                val promptTitle = challenge.title
                                val contributionTitle = this.title
                                // The HTML body is turned into plain text with surrounding
                                // whitespace trimmed. API 24 and later use the flags overload, and
                                // older versions use the single-argument form.
                                val contributionBody = (
                                    if (Build.VERSION.SDK_INT >= 24) Html.fromHtml(body, Html.FROM_HTML_MODE_LEGACY)
                                    else Html.fromHtml(body)
                                    ).toString().trim()

                                val args = Bundle()
                                args.putString("ARG_INTEREST_NAME", interestName)
                                args.putString("ARG_PROMPT", promptTitle)
                                args.putString("ARG_TITLE", contributionTitle)
                                args.putString("ARG_BODY", contributionBody)
                                val frag = OnboardingPromptTextFragment()
                                frag.arguments = args

                                // Add the OnboardingPromptTextFragment
                                val transaction = fragment.childFragmentManager.beginTransaction()
                                transaction.add(R.id.lytFragmentContainer, frag, promptTextFragmentTag)
                                // This commit does not throw if the host state was already saved,
                                // but a transaction committed then may be lost.
                                transaction.commitAllowingStateLoss()
                            }
                        }
                        (fragment.activity)?.let {
                            val vm = fragment.mViewModel as OnboardingViewModel
                            // An empty RecordProject stands in when the view model has no project
                            // yet. The step-viewed event also passes the record, which may be
                            // null.
                            Segment.onboardingStepSelected(it, vm.project.value ?: RecordProject(), first)
                            Segment.onboardingStepViewed(it, record, vm.project.value ?: RecordProject(), first)
                        }
                    }
                }
            }
            9 -> {
                val fragment = target as ProfileRecordsFragment
                // The list drives the chip group, and the fragment's listeners are attached for
                // select and unselect.
                val interests = value as List<InterestType>
                AppUtilityFuns.initInterestFilterChipGroup(
                    (fragment.mBinding as FragmentProfileRecordsBinding).lytInterestFilter,
                    interests,
                    fragment.onSelectInterestFilterListener,
                    fragment.onUnselectInterestFilterListener
                )

                (fragment.mViewModel as ProfileViewModel).recordFilterInterest?.let { filterInterest ->
                    AppUtilityFuns.showActiveFilter(
                        (fragment.mBinding as FragmentProfileRecordsBinding).lytInterestFilter,
                        filterInterest
                    )
                }
            }
            10 -> {
                val activity = target as EditPushNotificationSettingsActivity
                // The user's push-notification fields feed four spinners and five switches.
                val user = value as LoginResponseUser
                val binding = activity.binding as ActivityEditPushNotificationSetttingsBinding
                activity.setSpinnerValue(binding.spinHearts, user.push_hearts)
                activity.setSpinnerValue(binding.spinComments, user.push_messages)
                activity.setSpinnerValue(binding.spinRemixes, user.push_remixes)
                activity.setSpinnerValue(binding.spinMessages, user.push_message_board)

                activity.setSwitchValue(binding.swchWhenFeatured, user.push_featured)
                activity.setSwitchValue(binding.swchScreeningRoomReleases, user.push_screening_room_releases)
                activity.setSwitchValue(binding.swchContributionsToMyProjects, user.push_contributions)
                activity.setSwitchValue(binding.swchDeadlineAlerts, user.push_challenge_deadlines)
                activity.setSwitchValue(binding.swchFeaturedInterestAlerts, user.push_featured_challenges)

                // The parent layout becomes visible only after every control holds the user's
                // values.
                binding.lytParent.visibility = View.VISIBLE
            }
            11 -> {
                val activity = target as ProjectShowActivity
                val project = value as RecordProject?

                activity.mSkeletonCover?.hide()

                // A null project shows the generic error toast and fills nothing.
                if (project == null) {
                    Toast.makeText(activity, R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show()
                    return
                }

                // Both adapters get the project before their data arrives, so items can be bound
                // against it.
                activity.mOpenChallengesAdapter.project = project
                (activity.mViewModel as ProjectShowViewModel).subsetOpenChallenges.observe(activity, activity.onLoadOpenChallengesObserver)

                activity.mTimelineAdapter.project = project
                // The timeline flow is built only once per view model. cachedIn on viewModelScope
                // keeps the loaded pages, so later emissions and activity recreation reuse them.
                if ((activity.mViewModel as ProjectShowViewModel).timeline == null) {
                    val viewModel = activity.mViewModel as ProjectShowViewModel
                    viewModel.timeline = viewModel.getTimelineFlow().cachedIn(viewModel.viewModelScope)
                }

                // collectLatest cancels an unfinished submitData when a newer PagingData is
                // emitted. The outer job is replaced on each project emission.
                activity.timelineJob?.cancel()
                activity.timelineJob = activity.lifecycleScope.launch {
                    (activity.mViewModel as ProjectShowViewModel).timeline?.collectLatest { pagingData ->
                        activity.mTimelineAdapter.submitData(pagingData)
                    }
                }

                val binding = activity.binding as ActivityProjectShowBinding
                binding.vwCover.apply {
                    (activity.mViewModel as ProjectShowViewModel).isBookmarked = project.followed
                    activity.refreshBookmarkState()
                    imgBookmark.setOnClickListener(activity.onClickBookmarkListener)

                    val videoData = project.intro_video
                    // The video row, over the video's cover, is shown only when processing has
                    // finished and the HLS URL is not blank; otherwise the project's best cover is
                    // loaded.
                    val isVideoAvailable = videoData.processing_finished &&
                            videoData.source_url.hls_url.isNotBlank()

                    if (isVideoAvailable) {
                        lytVideoLength.visibility = View.VISIBLE

                        // With a video, the cover image comes from the video rather than the
                        // project.
                        AppUtilityFuns.glideLoad(imgCover, videoData.cover_url_best)

                        val duration = videoData.source_url.duration
                        // The duration is formatted by a helper, then placed into the
                        // video_duration_in_mins string.
                        val videoLengthString = AppUtilityFuns.getVideoLengthString(duration)
                        val videoLength = activity.getString(R.string.video_duration_in_mins, videoLengthString)
                        tvVideoLength.text = videoLength
                    } else {
                        lytVideoLength.visibility = View.GONE
                        AppUtilityFuns.glideLoad(imgCover, project.cover_url_best)
                    }

                    // The label is the project type followed by the word PROJECT.
                    tvType.text = "${project.project_type} PROJECT"
                    tvTitle.text = project.title
                    tvDescription.text = project.body

                    project.production.let { production ->
                        grpProductionHashtag.visibility = if (production.id > 0) View.VISIBLE else View.GONE
                        tvProductionHashtag.text = production.tag_name
                        tvProductionHashtag.setOnClickListener {
                            activity.onClickProductionHashtag(production, project)
                        }
                    }

                    // The share sheet sends a plain-text link built from the project id, with a
                    // title naming the creator.
                    imgShare.setOnClickListener {
                        val shareRecord = Intent(Intent.ACTION_SEND)
                        shareRecord.type = "text/plain"
                        val data = "https://www.app.example/intent?goto=videos/${project.id}"
                        shareRecord.putExtra(Intent.EXTRA_TEXT, data)
                        // The creator's full name is used when it is not blank. Otherwise the
                        // username is used.
                        val userName =
                            when (project.user.full_name.isNotBlank()) {
                                true -> project.user.full_name
                                false -> project.user.username
                            }
                        val dataTitle = "Watch this short video by $userName"
                        shareRecord.putExtra(Intent.EXTRA_TITLE, dataTitle)
                        activity.startActivity(Intent.createChooser(shareRecord, activity.resources.getString(R.string.share_via)))
                    }
                }

                // These checks only set views to GONE, and nothing here sets them back to VISIBLE.
                // For example, challenges_count 4 keeps the labels and hides the caret, while
                // closed_challenges_count 2 keeps the count and the list but hides
                // grpOpenProjects.
                binding.vwChallenges.run {
                    if (project.challenges_count == 0) {
                        (tvLabelContributions as View).visibility = View.GONE
                        (tvViewAll as View).visibility = View.GONE
                    }
                    if (project.challenges_count <= 5) {
                        (imgViewAllCaret as View).visibility = View.GONE
                    }
                    if (project.closed_challenges_count == 0) {
                        tvContributionCount.visibility = View.GONE
                        (rvOpenProjects as View).visibility = View.GONE
                    }
                    if (project.closed_challenges_count <= 3) {
                        (grpOpenProjects as View).visibility = View.GONE
                    }
                }

                // Segment Track Project View
                val userId = project.user.id
                val projectId = project.id
                val projectTitle = project.title
                val projectCreatedDate = project.created_at
                val projectType = project.project_type

                // The values may be null, so the map is typed Map<String, Any?> before being
                // copied into Properties.
                val segmentMap: Map<String, Any?> = mapOf(
                    "creator_id" to userId,
                    "project_id" to projectId,
                    "project_title" to projectTitle,
                    "project_create_date" to projectCreatedDate,
                    "project_type" to projectType
                )
                // Any exception from analytics is logged as a warning, so the screen still
                // finishes loading.
                try {
                    val analytics = Analytics.with(activity)
                    val properties = Properties()
                    for ((key, entryValue) in segmentMap) {
                        properties.put(key, entryValue)
                    }
                    analytics.track("Project Viewed", properties, null)
                } catch (e: Exception) {
                    Timber.w("Segment failed for event: " + "Project Viewed")
                }
            }
            12 -> {
                val activity = target as ProjectShowCommentActivity
                // Only ERROR shows a toast. Null and every other status are ignored.
                val status = value as Status?
                status?.let {
                    when (status) {
                        Status.ERROR -> {
                            Toast.makeText(activity, activity.getString(R.string.toast_something_went_wrong), Toast.LENGTH_SHORT).show()
                        }
                        else -> {}
                    }
                }
            }
            13 -> {
                val activity = target as QuickviewActivity
                // Null data leaves both the job and the adapter unchanged.
                val data = value as PagingData<Record>?
                data?.apply {
                    activity.mJob?.cancel()
                    // submitResources runs in a fresh lifecycleScope job after the previous one is
                    // cancelled.
                    activity.mJob = activity.lifecycleScope.launch {
                        activity.submitResources(this@apply)
                    }

                    with((activity.binding as ActivityQuickviewBinding).rvResources) {
                        // The adapter is configured on every non-null emission: the activity as
                        // listener, the selected position from the view model, a load-state
                        // listener and a data observer for scroll-to-top. The adapter is then
                        // attached to the list.
                        activity.mRvAdapter.apply {
                            listener = activity
                            selectedItemPos = (activity.mViewModel as QuickviewViewModel).currentQuickviewSelectedItemPos
                            addLoadStateListener(QuickviewLoadStateListener(activity, this))
                            registerAdapterDataObserver(
                                AppUtilityFuns.getAdapterDataObserver(QuickviewScrollToTopAction(activity))
                            )
                        }
                        this.adapter = activity.mRvAdapter
                    }
                }
            }
            14 -> {
                val viewHolder = target as RecordQuickViewerCommentsViewHolder
                // The value is the id of a comment that got a reply. Only the holder currently
                // showing that comment reacts.
                val commentId = value as Int?
                commentId?.let {
                    if (viewHolder.mComment?.id == commentId) {
                        viewHolder.mComment?.apply {
                            // The reply count is incremented locally, then the reply state is
                            // drawn again from the updated comment.
                            comments_count++
                            viewHolder.setReplyState(this, viewHolder.binding)
                        }

                        // When the gradient is GONE, a click on the body is simulated to expand
                        // the comment.
                        if ((viewHolder.binding.vwGradient as View).visibility == View.GONE) {
                            viewHolder.binding.tvTextBody.performClick() // expand comment
                        }
                    }
                }
            }
            15 -> {
                val activity = target as RecordQuickViewerSingleRecordActivity
                val record = value as Record?

                record?.let { resource ->
                    val qvItems = listOf(resource)
                    // The single record is wrapped in a static one-item PagingData, so the quick
                    // viewer can show it through its paging path.
                    activity.loadRqvData(PagingData.from(qvItems))
                }
            }
            else -> {
                // Projects under a tag reuse the cancel-and-relaunch pattern, submitted to the
                // project adapter.
                val fragment = target as TagProjectsTabFragment
                val data = value as PagingData<*>?
                fragment.mProjectsJob?.cancel()
                fragment.mProjectsJob = fragment.lifecycleScope.launch {
                    data?.apply {
                        fragment.mProjectAdapter.submitData(this as PagingData<Record>)
                    }
                }
            }
        }
    }
}
