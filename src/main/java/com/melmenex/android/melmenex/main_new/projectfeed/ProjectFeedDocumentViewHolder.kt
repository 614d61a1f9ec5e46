/*
 * Renders a project card whose content is a text document. The card layout comes from create,
 * while bindContentView inflates a separate text layout, checks its two TextViews and adds it into
 * the card's lytContent frame. The title is copied as is, and the body is parsed as HTML and
 * reduced to trimmed plain text. Shared card binding then runs through bind(item).
 */
package com.melmenex.android.melmenex.main_new.projectfeed

import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.melmenex.android.domain.entity.ForYouFeedItem
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.databinding.ListItemProjectCardBinding
import com.melmenex.android.melmenex.databinding.ViewRecordShowContentTextBinding

class ProjectFeedDocumentViewHolder(binding: ListItemProjectCardBinding,
                                    parameters: Parameters) :
                                   ProjectFeedBaseViewHolder(binding, parameters) {

    companion object {
        /**
         * The card is inflated with the parent for layout parameters but is not attached;
         * RecyclerView attaches it itself.
         */
        fun create(
            parent: ViewGroup,
            parameters: Parameters
                  ): ProjectFeedDocumentViewHolder {

            return ProjectFeedDocumentViewHolder(
                ListItemProjectCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                                                  ),
                parameters
                                                )
        }
    }

    lateinit var projectCardContentTextBinding: ViewRecordShowContentTextBinding

    override fun bindContentView(item: ForYouFeedItem) {

        // Inflated with no root, so its layout parameters come from the FrameLayout when addView
        // runs.
        val layoutContentText = LayoutInflater.from(itemView.context).inflate(R.layout.view_project_card_content_text, null, false)
        // Names the first missing child in the exception below. tvTextBody is checked before
        // tvTextTitle.
        var missingId = R.id.tvTextBody
        val tvTextBody = ViewBindings.findChildViewById<TextView>(layoutContentText, R.id.tvTextBody)
        if (tvTextBody != null) {
            missingId = R.id.tvTextTitle
            val tvTextTitle = ViewBindings.findChildViewById<TextView>(layoutContentText, R.id.tvTextTitle)
            if (tvTextTitle != null) {
                projectCardContentTextBinding = ViewRecordShowContentTextBinding(
                    layoutContentText as ConstraintLayout, tvTextBody, tvTextTitle, 1)
                (binding.lytContent as FrameLayout).addView(projectCardContentTextBinding.root)
                // With no contribution, the text views keep their inflated contents, but
                // bind(item) still runs.
                item.contribution?.let { contribution ->
                    projectCardContentTextBinding.tvTextTitle.text = contribution.title
                    val body = contribution.body
                    // On API 24 and above the flags overload is used, with 0 selecting legacy
                    // mode. Older devices use the one-argument form.
                    val bodyHtml = if (Build.VERSION.SDK_INT >= 24) Html.fromHtml(body, 0) else Html.fromHtml(body)
                    // toString drops all styling spans and trim removes the newlines that block
                    // tags add, so "<p>Hello <b>world</b></p>" shows as "Hello world".
                    projectCardContentTextBinding.tvTextBody.text = bodyHtml.toString().trim()
                }
                // Runs only after the content view is attached and filled.
                bind(item)
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + layoutContentText.resources.getResourceName(missingId))
    }
}
