package com.melmenex.android.melmenex.contribution

import android.view.ViewGroup
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.recyclerview.RecordAdapterPaging
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.domain.entity.Record

/**
 * The paged form of [ContributionResourcingAdapter], for resource search results.
 */
class ContributionResourcingAdapterPaging(
    private val contributionViewModel: ContributionViewModel
) : RecordAdapterPaging() {

    // Must be set before the first row is created.
    lateinit var project: Segment.Screen

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewBindingHolder<Record> =
        ContributionResourcingViewHolder.create(parent, contributionViewModel, project)
}
