/*
 * Pages a fixed fragment list in a tab pager. Count, fragment and tab title all come from
 * mFragmentList by position, and only the current page is resumed.
 */
package com.melmenex.android.melmenex.common.baseclass

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

abstract class TabAdapter(manager: FragmentManager) :
    FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * List order sets tab order.
     */
    abstract val mFragmentList: List<TabFragment<out ViewModel, out ViewBinding>>
    override fun getCount(): Int = mFragmentList.size
    override fun getItem(position: Int): Fragment = mFragmentList[position]
    override fun getPageTitle(position: Int): CharSequence = mFragmentList[position].title

}
