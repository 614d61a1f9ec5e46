/*
 * Routes LiveData emissions from many screens, view holders and helpers to one handler per owner,
 * chosen by an integer id fixed at construction. onChanged sends ids 35 and up to onChanged3 and
 * ids 16 to 34 to onChanged2, and handles lower ids itself. Each branch casts target and the
 * emitted value, then updates views, starts screens, or feeds paging data to an adapter. Paging
 * branches cancel the owner's stored job, launch a new collection in the owner's lifecycleScope
 * and store it back, so that job field is the only state carried between emissions. The observer
 * keeps a strong reference to its target while it stays registered.
 */
package com.melmenex.android.melmenex.search

import com.melmenex.android.melmenex.onboarding.ExpandedTextFragmentClickListener
import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.material.chip.ChipGroup
import com.melmenex.android.domain.entity.Comment
import com.melmenex.android.domain.entity.DiscoverFeedItem
import com.melmenex.android.domain.entity.ForYouFeedItem
import com.melmenex.android.domain.entity.HitplayRelease
import com.melmenex.android.domain.entity.ProjectType
import com.melmenex.android.domain.entity.ReleaseRecord
import com.melmenex.android.melmenex.main_new.screeningroom.HitplayCategoryAdapter
import com.melmenex.android.domain.entity.InterestType
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordAudio
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.RecordDocument
import com.melmenex.android.domain.entity.RecordImage
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.domain.entity.RecordVideo
import com.melmenex.android.domain.entity.User
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.AudioContentHelper
import com.melmenex.android.melmenex.common.CommentReplyDialogFragment
import com.melmenex.android.melmenex.common.IntentForwardingActivity
import com.melmenex.android.melmenex.common.Resource
import com.melmenex.android.melmenex.common.Status
import com.melmenex.android.melmenex.common.recyclerview.viewholder.RecordCardVideoViewHolderNew
import com.melmenex.android.melmenex.contribution.AudioContributionInfoFragment
import com.melmenex.android.melmenex.contribution.ContributionActivity
import com.melmenex.android.melmenex.contribution.ContributionResourceAudioViewHolder
import com.melmenex.android.melmenex.contribution.ContributionResourceFragment
import com.melmenex.android.melmenex.contribution.ContributionResourceVideoViewHolder
import com.melmenex.android.melmenex.databinding.ActivityProfileBinding
import com.melmenex.android.melmenex.databinding.ActivityScreeningRoomShowBinding
import com.melmenex.android.melmenex.databinding.ActivitySearchNewBinding
import com.melmenex.android.melmenex.databinding.FragmentMainnavScreeningRoomBinding
import com.melmenex.android.melmenex.databinding.FragmentOnboardingVoiceActingInfoBinding
import com.melmenex.android.melmenex.databinding.FragmentQuickviewExpandedAudioBinding
import com.melmenex.android.melmenex.databinding.ViewSeekbarAudioplayerBinding
import com.melmenex.android.melmenex.main_new.MainActivity
import com.melmenex.android.melmenex.main_new.MainViewModel
import com.melmenex.android.melmenex.main_new.discover.FeaturedRecordBaseViewHolder
import com.melmenex.android.melmenex.main_new.discover.NavDiscoverFragment
import com.melmenex.android.melmenex.main_new.projectfeed.NavProjectFilterBottomDialogFragment
import com.melmenex.android.melmenex.main_new.projectfeed.NavProjectFragment
import com.melmenex.android.melmenex.main_new.projectfeed.ProjectFeedVideoViewHolder
import com.melmenex.android.melmenex.main_new.screeningroom.NavScreeningRoomFragment
import com.melmenex.android.melmenex.onboarding.OnboardingVoiceActingInfoFragment
import com.melmenex.android.melmenex.profile.FollowedUsersActivity
import com.melmenex.android.melmenex.profile.ProfileRecyclerViewTabFragment
import com.melmenex.android.melmenex.profile.ProfileShowcaseFragment
import com.melmenex.android.melmenex.profile.ProfileViewModel
import com.melmenex.android.melmenex.profile.PublicProfileActivity
import com.melmenex.android.melmenex.profile.usersettings.EditProfileActivity
import com.melmenex.android.melmenex.projectshow.ProjectShowActivity
import com.melmenex.android.melmenex.projectshow.ProjectShowContributionActivity
import com.melmenex.android.melmenex.projectshow.ProjectShowOpenChallengesActivity
import com.melmenex.android.melmenex.projectshow.QuickviewChallengeActivity
import com.melmenex.android.melmenex.projectshow.QuickviewExpandedAudioFragment
import com.melmenex.android.melmenex.projectshow.timeline.ProjectTimelineCommentSubfeedActivity
import com.melmenex.android.melmenex.projectshow.timeline.ProjectTimelineContributionSubfeedActivity
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerActivity
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerBaseViewHolder
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerContributionsActivity
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerRemixesBottomDialogFragment
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerViewModel
import com.melmenex.android.melmenex.recordshow.ChallengeContributionListActivity
import com.melmenex.android.melmenex.recordshow.ChallengeShowActivity
import com.melmenex.android.melmenex.recordshow.RecordResourceActivity
import com.melmenex.android.melmenex.recordshow.RecordResourceCommentActivity
import com.melmenex.android.melmenex.recordshow.RecordShowActivity
import com.melmenex.android.melmenex.screeningroom.ScreeningRoomShowActivity
import com.melmenex.android.melmenex.screeningroom.ScreeningRoomShowViewModel
import com.melmenex.android.melmenex.tagshow.TagShowBaseActivity
import com.melmenex.android.melmenex.util.AppUtilityFuns
import com.mux.stats.sdk.core.model.CustomerPlayerData
import com.mux.stats.sdk.core.model.CustomerVideoData
import com.mux.stats.sdk.muxstats.MuxStatsExoPlayer
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

