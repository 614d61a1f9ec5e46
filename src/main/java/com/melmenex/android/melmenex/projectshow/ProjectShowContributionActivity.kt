/*
 * Shows the paged list of records contributed to one project, with sort and interest filters. The
 * project id comes from the "EXTRA_PROJECT_ID" intent extra. onCreate gives that id and a starting
 * sort type to the activity's view model, observes its contributions LiveData, and connects a
 * paging adapter to the RecyclerView. Each PagingData the view model emits is submitted to that
 * adapter. The sort spinner and interest filter listeners change view model state and call
 * refreshContributions, which is how new pages reach the list.
 */
package com.melmenex.android.melmenex.projectshow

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

import com.melmenex.android.domain.entity.InterestType
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.RecordSortType
import com.melmenex.android.melmenex.common.TypeData
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseActivity
import com.melmenex.android.melmenex.common.recyclerview.InlinePlayerViewModel
import com.melmenex.android.melmenex.common.recyclerview.MarginItemDecorationVertical
import com.melmenex.android.melmenex.common.viewmodel.HeartViewModel
import com.melmenex.android.melmenex.databinding.ActivityProjectShowContributionBinding
import com.melmenex.android.melmenex.databinding.ViewTrendingTagsBinding
import com.melmenex.android.melmenex.di.ViewModelFactory
import com.melmenex.android.melmenex.main_new.MainActivityClickListener
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerContributionsActivity
import com.melmenex.android.melmenex.search.SearchActivityObserver
import com.melmenex.android.melmenex.signup.InterestTypeViewModel
import com.melmenex.android.melmenex.util.AppUtilityFuns
import com.melmenex.android.melmenex.util.OnSelectInterestFilterListener

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

class ProjectShowContributionActivity : DaggerVmVbBaseActivity<ProjectShowViewModel, ActivityProjectShowContributionBinding>(ProjectShowViewModel::class) {
    companion object {
        /**
         * A spinner position is used directly as an index into this list, so position 0 is NEWEST,
         * 1 is RECOMMENDED and 2 is MOST_VIEWS. The spinner's entries must list the same three in
         * this order.
         */
        val RECORD_SORT_TYPES = listOf(RecordSortType.NEWEST, RecordSortType.RECOMMENDED, RecordSortType.MOST_VIEWS)
    }

    @Inject
    lateinit var heartViewModelFactory: ViewModelFactory<HeartViewModel>

    @Inject
    lateinit var inlinePlayerViewModelFactory: ViewModelFactory<InlinePlayerViewModel>

    @Inject
    lateinit var interestTypeViewModelFactory: ViewModelFactory<InterestTypeViewModel>

    var mContributionJob: Job? = null

    private lateinit var mHeartViewModel: HeartViewModel
    private lateinit var mInlinePlayerViewModel: InlinePlayerViewModel
    lateinit var mRvAdapter: ProjectContributionAdapterPaging

    /**
     * Built during field initialisation with the activity as its context, then passed to the
     * paging helper in onCreate.
     */
    private val mRvLayoutManager = LinearLayoutManager(this)
    /**
     * True until the spinner's first selection callback, which is handled as the initial one
     * rather than as a user choice.
     */
    private var mIsSortInit = true

    override fun getViewBinding() = ActivityProjectShowContributionBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = this.binding

        // The toolbar lives in an included layout bound from the root view
        setSupportActionBar(ViewTrendingTagsBinding.`bind$4`(binding.root).horizontalScrollView as Toolbar)
        supportActionBar?.title = getString(R.string.toolbar_project_show_contribution_title)

        // 파라메터 및 ViewModel 설정
        val projectId = intent.getIntExtra("EXTRA_PROJECT_ID", 0)
        // A missing extra reads as 0 through the default of getIntExtra, so 0 means no project was
        // given.
        if (projectId == 0) {
            Timber.e("Missing initialization parameters")
            finish()
        }

        mViewModel.let {
            it.projectId = projectId
            it.contributions.observe(this, onLoadContributionsObserver)

            // Sets the sort type only when the view model has none yet, so a value it already
            // holds is kept; otherwise the list starts at NEWEST.
            if (it.currentRecordSortType == null) {
                it.currentRecordSortType = RECORD_SORT_TYPES[0]
            }
        }

        // InterestTypeViewModel
        ViewModelProvider(this, interestTypeViewModelFactory).get(InterestTypeViewModel::class.java)
            .interestTypes
            .observe(this, onLoadInterestTypeObserver)

        ViewModelProvider(this, heartViewModelFactory).get(HeartViewModel::class.java)
            .let { mHeartViewModel = it }

