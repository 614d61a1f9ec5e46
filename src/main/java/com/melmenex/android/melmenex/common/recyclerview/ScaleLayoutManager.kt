package com.melmenex.android.melmenex.common.recyclerview

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

class ScaleLayoutManager(
    context: Context,
    val minScaleDistanceFactor: Float = 1.5f,
    val scaleDownBy: Float = 0.2f
) : LinearLayoutManager(context, HORIZONTAL, false) {
    /**
     * Positions are settled only after layout, so scales are applied here and again after every
     * scroll.
     */
    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        scaleChildren()
    }

    fun scaleChildren() {
        // Scale falls linearly with the child centre's distance from the middle and bottoms out at
        // 1 - scaleDownBy beyond d. E.g. width 1000 and factor 1.5 give d = 750, so a child
        // centred 375 px off gets scale 0.9.
        // A list not laid out yet (width 0) has no middle to scale by.
        if (width == 0) return
        val mid = width / 2.0f
        val d = minScaleDistanceFactor * mid
        for (index in 0 until childCount) {
            val view = getChildAt(index) ?: return
            val childMid = (view.left + view.right) / 2.0f
            var scale = 1.0f - scaleDownBy * min(d, abs(mid - childMid)) / d
            // Each shrunk child shifts toward the middle by half the width it lost, which closes
            // the gap the scaling opens.
            val dir = if (childMid > mid) -1 else 1
            val xOffset = dir * view.width * (1 - scale) / 2.0f
            view.scaleX = scale
            view.scaleY = scale
            view.translationX = xOffset
        }
    }

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        scaleChildren()
        return scrolled
    }
}
