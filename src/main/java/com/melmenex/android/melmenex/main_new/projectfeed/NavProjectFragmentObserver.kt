package com.melmenex.android.melmenex.main_new.projectfeed

import androidx.lifecycle.Observer
import com.melmenex.android.domain.entity.InterestType
import com.melmenex.android.melmenex.databinding.FragmentMainnavProjectBinding
import com.melmenex.android.melmenex.databinding.ViewInterestFilterBinding
import com.melmenex.android.melmenex.main_new.MainViewModel
import com.melmenex.android.melmenex.util.AppUtilityFuns

// Observer that either rebuilds the interest filter chips (classId 0) or scrolls the feed to the top
class NavProjectFragmentObserver(
        private val fragment: NavProjectFragment,
        private val classId: Int) : Observer<Any?> {

    /**
     * When classId is 0 the value must be a List<InterestType>; for any other classId it is a
     * nullable Boolean. A mismatch throws at the cast.
     */
    override fun onChanged(obj: Any?) {
        when (classId) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val list = obj as List<InterestType>
                val binding = fragment.mBinding!! as FragmentMainnavProjectBinding
                val lytInterestFilter: ViewInterestFilterBinding = binding.lytInterestFilter
                AppUtilityFuns.initInterestFilterChipGroup(lytInterestFilter, list,
                        fragment.onSelectInterestFilterListener, fragment.onUnselectInterestFilterListener)
            }
            else -> {
                // Acts only on true while the first tab is selected. The flag is then reset to
                // null, so the same request does not scroll again when it is re-delivered.
                val shouldScrollToTop = obj as Boolean?
                if (shouldScrollToTop == true && (fragment.mViewModel as MainViewModel).currentSelectedIndex == 0) {
                    (fragment.mBinding!! as FragmentMainnavProjectBinding).rvProjectFeed.scrollToPosition(0)
                    (fragment.mBinding!! as FragmentMainnavProjectBinding).lytAppBar.setExpanded(true)
                    (fragment.mViewModel as MainViewModel).mScrollToTop.value = null
                }
            }
        }
    }
}
