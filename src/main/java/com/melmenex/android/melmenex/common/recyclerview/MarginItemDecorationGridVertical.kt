package com.melmenex.android.melmenex.common.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a vertical grid of spanCount columns: horizontalMarginPxs between neighbouring
 * columns (none at the outer edges, each column keeping the same width) and verticalMarginPxs
 * above every row but the first. spanCount must match the grid's layout manager.
 */
class MarginItemDecorationGridVertical(
    val spanCount: Int,
    val horizontalMarginPxs: Int = 0,
    val verticalMarginPxs: Int = 0
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        // e.g. 3 columns and 30 px: left/right offsets are 0/20, 10/10 and 20/0.
        outRect.left = column * horizontalMarginPxs / spanCount
        outRect.right = horizontalMarginPxs - (column + 1) * horizontalMarginPxs / spanCount
        if (position >= spanCount) {
            outRect.top = verticalMarginPxs
        }
    }
}
