/*
 * Base class for profile tabs that show records in a paged RecyclerView with an empty state.
 * Subclasses provide the bindings, empty-state icon and message, and item spacing.
 * onActivityCreated sets up the empty view, builds a RecordCardAdapterPaging and passes it, with
 * the layout manager and the empty view, to AppUtilityFuns.initPagingRecyclerView.
 * onLoadRecordsObserver sends each PagingData to that adapter from a coroutine, and onDestroyView
 * detaches the adapter and layout manager from the list.
 */
package com.melmenex.android.melmenex.profile

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding

import com.melmenex.android.domain.entity.Record
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.RecordCardListener
import com.melmenex.android.melmenex.common.recyclerview.MarginItemDecorationVertical
import com.melmenex.android.melmenex.common.recyclerview.adapter.RecordCardAdapterPaging
import com.melmenex.android.melmenex.databinding.MergeProfileRecordsRecyclerviewBinding
import com.melmenex.android.melmenex.databinding.ViewInterestFilterBinding
import com.melmenex.android.melmenex.search.SearchActivityExternalSyntheticLambda4
import com.melmenex.android.melmenex.util.AppUtilityFuns

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class ProfileRecyclerViewTabFragment<VB : ViewBinding> : ProfileTabFragment<VB>() {

    /**
     * Holds the job of the most recent submitData launch; each new PagingData replaces the
     * reference.
     */
    var mJob: Job? = null
    /**
     * Assigned in onActivityCreated; subclasses may only touch it after super.onActivityCreated.
     */
    lateinit var rvAdapter: RecordCardAdapterPaging
    /**
     * Created once per fragment instance; onDestroyView clears it from the RecyclerView so it is
     * not held by a destroyed view.
     */
    val mRvLayoutManager = LinearLayoutManager(context)

    open fun getMarginItemDecoration(context: Context) = MarginItemDecorationVertical(
        AppUtilityFuns.dpToFloat(context, 24).toInt(),
        marginLeftRight = context.resources.getDimension(R.dimen.global_side_margin).toInt(),
        marginBottom = context.resources.getDimension(R.dimen.record_card_margin_bottom).toInt()
    )

    private val onHeartResultObserver = SearchActivityExternalSyntheticLambda4(this)

    /**
     * submitData suspends for as long as the PagingData stays active, so it runs in the view
     * lifecycle scope, which is cancelled when the view is destroyed.
     */
    val onLoadRecordsObserver = Observer<PagingData<Record>> { records ->
        mJob = viewLifecycleOwner.lifecycleScope.launch {
            rvAdapter.submitData(records)
        }
    }

    private val recordCardListener = object : RecordCardListener {
        override fun onClickHeart(record: Record) {
            mHeartViewModel.toggleRecordHeart(record, Segment.Screen.PROFILE_SHOW)
        }
    }

    abstract fun getEmptyBinding(): ViewInterestFilterBinding

    abstract fun getRvBinding(): MergeProfileRecordsRecyclerviewBinding

    /**
     * Defaults of 0 are meant to be overridden before initEmptyState uses them.
     */
    open val emptyIconResId: Int
        get() = 0

    open val emptyMessageResId: Int
        get() = 0

    /**
     * Tints the icon with the dimmed color, then sets the message; both come from the subclass
     * overrides.
     */
    open fun initEmptyState() {
        (getEmptyBinding().chipRemoveFilter as ImageView).apply {
            setImageResource(emptyIconResId)

            setColorFilter(ContextCompat.getColor(context, R.color.dimmed))
        }
        (getEmptyBinding().horizontalScrollView as TextView).setText(emptyMessageResId)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With no activity attached, the method returns before observers, adapter and decoration
        // are set up.
        val activity = activity ?: return
        mHeartViewModel.recordHeartResult.observe(viewLifecycleOwner, onHeartResultObserver)

        initEmptyState()

        // A new adapter is built for each view, tied to the current viewLifecycleOwner.
        rvAdapter = RecordCardAdapterPaging(mInlinePlayerViewModel, viewLifecycleOwner).apply {
            listener = recordCardListener
            screen = Segment.Screen.PROFILE_SHOW
        }

        AppUtilityFuns.initPagingRecyclerView(
            getRvBinding().rvRecords,
            rvAdapter,
            mRvLayoutManager,
            getEmptyBinding().rootView as ConstraintLayout
        )

        getRvBinding().rvRecords.apply {
            // Decoration is added once per view; the margin values come from
            // getMarginItemDecoration, which subclasses may override.
            addItemDecoration(getMarginItemDecoration(activity))
        }
    }

    override fun onDestroyView() {
        getRvBinding().rvRecords.apply {
            // Clearing both lets the RecyclerView release the layout manager and adapter before
            // the view goes away.
            layoutManager = null
            adapter = null
        }

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every item on resume, so cards reflect any changes made while the fragment was
        // paused.
        rvAdapter.notifyDataSetChanged()
    }
}
