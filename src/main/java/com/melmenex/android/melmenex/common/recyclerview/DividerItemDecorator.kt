/*
 * Draws a divider below attached RecyclerView children, on top of the items, spanning the parent
 * between its left and right padding; the last child never gets one.
 */
package com.melmenex.android.melmenex.common.recyclerview

import android.graphics.Canvas
import android.graphics.drawable.Drawable

import androidx.recyclerview.widget.RecyclerView

class DividerItemDecorator(private val divider: Drawable, private val hasHeaderFooter: Boolean = false) : RecyclerView.ItemDecoration(){
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val dividerLeft = parent.paddingLeft
        val dividerRight = parent.width - parent.paddingRight
        val childCount = parent.childCount
        val startVal = if (hasHeaderFooter) 1 else 0
        // With five children and no header/footer the range is 0..3; with the flag it is 1..2,
        // skipping the header, the last item and the footer. Too few children give an empty range
        // and nothing is drawn.
        val endVal = if (hasHeaderFooter) childCount - 3 else childCount - 2
        for (i in startVal..endVal) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val dividerTop = child.bottom + params.bottomMargin
            val dividerBottom = dividerTop + divider.intrinsicHeight
            divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom)
            divider.draw(canvas)
        }
    }
}
