/*
 * Shows a paged list of comments for one timeline record of a project. onCreate reads and checks
 * the intent extras, copies them into the view model, and observes its commentSubfeed LiveData.
 * Each PagingData it emits is passed to CommentAdapterPaging from a coroutine in lifecycleScope. A
 * header card shows the formatted order date and the comment count, and it is hidden while the
 * list is scrolled away from its top. A CommentViewModel built from the injected factory goes to
 * every row's CommentListener.
 */
package com.melmenex.android.melmenex.projectshow.timeline

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melmenex.android.data.RecordType
import com.melmenex.android.domain.entity.Comment
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.CommentListener
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseActivity
import com.melmenex.android.melmenex.common.recyclerview.MarginItemDecorationVertical
import com.melmenex.android.melmenex.common.recyclerview.adapter.CommentAdapterPaging
import com.melmenex.android.melmenex.common.viewmodel.CommentViewModel
import com.melmenex.android.melmenex.databinding.ActivityProjectTimelineCommentSubfeedBinding
import com.melmenex.android.melmenex.databinding.ViewTrendingTagsBinding
import com.melmenex.android.melmenex.di.ViewModelFactory
import com.melmenex.android.melmenex.util.AppUtilityFuns

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

class ProjectTimelineCommentSubfeedActivity : DaggerVmVbBaseActivity<ProjectTimelineCommentSubfeedViewModel, ActivityProjectTimelineCommentSubfeedBinding>(ProjectTimelineCommentSubfeedViewModel::class) {

    /**
     * Used in onCreate to build mCommentViewModel, which is handed to the rows' CommentListener.
     */
    @Inject
    lateinit var commentViewModelFactory: ViewModelFactory<CommentViewModel>

    lateinit var mCommentViewModel: CommentViewModel

    lateinit var rvAdapter: CommentAdapterPaging

    /**
     * Coroutine of the latest submitData call, kept so that the next emission can cancel it.
     */
    var mCommentSubfeedJob: Job? = null

    val mRvLayoutManager = LinearLayoutManager(this)
    lateinit var mRvItemDecoration: MarginItemDecorationVertical

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setup toolbar
        val tb = ViewTrendingTagsBinding.`bind$4`(binding.rootView)
        setSupportActionBar(tb.horizontalScrollView as Toolbar)

        // Parse intent extras
        val projectId      = intent.getIntExtra(EXTRA_PROJECT_ID, 0)
        val recordId       = intent.getIntExtra(EXTRA_RECORD_ID, 0)
        val recordType     = intent.getSerializableExtra(EXTRA_RECORD_TYPE) as RecordType?
        val orderDateRaw   = intent.getStringExtra(EXTRA_ORDER_DATE_RAW).orEmpty()
        val numOfComments  = intent.getIntExtra(EXTRA_NUM_OF_COMMENTS, 0)

        // Verify intent data
        if (projectId == 0 || recordId == 0 || recordType == null || orderDateRaw.isBlank())
            {
                Timber.e("Missing initialization parameters")
                // finish() does not end this method, so the return keeps the rest of setup from
                // running with unusable ids.
                finish()
                return
            }

        // Set toolbar title according to the record type
        supportActionBar?.title = if (recordType == RecordType.CHALLENGE) getString(R.string.toolbar_project_show_comment_title_challenge) else getString(R.string.toolbar_project_show_comment_title_project)

        // These must be set before commentSubfeed is first read, because that lazy Pager's source
        // factory reads them each time it creates a source.
        mViewModel.projectId = projectId
        mViewModel.recordId = recordId
        mViewModel.orderDateRaw = orderDateRaw

        // Observer for LiveData - list of comments
        mViewModel.commentSubfeed.observe(this, onLoadCommentSubfeedObserver)

        // Get view model for the comments
        mCommentViewModel = ViewModelProvider(this, commentViewModelFactory).get(CommentViewModel::class.java)

