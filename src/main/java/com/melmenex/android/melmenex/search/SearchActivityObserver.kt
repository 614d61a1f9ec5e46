package com.melmenex.android.melmenex.search

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.domain.entity.User
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.AudioContentHelper
import com.melmenex.android.melmenex.common.CommentReplyDialogFragment
import com.melmenex.android.melmenex.common.IntentForwardingActivity
import com.melmenex.android.melmenex.common.Status
import com.melmenex.android.melmenex.contribution.AudioContributionInfoFragment
import com.melmenex.android.melmenex.contribution.ContributionActivity
import com.melmenex.android.melmenex.contribution.ContributionResourceAudioViewHolder
import com.melmenex.android.melmenex.databinding.ActivityProfileBinding
import com.melmenex.android.melmenex.databinding.ActivitySearchNewBinding
import com.melmenex.android.melmenex.databinding.FragmentMainnavScreeningRoomBinding
import com.melmenex.android.melmenex.databinding.FragmentOnboardingVoiceActingInfoBinding
import com.melmenex.android.melmenex.databinding.FragmentQuickviewExpandedAudioBinding
import com.melmenex.android.melmenex.databinding.ViewSeekbarAudioplayerBinding
import com.melmenex.android.melmenex.main_new.MainActivity
import com.melmenex.android.melmenex.main_new.MainViewModel
import com.melmenex.android.melmenex.main_new.discover.NavDiscoverFragment
import com.melmenex.android.melmenex.main_new.projectfeed.NavProjectFragment
import com.melmenex.android.melmenex.main_new.screeningroom.NavScreeningRoomFragment
import com.melmenex.android.melmenex.onboarding.OnboardingVoiceActingInfoFragment
import com.melmenex.android.melmenex.profile.PublicProfileActivity
import com.melmenex.android.melmenex.projectshow.ProjectShowActivity
import com.melmenex.android.melmenex.projectshow.ProjectShowOpenChallengesActivity
import com.melmenex.android.melmenex.projectshow.QuickviewExpandedAudioFragment
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerBaseViewHolder
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerRemixesBottomDialogFragment
import com.melmenex.android.melmenex.recordshow.ChallengeShowActivity
import com.melmenex.android.melmenex.recordshow.RecordShowActivity
import com.melmenex.android.melmenex.screeningroom.ScreeningRoomShowActivity
import com.melmenex.android.melmenex.util.AppUtilityFuns
import kotlinx.coroutines.launch

/**
 * One observer serves sixteen owners. classId is fixed by the constructor (0 to 15) and selects
 * both the target cast and the type response is cast to. A LiveData of another type throws
 * ClassCastException. Any id not matched falls to the last branch, which treats target as
 * ScreeningRoomShowActivity.
 */
class SearchActivityObserver : Observer<Any?> {
    private val classId: Int
    private val target: Any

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

    override fun onChanged(response: Any?) {
        when (classId) {
            0 -> {
                val activity = target as SearchActivity
                val pagedList = response as PagingData<User>?
                if (pagedList != null) {
                    val binding = activity.binding as ActivitySearchNewBinding
                    // Cancel the previous job before creating a new one
                    if (activity.mSearchJob != null) activity.mSearchJob!!.cancel()
                    // submitData suspends while the PagingData is collected. Cancelling the
                    // previous job first keeps an older collection from running alongside the new
                    // one.
                    activity.mSearchJob = activity.lifecycleScope.launch {
                        activity.mAdapter!!.submitData(pagedList)
                    }
                    // This runs straight after the launch, not after submitData returns.
                    activity.refreshAdapter()
                }
            }
            1 -> {
                val audioHelper = target as AudioContentHelper
                val record = response as Record?
                if (record != null && audioHelper.mRecord.id != record.id) audioHelper.resetAudioView()
            }
            2 -> {
                val fragment = target as CommentReplyDialogFragment
                val status = response as Status?
                if (status != null) {
                    // Only ERROR gives feedback. Other statuses are ignored.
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
                    // The types are tested in this order, and the first match wins.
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
                        // With no deep link, show type 1 opens a record, 2 a challenge and 3 a
                        // project. setClass retargets the incoming intent itself, so its extras go
                        // along. Any other value, including the default 0, leaves launchIntent
                        // null, and only MainActivity (if task root) is started.
                        val pushNotificationShowType =
                            intent.getIntExtra("EXTRA_SHOW_TYPE", 0)
                        when (pushNotificationShowType) {
                            1 -> {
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
                    // When this is the task root, MainActivity is started first in a fresh task so
                    // that the target opens above it. Without this, leaving the target would exit
                    // the app.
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
                    // The redirect is cleared on every logged-in path, including when nothing was
                    // launched.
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
                val progress = response as Int?
                (holder.binding.tvType as ViewSeekbarAudioplayerBinding).pbarProgress.progress = progress!!
            }
            6 -> {
                val fragment = target as NavDiscoverFragment
                val pagedList = response as PagingData<Record>?
                // Cancel the previous job before creating a new one
                if (fragment.mDiscoverFeedJob != null) fragment.mDiscoverFeedJob!!.cancel()
                // Unlike the search and remixes branches, a null list still cancels the running
                // job. The new job then submits nothing.
                fragment.mDiscoverFeedJob = fragment.lifecycleScope.launch {
                    if (pagedList != null) fragment.mAdapter!!.submitData(pagedList)
                }
            }
            7 -> {
                val fragment = target as NavProjectFragment
                val challenge = response as RecordChallenge?
                if (challenge != null && fragment.activity != null) {
                    val activity: Activity? = fragment.activity
                    var intent = ContributionActivity.getNewIntent(activity, challenge.interest, challenge.id)
                    if (intent != null) {
                        // setFlags replaces any flags set by getNewIntent. SINGLE_TOP with
                        // CLEAR_TOP reuses a ContributionActivity already in the stack instead of
                        // stacking another.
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
                val shouldScrollToTop = response as Boolean?
                val binding = (fragment.mBinding as FragmentMainnavScreeningRoomBinding?)!!
                if (shouldScrollToTop == true) {
                    val mainViewModel = fragment.mViewModel as MainViewModel
                    // The scroll only happens while index 2 is selected. Otherwise the request
                    // stays pending.
                    if (mainViewModel.currentSelectedIndex == 2) {
                        binding.rvCategories.scrollToPosition(0)
                        binding.lytAppBar.setExpanded(true)
                        // Resetting to null stops a later observation from scrolling again. The
                        // null this sends back here is ignored because only true acts.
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
                val user = response as User?
                activity.initProfile(user!!)
                activity.initFollowButton()
                // show options menu button and follow button
                (activity.binding as ActivityProfileBinding).lytFollow.visibility = View.VISIBLE
                (activity.binding as ActivityProfileBinding).imgOptions.visibility = View.VISIBLE
            }
            11 -> {
                val activity = target as ProjectShowOpenChallengesActivity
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
                val record = response as Record?
                if (record != null) {
                    // Only the holder showing the same record id reacts. The cached record is
                    // updated before the view, so a later bind reads the same heart state.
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
                        fragment.mAdapter!!.submitData(pagedList)
                    }
                }
            }
            else -> {
                // This is classId 15.
                val activity = target as ScreeningRoomShowActivity
                val pagedList = response as PagingData<Record>?
                // Cancel the previous job before creating a new one
                if (activity.mJob != null) activity.mJob!!.cancel()
                activity.mJob = activity.lifecycleScope.launch {
                    if (pagedList != null) activity.mAdapter!!.submitData(pagedList)
                }
            }
        }
    }
}
