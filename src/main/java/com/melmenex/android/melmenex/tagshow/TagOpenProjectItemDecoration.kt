package com.melmenex.android.melmenex.tagshow

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the horizontal open-projects list: horizontalScrollOffset before the first card and
 * after every card.
 */
class TagOpenProjectItemDecoration(
    val horizontalScrollOffset: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = horizontalScrollOffset
        }
        outRect.right = horizontalScrollOffset
    }
}
