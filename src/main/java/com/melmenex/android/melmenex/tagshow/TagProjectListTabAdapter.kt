/*
 * Supplies the two tag-project tab fragments, open first and completed second; that order sets the
 * tab order and the indexes setTabCountLabel looks up.
 */
package com.melmenex.android.melmenex.tagshow

import androidx.fragment.app.FragmentManager

import com.melmenex.android.melmenex.common.baseclass.TabAdapter
import com.melmenex.android.melmenex.common.baseclass.TabFragment

class TagProjectListTabAdapter(fm: FragmentManager) : TabAdapter(fm) {

    override val mFragmentList: List<TabFragment<TagShowViewModel, *>> by lazy {
        listOf(
                TagProjectsTabFragmentOpen(),
                TagProjectsTabFragmentCompleted()
        )
    }

    val fragmentList: List<TabFragment<TagShowViewModel, *>> = mFragmentList

}
