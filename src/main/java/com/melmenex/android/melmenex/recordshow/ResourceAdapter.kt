package com.melmenex.android.melmenex.recordshow

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.recyclerview.SimpleRecyclerViewBindingAdapter

class ResourceAdapter : SimpleRecyclerViewBindingAdapter() {
    /**
     * Must be assigned before the first holder is created, because reading an unset lateinit
     * property throws.
     */
    lateinit var screen: Segment.Screen

    interface Listener {
        fun onClickResources(position: Int)
    }

    /**
     * Each holder captures this when it is created, so later changes do not reach existing
     * holders.
     */
    var listener: Listener? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ResourceViewHolder.create(parent, listener, screen)
    }
}
