/*
 * Holds the round footer row that the tag adapter shows for id -2000. Binding changes nothing, so
 * the view stays as inflated.
 */
package com.melmenex.android.melmenex.search

import com.melmenex.android.domain.entity.Tag
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.databinding.ViewRoundFooterBinding

class SearchTagFooterViewHolder(binding: ViewRoundFooterBinding)
    : SimpleViewBindingHolder<Tag>(binding) {

    override fun bindView(item: Tag) {
        // The footer shows no item data.
    }
}
