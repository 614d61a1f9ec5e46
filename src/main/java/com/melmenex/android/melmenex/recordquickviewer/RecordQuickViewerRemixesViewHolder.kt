package com.melmenex.android.melmenex.recordquickviewer

import androidx.recyclerview.widget.RecyclerView

import com.melmenex.android.melmenex.databinding.ListItemRecordQuickViewerRemixesBinding

/**
 * Holder with no logic of its own; it only carries the remix row's binding.
 */
class RecordQuickViewerRemixesViewHolder(val binding: ListItemRecordQuickViewerRemixesBinding) : RecyclerView.ViewHolder(binding.root) {

}
