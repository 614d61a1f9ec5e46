/*
 * Shows the refresh spinner while a Paging refresh loads, usable wherever a (CombinedLoadStates)
 * -> Unit callback is expected.
 */
package com.melmenex.android.melmenex.search

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

import com.melmenex.android.melmenex.databinding.ActivitySearchNewBinding

class RefreshStateListener(
    private val binding: ActivitySearchNewBinding
) : (CombinedLoadStates) -> Unit {
    override fun invoke(loadState: CombinedLoadStates) {
        // Only the refresh state counts: append or prepend loads leave the spinner off, and errors
        // stop it too.
        binding.refreshLayout.isRefreshing = loadState.refresh is LoadState.Loading
    }
}
