/*
 * Adapts a paged list of tags to three row kinds: an item with id -1000 becomes a header row, id
 * -2000 a footer row, and every other item a regular tag row. getItemViewType returns the very
 * value that onCreateViewHolder switches on, so the two when blocks must stay in step.
 */
package com.melmenex.android.melmenex.search

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.melmenex.android.domain.entity.Tag
import com.melmenex.android.melmenex.common.recyclerview.SimpleRvVbPagingAdapter
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.databinding.ListItemSearchTagBinding
import com.melmenex.android.melmenex.databinding.ViewRoundFooterBinding
import com.melmenex.android.melmenex.databinding.ViewRoundHeaderBinding

class SearchTagAdapter(
    private val isFeatured: Boolean = false
) : SimpleRvVbPagingAdapter<Tag>(DIFF_CALLBACK) {

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // getItem can return null for a position not yet loaded. item?.id is then null, which
        // falls to the else branch and gives view type 0.
        return when (item?.id) {
            -1000 -> -1000
            -2000 -> -2000
            else -> 0
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SimpleViewBindingHolder<Tag> {
        return when (viewType) {
            -1000 -> {
                val binding = ViewRoundHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                SearchTagHeaderViewHolder(binding)
            }
            -2000 -> {
                val binding = ViewRoundFooterBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                SearchTagFooterViewHolder(binding)
            }
            else -> {
                val binding = ListItemSearchTagBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                SearchTagViewHolder(binding, isFeatured)
            }
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Tag>() {
            // Contents count as equal only when the whole items are equal, so a tag whose other
            // fields change under the same id is rebound.
            override fun areContentsTheSame(oldItem: Tag, newItem: Tag): Boolean {
                return oldItem == newItem
            }

            // Identity rests on the id alone, so two tags with the same id count as one row that
            // moved or changed.
            override fun areItemsTheSame(oldItem: Tag, newItem: Tag): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }
}
