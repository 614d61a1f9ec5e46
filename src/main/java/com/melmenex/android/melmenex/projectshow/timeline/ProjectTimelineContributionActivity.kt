/*
 * Shows a paged, sortable list of contributions for one challenge whose id arrives as an intent
 * extra. onCreate stores that id in the view model, observes its paged records and feeds each
 * batch to the recycler adapter. The sort spinner writes the chosen sort into the view model's
 * filter and invalidates the data source, which makes the view model emit fresh paged data that
 * reaches the adapter through the same observer. Heart taps go to a separate heart view model, and
 * record taps open a quick viewer with the challenge id, sort and page number.
 */
package com.melmenex.android.melmenex.projectshow.timeline

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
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
import com.melmenex.android.melmenex.common.RecordSortType
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseActivity
import com.melmenex.android.melmenex.common.recyclerview.InlinePlayerViewModel
import com.melmenex.android.melmenex.common.recyclerview.MarginItemDecorationVertical
import com.melmenex.android.melmenex.common.viewmodel.HeartViewModel
import com.melmenex.android.melmenex.databinding.ActivityProjectTimelineContributionBinding
import com.melmenex.android.melmenex.databinding.ViewTrendingTagsBinding
import com.melmenex.android.melmenex.di.ViewModelFactory
import com.melmenex.android.melmenex.projectshow.ProjectContributionAdapterPaging
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerContributionsActivity
import com.melmenex.android.melmenex.util.AppUtilityFuns
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

