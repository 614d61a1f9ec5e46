/*
 * Paged version of ResourceAdapter that builds the same ResourceViewHolder rows from this
 * adapter's screen and listener.
 */
package com.melmenex.android.melmenex.recordshow

import android.view.ViewGroup

import com.melmenex.android.domain.entity.Record
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.recyclerview.RecordAdapterPaging
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder

class ResourceAdapterPaging : RecordAdapterPaging() {
    /**
     * Must be set before the first holder is created, since onCreateViewHolder reads it then.
     */
    lateinit var screen: Segment.Screen
    var listener: ResourceAdapter.Listener? = null
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SimpleViewBindingHolder<Record> = ResourceViewHolder.create(parent,listener,screen)
}
