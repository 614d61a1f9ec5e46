/*
 * Shows a record's comments in a bottom sheet as a paged list, and lets the user post new comments
 * or replies with @mentions. onCreateView builds the binding by hand. onActivityCreated then gets
 * the activity-scoped CommentViewModel, starts loading, and wires the adapter and its reply
 * callback. initMentionEditText turns the IME send action into an HTML comment or reply. The view
 * model's replyToComment is the shared state: the reply callback sets it, the send action reads it
 * to choose postReply over postComment, and removeReplyMention clears it. mCommentViewModel must
 * be assigned before any of these callbacks or bottomSheetExpanded run.
 */
package com.melmenex.android.melmenex.common.baseclass

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.melmenex.android.domain.entity.Comment
import com.melmenex.android.domain.entity.Mention
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.RecordContribution
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.MentionManager
import com.melmenex.android.melmenex.common.MentionableImp
import com.melmenex.android.melmenex.common.Status
import com.melmenex.android.melmenex.common.viewmodel.CommentViewModel
import com.melmenex.android.melmenex.databinding.ViewTrendingTagsBinding
import com.melmenex.android.melmenex.di.ViewModelFactory
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerCommentsAdapter
import com.melmenex.android.melmenex.util.AppUtilityFuns
import com.linkedin.android.spyglass.ui.MentionsEditText