class ProjectTimelineContributionActivity :
    DaggerVmVbBaseActivity<ProjectTimelineContributionViewModel, ActivityProjectTimelineContributionBinding>(
        ProjectTimelineContributionViewModel::class
    ) {

    companion object {
        /**
         * Spinner positions index straight into this list, and the spinner labels at onCreate are
         * built from it in the same order. For example, position 1 maps to RECOMMENDED.
         */
        val RECORD_SORT_TYPES = listOf(RecordSortType.NEWEST, RecordSortType.RECOMMENDED, RecordSortType.MOST_VIEWS)
    }

    @Inject
    lateinit var heartViewModelFactory: ViewModelFactory<HeartViewModel>

    @Inject
    lateinit var inlinePlayerViewModelFactory: ViewModelFactory<InlinePlayerViewModel>

    /**
     * Holds the coroutine from the most recent data submission. Each emission replaces it.
     */
    var mContributionJob: Job? = null
    private lateinit var mHeartViewModel: HeartViewModel
    private lateinit var mInlinePlayerViewModel: InlinePlayerViewModel
    lateinit var mRvAdapter: ProjectContributionAdapterPaging
    private val mRvLayoutManager = LinearLayoutManager(this)
    /**
     * Stays true only until the spinner's first selection callback has been handled.
     */
    private var mIsSortInit = true

    /**
     * Each emitted PagingData is submitted in a coroutine on lifecycleScope, so the work is
     * cancelled when the activity is destroyed.
     */
    private val onLoadContributionObserver = Observer<PagingData<Record>> { records ->
        mContributionJob = lifecycleScope.launch {
            mRvAdapter.submitData(records)
        }
    }

    /**
     * A change of sort updates the view model's saved position, the sort type and the filter's
     * sort value, then invalidates the data source so paging reloads with the new order.
     */
    private val onSortItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            val viewModel = mViewModel
            // The first callback comes from the spinner's initialization; restore the saved position instead of reloading
            if (mIsSortInit) {
                mIsSortInit = false
                // The view model keeps the last chosen position. After the screen is recreated,
                // the spinner is set back to that position without firing a reload.
                val currentSortPosition = viewModel.currentSortPosition
                if (currentSortPosition != null) {
                    binding.spinSort.setSelection(currentSortPosition, false)
                }
                return
            }
            val recordSortType = RECORD_SORT_TYPES[position]
            // Reselecting the current sort, including the callback that may follow the restoring
            // setSelection, returns here without invalidating. For example, if MOST_VIEWS is
            // restored at position 2 and position 2 is reported again, nothing reloads.
            if (recordSortType == viewModel.currentRecordSortType) {
                return
            }
            viewModel.currentSortPosition = position
            viewModel.currentRecordSortType = recordSortType
            viewModel.mContributionFilter.sort = recordSortType.data.value
            viewModel.mContributionDataSource?.invalidate()
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    private val contributionAdapterListener = object : ProjectContributionAdapterPaging.Listener {
        override fun onClickHeart(record: Record) {
            mHeartViewModel.toggleRecordHeart(record, Segment.Screen.PROJECT_SHOW)
        }

        // The quick viewer receives the record's id and pageNum so it can start at the tapped
        // record. The sort value is null if no sort has been picked since the view model was
        // created.
        override fun onClickRecord(record: Record, index: Int) {
            val activity = this@ProjectTimelineContributionActivity
            val challengeId = mViewModel.challengeId
            val sort = mViewModel.currentRecordSortType?.data?.value
            activity.startActivity(
                RecordQuickViewerContributionsActivity.getNewIntent(
                    context = activity,
                    challengeContribution = true,
                    challengeId = challengeId,
                    recordSortType = sort,
                    startingRecordId = record.id,
                    pageNum = record.pageNum
                )
            )
        }
    }

    private val onScrollContributionsListener = object : RecyclerView.OnScrollListener() {
        // canScrollVertically(-1) is true whenever there is content above the current position.
        // The spinner is therefore hidden as soon as the list leaves its top.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Show the sort spinner only while the list is at the top
            if (binding.rvContributions.canScrollVertically(-1)) {
                binding.spinSort.visibility = View.GONE
            } else {
                binding.spinSort.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activityProjectTimelineContributionBinding = binding
        setSupportActionBar(ViewTrendingTagsBinding.`bind$4`(binding.root).horizontalScrollView as Toolbar)
        supportActionBar?.title = getString(R.string.toolbar_project_timeline_contribution_title)
        // An absent extra reads as 0, and 0 is treated as missing.
        val intExtra = intent.getIntExtra("EXTRA_CHALLENGE_ID", 0)
        if (intExtra == 0) {
            Timber.e("Missing initialization parameters")
            finish()
        }
        val projectTimelineContributionViewModel = mViewModel
        projectTimelineContributionViewModel.challengeId = intExtra
        // The observer is registered before mRvAdapter is assigned. This works because LiveData
        // only delivers values once the activity is at least started, which happens after onCreate
        // has finished.
        projectTimelineContributionViewModel.contributions.observe(this, onLoadContributionObserver)
        mHeartViewModel = ViewModelProvider(this, heartViewModelFactory).get(HeartViewModel::class.java)
        mInlinePlayerViewModel = ViewModelProvider(this, inlinePlayerViewModelFactory).get(InlinePlayerViewModel::class.java)
        val projectContributionAdapterPaging = ProjectContributionAdapterPaging(mInlinePlayerViewModel, this)
        projectContributionAdapterPaging.listener = contributionAdapterListener
        mRvAdapter = projectContributionAdapterPaging
        // The shared helper is given the adapter, layout manager and refresh layout, so the
        // pull-to-refresh behaviour is wired there rather than in this class.
        AppUtilityFuns.initPagingRecyclerView(
            activityProjectTimelineContributionBinding.rvContributions,
            projectContributionAdapterPaging,
            mRvLayoutManager,
            refreshLayout = activityProjectTimelineContributionBinding.refreshLayout
        )
        val recyclerView = activityProjectTimelineContributionBinding.rvContributions
        // The 50 dp vertical margin is converted to pixels for the current display density.
        recyclerView.addItemDecoration(MarginItemDecorationVertical(AppUtilityFuns.dpToInt(this, 50)))
        recyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        recyclerView.addOnScrollListener(onScrollContributionsListener)
        val appCompatSpinner = activityProjectTimelineContributionBinding.spinSort
        val context = appCompatSpinner.context
        // The labels come from each sort type's name in RECORD_SORT_TYPES order, which keeps label
        // index and sort index aligned.
        val sortNames = RECORD_SORT_TYPES.map { it.data.name }
        appCompatSpinner.adapter = AppUtilityFuns.getSortArrayAdapter(context, sortNames)
        // The listener is attached last, after the adapter, so its first callback is the
        // initialization one that mIsSortInit absorbs.
        appCompatSpinner.onItemSelectedListener = onSortItemSelectedListener
    }

    /**
     * The base class calls this to create the binding used through the binding property.
     */
    override fun getViewBinding(): ActivityProjectTimelineContributionBinding {
        return ActivityProjectTimelineContributionBinding.inflate(layoutInflater)
    }

    override fun onPause() {
        super.onPause()
        // Passes the pause on to the inline player view model along with this activity.
        mInlinePlayerViewModel.onPause(this)
    }
}
