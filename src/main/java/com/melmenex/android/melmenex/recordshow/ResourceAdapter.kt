/*
 * Non-paged list adapter for Record rows that builds each ResourceViewHolder from the adapter's
 * listener and screen, read at creation time.
 */
package com.melmenex.android.melmenex.recordshow

import android.view.ViewGroup

import com.melmenex.android.domain.entity.Record
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.recyclerview.SimpleRecyclerViewBindingAdapter
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder

class ResourceAdapter : SimpleRecyclerViewBindingAdapter<Record>() {
    /**
     * Must be assigned before the first holder is created, or the lateinit read in
     * onCreateViewHolder throws.
     */
    lateinit var screen: Segment.Screen

    interface Listener {
        fun onClickResources(position: Int)
    }

    var listener: Listener? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SimpleViewBindingHolder<Record> {
        // Later listener changes only reach holders created afterwards.
        return ResourceViewHolder.create(parent, listener, screen)
    }
}
