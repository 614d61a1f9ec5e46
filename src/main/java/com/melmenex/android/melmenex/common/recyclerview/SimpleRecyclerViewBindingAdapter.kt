/*
 * Holds items in a mutable list and hands each one, by position, to its SimpleViewBindingHolder;
 * subclasses only create the holders.
 */
package com.melmenex.android.melmenex.common.recyclerview

import androidx.recyclerview.widget.RecyclerView

abstract class SimpleRecyclerViewBindingAdapter<T> : RecyclerView.Adapter<SimpleViewBindingHolder<T>>() {

    var data: MutableList<T> = mutableListOf()

    override fun getItemCount(): Int = data.size

    /**
     * Replaces the contents in place without notifying the adapter, so the caller must notify it
     * or use submitList instead.
     */
    fun setDataList(newData: List<T>) {
        data.clear()
        data.addAll(newData)
    }

    /** Replaces the shown items and redraws the list. */
    fun submitList(newData: List<T>) {
        setDataList(newData)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SimpleViewBindingHolder<T>, position: Int) {
        holder.bindView(data[position])
    }
}
