/*
 * Shows the paged comments of one project and lets the user post new comments that can carry
 * mentions. onCreate reads the project id from the intent and stops early if it is missing. It
 * then sets up the mention manager, points the view model at the project, and registers observers
 * for loaded comments, post status and mentions. Finally it builds the paging adapter and recycler
 * view. loadComments hands each paging generation to that adapter, and pull-to-refresh cancels
 * mCommentJob before asking the adapter to refresh.
 */
package com.melmenex.android.melmenex.projectshow

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import com.melmenex.android.domain.entity.Comment
import com.melmenex.android.domain.entity.Mention
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.CommentListener
import com.melmenex.android.melmenex.common.MentionManager
import com.melmenex.android.melmenex.common.CommentReplyEditorActionListener
import com.melmenex.android.melmenex.common.Status
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseActivity
import com.melmenex.android.melmenex.common.recyclerview.MarginItemDecorationVertical
import com.melmenex.android.melmenex.common.recyclerview.adapter.CommentAdapterPaging
import com.melmenex.android.melmenex.common.viewmodel.CommentViewModel
import com.melmenex.android.melmenex.databinding.ActivityProjectShowCommentBinding
import com.melmenex.android.melmenex.databinding.ViewTrendingTagsBinding
import com.melmenex.android.melmenex.util.AppUtilityFuns
import com.melmenex.android.melmenex.login.DispatchObserver
import com.melmenex.android.melmenex.login.ObserverDispatcher
import com.melmenex.android.melmenex.recordshow.RecordShowObserver
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class ProjectShowCommentActivity : DaggerVmVbBaseActivity<CommentViewModel, ActivityProjectShowCommentBinding>(CommentViewModel::class) {
    lateinit var rvAdapter: CommentAdapterPaging
    private val mScreen: Segment.Screen = Segment.Screen.PROJECT_COMMENTS
    private val mRvLayoutManager: LinearLayoutManager =
        LinearLayoutManager(this)
    override fun getViewBinding(): ActivityProjectShowCommentBinding {
        return ActivityProjectShowCommentBinding.inflate(layoutInflater)
    }
    val mMentionManager = MentionManager()

    /**
     * Cancelled on each pull-to-refresh, so that a collection of an earlier generation does not
     * keep running next to the refreshed one.
     */
    var mCommentJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view bound as horizontalScrollView is cast to Toolbar and installed as the action
        // bar, and the cast throws if that view is not a Toolbar.
        setSupportActionBar(ViewTrendingTagsBinding.`bind$4`(binding.root).horizontalScrollView as Toolbar)
        supportActionBar?.title = getString(R.string.toolbar_project_show_comment_title_project)

        // The extra defaults to 0 when it is absent, so a project id of 0 is treated the same as a
        // missing one.
        val projectId: Int = intent.getIntExtra("EXTRA_PROJECT_ID", 0)
        if (projectId == 0) {
            Timber.e("Missing initialization parameters")
            finish()
            return
        }


        // mention manager
        mMentionManager.initialize(this, binding.editPostComment, binding.editPostComment) { mViewModel.getMentions(it) }

        // The record id is set first, before the record and the comments are requested.
        mViewModel.apply {
            updateCurrentRecordId(projectId)
            getRecord()
            getComments()
            // The observer fields below are set by property initializers during construction, so
            // they are already non-null here even though they are declared after onCreate.
            comments.observe(this@ProjectShowCommentActivity, onLoadCommentsObserver)
            commentPostStatus.observe(this@ProjectShowCommentActivity, onPostCommentObserver)
            mentions.observe(this@ProjectShowCommentActivity, onLoadMentionObserver)
        }
        // rvAdapter is assigned after the observers are registered. This works because LiveData
        // only delivers values once the activity is started, which is after onCreate returns.
        rvAdapter = CommentAdapterPaging(CommentListener(this, mViewModel, mScreen)).apply {
            screen = mScreen
        }

        AppUtilityFuns.initPagingRecyclerView(binding.rvComments, rvAdapter, mRvLayoutManager, binding.vwEmptyState.root, binding.refreshLayout)
        binding.rvComments.apply {
            this.addItemDecoration(AppUtilityFuns.getDividerItemDecoration(this.context))
            // getDimension returns pixels as a float, and toInt truncates it, so 16.8 becomes 16.
            this.addItemDecoration(MarginItemDecorationVertical(marginLeft = resources.getDimension(R.dimen.global_side_margin).toInt()))
        }

        binding.editPostComment.setOnEditorActionListener(CommentReplyEditorActionListener(binding.editPostComment, this))
        binding.refreshLayout.setOnRefreshListener {
            mCommentJob?.cancel()
            rvAdapter.refresh()
        }
    }

    /**
     * These observers are built around this activity and are registered in onCreate.
     */
    private val onLoadCommentsObserver = RecordShowObserver(this)

    private val onPostCommentObserver = ObserverDispatcher(this)

    private val onLoadMentionObserver = DispatchObserver(this)

}

/**
 * Submits one comments generation to the activity's list. It suspends while that generation is
 * collected, so callers run it in a job they can cancel.
 */
@Suppress("UNCHECKED_CAST")
suspend fun loadComments(activity: ProjectShowCommentActivity, pagingData: PagingData<*>) =
    activity.rvAdapter.submitData(pagingData as PagingData<Comment>)
