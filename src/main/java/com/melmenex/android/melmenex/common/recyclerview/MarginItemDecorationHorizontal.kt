package com.melmenex.android.melmenex.common.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a horizontal list: the first item gets leftMargin before it, every item gets
 * rightMargin after it, and topBottomMargin above and below it.
 */
class MarginItemDecorationHorizontal(
    val leftMargin: Int = 0,
    val rightMargin: Int = 0,
    val topBottomMargin: Int = 0
) : RecyclerView.ItemDecoration() {

    /**
     * The form with a mask of the arguments left to their defaults, as callers pass it: bit 0 is
     * leftMargin, bit 1 rightMargin and bit 2 topBottomMargin, so (0, 8, 0, 5) sets only
     * rightMargin to 8.
     */
    constructor(leftMargin: Int, rightMargin: Int, topBottomMargin: Int, defaults: Int) : this(
        if (defaults and 1 != 0) 0 else leftMargin,
        if (defaults and 2 != 0) 0 else rightMargin,
        if (defaults and 4 != 0) 0 else topBottomMargin
    )

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = leftMargin
        }
        outRect.right = rightMargin
        outRect.top = topBottomMargin
        outRect.bottom = topBottomMargin
    }
}
