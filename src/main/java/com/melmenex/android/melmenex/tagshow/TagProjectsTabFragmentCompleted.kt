/*
 * Completed tab: takes its list from tagCompletedProjects and keeps its filter in
 * interestFilterCompleted.
 */
package com.melmenex.android.melmenex.tagshow

class TagProjectsTabFragmentCompleted : TagProjectsTabFragment() {

    override fun loadProjects() {
        mViewModel.tagCompletedProjects.observe(viewLifecycleOwner, onLoadProjects)
    }

    override val title = "Completed"

    override var interestFilter: String?
        get() = mViewModel.interestFilterCompleted
        set(value) { mViewModel.interestFilterCompleted = value }

}
