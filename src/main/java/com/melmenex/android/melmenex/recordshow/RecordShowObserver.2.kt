package com.melmenex.android.melmenex.recordshow

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.util.AppUtilityFuns
import com.segment.analytics.Analytics
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * One observer type serves fifteen screens. Each public constructor pairs a target type with a
 * fixed kind, so the target cast in onChanged always matches. Only the value cast depends on what
 * the observed data holds.
 */
class RecordShowObserver private constructor(
    private val kind: Int,
    private val target: Any
) : androidx.lifecycle.Observer<Any?> {
    // kind selects which target and handler this observer serves
    constructor(fragment: com.melmenex.android.melmenex.common.CommentReplyDialogFragment) : this(
        1,
        fragment
    )
    constructor(activity: com.melmenex.android.melmenex.contribution.AudioContributionActivity) : this(
        2,
        activity
    )
    constructor(holder: com.melmenex.android.melmenex.contribution.ContributionResourceAudioViewHolder) : this(
        3,
        holder
    )
    constructor(fragment: com.melmenex.android.melmenex.main_new.discover.NavDiscoverFragment) : this(
        4,
        fragment
    )
    constructor(fragment: com.melmenex.android.melmenex.onboarding.OnboardingUploadingFragment) : this(
        5,
        fragment
    )
    constructor(fragment: com.melmenex.android.melmenex.profile.ProfileProjectsFragment) : this(
        6,
        fragment
    )
    constructor(activity: com.melmenex.android.melmenex.profile.messageboard.MessageBoardActivity) : this(
        7,
        activity
    )
    constructor(activity: com.melmenex.android.melmenex.projectshow.ProjectShowCommentActivity) : this(
        8,
        activity
    )
    constructor(fragment: com.melmenex.android.melmenex.projectshow.ProjectShowTeamMemberBottomDialogFragment) : this(
        9,
        fragment
    )
    constructor(holder: com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerCommentsViewHolder) : this(
        10,
        holder
    )
    constructor(fragment: com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerRemixesBottomDialogFragment) : this(
        11,
        fragment
    )
    constructor(activity: com.melmenex.android.melmenex.recordshow.RecordShowActivity) : this(
        0,
        activity
    )
    constructor(activity: com.melmenex.android.melmenex.screeningroom.ScreeningRoomShowActivity) : this(
        12,
        activity
    )
    constructor(fragment: com.melmenex.android.melmenex.signup.SignUpRegistrationFragment) : this(
        13,
        fragment
    )
    constructor(activity: com.melmenex.android.melmenex.tagshow.TagProjectListActivity) : this(
        14,
        activity
    )

    /**
     * Kinds 0, 2, 3, 7, 8, 10, 12 and 13 cast the value to a non-null type, so a null value throws
     * for them. The remaining kinds skip null quietly.
     */
    override fun onChanged(o: Any?) {
        when (kind) {
            0 -> {
                val activity = target as com.melmenex.android.melmenex.recordshow.RecordShowActivity
                val s = o as String
                activity.recordShowContentAudioBinding.tvViewAll.tvTimeLeft.text = s
            }
            1 -> {
                val fragment = target as com.melmenex.android.melmenex.common.CommentReplyDialogFragment
                // The unchecked cast verifies only that the value is a List. Element types are not
                // checked here.
                @Suppress("unchecked_cast")
                val list = o as List<Nothing>
                fragment.mMentionManager.showMentions(list)
            }
            2 -> {
                val activity = target as com.melmenex.android.melmenex.contribution.AudioContributionActivity
                val s = o as String
                activity.binding.tvElapsedTime.text = s
            }
            3 -> {
                val holder = target as com.melmenex.android.melmenex.contribution.ContributionResourceAudioViewHolder
                val s = o as String
                holder.binding.tvType.tvTimeLeft.text = s
            }
            4 -> {
                val fragment = target as com.melmenex.android.melmenex.main_new.discover.NavDiscoverFragment
                @Suppress("unchecked_cast")
                val list = o as List<Nothing>?
                list?.let { fragment.mFeaturedRecordAdapter.submitList(it) }
            }
            5 -> {
                val fragment = target as com.melmenex.android.melmenex.onboarding.OnboardingUploadingFragment
                val record = o as com.melmenex.android.domain.entity.Record?
                fragment.activity?.let { activity ->
                    if (record != null) {
                        (fragment.mViewModel as com.melmenex.android.melmenex.onboarding.OnboardingViewModel)
                            .challengeResources.value?.second?.let { challengeMedias ->
                                (fragment.mViewModel as com.melmenex.android.melmenex.onboarding.OnboardingViewModel)
                                    .project.value?.let { project ->
                                        val challengeMedia =
                                            if (challengeMedias.isNotEmpty()) challengeMedias[0] as com.melmenex.android.domain.entity.Record
                                            else null
                                        Segment.trackEvent(
                                            activity,
                                            "Onboarding Record Contributed",
                                            mapOf(
                                                "record_id" to record.id,
                                                "record_title" to record.title,
                                                "record_type" to Segment.getContributionType(record),
                                                "record_description" to record.body,
                                                "resource_type" to (challengeMedia?.type ?: ""),
                                                "project_id" to project.id,
                                                "project_type" to project.project_type,
                                                "project_title" to project.title,
                                                "challenge_id" to record.challenge_id,
                                                "challenge_type" to record.interest
                                            )
                                        )
                                    }
                            }
                    }
                    // Navigation runs whenever the activity is attached, even when the record,
                    // challenge resources or project are null. In those cases the tracking event
                    // is silently skipped.
                    NavHostFragment.findNavController(fragment)
                        .navigate(R.id.action_onboardingUploadingFragment_to_onboardingCongratsFragment)
                }
            }
            6 -> {
                val fragment = target as com.melmenex.android.melmenex.profile.ProfileProjectsFragment
                val record = o as com.melmenex.android.domain.entity.Record?
                record?.let {
                    // The record's content is unused. Any non-null record triggers a full rebind
                    // of the list.
                    fragment.rvAdapter.notifyDataSetChanged()
                }
            }
            7 -> {
                val activity = target as com.melmenex.android.melmenex.profile.messageboard.MessageBoardActivity
                val isSent = o as Boolean
                // A false value, meaning not sent, leaves the panel and the draft untouched.
                if (isSent) {
                    activity.collapsePanel()
                    // Invalidating the data source makes the paged list reload, so the sent
                    // message can appear after the editor is cleared.
                    activity.binding.vwNewMessage.editEditor.text.clear()
                    (activity.mViewModel as com.melmenex.android.melmenex.profile.messageboard.MessageBoardViewModel)
                        .mUserBoardMessageDataSource?.invalidate()
                }
            }
            8 -> {
                val activity = target as com.melmenex.android.melmenex.projectshow.ProjectShowCommentActivity
                val pagingData = o as androidx.paging.PagingData<*>
                activity.apply {
                    // Cancelling the previous job before launching leaves only the newest
                    // PagingData being collected. Otherwise an older stream could keep feeding the
                    // list.
                    mCommentJob?.cancel()
                    mCommentJob = lifecycleScope.launch {
                        loadComments(activity, pagingData)
                    }
                }
            }
            9 -> {
                val fragment = target as com.melmenex.android.melmenex.projectshow.ProjectShowTeamMemberBottomDialogFragment
                @Suppress("unchecked_cast")
                val list = o as List<Nothing>?
                list?.let { fragment.mTeamMemberAdapter.submitList(it) }
            }
            10 -> {
                val holder = target as com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerCommentsViewHolder
                val pagingData = o as androidx.paging.PagingData<*>
                holder.apply {
                    // The job lives in the holder's lifecycle owner scope, so it stops when that
                    // owner is destroyed. Cancelling it first keeps one reply stream per holder.
                    mReplyJob?.cancel()
                    mReplyJob = lifecycleOwner.lifecycleScope.launch {
                        loadReplies(holder, pagingData)
                    }
                }
            }
            11 -> {
                val fragment = target as com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerRemixesBottomDialogFragment
                val resource = o as com.melmenex.android.melmenex.common.Resource<*>?
                resource?.let {
                    // If the fragment is detached the resource is dropped rather than deferred, so
                    // a finished download shows nothing.
                    fragment.activity?.let { a ->
                        when (it.status) {
                            com.melmenex.android.melmenex.common.Status.SUCCESS -> {
                                // A SUCCESS resource is expected to carry a Pair of Record and
                                // Uri. Null data or other types throw here.
                                val pair = resource.data!! as kotlin.Pair<*,*>
                                val record = pair.first as com.melmenex.android.domain.entity.Record
                                val fileUri = pair.second as android.net.Uri
                                android.content.Intent(android.content.Intent.ACTION_SEND).apply {
                                    // Record kinds other than image, audio and video leave the
                                    // MIME type null, but the chooser is still shown.
                                    type = when (record) {
                                        is com.melmenex.android.domain.entity.RecordImage -> "image/*"
                                        is com.melmenex.android.domain.entity.RecordAudio -> "audio/*"
                                        is com.melmenex.android.domain.entity.RecordVideo -> "video/*"
                                        else -> null
                                    }
                                    putExtra(android.content.Intent.EXTRA_STREAM, fileUri)
                                    // Without this grant the app picked in the chooser could not
                                    // read the shared file Uri.
                                    addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                }.also { intent ->
                                    fragment.startActivity(
                                        android.content.Intent.createChooser(
                                            intent,
                                            fragment.getString(R.string.label_remix_record_with)
                                        )
                                    )
                                }
                            }
                            com.melmenex.android.melmenex.common.Status.ERROR -> {
                                android.widget.Toast.makeText(
                                    a,
                                    it.message,
                                    Toast.LENGTH_SHORT
                                ).show()
                                fragment.mDownloadViewModel.clearDownloadedRecordFilePath()
                            }
                            else -> {}
                        }
                    }
                }
            }
            12 -> {
                val activity = target as com.melmenex.android.melmenex.screeningroom.ScreeningRoomShowActivity
                val list = o as List<*>
                activity.binding.apply {
                    // An empty list only hides the queue. The adapter keeps its previous items
                    // until a non-empty list arrives.
                    if (list.isEmpty()) {
                        groupVideoQueue.visibility = View.GONE
                    } else {
                        // The first entry fills the interstitial. The whole list, including that
                        // entry, still goes to the queue adapter.
                        val nowPlayingVideo = list[0] as com.melmenex.android.domain.entity.HitplayRelease
                        vwInterstitial.apply {
                            AppUtilityFuns.glideLoad(
                                imgMenu,
                                nowPlayingVideo.thumbnail_url
                            )
                            tvDate.text = nowPlayingVideo.title
                        }
                        groupVideoQueue.visibility = View.VISIBLE
                        activity.apply {
                            mVideoQueueAdapter.apply {
                                @Suppress("unchecked_cast")
                                setDataList(list as List<com.melmenex.android.domain.entity.HitplayRelease>)
                                notifyDataSetChanged()
                            }
                            // The list is replaced wholesale, so scrolling to 0 shows the new head
                            // of the queue.
                            mVideoQueueLayoutManager.scrollToPosition(0)
                        }
                    }
                }
            }
            13 -> {
                val fragment = target as com.melmenex.android.melmenex.signup.SignUpRegistrationFragment
                val resource = o as com.melmenex.android.melmenex.common.Resource<*>
                when (resource.status) {
                    com.melmenex.android.melmenex.common.Status.SUCCESS -> {
                        // Navigation comes before tracking, and tracking errors are only logged. A
                        // failing analytics call never blocks the sign-up flow.
                        NavHostFragment.findNavController(fragment)
                            .navigate(R.id.action_signUpRegistrationFragment_to_signUpUsernameFragment)
                        fragment.activity?.let { a ->
                            try {
                                Analytics.with(a).track("DOB Entered", null, null)
                            } catch (e: Exception) {
                                Timber.w("Segment failed for event: DOB Entered")
                            }
                        }
                    }
                    // High-priority errors get a dialog and low-priority ones a toast. Errors with
                    // no message show nothing.
                    com.melmenex.android.melmenex.common.Status.ERROR_HIGH_PRIORITY -> {
                        resource.message?.let {
                            fragment.showMessageDialog(it)
                        }
                    }
                    com.melmenex.android.melmenex.common.Status.ERROR_LOW_PRIORITY -> {
                        resource.message?.let {
                            Toast.makeText(fragment.activity, it, Toast.LENGTH_SHORT).show()
                        }
                    }
                    else -> {}
                }
            }
            else -> { // 14
                val activity = target as com.melmenex.android.melmenex.tagshow.TagProjectListActivity
                val tag = o as com.melmenex.android.domain.entity.Tag?
                tag?.let {
                    // Open and closed counts go to the two tab fragments keyed by class. A null
                    // tag leaves both labels unchanged.
                    activity.setTabCountLabel(
                        com.melmenex.android.melmenex.tagshow.TagProjectsTabFragmentOpen::class,
                        it.open_project_count
                    )
                    activity.setTabCountLabel(
                        com.melmenex.android.melmenex.tagshow.TagProjectsTabFragmentCompleted::class,
                        it.closed_project_count
                    )
                }
            }
        }
    }
}
