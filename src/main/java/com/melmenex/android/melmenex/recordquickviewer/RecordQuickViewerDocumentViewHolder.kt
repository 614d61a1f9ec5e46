/*
 * Shows a document record in a quick-viewer list row. It inflates a text content view into the
 * row's content container, fills in the title and an HTML-stripped body, and reports clicks on
 * that view through the callback given to the factory. The record is then handed to the base
 * holder's bind as the last step.
 */
package com.melmenex.android.melmenex.recordquickviewer

import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.melmenex.databinding.ListItemRecordQuickViewerBinding
import com.melmenex.android.melmenex.databinding.ViewRecordQuickViewerContentTextBinding

class RecordQuickViewerDocumentViewHolder(
        binding: ListItemRecordQuickViewerBinding,
        parameters: RecordQuickViewerBaseViewHolder.Parameters,
        val onRecordDocumentClicked: (Record) -> Unit
): RecordQuickViewerBaseViewHolder(binding, parameters){

    /**
     * The row is inflated against parent for its layout parameters but is not attached, because
     * RecyclerView attaches item views itself.
     */
    companion object{

        /**Public Factory*/
        fun create(parent: ViewGroup, parameters: RecordQuickViewerBaseViewHolder.Parameters, onRecordDocumentClicked: (Record) -> Unit): RecordQuickViewerDocumentViewHolder{
            return RecordQuickViewerDocumentViewHolder(
                    ListItemRecordQuickViewerBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    parameters,
                    onRecordDocumentClicked
            )
        }
    }

    lateinit var recordQuickViewerContentTextBinding: ViewRecordQuickViewerContentTextBinding

    override fun bindRecordContentView(record: Record) {
        /**Bind the first part*/
        recordQuickViewerContentTextBinding = ViewRecordQuickViewerContentTextBinding.inflate(
                LayoutInflater.from(itemView.context), null, false
        ).apply{
            binding.lytContent.addView(root)

            tvTextTitle.text = record.title

            val body = record.body
            val raw = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(body, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(body)
            }
            // Converting to String drops the spans, and trim removes leading and trailing
            // whitespace such as the newlines a closing paragraph tag leaves, so "<p>Hi</p>" shows
            // as "Hi".
            val value: String = raw.toString()
            tvTextBody.text = value.trim()

            root.setOnClickListener { onRecordDocumentClicked(record) }
        }



        bind(record)

    }
}
