/*
 * Lets the user search for resources to add to a contribution and shows the paged results.
 * onViewCreated connects the search field's editor action and the done button, and
 * onActivityCreated then sets up the toolbar, the paging adapter and the list spacing. Each
 * PagingData that searchResult emits goes to mResourcingAdapter.submitData, which suspends, inside
 * its own coroutine on lifecycleScope. The toolbar becomes the action bar only when the host is an
 * AppCompatActivity.
 */
package com.melmenex.android.melmenex.contribution

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseFragment
import com.melmenex.android.melmenex.common.recyclerview.MarginItemDecorationVertical
import com.melmenex.android.melmenex.databinding.FragmentContributionSearchResourcesBinding
import com.melmenex.android.melmenex.profile.FollowedUsersClickListener
import com.melmenex.android.melmenex.search.SearchActivityEditorActionListener
import com.melmenex.android.melmenex.util.AppUtilityFuns
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ContributionSearchResourcesFragment :
    DaggerVmVbBaseFragment<ContributionViewModel, FragmentContributionSearchResourcesBinding>(ContributionViewModel::class) {
    var mSearchJob: Job? = null
    lateinit var mResourcingAdapter: ContributionResourcingAdapterPaging
    private var mResourcingLayoutManager = LinearLayoutManager(context)

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentContributionSearchResourcesBinding.inflate(inflater, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Returns without setting anything up when the fragment has no activity.
        val mActivity = activity ?: return
        val binding = mBinding!!
        // The observer is registered before the adapter exists, but LiveData delivers no value
        // until the view lifecycle is started, which comes after this method has initialized
        // mResourcingAdapter.
        mViewModel.searchResult.observe(viewLifecycleOwner, onSearchResultObserver)

        if (mActivity is AppCompatActivity) {
            mActivity.setSupportActionBar(binding.toolbar)
            mActivity.supportActionBar?.run {
                // The title is cleared and the up and home buttons are shown.
                title = ""
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
            }
        }

        mResourcingAdapter = ContributionResourcingAdapterPaging(mViewModel)
        mResourcingAdapter.project = Segment.Screen.CONTRIBUTION_SEARCH_RESOURCES

        AppUtilityFuns.initPagingRecyclerView(binding.rvResources, mResourcingAdapter, mResourcingLayoutManager)
        // An 8dp bottom margin is converted to pixels and truncated, so at density 2.0 it is 16 px
        // and at 1.5 it is 12 px.
        binding.rvResources.addItemDecoration(
            MarginItemDecorationVertical(
                marginBottom = binding.rvResources.resources.displayMetrics.let { metrics ->
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 8f, metrics
                    ).toInt()
                }
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = mBinding!!
        binding.editSearch.setOnEditorActionListener(onEditorActionSearchListener)
        binding.tvDone.setOnClickListener(FollowedUsersClickListener(this))
    }

    /**
     * submitData suspends while it consumes the data, so each emission is handed over in a new
     * coroutine and the observer returns at once.
     */
    private val onSearchResultObserver = Observer<PagingData<Record>> { resources ->
        lifecycleScope.launch {
            mResourcingAdapter.submitData(resources)
        }
    }

    private val onEditorActionSearchListener = SearchActivityEditorActionListener(this)
}
