/*
 * Adds margins around the items of a vertical list: every item gets left, right and bottom space,
 * and only the item at adapter position 0 also gets top space.
 */
package com.melmenex.android.melmenex.common.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MarginItemDecorationVertical(
    val marginTop: Int = 0,
    val marginLeft: Int? = null,
    val marginRight: Int? = null,
    val marginLeftRight: Int = 0,
    val marginBottom: Int = 0
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Top space goes only on the first item, so the gaps between items come from the bottom
        // margins alone.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = marginTop
        }

        // A side given on its own overrides the shared value; for example, marginLeft 8 and
        // marginLeftRight 16 give left 8 and right 16.
        outRect.left = marginLeft ?: marginLeftRight
        outRect.right = marginRight ?: marginLeftRight
        outRect.bottom = marginBottom
    }
}
