/*
 * Binds paged items of type T, matched by the given DiffUtil callback, into holders that
 * subclasses create and that must be SimpleViewBindingHolder of T.
 */
package com.melmenex.android.melmenex.common.recyclerview

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

abstract class SimpleRvVbPagingAdapter<T : Any>(DIFF_CALLBACK: DiffUtil.ItemCallback<T>) :
    PagingDataAdapter<T, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SimpleViewBindingHolder<T>).also {
            // Placeholders that are not loaded yet are skipped.
            getItem(position)?.let { record ->  it.bindView(record) }
        }
    }
}
