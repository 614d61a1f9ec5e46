/*
 * Handles the keyboard action key of a search text field for one of two screens, fixed by the
 * constructor used. For the search activity, every editor action submits the query. For the
 * contribution-resources fragment, only the search action copies the field's text into the view
 * model's search filter, invalidates the paging source if one exists, and hides the keyboard.
 */
package com.melmenex.android.melmenex.search

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.melmenex.android.melmenex.contribution.ContributionSearchResourcesFragment
import com.melmenex.android.melmenex.contribution.ContributionViewModel
import com.melmenex.android.melmenex.databinding.FragmentContributionSearchResourcesBinding
import com.melmenex.android.melmenex.util.AppUtilityFuns

class SearchActivityEditorActionListener : TextView.OnEditorActionListener {
    /**
     * 0 means a SearchActivity target and 1 a ContributionSearchResourcesFragment. It is set once
     * per constructor and read on every action to choose the cast.
     */
    private val classId: Int
    private val target: Any

    constructor(activity: SearchActivity) {
        classId = 0
        target = activity
    }

    constructor(fragment: ContributionSearchResourcesFragment) {
        classId = 1
        target = fragment
    }

    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        when (classId) {
            0 -> {
                val activity = target as SearchActivity
                activity.submitSearchQuery()
                // True consumes the event for every actionId, including hardware Enter presses
                // that arrive with a KeyEvent.
                return true
            }
            else -> {
                val fragment = target as ContributionSearchResourcesFragment
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val mViewModel = fragment.mViewModel as ContributionViewModel
                    val mBinding = fragment.mBinding
                    // The query is written before the source is invalidated, so any reload that
                    // the invalidation starts runs after the filter holds the new text. If there
                    // is no source yet, only the filter changes.
                    mViewModel.mSearchFilter.query =
                        (mBinding as FragmentContributionSearchResourcesBinding?)!!.editSearch.text.toString()
                    // Invalidate the current source to start a new page load.
                    if (mViewModel.mSearchDataSource != null) {
                        mViewModel.mSearchDataSource!!.invalidate()
                    }
                    AppUtilityFuns.hideKeyboard(fragment.activity)
                    return true
                }
                // Any other action returns false, so the text view applies its default handling.
                return false
            }
        }
    }
}
