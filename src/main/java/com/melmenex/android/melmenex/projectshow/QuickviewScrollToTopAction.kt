package com.melmenex.android.melmenex.projectshow

/**
 * Scrolls the resource list back to the top.
 */
class QuickviewScrollToTopAction(private val activity: QuickviewActivity) : () -> Unit {

    override fun invoke() {
        // Scrolls the list to its first item.
        activity.mRvLayoutManager.scrollToPosition(0)
    }
}
