/*
 * Fills the image version of a quick-viewer list item. It inflates an image content view into the
 * shared item layout's content slot, loads the record's best cover into it, sends taps to a
 * callback, and then calls the base class's bind.
 */
package com.melmenex.android.melmenex.recordquickviewer

import android.view.LayoutInflater
import android.widget.ImageView
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.melmenex.databinding.ListItemRecordQuickViewerBinding
import com.melmenex.android.melmenex.databinding.ViewRecordQuickViewerContentImageBinding
import com.melmenex.android.melmenex.util.AppUtilityFuns

class RecordQuickViewerImageViewHolder(
    binding: ListItemRecordQuickViewerBinding,
    parameters: RecordQuickViewerBaseViewHolder.Parameters,
    val onRecordImageClicked: (record: Record) -> Unit,
) : RecordQuickViewerBaseViewHolder(binding, parameters) {
    private lateinit var recordQuickViewerContentImageBinding: ViewRecordQuickViewerContentImageBinding

    override fun bindRecordContentView(record: Record) {
        val layoutInflater = LayoutInflater.from(itemView.context)

        // Inflated with no parent and then added by hand to lytContent, so each call appends one
        // more content view to that container.
        val viewRecordQuickViewerContentImageBinding = ViewRecordQuickViewerContentImageBinding.inflate(layoutInflater)
        recordQuickViewerContentImageBinding = viewRecordQuickViewerContentImageBinding
        binding.lytContent.addView(viewRecordQuickViewerContentImageBinding.root)

        (viewRecordQuickViewerContentImageBinding.imgImageThumbnail as ImageView).run {
            AppUtilityFuns.glideLoad(this, record.cover_url_best)
        }

        // A tap anywhere on the content view, not only on the thumbnail, reports the record passed
        // to this call.
        viewRecordQuickViewerContentImageBinding.root.setOnClickListener {
            onRecordImageClicked.invoke(record)
        }

        bind(record)
    }
}
