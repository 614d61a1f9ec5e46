/*
 * ViewPager whose swipe paging can be turned off at runtime. With pagingEnabled false it neither
 * intercepts nor handles touches, and it reports that it cannot scroll sideways.
 */
package com.melmenex.android.melmenex.common.customview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class ManualPagingViewPager(context: Context, attrs: AttributeSet?) :
    ViewPager(context, attrs) {

    /**
     * Only touch paging is blocked, because setCurrentItem is not overridden here.
     */
    var pagingEnabled : Boolean = true

    override fun canScrollHorizontally(direction: Int): Boolean {
        return pagingEnabled && super.canScrollHorizontally(direction)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return pagingEnabled && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return pagingEnabled && super.onTouchEvent(ev)
    }

}
