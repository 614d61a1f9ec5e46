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
import com.melmenex.android.melmenex.common.Mentionify
import com.melmenex.android.melmenex.common.Status
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseActivity
import com.melmenex.android.melmenex.common.recyclerview.MarginItemDecorationVertical
import com.melmenex.android.melmenex.common.recyclerview.adapter.CommentAdapterPaging
import com.melmenex.android.melmenex.common.viewmodel.CommentViewModel
import com.melmenex.android.melmenex.databinding.ActivityProjectShowCommentBinding
import com.melmenex.android.melmenex.databinding.ViewTrendingTagsBinding
import com.melmenex.android.melmenex.util.AppConstants
import com.melmenex.android.melmenex.util.AppUtilityFuns
import com.melmenex.android.melmenex.util.hideKeyboard
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class ProjectShowCommentActivity : DaggerVmVbBaseActivity<CommentViewModel, ActivityProjectShowCommentBinding>(CommentViewModel::class) {
    private lateinit var rvAdapter: CommentAdapterPaging
    private val mScreen: Segment.Screen = Segment.Screen.PROJECT_COMMENTS
    private val mRvLayoutManager: LinearLayoutManager =
        LinearLayoutManager(this)
    override fun getViewBinding(): ActivityProjectShowCommentBinding {
        return ActivityProjectShowCommentBinding.inflate(layoutInflater)
    }
    private val mMentionManager = MentionManager()

    private var mCommentJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(ViewTrendingTagsBinding.`bind$4`(binding.root).horizontalScrollView as Toolbar)
        supportActionBar?.title = getString(R.string.toolbar_project_show_comment_title_project)

        // A value of 0 means the extra was not supplied.
        val projectId: Int = intent.getIntExtra("EXTRA_PROJECT_ID", 0)
        if (projectId == 0) {
            Timber.e("Missing initialization parameters")
            finish()
        }


        // mention manager
        mMentionManager.initialize(this, binding.editPostComment, binding.editPostComment) { mViewModel.getMentions(it) }

        mViewModel.apply {
            // The record id is set before the record and comments are requested.
            updateCurrentRecordId(projectId)
            getRecord()
            getComments()
            comments.observe(this@ProjectShowCommentActivity, onLoadCommentsObserver)
            commentPostStatus.observe(this@ProjectShowCommentActivity, onPostCommentObserver)
            mentions.observe(this@ProjectShowCommentActivity, onLoadMentionObserver)
        }
        rvAdapter = CommentAdapterPaging(CommentListener(this, mViewModel, mScreen)).apply {
            screen = mScreen
        }

        AppUtilityFuns.initPagingRecyclerView(binding.rvComments, rvAdapter, mRvLayoutManager, binding.vwEmptyState.root, binding.refreshLayout)
        binding.rvComments.apply {
            this.addItemDecoration(AppUtilityFuns.getDividerItemDecoration(this.context))
            this.addItemDecoration(MarginItemDecorationVertical(leftDp = resources.getDimension(R.dimen.global_side_margin).toInt()))
        }

        binding.editPostComment.setOnEditorActionListener { _, i, keyEvent ->
            var handled = false
            // This handles both the keyboard's Done action and a hardware key-down, such as Enter.
            if (i == EditorInfo.IME_ACTION_DONE || keyEvent?.action == KeyEvent.ACTION_DOWN) {
                // The keyboard is hidden only for the Done action, not for hardware key events.
                if (keyEvent?.action != KeyEvent.ACTION_DOWN) {
                    binding.editPostComment.hideKeyboard()
                }
                handled = true
                // The new comment is a copy of projectComment, so every field except content comes
                // from it.
                val parentComment = mViewModel.projectComment.value;

                // Nothing is posted unless both projectComment and the record id are loaded;
                // otherwise the failure is only logged.
                if (parentComment == null || mViewModel.currentRecordId.value == null) {
                    Timber.e(AppConstants.ERROR_API_FAILURE+"parentCommentisNull=${parentComment == null},recordId=${mViewModel.currentRecordId.value}")
                } else {
                    // Mentions chosen from the suggestion list become profile links built from the
                    // URL prefix and profile path, and users are then marked in the text.
                    val comment = parentComment.copy(
                            content = Mentionify.markUsers(
                                    mMentionManager.setSpanOfSelectedItemsInString(
                                            mentionString = binding.editPostComment.text.toString(), url = AppConstants.MELMENEX_URL_PREFIX,
                                            urlParam = AppConstants.URL_PROFILE)))

                    mViewModel.postComment(comment)
                }
            }
            handled
        }
        binding.refreshLayout.setOnRefreshListener {
            // The running submit is cancelled first so the old paging stream stops before the
            // adapter reloads.
            mCommentJob?.cancel()
            rvAdapter.refresh()
        }
    }

    /**
     * When the user is not logged in, the empty state shows a login link and the list is hidden.
     * The paging data is submitted either way.
     */
    private val onLoadCommentsObserver = Observer<PagingData<Comment>> {
        when {
            mViewModel.authStatus.value != Status.SUCCESS -> {
                binding.vwEmptyState.tvEmptyOne.text = getString(R.string.empty_state_not_logged_in)
                binding.vwEmptyState.tvEmptyTwo.setTextColor(ContextCompat.getColor(this, R.color.colorHyperlinkBlue))
                binding.vwEmptyState.tvEmptyTwo.setOnClickListener { AppUtilityFuns.toLoginActivity(this) }
                binding.vwEmptyState.root.visibility = View.VISIBLE
                binding.rvComments.visibility = View.GONE
            }
            else -> binding.vwEmptyState.root.visibility = View.GONE
        }

        // Cancel the previous job before creating a new one
        mCommentJob?.cancel()
        mCommentJob = lifecycleScope.launch {
            // submitData suspends for as long as this PagingData stays current, so it runs in a
            // job that can be cancelled when new data arrives or a refresh starts.
            rvAdapter.submitData(it)
        }
    }

    /**
     * LOADING shows the spinner and toggles touch handling on. Any status not handled above clears
     * the input, turns the spinner off, toggles touch back and reloads the list.
     */
    private val onPostCommentObserver = Observer<Status> {
        it?.let {
            when (it) {
                Status.ERROR -> showNoContentError()
                Status.LOGIN_ERROR -> AppUtilityFuns.showLogoutToast(this)
                Status.LOADING -> {
                    binding.refreshLayout.isRefreshing = true
                    AppUtilityFuns.toggleTouchEvents(this, true)
                }
                else -> {
                    binding.editPostComment.setText("")
                    binding.refreshLayout.isRefreshing = false
                    AppUtilityFuns.toggleTouchEvents(this, false)
                    rvAdapter.refresh()
                    rvAdapter.notifyDataSetChanged()
                }
            }
        }
    }
    /**
     * Loaded mention suggestions are handed to the mention manager.
     */
    private val onLoadMentionObserver = Observer<List<Mention>> {
        mMentionManager.onMentionsLoadFinished(it)
    }

}
