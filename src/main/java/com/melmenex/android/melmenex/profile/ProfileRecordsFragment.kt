/*
 * Shows the profile's records tab: a paged record list with an interest filter bar above it, whose
 * visibility follows both the scroll position and the outcome of the first load. onActivityCreated
 * connects ProfileViewModel records, heart-view-model results and interest types to their
 * observers, and registers a load-state listener that onDestroyView removes again. Picking or
 * clearing an interest stores it on ProfileViewModel and invalidates mRecordDataSource. The
 * listener then chooses between showing the filter, a no-results message or the plain empty
 * message. It acts only while ProfileViewModel.isInitialRecordLoad is true and sets that flag to
 * false once it has handled a load.
 */
package com.melmenex.android.melmenex.profile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.google.android.material.chip.Chip
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.RecordCardListener
import com.melmenex.android.melmenex.common.VideoContentHelperExternalSyntheticLambda0
import com.melmenex.android.melmenex.common.recyclerview.MarginItemDecorationVertical
import com.melmenex.android.melmenex.databinding.FragmentProfileRecordsBinding
import com.melmenex.android.melmenex.databinding.MergeProfileRecordsRecyclerviewBinding
import com.melmenex.android.melmenex.databinding.ViewInterestFilterBinding
import com.melmenex.android.melmenex.di.ViewModelFactory
import com.melmenex.android.melmenex.login.DispatchObserver
import com.melmenex.android.melmenex.login.ObserverDispatcher
import com.melmenex.android.melmenex.signup.InterestTypeViewModel
import com.melmenex.android.melmenex.tagshow.TagShowClickListener
import com.melmenex.android.melmenex.util.AppUtilityFuns
import com.melmenex.android.melmenex.util.OnSelectInterestFilterListener

import javax.inject.Inject

class ProfileRecordsFragment : ProfileRecyclerViewTabFragment<ViewBinding>() {

    /**
     * Used in onActivityCreated with ViewModelProvider(this, ...), so the InterestTypeViewModel is
     * scoped to this fragment.
     */
    @Inject
    lateinit var interestTypeViewModelFactory: ViewModelFactory<InterestTypeViewModel>

    override val title: String = "Records"

    /**
     * Both values replace the base class's defaults of 0 and are read by initEmptyState when the
     * empty view is set up.
     */
    override val emptyIconResId: Int = R.drawable.ic_outlined_record
    override val emptyMessageResId: Int = R.string.label_empty_records

    // After the first load: shows the filter when there are records, otherwise the matching empty message
    private val onLoadStateListener = { states: CombinedLoadStates ->
        if (states.source.refresh is LoadState.NotLoading
            && states.prepend.endOfPaginationReached
            && (mViewModel as ProfileViewModel).isInitialRecordLoad
        ) {
            // Reached only after a refresh has finished and the prepend end is reached. With items
            // the filter follows scrolling; with zero items the empty view's text is chosen below.
            if (rvAdapter.itemCount > 0) {
                refreshFilterVisibility()
            } else {
                (mBinding!! as FragmentProfileRecordsBinding).lytInterestFilter.let {
                    // A visible chipRemoveFilter keeps the filter bar visible next to
                    // label_no_results, so the bar stays on screen while the list is empty.
                    // Otherwise the bar is hidden and label_empty_records is shown.
                    if ((it.chipRemoveFilter as Chip).visibility == View.VISIBLE) {
                        it.root.visibility = View.VISIBLE
                        (getEmptyBinding().horizontalScrollView as TextView).setText(R.string.label_no_results)
                    } else {
                        if ((mViewModel as ProfileViewModel).isInitialRecordLoad) {
                            it.root.visibility = View.GONE
                        }
                        (getEmptyBinding().horizontalScrollView as TextView).setText(R.string.label_empty_records)
                    }
                }
            }
            (mViewModel as ProfileViewModel).isInitialRecordLoad = false
        }
    }

    /**
     * Built with this fragment and attached to interestTypes in onActivityCreated.
     */
    private val onLoadInterestTypeObserver = ObserverDispatcher(this)

    private val onShowcaseResultObserver = DispatchObserver(this)

    /**
     * Built with this fragment and attached to recordHeartResult in onActivityCreated, in addition
     * to the base class's own observer.
     */
    private val onHeartResultObserver = VideoContentHelperExternalSyntheticLambda0(this)

