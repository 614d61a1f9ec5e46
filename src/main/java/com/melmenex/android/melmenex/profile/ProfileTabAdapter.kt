/*
 * Builds the profile tabs: records, projects and hearts, with the showcase tab placed first or
 * last depending on isShowcaseFirst. For example, true gives Showcase, Records, Projects, Hearts,
 * and false gives Records, Projects, Hearts, Showcase.
 */
package com.melmenex.android.melmenex.profile

import androidx.fragment.app.FragmentManager

import com.melmenex.android.melmenex.common.baseclass.TabAdapter
import com.melmenex.android.melmenex.common.baseclass.TabFragment

class ProfileTabAdapter(fm: FragmentManager, isShowcaseFirst: Boolean) : TabAdapter(fm) {

    override val mFragmentList: List<TabFragment<*, *>> by lazy {
        mutableListOf<ProfileRecyclerViewTabFragment<*>>(ProfileRecordsFragment(), ProfileProjectsFragment(),
                        ProfileHeartsFragment()).apply{
            if (isShowcaseFirst) add(0, ProfileShowcaseFragment()) else add(ProfileShowcaseFragment())
        }
    }

    /**
     * This initializer reads mFragmentList while the object is being built, so the lazy list is
     * created during construction.
     */
    val fragmentList: List<TabFragment<*, *>> = mFragmentList

}//ProfileTabAdapter
