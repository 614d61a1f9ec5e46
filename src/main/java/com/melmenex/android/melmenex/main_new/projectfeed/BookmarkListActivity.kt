/*
 * Shows the user's bookmarked records as a paged list that can be filtered. onCreate connects the
 * view model's bookmarkedProjects and projectTypes LiveData to observers, builds the paging
 * adapter and logs a screen event. refreshData turns the selected filter into the type and
 * projectTypeId pair that getBookmarks takes. The resulting PagingData reaches
 * onLoadBookmarkObserver, which stops the refresh spinner and submits the data. Both onResume and
 * the filter spinner call refreshData, and isConfigurationChange, set in onPause, keeps a rotation
 * from reloading.
 */
package com.melmenex.android.melmenex.main_new.projectfeed

import android.os.Bundle
import android.view.View
import android.widget.AdapterView

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager

import com.melmenex.android.domain.entity.ProjectType
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.RecordCardListener
import com.melmenex.android.melmenex.common.RecyclerViewFilterActivity
import com.melmenex.android.melmenex.common.recyclerview.MarginItemDecorationVertical
import com.melmenex.android.melmenex.common.viewmodel.BookmarkViewModel
import com.melmenex.android.melmenex.main_new.MainActivityObserver
import com.melmenex.android.melmenex.util.AppUtilityFuns
import com.segment.analytics.Analytics

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

class BookmarkListActivity :
    RecyclerViewFilterActivity<BookmarkViewModel>(BookmarkViewModel::class) {


    var mBookmarkJob: Job? = null
    override val mTitle = "Bookmarks"


    lateinit var projectTypes: List<ProjectType>
    val mBookmarkLayoutManager = LinearLayoutManager(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // LiveData delivers only once the activity is started, after onCreate returns, so
        // bookmarkAdapter is assigned before the observer first reads it.
        mViewModel.bookmarkedProjects.observe(this, onLoadBookmarkObserver)
        mViewModel.projectTypes.observe(this, onLoadProjectTypesObserver)


        // INVISIBLE hides the sort view but keeps its layout space.
        binding.vwSort.root.visibility = View.INVISIBLE
        val bookmarkAdapter = BookmarkAdapterPaging().apply {
            listener = recordCardListener
            screen = Segment.Screen.BOOKMARKS

        }

        this.bookmarkAdapter = bookmarkAdapter
        AppUtilityFuns.initPagingRecyclerView(
            binding.rvRecyclerView, bookmarkAdapter,
            layoutManager = mBookmarkLayoutManager, refreshLayout = binding.refreshLayout

        )

        binding.rvRecyclerView.addItemDecoration(
            MarginItemDecorationVertical(
                resources.getDimension(R.dimen.global_top_margin).toInt(),
                marginLeftRight = resources.getDimension(R.dimen.global_side_margin).toInt(),
                marginBottom = resources.getDimension(R.dimen.mainnav_project_feed_margin_bottom).toInt()
            )
        )


        // An analytics failure is only logged, so the screen still opens.
        try {
            Analytics.with(this).track("Bookmarks Screen")

        } catch (ex: Exception) {
            Timber.w("Segment failed for event: Bookmarks Screen")
        }


    }


    override fun onPause() {
        super.onPause()
        // Written on every pause, so a true value suppresses only the one resume that follows a
        // configuration change.
        mViewModel.isConfigurationChange = isChangingConfigurations

    }

    override fun onResume() {
        super.onResume()
        // After a rotation the view model survives with its loaded data, so no reload is needed.
        if (!mViewModel.isConfigurationChange) {
            refreshData()
            mViewModel.isConfigurationChange = false
        }
    }

    /**
     * Lets the spinner's first onItemSelected call, fired for its initial selection, pass without
     * a reload.
     */
    var isFilterInit = true

    val onLoadBookmarkObserver = Observer<PagingData<Record>> {
        binding.refreshLayout.isRefreshing = false


        // submitData suspends while the data is collected, so it runs in lifecycleScope.
        lifecycleScope.launch {
            bookmarkAdapter.submitData(it)
        }
    }


    // Frames the server's types with All and Prompts and fills the filter spinner with them.
    val onLoadProjectTypesObserver = MainActivityObserver(this)


    lateinit var bookmarkAdapter: BookmarkAdapterPaging

    val recordCardListener: RecordCardListener = object : RecordCardListener {
        override fun onClickBookmark(record: Record) {
            mViewModel.toggleBookmark(record)
        }

    }

    /* Refresh data*/
    override fun refreshData() {
        binding.refreshLayout.isRefreshing = true


        // Example: id -1000 gives (null, null), -1001 gives ("challenges", null), and id 7 gives
        // (null, 7). A null currentFilterType falls to else and also gives (null, null).
        val type: String?
        val projectTypeId: Int?
        when (mViewModel.currentFilterType?.id) {
            -1000 -> {
                type = null
                projectTypeId = null
            }
            -1001 -> {
                type = "challenges"
                projectTypeId = null
            }
            else -> {
                type = null
                projectTypeId = mViewModel.currentFilterType?.id
            }
        }


        mViewModel.getBookmarks(type, projectTypeId)
    }

    // The base activity's onFilterItemSelectListener does nothing; the bookmark filter spinner uses
    // this one.
    val onBookmarkFilterItemSelectListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(p0: AdapterView<*>?, p1: View?, currentFilterPosition: Int, p3: Long) {


            if (isFilterInit) {
                isFilterInit = false
            } else {
                // Indexes projectTypes by spinner position, so this relies on projectTypes being
                // set already and listed in the spinner's order.
                val newFilterType: ProjectType = projectTypes.get(currentFilterPosition)
                // Selecting the current type again skips the reload.
                if (newFilterType == mViewModel.currentFilterType) {
                    return
                }
                // Stored in the view model so the selection survives a configuration change.
                mViewModel.currentFilterPosition = currentFilterPosition
                mViewModel.currentFilterType = newFilterType
                refreshData()
            }
        }

        override fun onNothingSelected(p0: AdapterView<*>?) {


        }
    }


}
