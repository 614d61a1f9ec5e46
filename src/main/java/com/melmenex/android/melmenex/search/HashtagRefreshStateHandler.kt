/*
 * Keeps the hashtag view's swipe-refresh spinner in step with paging, showing it only while the
 * refresh load is loading, as a listener for CombinedLoadStates.
 */
package com.melmenex.android.melmenex.search

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melmenex.android.melmenex.databinding.ViewSearchHashtagBinding

class HashtagRefreshStateHandler(
        val binding: ViewSearchHashtagBinding
) : (CombinedLoadStates) -> Unit {
    override fun invoke(combinedLoadStates: CombinedLoadStates) {
        (binding.refreshLayout as SwipeRefreshLayout).isRefreshing = combinedLoadStates.refresh is LoadState.Loading
    }
}
