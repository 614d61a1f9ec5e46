/*
 * Used as a RecyclerView scroll listener, it asks the snap helper which view it would snap to,
 * turns that view into an adapter position and calls the listener only when the position differs
 * from the last one seen. behavior can be changed at any time and decides whether this check runs
 * on every scroll callback or only when scrolling comes to rest.
 */
package com.melmenex.android.melmenex.common

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import com.melmenex.android.melmenex.util.OnSnapPositionChangeListener

/**
 * Tells the listener when the item the snap helper snaps to changes: while the list scrolls, or
 * only once it has come to rest.
 */
class SnapOnScrollListener(
    private val snapHelper: SnapHelper,
    var behavior: Behavior = Behavior.NOTIFY_ON_SCROLL,
    var onSnapPositionChangeListener: OnSnapPositionChangeListener? = null
) : RecyclerView.OnScrollListener() {

    enum class Behavior {
        NOTIFY_ON_SCROLL,
        NOTIFY_ON_SCROLL_STATE_IDLE
    }

    /**
     * Starts at NO_POSITION, so the first snapped position found always counts as a change.
     */
    private var snapPosition = RecyclerView.NO_POSITION

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (behavior == Behavior.NOTIFY_ON_SCROLL) {
            maybeNotifySnapPositionChange(recyclerView)
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (behavior == Behavior.NOTIFY_ON_SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE) {
            maybeNotifySnapPositionChange(recyclerView)
        }
    }

    private fun maybeNotifySnapPositionChange(recyclerView: RecyclerView) {
        // An empty list or a missing layout manager gives no snap view. The check then stops and
        // snapPosition keeps its old value.
        val layoutManager = recyclerView.layoutManager ?: return
        val snapView = snapHelper.findSnapView(layoutManager) ?: return
        val position = layoutManager.getPosition(snapView)
        if (position != snapPosition) {
            onSnapPositionChangeListener?.onSnapPositionChange(position)
            snapPosition = position
        }
    }
}
