/*
 * Base holder built on a ViewBinding's root view, which subclasses fill from one item in bindView.
 */
package com.melmenex.android.melmenex.common.recyclerview

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class SimpleViewBindingHolder<T>(binding: ViewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    abstract fun bindView(record: T)
}