/**
 * One observer serves many owners, in three sets of branches: ids 0 to 15 (onChanged), 16 to 34
 * (onChanged2) and 35 to 52 (onChanged3). classId is fixed by the constructor and selects both
 * the target cast and the type response is cast to. A LiveData of another type throws
 * ClassCastException. In the first set, any id not matched falls to the last branch, which treats
 * target as ScreeningRoomShowActivity.
 */
class SearchActivityObserver : Observer<Any?> {
    /**
     * Read on every emission and never changed after construction. For example, the
     * ProjectShowActivity constructor stores 35 + 9 = 44, which onChanged sends to onChanged3 as
     * case 44 - 35 = 9.
     */
    private val classId: Int
    /**
     * Held as Any and cast again on every emission. A target whose class differs from the one its
     * branch expects throws ClassCastException at that cast.
     */
    private val target: Any

    /**
     * The single-owner constructors in this group take ids 0 to 15 in declaration order, one to
     * one with the when branches in onChanged.
     */
    constructor(activity: SearchActivity) {
        classId = 0
        target = activity
    }

    constructor(audioHelper: AudioContentHelper) {
        classId = 1
        target = audioHelper
    }

    constructor(fragment: CommentReplyDialogFragment) {
        classId = 2
        target = fragment
    }

    constructor(activity: IntentForwardingActivity) {
        classId = 3
        target = activity
    }

    constructor(fragment: AudioContributionInfoFragment) {
        classId = 4
        target = fragment
    }

    constructor(holder: ContributionResourceAudioViewHolder) {
        classId = 5
        target = holder
    }

    constructor(fragment: NavDiscoverFragment) {
        classId = 6
        target = fragment
    }

    constructor(fragment: NavProjectFragment) {
        classId = 7
        target = fragment
    }

    constructor(fragment: NavScreeningRoomFragment) {
        classId = 8
        target = fragment
    }

    constructor(fragment: OnboardingVoiceActingInfoFragment) {
        classId = 9
        target = fragment
    }

    constructor(activity: PublicProfileActivity) {
        classId = 10
        target = activity
    }

    constructor(activity: ProjectShowOpenChallengesActivity) {
        classId = 11
        target = activity
    }

    constructor(fragment: QuickviewExpandedAudioFragment) {
        classId = 12
        target = fragment
    }

    constructor(holder: RecordQuickViewerBaseViewHolder) {
        classId = 13
        target = holder
    }

    constructor(fragment: RecordQuickViewerRemixesBottomDialogFragment) {
        classId = 14
        target = fragment
    }

    constructor(activity: ScreeningRoomShowActivity) {
        classId = 15
        target = activity
    }

    /**
     * Reaches any branch by its id. A screen with branches in more than one set below (its
     * single-argument constructor, if any, picks the first set) names its branch this way.
     */
    constructor(classId: Int, target: Any) {
        // There is no range check. A negative id falls to the first set's else branch, and an id
        // of 52 or more falls to onChanged3's else branch. Second-set cases 0, 1, 2, 4, 5, 7, 8,
        // 10, 11, 13, 14, 16 and 17 and third-set cases 0 and 4 have no dedicated constructor, so
        // they are reached only through this one.
        this.classId = classId
        this.target = target
    }

    // Second set of branches, ids 16 to 34 (16 + the id in onChanged2).
    constructor(holder: RecordCardVideoViewHolderNew) : this(16 + 3, holder)
    constructor(holder: ContributionResourceVideoViewHolder) : this(16 + 6, holder)
    constructor(fragment: ProfileShowcaseFragment) : this(16 + 9, fragment)
    constructor(activity: ProjectTimelineContributionSubfeedActivity) : this(16 + 12, activity)
    constructor(activity: RecordResourceCommentActivity) : this(16 + 15, activity)
    constructor(activity: TagShowBaseActivity<*>) : this(16 + 18, activity)

    // Third set of branches, ids 35 to 52 (35 + the id in onChanged3).
    constructor(rv: ContributionResourceFragment<*>) : this(35 + 1, rv)
    constructor(rv: FeaturedRecordBaseViewHolder) : this(35 + 2, rv)
    constructor(rv: NavProjectFilterBottomDialogFragment) : this(35 + 3, rv)
    constructor(rv: ProjectFeedVideoViewHolder) : this(35 + 5, rv)
    constructor(rv: FollowedUsersActivity) : this(35 + 6, rv)
    constructor(rv: ProfileRecyclerViewTabFragment<*>) : this(35 + 7, rv)
    constructor(rv: EditProfileActivity) : this(35 + 8, rv)
    constructor(rv: ProjectShowActivity) : this(35 + 9, rv)
    constructor(rv: ProjectShowContributionActivity) : this(35 + 10, rv)
    constructor(rv: QuickviewChallengeActivity) : this(35 + 11, rv)
    constructor(rv: ProjectTimelineCommentSubfeedActivity) : this(35 + 12, rv)
    constructor(rv: RecordQuickViewerActivity) : this(35 + 13, rv)
    constructor(rv: RecordQuickViewerContributionsActivity) : this(35 + 14, rv)
    constructor(rv: ChallengeContributionListActivity) : this(35 + 15, rv)
    constructor(rv: RecordResourceActivity<*>) : this(35 + 16, rv)

