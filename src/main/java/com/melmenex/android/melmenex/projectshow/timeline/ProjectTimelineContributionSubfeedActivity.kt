/*
 * Shows one paged list of contributions for a project, a challenge and an order date, all passed
 * in through intent extras, below a header with the formatted date and a contribution count.
 * onCreate checks the extras, stores them on the view model and starts observing its
 * contributionSubfeed LiveData. Each PagingData it emits is submitted to the adapter in a
 * lifecycleScope coroutine. Taps on a record open the quick viewer using the ids kept on the view
 * model, and heart taps go to a separate HeartViewModel.
 */
package com.melmenex.android.melmenex.projectshow.timeline

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melmenex.android.domain.entity.Record
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseActivity
import com.melmenex.android.melmenex.common.recyclerview.InlinePlayerViewModel
import com.melmenex.android.melmenex.common.recyclerview.MarginItemDecorationVertical
import com.melmenex.android.melmenex.common.viewmodel.HeartViewModel
import com.melmenex.android.melmenex.databinding.ActivityProjectTimelineContributionSubfeedBinding
import com.melmenex.android.melmenex.databinding.ViewTrendingTagsBinding
import com.melmenex.android.melmenex.di.ViewModelFactory
import com.melmenex.android.melmenex.projectshow.ProjectContributionAdapterPaging
import com.melmenex.android.melmenex.profile.ProfileClickListener
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerContributionsActivity
import com.melmenex.android.melmenex.util.AppUtilityFuns

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * The view model class passed to the base class is the one exposed as mViewModel and read
 * throughout.
 */
