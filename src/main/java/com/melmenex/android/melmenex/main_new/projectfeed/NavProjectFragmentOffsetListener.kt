/*
 * Forwards each vertical offset change of the app bar to the fragment's refreshAppBarState, which
 * does the actual work.
 */
package com.melmenex.android.melmenex.main_new.projectfeed

import com.google.android.material.appbar.AppBarLayout

class NavProjectFragmentOffsetListener(
        private val fragment: NavProjectFragment) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        fragment.refreshAppBarState(verticalOffset)
    }
}
