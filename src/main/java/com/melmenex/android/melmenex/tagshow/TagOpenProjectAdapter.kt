/*
 * Builds rows of open tag projects, inflating one layout per row and handing each holder the tag
 * and screen.
 */
package com.melmenex.android.melmenex.tagshow

import android.view.LayoutInflater
import android.view.ViewGroup

import com.melmenex.android.domain.entity.Tag
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.recyclerview.SimpleRecyclerViewBindingAdapter
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.databinding.ListItemTagOpenProjectBinding

class TagOpenProjectAdapter(
        private val tag: Tag,
        var screen: Segment.Screen
) : SimpleRecyclerViewBindingAdapter<Any>() {

    /**
     * viewType is ignored, so every row is a TagOpenProjectViewHolder, which casts its item to
     * RecordProject; the list must hold only that type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewBindingHolder<Any> {
        val binding = ListItemTagOpenProjectBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TagOpenProjectViewHolder(binding, tag, screen)
    }
}