        // Update header date using passed in date (formatted)
        val formattedDateApp = try {
            // ISO_ZONED_DATE_TIME requires an offset. A string without one throws, and the catch
            // then leaves the date part of the header empty.
            val date = ZonedDateTime.parse(orderDateRaw, DateTimeFormatter.ISO_ZONED_DATE_TIME)
            // Full month name, unpadded day and year, formatted in the device's default locale.
            val pattern = "MMMM d, y"
            val dateFormatter = DateTimeFormatter.ofPattern(pattern)
            date.format(dateFormatter)
        } catch (e: Exception) { "" }
        // numOfComments is not checked above, so a missing extra shows 0 here.
        binding.tvHeader.text = getString(
            R.string.label_timeline_comment_header,
            formattedDateApp,
            numOfComments
        )

        // Set up RecyclerView w/ respective adapter and decorators
        val spaceBetweenImgAndComment = AppUtilityFuns.dpToInt(this@ProjectTimelineCommentSubfeedActivity, 50)
        // getDimension returns pixels as a float, and toInt drops the fraction.
        val globalPadding = resources.getDimension(R.dimen.global_side_margin).toInt()
        mRvItemDecoration = MarginItemDecorationVertical(marginTop = spaceBetweenImgAndComment, marginLeftRight = globalPadding)
        binding.rvComments.apply {
            // Add dividers and margin decorator
            val dividerItemDecoration = AppUtilityFuns.getDividerItemDecoration(context)
            addItemDecoration(dividerItemDecoration)
            addItemDecoration(mRvItemDecoration)
            addOnScrollListener(onScrollContributionsListener)

            // Set row layout manager and its adapter
            layoutManager = mRvLayoutManager
            // Needs mCommentViewModel, which is created above.
            val commentListener = CommentListener(this@ProjectTimelineCommentSubfeedActivity, mCommentViewModel, null)
            rvAdapter = CommentAdapterPaging(commentListener).also { adapter ->
                // On adapter data changes, go to top
                adapter.registerAdapterDataObserver(AppUtilityFuns.getAdapterDataObserver {
                    // Runs on adapter data changes and jumps back to the first row, so newly
                    // submitted comments are shown from the top.
                    mRvLayoutManager.scrollToPosition(0)
                })
            }
            adapter = rvAdapter
        }
    }

    override fun getViewBinding(): ActivityProjectTimelineCommentSubfeedBinding = ActivityProjectTimelineCommentSubfeedBinding.inflate(layoutInflater)

    /**
     * Registered during onCreate, but LiveData delivers values only once the activity is started,
     * so rvAdapter is assigned by then. A still-active earlier submission is cancelled before the
     * new one starts.
     */
    val onLoadCommentSubfeedObserver = Observer<PagingData<Comment>> { comments ->
        if (mCommentSubfeedJob?.isActive == true) mCommentSubfeedJob?.cancel()
        mCommentSubfeedJob = lifecycleScope.launch {
            rvAdapter.submitData(comments)
        }
    }

    val onScrollContributionsListener = object: RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            binding.rvComments.apply {
                // This is true when content lies above the viewport, meaning the first row has
                // scrolled out of view.
                if (this.canScrollVertically(-1)) {
                    // list is scrolled down, hide the header
                    binding.cardHeader.visibility = View.GONE
                } else
                    binding.cardHeader.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Keys for the extras read in onCreate. They are private, so only code in this class can refer
     * to them.
     */
    companion object {
        private const val EXTRA_PROJECT_ID     = "EXTRA_PROJECT_ID"
        private const val EXTRA_RECORD_ID      = "EXTRA_RECORD_ID"
        private const val EXTRA_RECORD_TYPE    = "EXTRA_RECORD_TYPE"
        private const val EXTRA_ORDER_DATE_RAW = "EXTRA_ORDER_DATE_RAW"
        private const val EXTRA_NUM_OF_COMMENTS = "EXTRA_NUM_OF_COMMENTS"
    }
}
