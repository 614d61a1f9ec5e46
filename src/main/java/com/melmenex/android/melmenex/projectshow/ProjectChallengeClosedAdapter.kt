/*
 * Adapter for closed project challenges that only overrides holder creation, handing each new
 * ProjectChallengeClosedViewHolder the current screen value.
 */
package com.melmenex.android.melmenex.projectshow

import android.view.ViewGroup

import com.melmenex.android.domain.entity.Record

import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.common.recyclerview.SimpleRecyclerViewBindingAdapter

class ProjectChallengeClosedAdapter: SimpleRecyclerViewBindingAdapter<Record>() {

    /**
     * Read when a holder is created, so a change affects only holders made afterwards.
     */
    var screen: Segment.Screen? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewBindingHolder<Record> =
        ProjectChallengeClosedViewHolder.create(parent, screen)
}
