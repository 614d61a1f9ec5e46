/*
 * Reacts to paging load-state changes for a prompt row's resource list. It hides the view-all
 * button once the list is known to be empty and shows it otherwise. When more than two resources
 * are loaded, it also attaches the shared touch listener.
 */
package com.melmenex.android.melmenex.getstarted

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.melmenex.android.melmenex.common.customview.RecyclerViewIgnorePadding
import com.melmenex.android.melmenex.util.getDisableOuterRecyclerViewTouchListener

class ResourceLoadStateListener(private val holder: PromptInterstitialContentIncompletedViewHolder): (CombinedLoadStates) -> Unit {

    private companion object {
        // Shared by every listener, as each bind of a holder makes a new one; it holds no state.
        val mTouchListener = getDisableOuterRecyclerViewTouchListener()
    }

    override fun invoke(loadStates: CombinedLoadStates) {
        holder.binding.run {
            // The list counts as empty only when the refresh has finished, no more pages can be
            // appended and there are no items. For example, zero items while a load is still
            // running leaves the button visible.
            if (loadStates.source.refresh is LoadState.NotLoading && loadStates.append.endOfPaginationReached && holder.mResourceAdapter.itemCount < 1) {
                (btnViewAll as View).visibility = View.GONE
                return
            }

            // This runs on every load-state change, and removing first keeps the listener
            // registered only once. At 3 items it is attached; at 2 or fewer it is not added.
            if (holder.mResourceAdapter.itemCount > 2) {
                (vwGuidelineAvatar as RecyclerViewIgnorePadding).removeOnItemTouchListener(mTouchListener)
                (vwGuidelineAvatar as RecyclerViewIgnorePadding).addOnItemTouchListener(mTouchListener)
            }

            (btnViewAll as View).visibility = View.VISIBLE
        }
    }
}
