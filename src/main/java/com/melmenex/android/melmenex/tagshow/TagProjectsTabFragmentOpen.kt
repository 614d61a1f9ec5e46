/*
 * Open tab: takes its list from tagOpenProjects and keeps its filter in interestFilterOpen.
 */
package com.melmenex.android.melmenex.tagshow

class TagProjectsTabFragmentOpen : TagProjectsTabFragment() {

    override fun loadProjects() {
        mViewModel.tagOpenProjects.observe(viewLifecycleOwner, onLoadProjects)
    }

    override val title = "Open"

    override var interestFilter: String?
        get() = mViewModel.interestFilterOpen
        set(value) { mViewModel.interestFilterOpen = value }

}