    /**
     * Installed only when the profile isOwner. For other profiles the adapter keeps the base
     * class's listener, which toggles the record heart instead.
     */
    private val recordCardListener = object : RecordCardListener {
        override fun onClickHeart(record: Record) {
            with((mViewModel as ProfileViewModel)) {
                // Set before the toggle request, so the flag is already true when the showcase
                // result arrives.
                refreshShowcase = true
                mHeartViewModel.toggleShowcaseRecord(collectionId, record.id)
            }
        }
    }

    /**
     * Stores the chosen interest as given, including null. With the safe call, nothing is
     * invalidated while mRecordDataSource is still null.
     */
    val onSelectInterestFilterListener = object : OnSelectInterestFilterListener {
        override fun onSelect(recordFilterInterest: String?) {
            with((mViewModel as ProfileViewModel)) {
                this.recordFilterInterest = recordFilterInterest
                mRecordDataSource?.invalidate()
            }
        }
    }

    // The filter is only shown while the list is scrolled to the top
    private fun refreshFilterVisibility() {
        (mBinding!! as FragmentProfileRecordsBinding).lytInterestFilter.let {
            // A direction of -1 asks whether the list can scroll up. It returns false only at the
            // top, so any downward scroll hides the bar and returning to the top shows it again.
            if (getRvBinding().rvRecords.canScrollVertically(-1)) {
                it.root.visibility = View.GONE
            } else {
                it.root.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Built with this fragment and exposed publicly for callers outside the class.
     */
    val onUnselectInterestFilterListener =
        TagShowClickListener(this)

    private val onScrollRecordsListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // onScrolled also fires on layout changes with zero deltas, so visibility is rechecked
            // after the list changes, not only on user drags.
            refreshFilterVisibility()
        }
    }

    // The empty state views are bound from the fragment's root view
    override fun getEmptyBinding(): ViewInterestFilterBinding =
        ViewInterestFilterBinding.bindEmptyState((mBinding!! as FragmentProfileRecordsBinding).rootView)

    /**
     * Binds the merged RecyclerView layout from the fragment root each time, so every call returns
     * a new binding object.
     */
    override fun getRvBinding(): MergeProfileRecordsRecyclerviewBinding =
        MergeProfileRecordsRecyclerviewBinding.bind((mBinding!! as FragmentProfileRecordsBinding).rootView)

    /**
     * Same as the base class except the first argument: 80 instead of 24, passed through
     * AppUtilityFuns.dpToFloat and truncated to Int.
     */
    override fun getMarginItemDecoration(context: Context) =
        MarginItemDecorationVertical(
            AppUtilityFuns.dpToFloat(context, 80).toInt(),
            marginLeftRight = context.resources.getDimension(R.dimen.global_side_margin).toInt(),
            marginBottom = context.resources.getDimension(R.dimen.record_card_margin_bottom).toInt()
        )

    /**
     * attachToParent is false because the fragment's view is returned and attached by the fragment
     * manager.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentProfileRecordsBinding.inflate(inflater, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Must run first: the base class creates rvAdapter here, and reading that lateinit earlier
        // would throw.
        super.onActivityCreated(savedInstanceState)
        with (mViewModel as ProfileViewModel) {
            records.observe(viewLifecycleOwner, onLoadRecordsObserver)
            if (isOwner) {
                rvAdapter.listener = recordCardListener
                rvAdapter.screen = Segment.Screen.PROFILE_SHOW
            }
        }
        with (mHeartViewModel) {
            showcaseResult.observe(viewLifecycleOwner, onShowcaseResultObserver)
            // The base class also observes recordHeartResult, so each result reaches both
            // observers.
            recordHeartResult.observe(viewLifecycleOwner, onHeartResultObserver)
        }
        with (
            ViewModelProvider(this, interestTypeViewModelFactory).get(
                InterestTypeViewModel::class.java
            )
        ) {
            interestTypes.observe(viewLifecycleOwner, onLoadInterestTypeObserver)
        }
        // Registered only after the adapter exists; onDestroyView removes it so a later view does
        // not keep an old listener.
        rvAdapter.addLoadStateListener(onLoadStateListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onViewCreated runs before onActivityCreated, so this listener is attached before the
        // adapter is created.
        getRvBinding().rvRecords.addOnScrollListener(onScrollRecordsListener)
    }

    override fun onDestroyView() {
        // Removed before super.onDestroyView, which detaches the adapter from the RecyclerView.
        rvAdapter.removeLoadStateListener(onLoadStateListener)
        super.onDestroyView()
    }
}
