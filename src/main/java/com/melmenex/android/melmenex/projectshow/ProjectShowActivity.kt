/*
 * Shows one project's page. onCreate reads the project id from the launching intent and hands it
 * to the screen's view model. It then observes the project, team-member and closed-challenge
 * LiveData and wires the cover, challenge, timeline and team-member views to adapters and
 * listeners. Five more view models, built from injected factories, take the user's bookmark,
 * heart, follow, comment-reply and inline-playback actions that adapters and listeners forward to
 * them. While the activity is paused it listens for local bookmark broadcasts and passes them to
 * the view model; on resume it stops listening and redraws the open-challenge cards.
 */
package com.melmenex.android.melmenex.projectshow

import com.melmenex.android.melmenex.tagshow.ProductionTagShowActivity
import com.melmenex.android.domain.entity.Production
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.google.android.material.button.MaterialButton
import com.melmenex.android.domain.entity.Comment
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.domain.entity.User
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.CommentReplyDialogFragment
import com.melmenex.android.melmenex.common.RecordCardListener
import com.melmenex.android.melmenex.common.VideoContentHelperExternalSyntheticLambda0
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseActivity
import com.melmenex.android.melmenex.common.recyclerview.InlinePlayerViewModel
import com.melmenex.android.melmenex.common.recyclerview.MarginItemDecorationVertical
import com.melmenex.android.melmenex.common.viewmodel.BookmarkViewModel
import com.melmenex.android.melmenex.common.viewmodel.CommentViewModel
import com.melmenex.android.melmenex.common.viewmodel.HeartViewModel
import com.melmenex.android.melmenex.common.viewmodel.UserFollowViewModel
import com.melmenex.android.melmenex.databinding.ActivityProjectShowBinding
import com.melmenex.android.melmenex.di.ViewModelFactory
import com.melmenex.android.melmenex.login.DispatchObserver
import com.melmenex.android.melmenex.login.DispatchingClickListener
import com.melmenex.android.melmenex.login.LoginActivityLambda3
import com.melmenex.android.melmenex.login.ObserverDispatcher
import com.melmenex.android.melmenex.main_new.MainActivityClickListener
import com.melmenex.android.melmenex.main_new.MainActivityObserver
import com.melmenex.android.melmenex.projectshow.timeline.ProjectTimelineAdapter
import com.melmenex.android.melmenex.search.SearchActivityObserver
import com.melmenex.android.melmenex.util.AppUtilityFuns

import java.util.Locale
import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import timber.log.Timber

