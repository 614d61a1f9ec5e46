/*
 * Shows a full-screen dialog with one parent comment at the top and a paged list of its replies
 * below, plus an input box for posting a new reply. The view model holds the parent comment and
 * the reply paging source, and the dialog is dismissed if there is none. The view model's LiveData
 * streams feed replies into the adapter, show snackbars for failed posts or hearts, and pass
 * mention suggestions to the mention manager. Pull-to-refresh empties the list and then
 * invalidates the reply source. When the view is torn down, the list is detached and the mention
 * list is reset.
 */
package com.melmenex.android.melmenex.common

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.melmenex.android.domain.entity.Comment
import com.melmenex.android.domain.entity.Mention
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseDialogFragment
import com.melmenex.android.melmenex.common.paging.LoadStateAdapter
import com.melmenex.android.melmenex.common.recyclerview.adapter.CommentAdapterPaging
import com.melmenex.android.melmenex.common.recyclerview.viewholder.CommentViewHolder
import com.melmenex.android.melmenex.common.viewmodel.CommentViewModel
import com.melmenex.android.melmenex.databinding.DialogCommentRepliesBinding
import com.melmenex.android.melmenex.util.AppUtilityFuns
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CommentReplyDialogFragment :
    DaggerVmVbBaseDialogFragment<CommentViewModel, DialogCommentRepliesBinding>(
        CommentViewModel::class
    ) {

    lateinit var replyAdapter: CommentAdapterPaging
    /**
     * The same manager is used by the adapter data observer below to jump back to the first row.
     */
    private val replyLayoutManager = LinearLayoutManager(context)
    var mCommentJob: Job? = null
    val mMentionManager = MentionManager()
    private var mParentCommentHolder : CommentViewHolder? = null

    // Dialog call-back listener
    private val onLoadRepliesObserver: Observer<PagingData<Comment>> = Observer { replies ->
        mCommentJob?.cancel()
        mCommentJob = lifecycleScope.launch {
            replyAdapter.submitData(replies)
        }
    }

    /**
     * Only the two error statuses give feedback, and every other status is ignored; any '#' is
     * removed from the error text before it is shown.
     */
    private val onPostReplyObserver = Observer<Status> {
        with(mBinding!!) {
            when (it) {
                Status.POST_NET_ERROR -> {
                    AppUtilityFuns.makeSnack(
                        rvReplies,
                        getString(R.string.foundation_network_error_1).replace("#","")
                    )
                }
                Status.POST_COMMENT_ERROR -> {
                    AppUtilityFuns.makeSnack(
                        rvReplies,
                        getString(R.string.foundation_generic_error).replace("#","")
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * Unlike the reply observer, the heart observer shows the string resources unchanged, without
     * removing '#'.
     */
    private val onCommentHeartResult = Observer<Status> {
        with(mBinding!!) {
            when(it) {
                Status.COMMENT_HEART_NET_ERROR -> {
                    AppUtilityFuns.makeSnack(
                        this.rvReplies,
                        this@CommentReplyDialogFragment.getString(R.string.foundation_network_error_1)
                    )
                }
                Status.COMMENT_HEART_ERROR -> {
                    AppUtilityFuns.makeSnack(
                        this.rvReplies,
                        this@CommentReplyDialogFragment.getString(R.string.foundation_generic_error)
                    )
                }
                else -> {}
            }
        }

    }
    private val onLoadMentionObserver = Observer<List<Mention>> {
        mMentionManager.showMentions(it)
    }

    /**
     * Setup order matters: the binding and mention manager come first, then the parent check, then
     * the observers. The parent holder, list and listeners are set up after that, so the refresh
     * callback can rely on replyAdapter already existing.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The listeners and the mention manager need a host activity, so without one the dialog
        // closes before any setup.
        val activity = activity ?: run {
            dismiss()
            return
        }

        with(mBinding!!) {
            toolbar.apply {
                val typedValue = TypedValue()
                context.theme.resolveAttribute(
                    android.R.attr.homeAsUpIndicator,
                    typedValue,
                    true
                )
                setNavigationIcon(typedValue.resourceId)
                setTitle(R.string.label_replies)
                setNavigationOnClickListener {
                    dismiss()
                }
            }

            // The edit box is passed for both view arguments; typed mention queries are sent to
            // the view model, and its answer comes back through onLoadMentionObserver.
            mMentionManager.initialize(activity, editPostReply, editPostReply) {
                mViewModel.getMentions(it)
            }
        }

        // Replies are requested before the stream is observed; a missing parent comment closes the
        // dialog and skips every later step, including the !! on parentComment below.
        mViewModel.parentComment?.run {
            mViewModel.getReplies()
            mViewModel.replies.observe(viewLifecycleOwner, onLoadRepliesObserver)
        } ?: run {
            dismiss()
            return
        }

        mViewModel.let {
            it.replyPostStatus.observe(viewLifecycleOwner, onPostReplyObserver)
            it.mentions.observe(viewLifecycleOwner, onLoadMentionObserver)
            it.commentHeartResult.observe(viewLifecycleOwner, onCommentHeartResult)
        }


        val listener = CommentListener(activity, mViewModel, null)
        mParentCommentHolder = CommentViewHolder(
            mBinding!!.vwComment,
            CommentViewHolder.Parameters(listener, true, true, null)
        ).apply {
            bindView(mViewModel.parentComment!!)
        }

        with(mBinding!!.rvReplies) {

            layoutManager = replyLayoutManager
            val sListener = CommentListener(activity, mViewModel, null)
            replyAdapter = CommentAdapterPaging(sListener, isReply = true).apply {
                // The refresh spinner follows only the refresh load state, so it stops on its own
                // once the reload finishes.
                addLoadStateListener {
                    mBinding!!.refreshLayout.isRefreshing = it.refresh is LoadState.Loading
                }
            }
            addItemDecoration(AppUtilityFuns.getDividerItemDecoration(context))
            // Each change in the adapter's data scrolls the list back to the top.
            replyAdapter.registerAdapterDataObserver(AppUtilityFuns.getAdapterDataObserver {
                replyLayoutManager.scrollToPosition(0)
            })
            adapter = replyAdapter.withLoadStateFooter(
                footer = LoadStateAdapter()
            )
        }

        with(mBinding!!.editPostReply) {
            setOnEditorActionListener(
                CommentReplyEditorActionListener(
                    this,
                    this@CommentReplyDialogFragment
                )
            )
        }

        mBinding!!.refreshLayout.setOnRefreshListener {
            // The visible list is emptied before the reply source is reloaded, so old replies do
            // not linger during the reload.
            replyAdapter.submitData(lifecycle, PagingData.empty())
            // The reload goes through the view model's current data source; if it is null, only
            // the emptied list remains.
            mViewModel.mReplyDataSource?.invalidate()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullscreenDialogStyle)
    }

    /**
     * The layout is inflated with attachToRoot false, so the dialog framework attaches the root
     * itself.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogCommentRepliesBinding {
        return DialogCommentRepliesBinding.bind(
            inflater.inflate(
                R.layout.dialog_comment_replies,
                container, false
            )
        )
    }

    override fun onDestroyView() {
        // The layout manager and adapter are cleared so the RecyclerView lets go of them when the
        // view goes away.
        with(mBinding!!.rvReplies) {
            layoutManager = null
            adapter = null
        }
        super.onDestroyView()
        (mViewModel.mentions as MutableLiveData<List<Mention>>).value = listOf()
    }
}
