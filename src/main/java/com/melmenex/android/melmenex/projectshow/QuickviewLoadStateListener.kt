package com.melmenex.android.melmenex.projectshow

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

import com.melmenex.android.domain.entity.Record

/**
 * Select the corresponding item to start the process of initial actions of the activity.
 */
class QuickviewLoadStateListener(
        private val activity: QuickviewActivity,
        private val adapter: QuickviewResourceAdapter) : (CombinedLoadStates) -> Unit {

    /**
     * Called on every load-state change of the adapter.
     */
    override fun invoke(loadStates: CombinedLoadStates) {
        val isRefreshComplete: Boolean = loadStates.source.refresh is LoadState.NotLoading
        val allLoadedPrepend: Boolean = loadStates.prepend.endOfPaginationReached

        // Select list item for initial load
        if (isRefreshComplete && allLoadedPrepend) {

            // Runs once per activity instance.
            if (activity.mIsInitialLoad) {
                // Select the current expanded resource if it's not null.
                if (activity.mViewModel.currentQuickviewExpandedRecord != null) {
                    // A kept expanded record only refreshes the header; onSelect would skip it as
                    // already expanded.
                    activity.setResourceUser(activity.mViewModel.currentQuickviewExpandedRecord!!)
                } else {
                    // Otherwise, select the first item in prefixRecords or the adapter.

                    val item: Record?
                    item = if (activity.mViewModel.prefixRecords.isNotEmpty()) {
                        activity.mViewModel.prefixRecords[0]
                    } else if (adapter.itemCount > 0) {
                        adapter.peek(0)
                    } else {
                        null
                    }

                    if (item != null) {
                        activity.onSelect(item)
                    }
                }

                // Cleared even when no item was found, so an empty list is never retried.
                activity.mIsInitialLoad = false
            }
        }
    }
}
