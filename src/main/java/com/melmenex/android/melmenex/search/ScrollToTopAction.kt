/*
 * Returns the search screen to its top: it expands the app bar without animation, then jumps the
 * result list to its first item.
 */
package com.melmenex.android.melmenex.search

import com.melmenex.android.melmenex.databinding.ActivitySearchNewBinding

class ScrollToTopAction(
        val binding: ActivitySearchNewBinding,
        val activity: SearchActivity
) : () -> Unit {
    override fun invoke() {
        binding.lytAppBar.setExpanded(true, false)
        activity.mSearchResultLayoutManager.scrollToPosition(0)
    }
}
