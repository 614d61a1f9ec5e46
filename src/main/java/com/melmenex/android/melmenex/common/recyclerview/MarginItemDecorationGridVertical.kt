package com.melmenex.android.melmenex.common.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the columns of a vertical grid of [spanCount] columns by [horizontalMarginPxs]. The
 * margin is split between neighbouring items so every column keeps the same width, and the outer
 * edges get none.
 */
class MarginItemDecorationGridVertical(
    private val spanCount: Int,
    private val horizontalMarginPxs: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val column = parent.getChildAdapterPosition(view) % spanCount
        // With 3 columns and 30 px: 0|20, 10|10, 20|0, so each gap adds up to 30 px.
        outRect.left = column * horizontalMarginPxs / spanCount
        outRect.right = horizontalMarginPxs - (column + 1) * horizontalMarginPxs / spanCount
    }
}
