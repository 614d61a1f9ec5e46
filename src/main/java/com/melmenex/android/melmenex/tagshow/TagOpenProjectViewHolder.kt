/*
 * Binds one RecordProject into a project row: cover image, title, a formatted subtitle and a click
 * listener that gets the item and this holder.
 */
package com.melmenex.android.melmenex.tagshow

import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.domain.entity.Tag
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.databinding.ListItemTagOpenProjectBinding
import com.melmenex.android.melmenex.recordshow.ChallengeShowClickListener
import com.melmenex.android.melmenex.util.glideLoad

class TagOpenProjectViewHolder(
        private val binding: ListItemTagOpenProjectBinding,
        val tag: Tag,
        val screen: Segment.Screen
) : SimpleViewBindingHolder<Any>(binding) {

    override fun bindView(item: Any) {
        // Throws ClassCastException for any other item type; after it the compiler treats item as
        // RecordProject for the lines below.
        item as RecordProject

        // Set on every bind so a recycled row never keeps the previous item's listener.
        binding.root.setOnClickListener(ChallengeShowClickListener(item, this))
        glideLoad(binding.imgCover, item.cover_url_best)
        binding.tvTitle.text = item.title
        binding.tvSubtitle.text = binding.tvSubtitle.context.getString(R.string.tag_project_subtitle, item.project_type, item.challenges_count)
    }
}
