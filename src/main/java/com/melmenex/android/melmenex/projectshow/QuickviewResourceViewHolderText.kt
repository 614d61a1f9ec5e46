/*
 * Shows a text document record as a card with a title and a short HTML body. create inflates the
 * text layout and finds five required children in order, keeping in missingId the one being sought
 * so a failure names it, then builds a DialogNewMessageBinding from them. bindView handles only
 * RecordDocument and, unlike the media rows, takes no listener and wires no download action.
 */
package com.melmenex.android.melmenex.projectshow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.viewbinding.ViewBindings
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordDocument
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.databinding.DialogNewMessageBinding
import timber.log.Timber

/**
 * Built without a listener, so the adapter can create this row even before its listener is
 * assigned.
 */
class QuickviewResourceViewHolderText(private val binding: DialogNewMessageBinding) :
    QuickviewResourceViewHolder(binding) {

    override fun bindView(item: Record) {
        if (item is RecordDocument) {
            // The null view makes refreshView toggle only the gradient card held in imgCollapse.
            // body_short is then parsed as HTML in legacy mode, which separates block elements
            // with blank lines.
            refreshView(binding.root, binding.imgCollapse as CardView, null)
            (binding.tvTitle as TextView).text = item.title
            (binding.tvPost as TextView).text = HtmlCompat.fromHtml(item.body_short, HtmlCompat.FROM_HTML_MODE_LEGACY)
        } else {
            Timber.e("Record not of type RecordDocument")
            // Any other record type is logged and its row hidden.
            binding.root.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Inflated with attachToRoot false so that RecyclerView attaches the row itself.
         */
        fun create(parent: ViewGroup): QuickviewResourceViewHolderText {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.list_item_quickview_resource_text,
                    parent,
                    false
            )
            // Id of the first required child view that could not be found
            var missingId = R.id.cardBackground
            // Unlike the media layouts, cardBackground here is looked up as a plain CardView.
            val cardBackground = ViewBindings.findChildViewById<CardView>(itemView, missingId)
            if (cardBackground != null) {
                missingId = R.id.cardGradient
                val cardGradient = ViewBindings.findChildViewById<CardView>(itemView, missingId)
                if (cardGradient != null) {
                    missingId = R.id.tvBody
                    val tvBody = ViewBindings.findChildViewById<TextView>(itemView, missingId)
                    if (tvBody != null) {
                        missingId = R.id.tvTitle
                        val tvTitle = ViewBindings.findChildViewById<TextView>(itemView, missingId)
                        if (tvTitle != null) {
                            missingId = R.id.vwRightMargin
                            val vwRightMargin = ViewBindings.findChildViewById<View>(itemView, missingId)
                            if (vwRightMargin != null) {
                                // The binding takes the views in lookup order: root,
                                // cardBackground, cardGradient, tvBody, tvTitle, vwRightMargin.
                                return QuickviewResourceViewHolderText(
                                    DialogNewMessageBinding(
                                        itemView as ConstraintLayout,
                                        cardBackground,
                                        cardGradient,
                                        tvBody,
                                        tvTitle,
                                        vwRightMargin
                                    )
                                )
                            }
                        }
                    }
                }
            }
            // Reached only after a null lookup; the message names the resource held in missingId.
            val message = "Missing required view with ID: ".plus(
                itemView.resources.getResourceName(missingId)
            )
            throw NullPointerException(message)
        }
    }
}