        // 인라인 플레이어 초기화
        ViewModelProvider(this, inlinePlayerViewModelFactory).get(InlinePlayerViewModel::class.java)
            .let { mInlinePlayerViewModel = it }

        // The adapter shares the inline player view model with this activity, and its click
        // callbacks go to contributionAdapterListener.
        mRvAdapter = ProjectContributionAdapterPaging(
                inlinePlayerViewModel = mInlinePlayerViewModel,
                lifecycleOwner        = this)
            .apply { listener = contributionAdapterListener }

        binding.rvContributions.let {
            AppUtilityFuns.initPagingRecyclerView(
                    recyclerView    = it,
                    adapter         = mRvAdapter,
                    layoutManager   = mRvLayoutManager,
                    refreshLayout   = binding.refreshLayout)

            // The first item is pushed down by 108 dp, converted to pixels through dpToInt.
            it.addItemDecoration(MarginItemDecorationVertical(
                    marginTop       = AppUtilityFuns.dpToInt(this, 108)))

            it.addItemDecoration(DividerItemDecoration(this@ProjectShowContributionActivity, DividerItemDecoration.VERTICAL))
            it.addOnScrollListener(onScrollContributionsListener)
        }
    }

    /**
     * Pausing the inline player goes through the view model here, when the activity pauses.
     */
    override fun onPause() {
        super.onPause()

        // 인라인 플레이어 처리는 Activity에서
        mInlinePlayerViewModel.onPause(this)
    }

    /**
     * Each emission starts its own coroutine in lifecycleScope. submitData suspends while that
     * PagingData is collected, so it cannot be called directly in the observer.
     */
    private val onLoadContributionsObserver = Observer<PagingData<Record>> { contributions ->
        lifecycleScope.launch(Dispatchers.IO) {
            mRvAdapter.submitData(contributions)
        }
    }

    private val contributionAdapterListener = object: ProjectContributionAdapterPaging.Listener {
        override fun onClickRecord(record: Record, position: Int) {
            // The viewer receives the current sort type's value, the active interest filter, and
            // the tapped record's id and page number, so it can show the same list in the same
            // order and filter.
            startActivity(RecordQuickViewerContributionsActivity.getNewIntent(
                    context                 = this@ProjectShowContributionActivity,
                    projectId               = mViewModel.projectId,
                    recordSortType          = mViewModel.currentRecordSortType?.data?.value,
                    recordFilterInterest    = mViewModel.recordFilterInterest,
                    startingRecordId        = record.id,
                    pageNum                 = record.pageNum))
        }

        override fun onClickHeart(record: Record) {
            // The screen constant tells the heart view model which screen the toggle came from.
            mHeartViewModel.toggleRecordHeart(record, Segment.Screen.PROJECT_CONTRIBUTIONS)
        }
    }

    private val onLoadInterestTypeObserver = SearchActivityObserver(this)

    val onSelectInterestFilterListener = object : OnSelectInterestFilterListener {
        override fun onSelect(value: String?) {
            // The chosen interest value, which may be null, becomes the filter for the reload, and
            // the sort type stays as it was.
            mViewModel.refreshContributions(value)
        }
    }

    /**
     * Clearing the filter reloads without an interest.
     */
    val onUnselectInterestFilterListener = MainActivityClickListener(this)

    val onSortItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            val viewModel = mViewModel

            // The first callback only restores the saved sort position with setSelection(position,
            // false), which moves the spinner without animation. A null saved position leaves the
            // spinner as it is.
            if (mIsSortInit) {
                mIsSortInit = false
                viewModel.currentSortPosition?.toInt()?.let { binding.spinSort.setSelection(it, false) }
            } else {
                // The position maps straight into RECORD_SORT_TYPES; for example, position 2 gives
                // MOST_VIEWS.
                val selectFilter = RECORD_SORT_TYPES[position]

                // Reselecting the current sort type does nothing. A different type stores both the
                // position and the type, then reloads with the current interest filter kept.
                if (selectFilter != viewModel.currentRecordSortType) {
                    viewModel.currentSortPosition = position
                    viewModel.currentRecordSortType = selectFilter
                    viewModel.refreshContributions(viewModel.recordFilterInterest)
                }
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) = Unit
    }

    private val onScrollContributionsListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val binding = this@ProjectShowContributionActivity.binding
            // canScrollVertically(-1) is true when the list is not at its top. So the filter group
            // is hidden while the list is scrolled down and shown again only at the very top.
            if (binding.rvContributions.canScrollVertically(-1)) {
                binding.groupFilters.visibility = View.GONE
            } else {
                binding.groupFilters.visibility = View.VISIBLE
            }
        }
    }
}
