/*
 * Shows a challenge's contributions as a paged card list with a sort spinner. onCreate stores the
 * challenge id on the shared view model, observes its contributions, and wires up the spinner and
 * paging adapter. Picking a sort stores its position and type on the view model. refreshData then
 * copies the sort's value into the contribution filter and invalidates the data source so paging
 * reloads. Card taps either toggle a heart or open the quick viewer with the same challenge, sort
 * and page.
 */
package com.melmenex.android.melmenex.recordshow

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.RecordCardListener
import com.melmenex.android.melmenex.common.RecyclerViewFilterActivity
import com.melmenex.android.melmenex.common.recyclerview.InlinePlayerViewModel
import com.melmenex.android.melmenex.common.recyclerview.MarginItemDecorationVertical
import com.melmenex.android.melmenex.common.viewmodel.HeartViewModel
import com.melmenex.android.melmenex.common.recyclerview.adapter.RecordCardAdapterPaging
import com.melmenex.android.melmenex.databinding.ActivityRecyclerviewFilterBinding
import com.melmenex.android.melmenex.di.ViewModelFactory
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerContributionsActivity
import com.melmenex.android.melmenex.util.AppUtilityFuns
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ChallengeContributionListActivity : RecyclerViewFilterActivity<RecordShowViewModel>(
    RecordShowViewModel::class
) {

    companion object {
        /**
         * Spinner positions index straight into this list, and the spinner labels are built from
         * it in the same order, so position 1 is Most Hearts.
         */
        val SORT_TYPES = listOf(SortType.NEWEST, SortType.MOST_HEARTS, SortType.MOST_VIEWS)
    }

    /**
     * Each sort pairs a spinner label with the value sent as the sort filter; for example,
     * MOST_VIEWS sends greatest_hits.
     */
    enum class SortType(val data: TypeData) {
        NEWEST(TypeData("Newest"   , "latest")),
        MOST_HEARTS(TypeData("Most Hearts", "most_recommended")),
        MOST_VIEWS(TypeData("Most Views"   , "greatest_hits"));
    }

    override val mTitle: String = "Contributions"

    @Inject
    lateinit var heartViewModelFactory: ViewModelFactory<HeartViewModel>
    lateinit var mHeartViewModel: HeartViewModel

    @Inject
    lateinit var inlinePlayerViewModelFactory: ViewModelFactory<InlinePlayerViewModel>
    lateinit var mInlinePlayerViewModel: InlinePlayerViewModel

    lateinit var mContributionAdapter: RecordCardAdapterPaging
    val mContributionLayoutManager = LinearLayoutManager(this)

    var mContributionJob: Job? = null

    data class TypeData(val name: String, val value: String)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /**
         * A missing extra gives challenge id 0, which is still stored and used.
         */
        val challengeId: Int = intent.getIntExtra("EXTRA_CHALLENGE_ID", 0)
        mViewModel.recordId = challengeId
        /**
         * Every PagingData the view model emits is handed to the adapter by
         * onLoadContributionObserver.
         */
        mViewModel.contributions.observe(this, onLoadContributionObserver)

        mHeartViewModel = ViewModelProvider(this, heartViewModelFactory)
            .get(HeartViewModel::class.java)

        mInlinePlayerViewModel = ViewModelProvider(this, inlinePlayerViewModelFactory)
            .get(InlinePlayerViewModel::class.java)

        val binding = binding as ActivityRecyclerviewFilterBinding
        /**
         * INVISIBLE hides the filter row but keeps its space in the layout.
         */
        binding.vwFilter.root.visibility = View.INVISIBLE

        //Sort
        run {
            val sorts = SORT_TYPES.map { it -> it.data.name }.toList()
            val currentSortPosition = mViewModel.currentSortPosition

            val sortSpinner = binding.vwSort.chgrpTrendingTags as Spinner
            sortSpinner.onItemSelectedListener = onContributionSortSelectListener
            sortSpinner.adapter = AppUtilityFuns.getFilterArrayAdapter(
                this, sorts, false)
            // Restores the stored sort without animation; the listener ignores its first callback,
            // so this initial selection does not trigger a reload.
            sortSpinner.setSelection(currentSortPosition, false)
        }

        //Contribution
        run {
            // The adapter shares the inline player view model and tags its cards with the
            // STEP_SHOW screen.
            mContributionAdapter = RecordCardAdapterPaging(mInlinePlayerViewModel, this).apply {
                listener = recordCardListener
                screen = Segment.Screen.STEP_SHOW
            }
            binding.rvRecyclerView.run {
                AppUtilityFuns.initPagingRecyclerView(this, mContributionAdapter,
                    mContributionLayoutManager, refreshLayout = binding.refreshLayout)

                val topMargin = resources.getDimension(R.dimen.global_top_margin).toInt()
                val sideMargin = resources.getDimension(R.dimen.global_side_margin).toInt()
                val bottomMargin = resources.getDimension(R.dimen.record_card_margin_bottom).toInt()
                addItemDecoration(MarginItemDecorationVertical(topMargin, marginLeftRight = sideMargin, marginBottom = bottomMargin))
            }
        }
    }

    override fun refreshData() {
        mViewModel.apply {
            // The sort value is written to the filter before the data source is invalidated;
            // choosing Most Hearts stores most_recommended. A null data source skips the
            // invalidation.
            mContributionFilter.sort =currentSortType?.data?.value
            mContributionDataSource?.invalidate()
        }
    }

    /**
     * True until the spinner's first selection callback has been consumed.
     */
    var mIsSortInit = true
    val onContributionSortSelectListener = object : AdapterView.OnItemSelectedListener {
        override fun onNothingSelected(parent: AdapterView<*>?) {}

        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            currentSortPosition: Int,
            id: Long
        ) {
            // The first callback is dropped whatever its position, so it never reloads data.
            if (mIsSortInit) {
                mIsSortInit = false
                return
            }

            val newSortType = SORT_TYPES[currentSortPosition]
            // Reselecting the sort that is already active does nothing, which avoids a redundant
            // reload.
            if (newSortType == mViewModel.currentSortType) return

            // The view model keeps both values, so the spinner position survives recreation and
            // refreshData can read the type.
            mViewModel.currentSortPosition = currentSortPosition
            mViewModel.currentSortType = newSortType

            refreshData()
        }
    }

    /**
     * submitData is a suspending call, so it runs in lifecycleScope.
     */
    val onLoadContributionObserver = Observer<PagingData<Record>> { records ->
        lifecycleScope.launch {
            mContributionAdapter.submitData(records)
        }
    }

    val recordCardListener = object : RecordCardListener {
        override fun onClickHeart(record: Record) {
            mHeartViewModel.toggleRecordHeart(record, Segment.Screen.STEP_SHOW)
        }

        // Passes the challenge id, the current sort value, the tapped record's id and the page
        // number the data source stamped on it.
        override fun onClickRecord(context: Context, record: Record, position: Int) {
            val activity = this@ChallengeContributionListActivity
            activity.startActivity(
                RecordQuickViewerContributionsActivity.getNewIntent(
                    activity,
                    challengeContribution = true,
                    challengeId = mViewModel.recordId,
                    recordSortType = mViewModel.currentSortType?.data?.value,
                    startingRecordId = record.id,
                    pageNum = record.pageNum
                )
            )
        }
    }
}
