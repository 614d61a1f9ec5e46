/*
 * Shows one tab of a tag's projects as a paged vertical list, with an interest filter bar above it
 * and an empty-state view. Subclasses pick the data source in loadProjects and the place the
 * filter is kept in interestFilter, and each PagingData they emit goes through onLoadProjects into
 * mProjectAdapter. onActivityCreated wires the view models, decorations, adapter and its
 * listeners, and onDestroyView removes that wiring. onViewCreated adds the scroll listener that
 * hides the filter bar once the list leaves the top, and choosing a filter stores it and refreshes
 * the adapter.
 */
package com.melmenex.android.melmenex.tagshow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.melmenex.android.domain.entity.InterestType
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.RecordCardListener
import com.melmenex.android.melmenex.common.baseclass.TabFragment
import com.melmenex.android.melmenex.common.recyclerview.MarginItemDecorationVertical
import com.melmenex.android.melmenex.common.viewmodel.BookmarkViewModel
import com.melmenex.android.melmenex.common.viewmodel.HeartViewModel
import com.melmenex.android.melmenex.main_new.projectfeed.BookmarkAdapterPaging
import com.melmenex.android.melmenex.databinding.FragmentTagProjectsBinding
import com.melmenex.android.melmenex.di.ViewModelFactory
import com.melmenex.android.melmenex.login.DispatchObserver
import com.melmenex.android.melmenex.profile.FollowedUsersClickListener
import com.melmenex.android.melmenex.signup.InterestTypeViewModel
import com.melmenex.android.melmenex.util.OnSelectInterestFilterListener
import com.melmenex.android.melmenex.util.dpToFloat
import com.melmenex.android.melmenex.util.getAdapterDataObserver
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import javax.inject.Inject

abstract class TagProjectsTabFragment: TabFragment<TagShowViewModel, FragmentTagProjectsBinding>(TagShowViewModel::class) {

    @Inject
    lateinit var heartViewModelFactory: ViewModelFactory<HeartViewModel>
    @Inject
    lateinit var bookmarkViewModelFactory: ViewModelFactory<BookmarkViewModel>
    @Inject
    lateinit var interestTypeViewModelFactory: ViewModelFactory<InterestTypeViewModel>

    /**
     * Assigned in onActivityCreated, so heart or bookmark taps before that point would hit an
     * uninitialized lateinit.
     */
    lateinit var mHeartViewModel: HeartViewModel
    lateinit var mBookmarkViewModel: BookmarkViewModel

    /**
     * The coroutine that is currently feeding PagingData into the adapter.
     */
    var mProjectsJob: Job? = null
    /**
     * submitData suspends while it collects a PagingData, so the previous job is cancelled first
     * to keep only one collection running when a new PagingData arrives.
     */
    protected val onLoadProjects = Observer<PagingData<Record>> { projects ->
        mProjectsJob?.cancel()
        mProjectsJob = lifecycleScope.launch {
            mProjectAdapter.submitData(projects)
        }
    }

    private val recordCardListener = object : RecordCardListener {
        override fun onClickHeart(record: Record) {
            mHeartViewModel.toggleRecordHeart(record, Segment.Screen.UGC_SHOW_PAGE)
        }

        override fun onClickBookmark(record: Record) {
            mBookmarkViewModel.toggleBookmark(record)
        }
    }

    private val mProjectLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    // The project cards of the tag's list, with heart and bookmark taps going to recordCardListener.
    val mProjectAdapter = BookmarkAdapterPaging().apply { screen = Segment.Screen.UGC_SHOW_PAGE }
    private var mLoadStateListener: ((CombinedLoadStates) -> Unit)? = null
    private var mProjectDataObserver: RecyclerView.AdapterDataObserver? = null

    /**
     * Each emission adds a chip per type to the filter bar, then marks the active filter.
     */
    private val onLoadInterestTypeObserver = DispatchObserver(this)

    val onSelectInterestFilterListener = object : OnSelectInterestFilterListener {
        override fun onSelect(interestFilter: String?) {
            // The value is written through the subclass's property and then refresh() reloads the
            // list from the start.
            this@TagProjectsTabFragment.interestFilter = interestFilter
            mProjectAdapter.refresh()
        }
    }

    /**
     * Clears the filter and reloads unfiltered.
     */
    val onUnselectInterestFilterListener = FollowedUsersClickListener(this)

