/*
 * Holds the round header row that the tag adapter shows for id -1000. Binding changes nothing, so
 * the view stays as inflated.
 */
package com.melmenex.android.melmenex.search

import com.melmenex.android.domain.entity.Tag
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.databinding.ViewRoundHeaderBinding

class SearchTagHeaderViewHolder(binding: ViewRoundHeaderBinding)
    : SimpleViewBindingHolder<Tag>(binding) {

    override fun bindView(item: Tag) {
        // The header shows no item data.
    }
}