class ProjectTimelineContributionSubfeedActivity : DaggerVmVbBaseActivity<
        ProjectTimelineContributionSubfeedViewModel,
        ActivityProjectTimelineContributionSubfeedBinding>(ProjectTimelineContributionSubfeedViewModel::class) {
    override fun getViewBinding() =
        ActivityProjectTimelineContributionSubfeedBinding.inflate(layoutInflater)

    @Inject
    lateinit var heartViewModelFactory: ViewModelFactory<HeartViewModel>

    @Inject
    lateinit var inlinePlayerViewModelFactory: ViewModelFactory<InlinePlayerViewModel>

    private lateinit var mHeartViewModel: HeartViewModel
    private lateinit var mInlinePlayerViewModel: InlinePlayerViewModel

    /**
     * Holds the coroutine running the latest submitData, so the next emission can cancel it.
     */
    var mContributionSubfeedJob: Job? = null

    /**
     * Shared by the RecyclerView and the adapter data observer that scrolls back to position 0.
     */
    private val mRvLayoutManager = LinearLayoutManager(this)
    private lateinit var mRvMarginItemDecoration: RecyclerView.ItemDecoration
    lateinit var mRvAdapter: ProjectTimelineContributionSubfeedAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(ViewTrendingTagsBinding.`bind$4`(binding.root).horizontalScrollView as Toolbar)
        // Set after setSupportActionBar, since supportActionBar stays null until a bar is
        // installed and the ?. would skip the title.
        supportActionBar?.title = getString(R.string.toolbar_project_timeline_contribution_subfeed_title)

        // A default of 0 or a blank string counts as missing, and any one of them ends the screen.
        val projectId = intent.getIntExtra(EXTRA_PROJECT_ID, 0)
        val challengeId = intent.getIntExtra(EXTRA_CHALLENGE_ID, 0)
        val orderDateRaw = intent.getStringExtra(EXTRA_ORDER_DATE_RAW) ?: ""
        if (projectId == 0 ||
            challengeId == 0 ||
            orderDateRaw.isBlank())  {
            Timber.e("Missing initialization parameters")
            finish()
            // Returning here leaves the view model unconfigured and the view setup below not run.
            return
        }

        // The ids stored here are later read back by onClickRecord to build the viewer intent.
        mViewModel.apply {
            this.projectId = projectId
            this.challengeId = challengeId
            this.orderDateRaw = orderDateRaw

            // LiveData only delivers once the activity is started, so mRvAdapter, assigned further
            // down in onCreate, exists before the observer can call submitData.
            contributionSubfeed.observe(this@ProjectTimelineContributionSubfeedActivity,
                onLoadContributionSubfeedObserver)
        }

        mHeartViewModel = ViewModelProvider(this@ProjectTimelineContributionSubfeedActivity, heartViewModelFactory)
            .get(HeartViewModel::class.java)
        mInlinePlayerViewModel = ViewModelProvider(this@ProjectTimelineContributionSubfeedActivity, inlinePlayerViewModelFactory)
            .get(InlinePlayerViewModel::class.java)

        // Turns an ISO zoned timestamp into a month-name, day, year label. If parsing fails, the
        // label is an empty string and the header still shows the count.
        val orderDateFormatted = try {
            val orderDate = ZonedDateTime.parse(orderDateRaw, DateTimeFormatter.ISO_ZONED_DATE_TIME)
            orderDate.format(DateTimeFormatter.ofPattern("MMMM d, y"))
        } catch (e: Exception) {
            ""
        }
        // Not validated: when the extra is absent the header shows 0.
        val numOfContributions = intent.getIntExtra(EXTRA_NUM_OF_CONTRIBUTIONS, 0)
        binding.tvHeader.text =
            getString(R.string.label_timeline_contribution_header, orderDateFormatted, numOfContributions)

        // Converts 50 dp to pixels for the vertical spacing between items.
        mRvMarginItemDecoration = MarginItemDecorationVertical(AppUtilityFuns.dpToInt(this, 50))

        mRvAdapter = ProjectTimelineContributionSubfeedAdapter(mInlinePlayerViewModel, this).apply {
            listener = contributionAdapterListener

            // Jump back to the top whenever the adapter's data changes
            registerAdapterDataObserver(AppUtilityFuns.getAdapterDataObserver {
                mRvLayoutManager.scrollToPosition(0) })
        }

        binding.rvContributions.apply {
            addItemDecoration(mRvMarginItemDecoration)
            addItemDecoration(DividerItemDecoration(this@ProjectTimelineContributionSubfeedActivity,
                DividerItemDecoration.VERTICAL))
            addOnScrollListener(onScrollContributionsListener)

            layoutManager = mRvLayoutManager
            adapter = mRvAdapter
        }

        // Opens the step's full list of contributions.
        binding.btnViewAll.setOnClickListener(ProfileClickListener(mProjectShowSubfeedActivity = this, mId = challengeId))
    }

    /**
     * Kept as a field so the same observer instance is registered.
     */
    private val onLoadContributionSubfeedObserver: Observer<PagingData<Record>> =
        Observer { onLoadContributionSubfeed(it) }

    /**
     * Each new PagingData replaces the old one: submitData suspends while the stream is collected,
     * so the previous job is cancelled before a new one starts.
     */
    private fun onLoadContributionSubfeed(data: PagingData<Record>) {
        mContributionSubfeedJob?.cancel()
        mContributionSubfeedJob = lifecycleScope.launch {
            mRvAdapter.submitData(data)
        }
    }

    private val contributionAdapterListener =
        object : ProjectContributionAdapterPaging.Listener {
            // Passes contributionSubfeed = true with the same project, challenge and order date
            // that configured this screen, plus the tapped record's id and pageNum. The adapter
            // position is not used.
            override fun onClickRecord(record: Record, position: Int) {
                startActivity(RecordQuickViewerContributionsActivity.getNewIntent(
                    context = this@ProjectTimelineContributionSubfeedActivity,
                    contributionSubfeed = true,
                    projectId = mViewModel.projectId,
                    challengeId = mViewModel.challengeId,
                    orderDateRaw = mViewModel.orderDateRaw,
                    startingRecordId = record.id,
                    pageNum = record.pageNum))
            }

            override fun onClickHeart(record: Record) {
                // Tags the toggle with the PROJECT_SHOW screen.
                mHeartViewModel.toggleRecordHeart(record, Segment.Screen.PROJECT_SHOW)
            }
        }

    // Hide the header card once the list is scrolled away from the top
    private val onScrollContributionsListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                binding.apply {
                    // canScrollVertically(-1) is true whenever content lies above, so the header
                    // shows only at the very top.
                    if (rvContributions.canScrollVertically(-1))
                        cardHeader.visibility = View.GONE
                    else
                        cardHeader.visibility = View.VISIBLE
                }
            }
        }

    override fun onPause() {
        super.onPause()

        // Lets the inline player react to this activity pausing.
        mInlinePlayerViewModel.onPause(this)
    }

    companion object {
        /**
         * These keys are private, so only code inside this class can name them when filling or
         * reading an intent.
         */
        private const val EXTRA_PROJECT_ID = "EXTRA_PROJECT_ID"
        private const val EXTRA_CHALLENGE_ID = "EXTRA_CHALLENGE_ID"
        private const val EXTRA_ORDER_DATE_RAW = "EXTRA_ORDER_DATE_RAW"
        private const val EXTRA_NUM_OF_CONTRIBUTIONS = "EXTRA_NUM_OF_CONTRIBUTIONS"
    }
}