import java.util.regex.Pattern

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class CommentsBottomDialogFragment : DaggerCommentBottomSheetDarkDialogFragment() {

    /**
     * Called first in onActivityCreated, before mCommentViewModel and the adapter exist, so
     * implementations must not touch either.
     */
    abstract fun initColorTheme()

    /**
     * Read once when the adapter is constructed, so changing it after onActivityCreated does not
     * reach the list.
     */
    var isLightThemed = false
    /**
     * Passed to postComment, the adapter and the reply analytics event.
     */
    var screen: Segment.Screen? = null

    @Inject
    lateinit var commentViewModelFactory: ViewModelFactory<CommentViewModel>
    /**
     * Assigned only in onActivityCreated when an activity is attached; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mCommentViewModel: CommentViewModel
    val mMentionManager = MentionManager()
    lateinit var mRecordQuickViewerCommentsAdapter: RecordQuickViewerCommentsAdapter
    private lateinit var mRecordQuickViewerCommentsLayoutManager: RecyclerView.LayoutManager
    /**
     * Each emitted PagingData is submitted from a new coroutine, and mCommentJob keeps a reference
     * only to the most recently launched one.
     */
    private val onLoadCommentsObserver = Observer<PagingData<Comment>> { comments ->
        mCommentJob = lifecycleScope.launch {
            mRecordQuickViewerCommentsAdapter.submitData(comments)
        }
    }

    var mCommentJob: Job? = null

    override fun initMentionEditText(text: MentionsEditText) {
        val context = text.context
        // The manager's query callback asks the view model for matches; the results return through
        // the mentions LiveData to onLoadMentionObserver, which hands them back to the manager.
        mMentionManager.initialize(context, text, text) { query -> mCommentViewModel.getMentions(query) }
        // Returns true, consuming the event, for IME_ACTION_SEND even when the text is blank and
        // nothing is sent; every other action returns false so default handling continues.
        text.setOnEditorActionListener { _, action, _ ->
            if (action == EditorInfo.IME_ACTION_SEND) {
                if (text.text.isNotBlank()) {
                    // The trimmed text is wrapped as a Spannable so Html.toHtml can turn any
                    // styling spans into HTML tags.
                    val spannable = SpannableString(text.text.toString().trim())
                    // On API 24 and later each line becomes its own paragraph; the older overload
                    // joins consecutive lines with br tags inside one paragraph.
                    val str = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.toHtml(spannable, Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE)
                    } else {
                        Html.toHtml(spannable)
                    }
                    // Html.toHtml adds a dir="ltr" attribute to paragraph tags; this strips it
                    // with its leading whitespace, so <p dir="ltr">hi</p> becomes <p>hi</p>, then
                    // trims the trailing newline.
                    val replyMessage = Pattern.compile("\\s+dir=\"ltr\"")
                            .matcher(str)
                            .replaceAll("")
                            .trim()
                    // With no dialog nothing is posted, yet the input is still cleared below.
                    dialog?.let {
                        AppUtilityFuns.hideKeyboard(it)
                        val replyTo = mCommentViewModel.replyToComment
                        // A pending reply target sends a reply under the parent id the view model
                        // derives from it; otherwise a top-level comment is posted.
                        if (replyTo != null) {
                            mCommentViewModel.postReply(replyMessage, mCommentViewModel.getReplyParentId(replyTo))
                            (mMentionBinding!!.imgAvatar as View).performClick()
                        } else {

                            mCommentViewModel.postComment(replyMessage, screen = screen)
                        }
                    }

                    text.text.clear()
                }
                true
            } else {
                false
            }
        }

        text.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {

            } else {

            }
        }

    }

    private val onPostCommentObserver = Observer<Status> { status ->
        when (status) {
            Status.SUCCESS -> {

            }
            Status.NETWORK_ERROR -> {

            }
            Status.UNAUTHORIZED_ERROR -> {

            }
            Status.LOADING -> {

            }
            else -> {}
        }
    }

    private val onLoadMentionObserver = Observer<List<Mention>> {
        // A null list is ignored, so the mention popup is left as it was.
        it?.let { mentions ->
            mMentionManager.showMentions(mentions)
        }
    }

    private val onLoadSegmentRecordObserver = Observer<Record?> {

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initColorTheme()

        activity?.run {
            // Scoping to the activity shares the view model with other users of that activity and
            // keeps it across dialog recreation. Loading starts before the observers attach, and
            // LiveData delivers its latest value on observe, so early results are not lost.
            mCommentViewModel = ViewModelProvider(this, commentViewModelFactory).get(CommentViewModel::class.java).apply {
                getRecord()
                getComments()
                comments.observe(viewLifecycleOwner, onLoadCommentsObserver)
                commentPostStatus.observe(viewLifecycleOwner, onPostCommentObserver)
                mentions.observe(viewLifecycleOwner, onLoadMentionObserver)
                segmentRecord.observe(viewLifecycleOwner, onLoadSegmentRecordObserver)
            }
        }

        activity?.run {
            (binding.horizontalScrollView as RecyclerView).apply {

                mRecordQuickViewerCommentsLayoutManager = LinearLayoutManager(this@run)
                layoutManager = mRecordQuickViewerCommentsLayoutManager

                // The lambda is the reply callback, run with the tapped comment.
                mRecordQuickViewerCommentsAdapter = RecordQuickViewerCommentsAdapter(
                        mCommentViewModel,
                        this@CommentsBottomDialogFragment.viewLifecycleOwner,
                        { comment ->
                            val username = comment.username
                            val mentionsEtText = mMentionBinding!!.btnFollow as MentionsEditText
                            // The input is always emptied. Only when the comment's parent_id is
                            // positive is a mention of its author inserted, followed by a space.
                            mentionsEtText.text.clear()
                            if (comment.parent_id > 0) {
                                // Provide an easy way for commenters to reply back to other commenters
                                val mentionable = MentionableImp(username)
                                val editable = mentionsEtText.editableText
                                var selectionStart = mentionsEtText.selectionStart
                                if (selectionStart <= 0) {
                                    selectionStart = 0
                                }
                                mentionsEtText.insertMentionWithoutToken(mentionable)
                                mentionsEtText.text.append(" ")
                            }
                            AppUtilityFuns.showKeyboard(activity, mentionsEtText)

                            (mMentionBinding!!.tvUserRole as TextView).apply {
                                // The mention bar label shows the username being replied to.
                                text = context.getString(R.string.metion_bar_label, username)
                            }

                            (mMentionBinding!!.tvUsername as View).visibility = View.VISIBLE

                            (binding.horizontalScrollView as RecyclerView).apply {
                                // Lifts the list by the mention bar's height so the bar does not
                                // cover it; removeReplyMention sets the margin back to 0.
                                val layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
                                layoutParams.bottomMargin = this.context.resources.getDimension(R.dimen.mention_bar_height).toInt()
                                this.layoutParams = layoutParams
                            }

                            // Makes the next send post a reply instead of a top-level comment.
                            mCommentViewModel.replyToComment = comment

                            activity?.let {
                                // A reply event is logged only for these three record subtypes;
                                // any other type or a null record logs nothing.
                                when {
                                    mCommentViewModel.record is RecordChallenge -> {
                                        Segment.replyTapped(it, mCommentViewModel.record as RecordChallenge, screen)
                                    }
                                    mCommentViewModel.record is RecordProject -> {
                                        Segment.replyTapped(it, mCommentViewModel.record as RecordProject, screen)
                                    }
                                    mCommentViewModel.record is RecordContribution -> {
                                        Segment.replyTapped(it, mCommentViewModel.record as RecordContribution, screen)
                                    }
                                }
                            }

                        },
                        isLightThemed, screen)
                // The block runs on the data changes forwarded by the AppUtilityFuns observer,
                // scrolling to the newest position and hiding the trending tags group.
                mRecordQuickViewerCommentsAdapter.registerAdapterDataObserver(AppUtilityFuns.getAdapterDataObserver {
                    mRecordQuickViewerCommentsLayoutManager.scrollToPosition(0)
                    (binding.chgrpTrendingTags as View).visibility = View.GONE
                })
                adapter = mRecordQuickViewerCommentsAdapter

            }
        }
    }

    private var _binding: ViewTrendingTagsBinding? = null
    /**
     * Throws if read before onCreateView succeeds or after onDestroy.
     */
    val binding get() = _binding!!
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.bottomsheet_comments_dark, container, false)
        // missingId follows each lookup so the exception names the view that failed, e.g.
        // rvComments when only the progress bar was found.
        var missingId = R.id.progressBar
        val progressBar: ProgressBar? = ViewBindings.findChildViewById(view, R.id.progressBar)
        if (progressBar != null) {
            missingId = R.id.rvComments
            val rvComments: RecyclerView? = ViewBindings.findChildViewById(view, R.id.rvComments)
            if (rvComments != null) {
                _binding = ViewTrendingTagsBinding(view as ConstraintLayout, progressBar, rvComments)
                return binding.root
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared in onDestroy rather than onDestroyView, so the binding outlives the view until
        // the fragment itself is destroyed.
        _binding = null
    }

    override fun bottomSheetExpanded() {
        activity?.run {
            // Logs an event only when an activity and a loaded record both exist, with the record
            // id, its type and extra contribution properties.
            mCommentViewModel.record?.let {
                val prop = mutableMapOf<String, Any?>(
                        "record_id" to it.id,
                        "record_type" to Segment.getContributionType(it)
                )
                Segment.addRecordContributionProperties(prop, it)
                Segment.trackEvent(this, "Quickviewer Comments Expanded", prop)
            }
        }
    }

    override fun removeReplyMention() {
        mCommentViewModel.replyToComment?.let { replyTo ->
            replyTo.username?.let { replyUsername ->
                val et = mMentionBinding!!.btnFollow as MentionsEditText

                // Matches a leading @username plus following whitespace, with the username quoted
                // literally. For username ann and text "@ann  hi", the match ends at index 5, so
                // delete(0, 6) leaves "hi".
                val mentionRegex = Regex("^" + Pattern.quote("@$replyUsername") + "\\s*")
                val indexOfFoundMention = mentionRegex.find(et.text.toString(), 0)?.range?.last ?: -1
                if (indexOfFoundMention > -1) {
                    et.setText(et.text.delete(0, indexOfFoundMention + 1))
                }
            }
        }
        (binding.horizontalScrollView as RecyclerView).apply {
            val layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomMargin = 0
            this.layoutParams = layoutParams
        }
        // The next send posts a top-level comment again.
        mCommentViewModel.replyToComment = null
    }
}
