package com.melmenex.android.melmenex.main_new

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.melmenex.android.melmenex.main_new.activityfeed.NavActivityFragment
import com.melmenex.android.melmenex.main_new.discover.NavDiscoverFragment
import com.melmenex.android.melmenex.main_new.projectfeed.NavProjectFragment
import com.melmenex.android.melmenex.main_new.screeningroom.NavScreeningRoomFragment

/**
 * The main screen's pages, in bottom-navigation order: Project 0, Discover 1, Activity 2 and
 * Screening Room 3. Only the current page is resumed.
 */
class MainNavigationAdapter(manager: FragmentManager) :
    FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = 4

    override fun getItem(position: Int): Fragment = when (position) {
        1 -> NavDiscoverFragment()
        2 -> NavActivityFragment()
        3 -> NavScreeningRoomFragment()
        else -> NavProjectFragment()
    }
}
