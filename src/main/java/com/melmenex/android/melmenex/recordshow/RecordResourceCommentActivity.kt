/*
 * Shows the comments of one record and lets the user post new ones. Callers build the launch
 * intent with getNewIntent. onCreate reads the record id from it and closes the screen if the id
 * is missing. It then hands the id to the shared CommentViewModel, starts loading the record and
 * its comments, and streams the paged comments into the list adapter. A send action on the input
 * field turns the text into HTML and posts it through the same view model. The post status is only
 * logged here.
 */
package com.melmenex.android.melmenex.recordshow

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import com.melmenex.android.domain.entity.Comment
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.CommentListener
import com.melmenex.android.melmenex.common.MentionManager
import com.melmenex.android.melmenex.common.Status
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseActivity
import com.melmenex.android.melmenex.common.recyclerview.MarginItemDecorationVertical
import com.melmenex.android.melmenex.common.recyclerview.adapter.CommentAdapterPaging
import com.melmenex.android.melmenex.common.viewmodel.CommentViewModel
import com.melmenex.android.melmenex.databinding.ActivityRecordResourceCommentBinding
import com.melmenex.android.melmenex.databinding.ViewTrendingTagsBinding
import com.melmenex.android.melmenex.search.SearchActivityObserver
import com.melmenex.android.melmenex.util.AppUtilityFuns
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class RecordResourceCommentActivity : DaggerVmVbBaseActivity<CommentViewModel, ActivityRecordResourceCommentBinding>(CommentViewModel::class) {

    companion object {
        @JvmStatic
        fun getNewIntent(context: Context, recordId: Int): Intent {
            // The id travels under the same extra key that onCreate reads back. Both places must
            // agree on it.
            return Intent(context, RecordResourceCommentActivity::class.java).apply {
                putExtra("EXTRA_RECORD_ID", recordId)
            }
        }
    }

    private val mScreen = Segment.Screen.VIEW_ALL_COMMENTS
    var mCommentJob: Job? = null
    private val mRvLayoutManager = LinearLayoutManager(this)
    private val mMentionManager = MentionManager()
    lateinit var mRvAdapter: CommentAdapterPaging

    /**
     * submitData is a suspend function that holds its coroutine while the paging data is live.
     * Each new emission is therefore launched in lifecycleScope, which cancels it when the
     * activity is destroyed.
     */
    private val onLoadCommentsObserver = Observer<PagingData<Comment>> { result ->
        lifecycleScope.launch {
            // mRvAdapter is assigned later in onCreate. LiveData only delivers to observers once
            // the activity is at least started, so the adapter is set before this runs.
            mRvAdapter.submitData(result)
        }
    }

    private val onPostCommentObserver = Observer<Status> { status ->
        Timber.d("onPostComment -> $status")
    }

    override fun getViewBinding() = ActivityRecordResourceCommentBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(ViewTrendingTagsBinding.`bind$4`(binding.root).horizontalScrollView as Toolbar)
        supportActionBar?.apply {
            title = getString(R.string.label_title_comments)
        }

        // A missing extra falls back to 0, so 0 is treated as "no record" rather than a real id.
        val recordId = intent.getIntExtra("EXTRA_RECORD_ID", 0)
        if (recordId == 0) {
            Timber.e("Missing initialization parameters")
            finish()
            return
        }

        // The same field serves as both arguments. Typed queries reach the view model through
        // getMentions.
        mMentionManager.initialize(
            this,
            binding.editPostComment,
            binding.editPostComment,
        ) { query ->
            mViewModel.getMentions(query)
        }

        mViewModel.apply {
            updateCurrentRecordId(recordId)
            getRecord()
            getComments()
            // Observers are attached after getComments is requested. LiveData still delivers the
            // latest value once the activity starts.
            comments.observe(this@RecordResourceCommentActivity, onLoadCommentsObserver)
            commentPostStatus.observe(this@RecordResourceCommentActivity, onPostCommentObserver)
            // Each post status reaches both observers.
            commentPostStatus.observe(this@RecordResourceCommentActivity, SearchActivityObserver(this@RecordResourceCommentActivity))
        }

        binding.rvComments.apply {
            addItemDecoration(MarginItemDecorationVertical(
                marginLeftRight = resources.getDimension(R.dimen.global_side_margin).toInt()
            ))
            addItemDecoration(AppUtilityFuns.getDividerItemDecoration(this.context))
            layoutManager = mRvLayoutManager
            // The listener gets this activity, the view model and the screen, and the adapter is
            // given the same screen value.
            adapter = CommentAdapterPaging(CommentListener(this@RecordResourceCommentActivity, mViewModel, mScreen)).apply {
                screen = mScreen
                mRvAdapter = this
            }
        }
        // Returning true consumes the send action. Any other action returns false so the field's
        // default handling still runs.
        binding.editPostComment.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                // Encode the trimmed input as HTML and strip the "dir" attributes Html.toHtml adds
                val spannable = SpannableString(binding.editPostComment.text.toString().trim())
                // On API 24 and later, each line becomes its own paragraph. Older versions use the
                // single-argument form.
                val encodedText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.toHtml(spannable, Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE)
                } else {
                    @Suppress("DEPRECATION")
                    Html.toHtml(spannable)
                }
                // For example, the input "hi" comes back as <p dir="ltr">hi</p> plus a newline.
                // After the replace and trim, what gets posted is <p>hi</p>.
                val varHtmlStr = encodedText.replace(Regex("\\s+dir=\"ltr\""), "").trim()
                AppUtilityFuns.hideKeyboard(this)
                mViewModel.postComment(varHtmlStr)
                // The field is cleared only after the text has been read and posted.
                binding.editPostComment.text.clear()
                true
            }
            else {
                false
            }
        }
    }
}