class ProjectShowActivity : DaggerVmVbBaseActivity<ProjectShowViewModel, ActivityProjectShowBinding>(
    ProjectShowViewModel::class
) {

    /**
     * Each injected factory below is used once in onCreate with ViewModelProvider(this, ...), so
     * every view model it yields is scoped to this activity.
     */
    @Inject
    lateinit var bookmarkViewModelFactory: ViewModelFactory<BookmarkViewModel>

    @Inject
    lateinit var commentViewModelFactory: ViewModelFactory<CommentViewModel>

    @Inject
    lateinit var heartViewModelFactory: ViewModelFactory<HeartViewModel>

    @Inject
    lateinit var inlinePlayerViewModelFactory: ViewModelFactory<InlinePlayerViewModel>

    @Inject
    lateinit var userFollowViewModelFactory: ViewModelFactory<UserFollowViewModel>

    /**
     * Assigned in onCreate before teamMembersOverlapItemDecoration is added, because that
     * decoration reads this adapter's itemCount on every layout pass.
     */
    lateinit var mTeamMemberAdapter: ProjectShowTeamMemberAdapter
    val mOpenChallengesAdapter = ProjectChallengeOpenAdapter()
    /**
     * Each list gets its own layout manager instance, since a RecyclerView layout manager can be
     * attached to only one RecyclerView.
     */
    private val mOpenChallengesLayoutManager = LinearLayoutManager(this)
    val mClosedChallengesAdapter = ProjectChallengeClosedAdapter()
    private val mClosedChallengesLayoutManager = LinearLayoutManager(this)

    /**
     * Built in onCreate rather than here because it needs mInlinePlayerViewModel, which exists
     * only after ViewModelProvider has run.
     */
    lateinit var mTimelineAdapter: ProjectTimelineAdapter
    private val mTimelineLayoutManager = LinearLayoutManager(this)
    var timelineJob: Job? = null

    private lateinit var mCommentViewModel: CommentViewModel
    lateinit var mBookmarkViewModel: BookmarkViewModel
    private lateinit var mHeartViewModel: HeartViewModel
    private lateinit var mUserFollowViewModel: UserFollowViewModel
    private lateinit var mInlinePlayerViewModel: InlinePlayerViewModel

    /**
     * Both skeletons are created at the very end of onCreate, after the adapters they cover have
     * been attached.
     */
    lateinit var mSkeletonCover: SkeletonScreen
    lateinit var mSkeletonOpenChallenges: SkeletonScreen

    override fun getViewBinding(): ActivityProjectShowBinding = ActivityProjectShowBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Getting parameters
        val projectId = intent.getIntExtra(EXTRA_PROJECT_ID, 0)
        // A missing extra reads as the default 0, which is treated as having no project to show.
        if (projectId == 0) {
            Timber.e("Missing initialization parameters")
            finish()
        }

        // Initializing ViewModel, observers
        with(mViewModel) {
            // Assigned before any observer is attached, so loading started by the observers below
            // can read the id.
            this.projectId = projectId

            // Observed without handling the value, so that the initial data gets loaded
            initialization.observe(this@ProjectShowActivity, {})

            // Project record data
            projectRecord.observe(this@ProjectShowActivity, onLoadProjectObserver)

            // Team members data
            teamMembers.observe(this@ProjectShowActivity, onLoadTeamMembersObserver)

            // Challenges data
            subsetClosedChallenges.observe(this@ProjectShowActivity, onLoadClosedChallengesObserver)
        }

        // The listener and observer fields declared further down are property initializers, so
        // they are set when the activity is constructed and are ready here. The bookmark result
        // observer is attached once, in this apply block.
        mBookmarkViewModel = ViewModelProvider(this, bookmarkViewModelFactory).get(
            BookmarkViewModel::class.java
        ).apply {
            /** Observers **/
            bookmarkResult.observe(this@ProjectShowActivity, onChallengeBookmarkResultObserver)
        }
        mHeartViewModel = ViewModelProvider(this, heartViewModelFactory).get(
            HeartViewModel::class.java
        )
        mUserFollowViewModel = ViewModelProvider(this, userFollowViewModelFactory).get(
            UserFollowViewModel::class.java
        )
        mCommentViewModel = ViewModelProvider(this, commentViewModelFactory).get(
            CommentViewModel::class.java
        )
        // Must run before mTimelineAdapter is built, which takes this view model as an argument.
        mInlinePlayerViewModel = ViewModelProvider(this, inlinePlayerViewModelFactory).get(
            InlinePlayerViewModel::class.java
        )

        with(binding) {
            // Cover
            vwCover.apply {
                lytVideoLength.setOnClickListener(onClickIntroVideoListener)
                chipDetails.setOnClickListener(onClickProjectDetailsListener)
            }
            // Challenges
            vwChallenges.apply {
                // Open challenges
                (tvViewAll as RecyclerView).apply {
                    // Open-challenge rows get a bottom margin of 40, while closed-challenge rows
                    // get 12.
                    addItemDecoration(
                        MarginItemDecorationVertical(
                            marginBottom = AppUtilityFuns.dpToInt(this@ProjectShowActivity, 40)
                        )
                    )
                    layoutManager = mOpenChallengesLayoutManager
                    // Set before the adapter is attached. Bookmark taps on open-challenge cards
                    // reach challengeBookmarkListener and then mBookmarkViewModel.toggleBookmark;
                    // the outcome comes back through bookmarkResult.
                    mOpenChallengesAdapter.listener = challengeBookmarkListener
                    adapter = mOpenChallengesAdapter
                }
                (imgViewAllCaret as MaterialButton).setOnClickListener {
                    // The list screen gets the same project id under the same key, so it shows
                    // challenges of this project.
                    val openChallengesIntent = Intent(
                        this@ProjectShowActivity,
                        ProjectShowOpenChallengesActivity::class.java
                    )
                    openChallengesIntent.putExtra(
                        EXTRA_PROJECT_ID,
                        projectId
                    )
                    startActivity(openChallengesIntent)
                }
                // Closed challenges
                (rvOpenProjects as RecyclerView).apply {
                    addItemDecoration(
                        MarginItemDecorationVertical(
                            marginBottom = AppUtilityFuns.dpToInt(this@ProjectShowActivity, 12)
                        )
                    )
                    layoutManager = mClosedChallengesLayoutManager
                    mClosedChallengesAdapter.screen = Segment.Screen.PROJECT_SHOW
                    adapter = mClosedChallengesAdapter
                }
                (grpOpenProjects as MaterialButton).setOnClickListener {
                    val closedChallengesIntent = Intent(
                        this@ProjectShowActivity,
                        ProjectShowClosedChallengesActivity::class.java
                    )
                    closedChallengesIntent.putExtra(
                        EXTRA_PROJECT_ID,
                        projectId
                    )
                    startActivity(closedChallengesIntent)
                }
            }
            // Report taps go to onClickReportListener, a field built from this activity.
            tvReport.setOnClickListener(onClickReportListener)

            // Timeline
            chipComments.setOnClickListener {
                // Start ProjectShowCommentActivity
                val commentsIntent = Intent(
                    this@ProjectShowActivity,
                    ProjectShowCommentActivity::class.java
                )
                // The comments screen is keyed by the same project id.
                commentsIntent.putExtra(EXTRA_PROJECT_ID, projectId)
                startActivity(commentsIntent)
                // Track segment event All Comments Tapped
                val event = "All Comments Tapped"
                // The screen opens even before the project record has loaded. In that case the
                // value is null and no analytics event is sent.
                val recordProject = mViewModel.projectRecord.value
                if (recordProject != null) {
                    val properties = mutableMapOf<String, Any?>(
                        "project_id" to recordProject.id,
                        "project_title" to recordProject.title,
                        "project_type" to recordProject.project_type
                    )
                    // The production's properties are merged into the same map before it is passed
                    // to trackEvent.
                    Segment.addProductionProperties(
                        properties,
                        recordProject.production
                    )
                    Segment.trackEvent(
                        this@ProjectShowActivity,
                        event,
                        properties
                    )
                }
            }
            chipContributions.setOnClickListener {
                val contributionsIntent = Intent(
                    this@ProjectShowActivity,
                    ProjectShowContributionActivity::class.java
                )
                contributionsIntent.putExtra(EXTRA_PROJECT_ID, projectId)
                startActivity(contributionsIntent)
                // Track segment event All Contributions Tapped
                val event = "All Contributions Tapped"
                // As with the comments chip, tracking is skipped while the project record is still
                // null.
                val recordProject = mViewModel.projectRecord.value
                if (recordProject != null) {
                    val properties = mutableMapOf<String, Any?>(
                        "project_id" to recordProject.id,
                        "project_title" to recordProject.title,
                        "project_type" to recordProject.project_type
                    )
                    Segment.addProductionProperties(
                        properties,
                        recordProject.production
                    )
                    Segment.trackEvent(
                        this@ProjectShowActivity,
                        event,
                        properties
                    )
                }
            }
            // The adapter receives this activity as its second argument; timeline taps reach
            // timelineAdapterListener.
            mTimelineAdapter = ProjectTimelineAdapter(mInlinePlayerViewModel, this@ProjectShowActivity).apply {
                listener = timelineAdapterListener
            }
            rvTimeline.apply {
                layoutManager = mTimelineLayoutManager
                adapter = mTimelineAdapter
            }

            // Team Members
            mTeamMemberAdapter = ProjectShowTeamMemberAdapter {
                // Show ProjectShowTeamMemberBottomDialogFragment
                val tag = "project_show_team_member_bottom_dialog_fragment"
                // Every tap shows a new fragment under the same tag. The lambda does not pass the
                // tapped member to it.
                val fragment = ProjectShowTeamMemberBottomDialogFragment()
                fragment.show(supportFragmentManager, tag)
            }
            binding.rvProjectTeamMembers.apply {
                adapter = mTeamMemberAdapter
                // Added after mTeamMemberAdapter is assigned a few lines up, since the decoration
                // reads that adapter's item count.
                addItemDecoration(teamMembersOverlapItemDecoration)
            }
        }

        // Show Skeletons
        mSkeletonCover = Skeleton.bind(binding.vwCover.imgCover)
            .load(R.layout.view_default_skeleton)
            .shimmer(false)
            .show()
        // A placeholder adapter with 5 skeleton rows stands in for mOpenChallengesAdapter on this
        // list until the skeleton is hidden.
        mSkeletonOpenChallenges = Skeleton.bind(binding.vwChallenges.tvViewAll as RecyclerView)
            .adapter(mOpenChallengesAdapter)
            .load(R.layout.list_item_project_show_challenge_open_skeleton)
            .shimmer(false)
            .count(5)
            .show()
    }

    /**
     * Bookmark broadcast receiver
     * EXTRA_RECORD_ID: Int
     * EXTRA_IS_BOOKMARKED: Boolean
     */
    private val onBookmarkBroadcastReceiver = object : BroadcastReceiver() {
        // Runs only while the receiver is registered, which is from onPause until the next
        // onResume or onDestroy.
        override fun onReceive(context: Context?, receivedIntent: Intent?) {
            // A null intent is ignored.
            val intent = receivedIntent ?: return
            // Both extras must be present; a broadcast carrying only one of them changes nothing.
            if (intent.hasExtra("EXTRA_RECORD_ID") &&
                intent.hasExtra("EXTRA_IS_BOOKMARKED")
            ) {
                // The defaults apply only if an extra exists under this key with a different type.
                val bookmarkeeId = intent.getIntExtra("EXTRA_RECORD_ID", 0)
                val bookmarked = intent.getBooleanExtra("EXTRA_IS_BOOKMARKED", false)
                // Only the view model's list state is updated here. The cards are redrawn by
                // notifyDataSetChanged in onResume.
                mViewModel.updateChallengeListBookmarkState(bookmarkeeId, bookmarked)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Bookmark changes are only listened to while this activity is in the background
        LocalBroadcastManager.getInstance(this).unregisterReceiver(onBookmarkBroadcastReceiver)

        // Refresh open challenge cards
        mOpenChallengesAdapter.notifyDataSetChanged()
    }

    override fun onPause() {
        super.onPause()

        // Bookmark broadcasts from BookmarkViewModel while this activity is in the background
        LocalBroadcastManager.getInstance(this).registerReceiver(onBookmarkBroadcastReceiver,
            IntentFilter(BookmarkViewModel::class.java.canonicalName))

        // Pause inline playback
        mInlinePlayerViewModel.onPause(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This covers an activity destroyed while paused, when the receiver is still registered.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(onBookmarkBroadcastReceiver)
    }

    private fun getTimelineData() = lifecycleScope.launch {
        mViewModel.timeline?.collectLatest {
            mTimelineAdapter.submitData(it)
        }
    }

    // region LISTENERS
    /**
     * Report project
     */
    private val onClickReportListener = MainActivityClickListener(this)

    /**
     * Does nothing until the project record has loaded. The local bookmark flag is flipped and the
     * icon redrawn right after the toggle request, without waiting for its result.
     */
    val onClickBookmarkListener = View.OnClickListener {
        mViewModel.projectRecord.value?.let {
            mBookmarkViewModel.toggleBookmark(it)
            mViewModel.isBookmarked = !mViewModel.isBookmarked
            refreshBookmarkState()
        }
    }

    /**
     * Picks the filled icon when isBookmarked is true and the outline icon otherwise. Only the
     * local flag is read, not the record.
     */
    fun refreshBookmarkState() {
        val bookmarkBtnDrawable = if(mViewModel.isBookmarked) {
            R.drawable.drawable_bookmark_circle_transparent_filled
        } else {
            R.drawable.drawable_bookmark_circle_transparent
        }
        binding.vwCover.imgBookmark.setImageResource(bookmarkBtnDrawable)
    }

    private val onClickIntroVideoListener = LoginActivityLambda3(this)

    private val onClickProjectDetailsListener = DispatchingClickListener(this)
    // endregion LISTENERS

    // region OBSERVERS
    /**
     * Project record
     */
    private val onLoadProjectObserver = ObserverDispatcher(this)

    /**
     * Team members
     */
    private val onLoadTeamMembersObserver = DispatchObserver(this)

    /**
     * Favorite open challenges
     */
    val onLoadOpenChallengesObserver = VideoContentHelperExternalSyntheticLambda0(this)

    /**
     * Favorite closed challenges
     */
    private val onLoadClosedChallengesObserver = MainActivityObserver(this)

    /**
     * Attached in onCreate to mBookmarkViewModel.bookmarkResult.
     */
    private val onChallengeBookmarkResultObserver = SearchActivityObserver(this)
    // endregion OBSERVERS

    // region LISTENERS
    private val timelineAdapterListener = object: ProjectTimelineAdapter.Listener {
        override fun onClickFollowUser(userId: Int) {
            mUserFollowViewModel.toggleUserFollow(userId)
        }

        override fun onClickHeart(record: Record) {
            mHeartViewModel.toggleRecordHeart(record, Segment.Screen.PROJECT_SHOW)
        }

        // The record id and parent comment are set on the comment view model before the reply
        // dialog is shown.
        override fun onClickComment(recordId: Int, parentComment: Comment) {
            // Show reply dialog
            mCommentViewModel.updateCurrentRecordId(recordId)
            mCommentViewModel.parentComment = parentComment
            // Showing comment dialog
            val commentReplyDialog = CommentReplyDialogFragment()
            commentReplyDialog.show(supportFragmentManager, "CommentReplyDialog")
        }
    }

    /**
     * Used by the open-challenge adapter for bookmark taps on its cards.
     */
    private val challengeBookmarkListener = object: RecordCardListener {
        override fun onClickBookmark(record: Record) {
            mBookmarkViewModel.toggleBookmark(record)
        }
    }

    /**
     * Gives every team-member item except the last a left offset of -12, converted by dpToInt. For
     * example, with 3 members, positions 0 and 1 get the offset and position 2 gets none.
     */
    private val teamMembersOverlapItemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            when {
                parent.getChildAdapterPosition(view) != mTeamMemberAdapter.itemCount - 1 -> {
                    outRect.set(
                        AppUtilityFuns.dpToInt(this@ProjectShowActivity, -12),
                        0,
                        0,
                        0
                    )
                }
                else -> {
                }
            }
        }
    }
    // endregion LISTENERS

    /**
     * Intent factory
     */
    companion object {
        /**
         * Key under which this screen and every intent it builds carry the project id.
         */
        const val EXTRA_PROJECT_ID = "EXTRA_PROJECT_ID"
        /**
         * Callers should start this screen with this intent, since onCreate treats a missing id as
         * 0.
         */
        fun getNewIntent(context: Context, projectId: Int) =
            Intent(context, ProjectShowActivity::class.java).apply {
                putExtra(EXTRA_PROJECT_ID, projectId)
            }
    }

    /** The production's hashtag opens its tag page. */
    fun onClickProductionHashtag(production: Production, project: RecordProject) {
        // Opens the tag screen with the production's tag id, tag name and production id.
        startActivity(ProductionTagShowActivity.getNewIntent(this, production.tag_id, production.tag_name, production.id))
    }
}
