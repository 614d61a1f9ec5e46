package com.melmenex.android.melmenex.recordquickviewer

import androidx.recyclerview.widget.RecyclerView

import com.melmenex.android.melmenex.databinding.ViewUserCardBinding

/**
 * Holder with no logic of its own; it only carries the user card binding.
 */
class RecordQuickViewerRemixesViewHolder(val binding: ViewUserCardBinding) : RecyclerView.ViewHolder(binding.root) {

}