    private val onScrollProjectsListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val rvProjects = getViewHolder().rvProjects
            // canScrollVertically(-1) is true whenever the list can still scroll up, meaning it is
            // not at the top, so the filter bar is shown only while the first item is fully at the
            // top.
            val canScrollVertically = rvProjects.canScrollVertically(-1)
            if(canScrollVertically) {
                getViewHolder().lytInterestFilter.root.visibility = View.GONE
            } else {
                getViewHolder().lytInterestFilter.root.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Subclasses back this with their own field on mViewModel, so each tab keeps its own filter.
     */
    abstract var interestFilter: String?

    private fun getViewHolder(): FragmentTagProjectsBinding = mBinding!! as FragmentTagProjectsBinding

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTagProjectsBinding =
        FragmentTagProjectsBinding.inflate(inflater, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        ViewModelProvider(this, interestTypeViewModelFactory).get(InterestTypeViewModel::class.java)
            .interestTypes
            .observe(viewLifecycleOwner, onLoadInterestTypeObserver)

        mBookmarkViewModel = ViewModelProvider(this, bookmarkViewModelFactory).get(BookmarkViewModel::class.java)
        mHeartViewModel = ViewModelProvider(this, heartViewModelFactory).get(HeartViewModel::class.java)

        // Called before the adapter is attached below, which is fine because submitData runs in a
        // launched coroutine.
        loadProjects()

        val rvProjects = getViewHolder().rvProjects

        // Clears any earlier decorations so that repeated setup does not stack the margins.
        while(rvProjects.itemDecorationCount > 0) {
            rvProjects.removeItemDecorationAt(0)
        }
        val marginTop = dpToFloat(rvProjects.context, 80).toInt()
        val side_margin = rvProjects.context.resources.getDimension(R.dimen.global_side_margin).toInt()
        val verticalSplit = rvProjects.context.resources.getDimension(R.dimen.record_card_margin_bottom).toInt()
        rvProjects.addItemDecoration(MarginItemDecorationVertical(marginTop, null, null, side_margin, verticalSplit))


        rvProjects.layoutManager = mProjectLayoutManager

        mProjectAdapter.listener = recordCardListener
        // The empty state is shown only when the refresh has finished, the append side has reached
        // its end and the adapter holds no items. For example, a finished refresh with
        // endOfPaginationReached true and itemCount 0 shows vwEmptyState and hides the list. Any
        // other combination, including a refresh that is still loading, shows the list and the
        // filter bar.
        val loadStateListener: (CombinedLoadStates) -> Unit = {
            val layout = getViewHolder()
            val canLoadMore = it.source.refresh is LoadState.NotLoading
            val isLoadMoreDone = it.append.endOfPaginationReached
            val noMoreContents = canLoadMore && isLoadMoreDone
            val noContents = mProjectAdapter.itemCount < 1
            if(noMoreContents && noContents) {
                layout.rvProjects.visibility = View.GONE
                layout.vwEmptyState.root.visibility = View.VISIBLE
                // With a filter set, the filter bar stays visible on an empty result, so the
                // filter can still be changed.
                if(interestFilter.isNullOrBlank()) {
                    layout.lytInterestFilter.root.visibility = View.GONE
                }
            } else {
                layout.rvProjects.visibility = View.VISIBLE
                layout.lytInterestFilter.root.visibility = View.VISIBLE
                layout.vwEmptyState.root.visibility = View.GONE
            }
        }
        // Kept so that onDestroyView can remove this exact listener instance.
        mLoadStateListener = loadStateListener
        mProjectAdapter.addLoadStateListener(loadStateListener)

        // On the adapter data changes this observer reports, the list jumps back to the first
        // item, so a newly filtered list starts at the top.
        val projectDataObserver = getAdapterDataObserver {
            mProjectLayoutManager.scrollToPosition(0)
        }
        mProjectDataObserver = projectDataObserver
        mProjectAdapter.registerAdapterDataObserver(projectDataObserver)
        rvProjects.adapter = mProjectAdapter

        val emptyState = getViewHolder().vwEmptyState
        emptyState.imgEmptyIcon.setImageResource(R.drawable.ic_projects)
        emptyState.tvEmptyMessage.text = getString(R.string.label_empty_projects)
    }

    /**
     * The adapter and the layout manager are fields that outlive the view, so they are detached
     * here, and their listeners are removed so callbacks cannot reach getViewHolder after the
     * binding is gone. This runs before super, while rvProjects can still be reached.
     */
    override fun onDestroyView() {
        val rvProjects = getViewHolder().rvProjects
        rvProjects.layoutManager = null
        rvProjects.adapter = null
        mLoadStateListener?.let { mProjectAdapter.removeLoadStateListener(it) }
        mLoadStateListener = null
        mProjectDataObserver?.let { mProjectAdapter.unregisterAdapterDataObserver(it) }
        mProjectDataObserver = null
        super.onDestroyView()
    }

    abstract fun loadProjects()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rvProjects = getViewHolder().rvProjects
        rvProjects.addOnScrollListener(onScrollProjectsListener)
    }
}