    /**
     * The >= 35 test must come first, because every id from 35 on also passes the >= 16 test and
     * would otherwise be misread as a second-set id.
     */
    override fun onChanged(response: Any?) {
        // Ids from 16 on belong to the second and third sets of branches.
        if (classId >= 35) return onChanged3(response)
        if (classId >= 16) return onChanged2(response)
        when (classId) {
            0 -> {
                val activity = target as SearchActivity
                // A null emission is ignored here, so the previous results stay in the adapter and
                // the job keeps running.
                val pagedList = response as PagingData<User>?
                if (pagedList != null) {
                    val binding = activity.binding as ActivitySearchNewBinding
                    // Cancel the previous job before creating a new one
                    if (activity.mSearchJob != null) activity.mSearchJob!!.cancel()
                    // submitData is a suspend call, so it runs in a coroutine tied to the
                    // activity's lifecycle. The handle is stored so the next emission can cancel
                    // this collection first.
                    activity.mSearchJob = activity.lifecycleScope.launch {
                        activity.searchUserResultAdapter.submitData(pagedList)
                    }
                    activity.refreshAdapter()
                }
            }
            1 -> {
                val audioHelper = target as AudioContentHelper
                // The view is reset only when a non-null record with a different id arrives,
                // meaning another record has taken over playback. The same id or null leaves the
                // helper alone.
                val record = response as Record?
                if (record != null && audioHelper.mRecord.id != record.id) audioHelper.resetAudioView()
            }
            2 -> {
                val fragment = target as CommentReplyDialogFragment
                // Only ERROR gives feedback. Every other status and null do nothing.
                val status = response as Status?
                if (status != null) {
                    when (status) {
                        Status.ERROR -> Toast.makeText(
                            fragment.context,
                            fragment.getString(R.string.toast_something_went_wrong),
                            Toast.LENGTH_SHORT
                        ).show()
                        else -> {}
                    }
                }
            }
            3 -> {
                val activity = target as IntentForwardingActivity
                // The checks run in order. An explicit false logs out and goes to sign-up. Null or
                // true falls to the stored preference, and a missing login there also goes to
                // sign-up. Only a logged-in user is routed onward.
                val isLoggedIn = response as Boolean?
                if (isLoggedIn == false) {
                    activity.mViewModel.logout()
                    activity.navigateToSignUp()
                } else if (!AppPreferences.isLoggedIn(activity)) {
                    activity.navigateToSignUp()
                } else {
                    val intent = activity.intent
                    var launchIntent: Intent? = null
                    // deep link
                    val data = intent.dataString
                    // A deep link in the intent's data takes precedence over push-notification
                    // extras. The project and challenge checks come before the general Record
                    // check, so a result matching one of those types never reaches
                    // RecordShowActivity.
                    val res = AppUtilityFuns.extractDeepLinkDataObject(data)
                    if (res is RecordProject) {
                        val projectId = res.id
                        launchIntent = Intent(activity, ProjectShowActivity::class.java)
                        launchIntent.putExtra("EXTRA_PROJECT_ID", projectId)
                    } else if (res is RecordChallenge) {
                        val challengeId = res.id
                        launchIntent = Intent(activity, ChallengeShowActivity::class.java)
                        launchIntent.putExtra("EXTRA_CHALLENGE_ID", challengeId)
                    } else if (res is Record) {
                        val recordId = res.id
                        launchIntent = Intent(activity, RecordShowActivity::class.java)
                        launchIntent.putExtra("EXTRA_RECORD_ID", recordId)
                    } else {
                        // With no deep-link object, EXTRA_SHOW_TYPE picks the screen: 1 is a
                        // record, 2 a challenge, 3 a project. 0, the default when the extra is
                        // absent, or any other value leaves launchIntent null.
                        val pushNotificationShowType =
                            intent.getIntExtra("EXTRA_SHOW_TYPE", 0)
                        when (pushNotificationShowType) {
                            1 -> {
                                // setClass retargets the incoming intent itself, so its push
                                // extras travel unchanged to the chosen screen.
                                launchIntent = intent.setClass(activity, RecordShowActivity::class.java)
                            }
                            2 -> {
                                launchIntent = intent.setClass(activity, ChallengeShowActivity::class.java)
                            }
                            3 -> {
                                launchIntent = intent.setClass(activity, ProjectShowActivity::class.java)
                            }
                        }
                    }
                    // MainActivity is started only when this activity is the task's root. It is
                    // launched with flags that clear the task and start a new one, and
                    // EXTRA_SELECTED_INDEX 0, before the target screen is started.
                    if (activity.isTaskRoot) {
                        val backIntent = Intent(activity, MainActivity::class.java)
                        backIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        backIntent.putExtra("EXTRA_SKIP_BRANCH", true)
                        backIntent.putExtra("EXTRA_SELECTED_INDEX", 0)
                        activity.startActivity(backIntent)
                    }
                    if (launchIntent != null) {
                        activity.startActivity(launchIntent)
                    }
                    // finish runs even when no target screen was found. The stored push redirect
                    // is cleared only on this logged-in path.
                    activity.finish()
                    AppPreferences.clearPushNotificationRedirect(activity)
                }
            }
            4 -> {
                val fragment = target as AudioContributionInfoFragment
                val timeLeft = response as String?
                (fragment.mContentBinding.tvUsername as ViewSeekbarAudioplayerBinding).tvTimeLeft.text =
                    timeLeft
            }
            5 -> {
                val holder = target as ContributionResourceAudioViewHolder
                // Progress values must be non-null; the !! throws on null.
                val progress = response as Int?
                (holder.binding.tvType as ViewSeekbarAudioplayerBinding).pbarProgress.progress = progress!!
            }
            6 -> {
                val fragment = target as NavDiscoverFragment
                // Unlike the search branch, the old job is cancelled even on a null emission; the
                // replacement job then submits nothing.
                val pagedList = response as PagingData<DiscoverFeedItem>?
                // Cancel the previous job before creating a new one
                if (fragment.mDiscoverFeedJob != null) fragment.mDiscoverFeedJob!!.cancel()
                fragment.mDiscoverFeedJob = fragment.lifecycleScope.launch {
                    if (pagedList != null) fragment.mDiscoverFeedAdapter.submitData(pagedList)
                }
            }
            7 -> {
                val fragment = target as NavProjectFragment
                val challenge = response as RecordChallenge?
                if (challenge != null && fragment.activity != null) {
                    val activity: Activity? = fragment.activity
                    // The challenge's interest and id choose the contribution screen.
                    var intent = ContributionActivity.getNewIntent(activity, challenge.interest, challenge.id)
                    if (intent != null) {
                        // SINGLE_TOP with CLEAR_TOP makes Android reuse a ContributionActivity
                        // already on the back stack, removing the screens above it, instead of
                        // stacking a second copy.
                        intent = intent.setFlags(
                            Intent.FLAG_ACTIVITY_SINGLE_TOP or
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                        )
                    }
                    activity!!.startActivity(intent)
                }
            }
            8 -> {
                val fragment = target as NavScreeningRoomFragment
                // mBinding must be non-null whenever this emits, because the !! runs before the
                // value is checked.
                val shouldScrollToTop = response as Boolean?
                val binding = (fragment.mBinding as FragmentMainnavScreeningRoomBinding?)!!
                if (shouldScrollToTop == true) {
                    // The request acts only while tab index 2 is selected, and it is then reset to
                    // null so it is handled once. On another tab a true value stays pending.
                    val mainViewModel = fragment.mViewModel as MainViewModel
                    if (mainViewModel.currentSelectedIndex == 2) {
                        binding.rvCategories.scrollToPosition(0)
                        binding.lytAppBar.setExpanded(true)
                        mainViewModel.mScrollToTop.setValue(null)
                    }
                }
            }
            9 -> {
                val fragment = target as OnboardingVoiceActingInfoFragment
                val elapsedTime = response as String?
                (fragment.mBinding as FragmentOnboardingVoiceActingInfoBinding?)!!.vwSeekbar.tvElapsedTime.text =
                    elapsedTime
            }
            10 -> {
                val activity = target as PublicProfileActivity
                // The user must be non-null. The follow layout and options button are shown only
                // after the profile and follow button are initialised.
                val user = response as User?
                activity.initProfile(user!!)
                activity.initFollowButton()
                // show options menu button and follow button
                (activity.binding as ActivityProfileBinding).lytFollow.visibility = View.VISIBLE
                (activity.binding as ActivityProfileBinding).imgOptions.visibility = View.VISIBLE
            }
            11 -> {
                val activity = target as ProjectShowOpenChallengesActivity
                // Any non-null record triggers a full adapter redraw; the record's fields are not
                // read.
                val isChallengeDeleted = response as Record?
                if (isChallengeDeleted != null) activity.mRvAdapter.notifyDataSetChanged()
            }
            12 -> {
                val fragment = target as QuickviewExpandedAudioFragment
                val timeLeft = response as String?
                (fragment.mBinding as FragmentQuickviewExpandedAudioBinding?)!!.vwSeekbar.tvTimeLeft.text = timeLeft
            }
            13 -> {
                val holder = target as RecordQuickViewerBaseViewHolder
                // Every holder can share one source, and only the holder whose record id matches
                // reacts. The heart fields are copied into mRecord before redrawing, so later
                // reads of the holder's record agree with the screen.
                val record = response as Record?
                if (record != null) {
                    if (holder.mRecord.id == record.id) {
                        holder.mRecord.hearted = record.hearted
                        holder.mRecord.hearts_count = record.hearts_count
                        holder.updateHeartStateAndCount(record.hearted, record.hearts_count)
                    }
                }
            }
            14 -> {
                val fragment = target as RecordQuickViewerRemixesBottomDialogFragment
                val pagedList = response as PagingData<Record>?
                if (pagedList != null) {
                    // Cancel the previous job before creating a new one
                    if (fragment.mRemixesJob != null) fragment.mRemixesJob!!.cancel()
                    fragment.mRemixesJob = fragment.lifecycleScope.launch {
                        fragment.mRecordQuickViewerRemixesAdapter.submitData(pagedList)
                    }
                }
            }
            else -> {
                val activity = target as ScreeningRoomShowActivity
                // Id 15 and any negative id reach this branch.
                val pagedList = response as PagingData<ReleaseRecord>?
                // Cancel the previous job before creating a new one
                if (activity.mJob != null) activity.mJob!!.cancel()
                activity.mJob = activity.lifecycleScope.launch {
                    if (pagedList != null) activity.mContributionAdapter.submitData(pagedList)
                }
            }
        }
    }

