package com.melmenex.android.melmenex.contribution

import android.view.ViewGroup
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.recyclerview.SimpleRecyclerViewBindingAdapter
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder

/**
 * Records offered as resources of a contribution. Each row toggles its record in or out of the
 * release's resources; [project] is the screen reported by the rows.
 */
class ContributionResourcingAdapter(
    private val contributionViewModel: ContributionViewModel
) : SimpleRecyclerViewBindingAdapter<Record>() {

    // Must be set before the first row is created.
    lateinit var project: Segment.Screen

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewBindingHolder<Record> =
        ContributionResourcingViewHolder.create(parent, contributionViewModel, project)
}