    /**
     * Subtracts 16, mapping ids 16 to 34 to cases 0 to 18. For example, the TagShowBaseActivity
     * constructor stores 16 + 18 = 34, handled as case 18.
     */
    private fun onChanged2(value: Any?) {
        when (classId - 16) {
            0 -> {
                val activity = target as SearchActivity
                value?.also {
                    val loadData = value as PagingData<Record>
                    val binding = activity.binding as ActivitySearchNewBinding
                    activity.mSearchJob?.cancel()
                    activity.mSearchJob = activity.lifecycleScope.launch {
                        submitRecordSearchResults(activity, loadData)
                    }
                    // launch returns at once, so this runs before submitRecordSearchResults has
                    // consumed any page.
                    activity.refreshAdapter()
                }
            }
            1 -> {
                val helper = target as AudioContentHelper
                // The value must be a non-null Int. It is converted because the seekbar's progress
                // is a Float.
                val progress = value as Int
                helper.seekbar.progress = progress.toFloat()
            }
            2 -> {
                val fragment = target as CommentReplyDialogFragment
                // Null is passed straight to the reply adapter; this branch has no null guard,
                // unlike the search branch.
                val loadData = value as PagingData<*>?
                fragment.mCommentJob?.cancel()
                fragment.mCommentJob = fragment.lifecycleScope.launch {
                    fragment.replyAdapter.submitData(loadData as PagingData<Comment>)
                }
            }
            3 -> {
                val holder = target as RecordCardVideoViewHolderNew
                // When a record with another id arrives, this holder detaches the player from the
                // view in tvOpenProjectCount and shows grpOpenProjects again. The same id or null
                // leaves the card as it is.
                val itemRecord = value as Record?
                itemRecord?.apply {
                    if (holder.mRecord.id != id) {
                        val binding = holder.binding
                        (binding.tvOpenProjectCount as PlayerView).player = null
                        (binding.grpOpenProjects as Group).visibility = View.VISIBLE
                    }
                }
            }
            4 -> {
                val fragment = target as AudioContributionInfoFragment
                val time = value as String?
                (fragment.mContentBinding.tvUsername as ViewSeekbarAudioplayerBinding).tvElapsedTime.text = time
            }
            5 -> {
                val holder = target as ContributionResourceAudioViewHolder
                value?.also {
                    // The decision uses the view model's current active record, not the emitted
                    // value. The holder redraws from the audio manager's state only when its own
                    // record is the active one; with no active record the method returns at once.
                    val recordId = value as Int
                    val vmodel = holder.inlinePlayerViewModel
                    val itemRecordId = holder.mRecord.id
                    val activeId = vmodel.currentActiveRecord?.id ?: return
                    if (itemRecordId != activeId) return
                    holder.refreshPlayerUi(vmodel.audioPlayerManager.state)
                }
            }
            6 -> {
                val holder = target as ContributionResourceVideoViewHolder
                val itemRecord = value as Record?
                itemRecord?.apply {
                    if (holder.mRecord.id != id) {
                        val binding = holder.binding
                        (binding.tvViewAll as PlayerView).player = null
                        (binding.grpOpenProjects as Group).visibility = View.VISIBLE
                    }
                }
            }
            7 -> {
                val fragment = target as NavProjectFragment
                value?.also {
                    // Any non-null emission refreshes the get-started and daily warm-up info; null
                    // does nothing.
                    val progress = value as Int
                    fragment.updateGetStartedAndDailyWarmUpsInfo()
                }
            }
            8 -> {
                val fragment = target as NavScreeningRoomFragment
                // The whole category list is replaced and redrawn. The list must be non-null, and
                // mBinding must be present for the refresh spinner to be stopped.
                val data = value as List<HitplayCategoryAdapter.CategoryReleases>
                fragment.categoryAdapter.apply {
                    setDataList(data)
                    notifyDataSetChanged()
                }
                // Every delivery ends the pull-to-refresh spinner, so a finished load also clears
                // a refresh the user started by hand.
                fragment.mBinding!!.refreshLayout.isRefreshing = false
            }
            9 -> {
                val fragment = target as ProfileShowcaseFragment
                value?.also {
                    val itemRecord = value as Record
                    itemRecord.apply {
                        val mViewModel = fragment.mViewModel as ProfileViewModel
                        // A viewer who is not the owner gets both the record list and the heart
                        // list updated. The owner gets only the heart list updated. Both cases end
                        // with a full redraw.
                        if (!mViewModel.isOwner) {
                            mViewModel.updateRecordListHeartState(
                                mViewModel.mRecordDataSource,
                                id,
                                hearted,
                                hearts_count
                            )
                        }
                        mViewModel.updateHeartListHeartState(id, hearted, hearts_count)
                        fragment.rvAdapter.notifyDataSetChanged()
                    }
                }
            }
            10 -> {
                val activity = target as ProjectShowOpenChallengesActivity
                val loadData = value as PagingData<*>?
                activity.mJob?.cancel()
                // A null emission still cancels the running job but submits nothing. The previous
                // job is cancelled so a single collection runs at a time.
                activity.mJob =
                    activity.lifecycleScope.launch {
                        if (loadData != null) activity.mRvAdapter.submitData(loadData as PagingData<Record>)
                    }
            }
            11 -> {
                val fragment = target as QuickviewExpandedAudioFragment
                val time = value as String?
                fragment.mBinding!!.vwSeekbar.tvElapsedTime.text = time
            }
            12 -> {
                val activity = target as ProjectTimelineContributionSubfeedActivity
                val loadData = value as PagingData<Record>?
                activity.mContributionSubfeedJob?.cancel()
                activity.mContributionSubfeedJob = activity.lifecycleScope.launch {
                    if (loadData != null) activity.mRvAdapter.submitData(loadData)
                }
            }
            13 -> {
                val holder = target as RecordQuickViewerBaseViewHolder
                value?.also {
                    val recordId = value as Int
                    // Each matching emission adds exactly one. For example, 9 comments become 10,
                    // and the label shows the formatted 10.
                    if (holder.mRecord.id == recordId) {
                        holder.mRecord.comments_count++
                        holder.binding.tvCommentsCount.text =
                            AppUtilityFuns.getFormattedCount(holder.mRecord.comments_count)
                    }
                }
            }
            14 -> {
                val fragment = target as RecordQuickViewerRemixesBottomDialogFragment
                value?.also {
                    // mResourcesJob is separate from mRemixesJob, used by the first set's case 14
                    // for the same fragment, so its resources and remixes lists are collected
                    // independently.
                    val loadData = value as PagingData<*>
                    fragment.mResourcesJob?.cancel()
                    fragment.mResourcesJob = fragment.lifecycleScope.launch {
                        fragment.mRecordQuickViewerResourcesAdapter.submitData(loadData as PagingData<Record>)
                    }
                }
            }
            15 -> {
                val activity = target as RecordResourceCommentActivity
                value?.also {
                    // SUCCESS hides the keyboard and ERROR shows a generic toast. Any other
                    // status, and null, do nothing.
                    when (value as Status) {
                        Status.SUCCESS -> {
                            AppUtilityFuns.hideKeyboard(activity)
                        }
                        Status.ERROR -> {
                            Toast.makeText(
                                activity,
                                activity.getString(R.string.toast_something_went_wrong),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        else -> {
                        }
                    }
                }
            }
            16 -> {
                val activity = target as RecordShowActivity
                value?.also {
                    val resource = value as Resource<Pair<Record, Uri>>
                    // This call runs for every non-null resource, whatever its status, before the
                    // status is examined.
                    activity.setRemixButtonState(false)
                    when (resource.status) {
                        Status.SUCCESS -> {
                            val record = resource.data!!.first
                            val uri = resource.data.second
                            val intent = Intent(Intent.ACTION_SEND)
                            // Only image, audio and video records get a MIME type. Any other
                            // record leaves the send intent's type null.
                            val type = when (record) {
                                is RecordImage -> {
                                    "image/*"
                                }
                                is RecordAudio -> {
                                    "audio/*"
                                }
                                is RecordVideo -> {
                                    "video/*"
                                }
                                else -> null
                            }
                            intent.type = type
                            intent.putExtra(Intent.EXTRA_STREAM, uri)
                            // The read grant lets the app picked in the chooser open the shared
                            // content URI.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.label_remix_record_with)))
                        }
                        Status.ERROR -> {
                            Toast.makeText(activity, resource.message, Toast.LENGTH_SHORT).show()
                            // On failure, the resource's own message is shown and the stored
                            // download path is cleared.
                            activity.mDownloadViewModel.clearDownloadedRecordFilePath()
                        }
                        else -> {
                        }
                    }
                }
            }
            17 -> {
                val activity = target as ScreeningRoomShowActivity
                value?.also {
                    // Both the outer and the inner null checks must pass before anything is bound.
                    val data = value as HitplayRelease?
                    data?.apply release@{
                        val binding = activity.binding as ActivityScreeningRoomShowBinding

                        AppUtilityFuns.glideLoad(binding.imgCover, thumbnail_url)
                        binding.tvTitle.text = title

                        AppUtilityFuns.initShowMoreButton(binding.tvReadMore, binding.tvDescription)
                        binding.tvDescription.text = description
                        // The label receives contributions_count and then contributors_count, in
                        // that argument order.
                        binding.tvLabelContributors.text = activity.getString(
                            R.string.label_created_from,
                            contributions_count,
                            contributors_count
                        )
                        // The click listener is attached even when the button is hidden.
                        binding.btnViewProject.apply {
                            // A melmenex_project_id of 0 hides both the button and the "how was
                            // this made" label together; any other value shows both.
                            val visibility =
                                if (melmenex_project_id != 0)
                                    View.VISIBLE
                                else View.GONE
                            binding.tvLabelHowWasThisMade.visibility = visibility
                            this.visibility = visibility
                            setOnClickListener(ExpandedTextFragmentClickListener(activity, this@release))
                        }

                        with(activity.mViewModel as ScreeningRoomShowViewModel) {
                            // next_melmenex_project_id is requested, not melmenex_project_id, and
                            // it runs in the view model's scope rather than the activity's.
                            viewModelScope.launch { getOpenProject(next_melmenex_project_id) }
                        }

                        val binding2 = activity.binding as ActivityScreeningRoomShowBinding

                        // A new player is created on every non-null emission, attached to the player
                        // view with the screen's player listener.
                        activity.setupPlayer()

                        // A missing category title becomes an empty string, which is sent as the
                        // video series.
                        val groupTitle =
                            activity.intent.getStringExtra("EXTRA_CATEGORY_TITLE")
                                ?: ""

                        // If mPlayer is null, no media is prepared, no stats are attached and
                        // playback does not start.
                        activity.mPlayer?.apply {
                            val userAgent = Util.getUserAgent(
                                activity,
                                activity.resources.getString(R.string.app_name)
                            )
                            val dataSourceFactory = DefaultDataSourceFactory(activity, userAgent)
                            val uriString = this@release.playback_url
                            // The playback URL is loaded as an HLS stream through a data source
                            // factory built with the app's user agent.
                            val hlsMediaSource =
                                HlsMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(uriString))
                            prepare(hlsMediaSource)

                            val customerPlayerData = CustomerPlayerData()
                            customerPlayerData.environmentKey = "YOUR_MUX_ENVIRONMENT_KEY"

                            // A user id of 0 or less is reported as Unknown. Any other id, for
                            // example 42, is sent as its decimal text.
                            val viewerUserId =
                                if (AppPreferences.getUser(activity).id <= 0)
                                    "Unknown"
                                else {
                                    AppPreferences.getUser(activity).id.toString()
                                }

                            customerPlayerData.viewerUserId = viewerUserId

                            val customerVideoData = CustomerVideoData()
                            customerVideoData.videoId = this@release.id.toString()
                            customerVideoData.videoTitle = this@release.title
                            customerVideoData.videoSeries = groupTitle
                            customerVideoData.videoDuration = this@release.duration.toLong()

                            // The stats collector is created after prepare, and the display size
                            // and surface view are handed to it before playWhenReady is set.
                            activity.mMuxStats = MuxStatsExoPlayer(
                                activity,
                                this,
                                "Exoplayer",
                                customerPlayerData,
                                customerVideoData
                            )

                            val point = Point()

                            activity.windowManager?.defaultDisplay?.getSize(point)
                            // Hand the display size to the Mux stats collector
                            activity.mMuxStats?.let {
                                it.muxStats.h = point.x
                                it.muxStats.i_2 = point.y
                            }
                            // A WeakReference does not keep the surface view from being
                            // garbage-collected.
                            activity.mMuxStats?.playerView = WeakReference(
                                (activity.binding as ActivityScreeningRoomShowBinding).playerView.videoSurfaceView
                            )
                            // Playback starts as soon as the prepared source is ready.
                            playWhenReady = true
                        }
                    }
                }
            }
            18 -> {
                val activity = target as TagShowBaseActivity<*>
                value?.also {
                    val loadData = value as PagingData<Record>
                    // As in the other paging branches, the previous job is cancelled so only the
                    // newest PagingData feeds mContributionsAdapter.
                    activity.mContributionsJob?.cancel()
                    activity.mContributionsJob = activity.lifecycleScope.launch {
                        activity.mContributionsAdapter.submitData(loadData)
                    }
                }
            }
        }
    }

    /**
     * Subtracts 35, mapping ids 35 to 51 to cases 0 to 16. Each branch's bare cast line throws on
     * a wrong type and smart-casts it for the code that follows.
     */
    @Suppress("UNCHECKED_CAST")
    private fun onChanged3(it: Any?) {
        // classId is only ever set by the constructors above, so it always matches the type of
        // target; any id of this set outside 35..51 is handled as RecordShowActivity.
        when(classId - 35) {
            // Null leaves the interest chips unbuilt; otherwise the chip group is filled with the
            // select and unselect listeners.
            0 -> { with(target as SearchActivity) {
                it as List<InterestType>?
                it ?.let {
                    AppUtilityFuns.initInterestFilterChipGroup(
                        binding.vwInterestFilter,
                        it,
                        onSelectInterestFilterListener,
                        onUnselectInterestFilterListener)
                }
            }}
            // The emitted value is only type-checked. initContributionResources runs on every
            // emission, including null.
            1 -> { with(target as ContributionResourceFragment<*>) {
                it as PagingData<Record>?
                initContributionResources()
            } }
            2 -> { with(target as FeaturedRecordBaseViewHolder) {
                it as Int?
                it?.let {
                    // The same per-id comment counter as the quick viewer holder: only the
                    // matching record adds one, and the text goes into tvChallengeType.
                    if (mRecord.id == it) {
                        mRecord.comments_count += 1
                        binding.tvChallengeType.text = AppUtilityFuns.getFormattedCount(mRecord.comments_count)
                    }
                }
            } }
            3 -> { with(target as NavProjectFilterBottomDialogFragment) {
                it as List<ProjectType>?
                it?.let {
                    // mBinding must be present. The chips are built from the emitted project
                    // types, and null builds nothing.
                    initChipBinding(mBinding!!.lytChallenge as ChipGroup, it)
                }
            } }
            4 -> { with(target as NavProjectFragment) {
                // The data must be non-null.
                it as PagingData<ForYouFeedItem>
                mProjectFeedJob?.cancel()
                mProjectFeedJob = lifecycleScope.launch {
                    mProjectFeedAdapter.submitData(it)
                }

                // A saved layout state is restored once and then cleared, so only the first
                // emission after a restore keeps the scroll position; later emissions redraw the
                // whole adapter instead.
                savedProjectFeedLayoutManagerState?.let { state ->
                    projectFeedLayoutManager.onRestoreInstanceState(state)
                    savedProjectFeedLayoutManagerState = null
                } ?: mProjectFeedAdapter.notifyDataSetChanged()
            } }
            5 -> { with(target as ProjectFeedVideoViewHolder) {
                it as Record?
                it?.let {
                    // This acts only when the record has this holder's video id and is a
                    // RecordVideo. It then clicks the view in rvOpenProjects, running whatever
                    // click listener that view has.
                    if (mRecordVideo?.id == it.id && it is com.melmenex.android.domain.entity.RecordVideo) {
                        (projectCardContentVideoBinding.rvOpenProjects as View).performClick()
                    }
                }
            } }
            6 -> { with(target as FollowedUsersActivity) {
                it as Boolean?
                it?.let {
                    // Any non-null value, true or false, redraws the whole list.
                    mFollowedUsersAdapter.notifyDataSetChanged()
                }
            } }
            7 -> { with(target as ProfileRecyclerViewTabFragment<*>) {
                it as PagingData<Record>
                // Cancelling first keeps at most one submission running.
                mJob?.cancel()
                mJob = lifecycleScope.launch {
                    rvAdapter.submitData(it)
                }
            } }
            8 -> { with(target as EditProfileActivity) {
                it as List<InterestType>
                val adapter = interestTypeAdapter
                val user = AppPreferences.getUser(this)
                // Each emitted interest is marked in place as selected when its description
                // appears in the stored user's interests. The same list objects are then given to
                // the adapter.
                for (t in it)
                    t.selected = user.interests.contains(t.description)
                adapter.setDataList(it)
                adapter.notifyDataSetChanged()
            } }
            9 -> { with(target as ProjectShowActivity) {
                it as Record?
                if (it != null)
                    mOpenChallengesAdapter.notifyDataSetChanged()
            } }
            10 -> { with(target as ProjectShowContributionActivity) {
                it as List<InterestType>
                // The chip group is built first, so the active filter, if any, can be marked on
                // it.
                AppUtilityFuns.initInterestFilterChipGroup(
                    binding.lytInterestFilter,
                    it,
                    onSelectInterestFilterListener,
                    onUnselectInterestFilterListener
                )
                mViewModel.recordFilterInterest?.let { interest ->
                    AppUtilityFuns.showActiveFilter(binding.lytInterestFilter, interest)
                }
                // The sort spinner is rebuilt on every emission, listing the names of
                // RECORD_SORT_TYPES in their declared order.
                binding.spinSort.also {
                    it.adapter = AppUtilityFuns.getSortArrayAdapter(
                        it.context,
                        ProjectShowContributionActivity.RECORD_SORT_TYPES.map { c ->
                            c.data.name
                        },
                    )
                    it.onItemSelectedListener = onSortItemSelectedListener
                }
            } }
            11 -> { with(target as QuickviewChallengeActivity) {
                // A null challenge is treated as a load failure and only shows a toast.
                it as com.melmenex.android.domain.entity.RecordChallenge?
                if (it == null) {
                    Toast.makeText(
                        this,
                        R.string.toast_something_went_wrong,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    val vm = mViewModel
                    // Step notes are added as a synthetic document with id -1 only when the short
                    // body has visible text. Otherwise prefixRecords keeps whatever it held
                    // before.
                    if (it.body_short.isNotBlank()) {
                        vm.prefixRecords = listOf(
                            RecordDocument().apply {
                                id = -1
                                setTitle(getString(R.string.label_step_notes))
                                body = it.body
                                body_short = it.body_short
                            }
                        )
                    }

                    // Resources are observed only after the prefix records are set.
                    vm.challengeResources.observe(this, onLoadResources)
                }
            } }
            12 -> { with(target as ProjectTimelineCommentSubfeedActivity) {
                it as PagingData<Comment>
                mCommentSubfeedJob?.cancel()
                mCommentSubfeedJob = lifecycleScope.launch {
                    rvAdapter.submitData(it)
                }
            } }
            13 -> { with(target as RecordQuickViewerActivity) {
                it as PagingData<Record>
                loadRqvData(it)
            } }
            14 -> { with(target as RecordQuickViewerContributionsActivity) {
                it as Int?
                it?.let {
                    // The start position is stored before the project contributions start to be
                    // observed.
                    startPosition = it
                    (mViewModel as RecordQuickViewerViewModel).projectContributions
                        .observe(
                            this,
                            onLoadQuickViewerRecordsObserver
                        )
                }
            } }
            15 -> { with(target as ChallengeContributionListActivity) {
                it as PagingData<Record>
                mContributionJob?.cancel()
                mContributionJob = lifecycleScope.launch {
                    mContributionAdapter.submitData(it)
                }
            } }
            16 -> { with(target as RecordResourceActivity<*>) {
                // A null status leaves the with block early; only SUCCESS acts.
                it as Status?
                when (it ?: return@with) {
                    Status.SUCCESS -> AppUtilityFuns.hideKeyboard(this)
                    else -> Unit
                }
            } }
            else -> { with(target as RecordShowActivity) {
                // The data must be non-null; the previous remix collection is cancelled before the
                // new one starts.
                it as PagingData<Record>
                mRemixesJob?.cancel()
                mRemixesJob = lifecycleScope.launch {
                    remixAdapterPaging.submitData(it)
                }
            } }
        }
    }
}
