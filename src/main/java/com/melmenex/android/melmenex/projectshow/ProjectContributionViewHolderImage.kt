/*
 * Builds and fills a list row for an image contribution. The companion create inflates the image
 * row layout, binds its body, footer and header included layouts in that order, and wraps them in
 * a ViewUserCardBinding that goes, with the listener, to the shared ProjectContributionViewHolder
 * base. bindView lets the base fill the shared parts first, then loads the record's cover_url_best
 * into the body's image view through AppUtilityFuns.glideLoad; a record that is not a RecordImage
 * is logged and its row is hidden.
 */
package com.melmenex.android.melmenex.projectshow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import androidx.viewbinding.ViewBindings
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordImage
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.databinding.ListItemCommentNewBinding
import com.melmenex.android.melmenex.databinding.ListItemLoadStateBinding
import com.melmenex.android.melmenex.databinding.ViewTrendingTagsBinding
import com.melmenex.android.melmenex.databinding.ViewUserCardBinding
import com.melmenex.android.melmenex.util.AppUtilityFuns

import timber.log.Timber

/**
 * The base class gets the header binding read from tvUsername and the footer binding read from
 * tvUserRole; these casts throw ClassCastException unless the card binding was assembled as in
 * create.
 */
class ProjectContributionViewHolderImage(
    override val binding: ViewUserCardBinding,
    listener: ProjectContributionAdapterPaging.Listener
) : ProjectContributionViewHolder(
    binding, binding.tvUsername as ListItemCommentNewBinding, binding.tvUserRole as ListItemLoadStateBinding, listener
) {

    companion object {
        @JvmStatic
        fun create(
            group: ViewGroup,
            listener: ProjectContributionAdapterPaging.Listener
        ): ProjectContributionViewHolderImage {
            val view = LayoutInflater.from(
                group.context
            ).inflate(R.layout.list_item_project_show_contribution_image, group, false)
            // The root is passed twice to ViewUserCardBinding below, so it must be a
            // ConstraintLayout or this cast throws.
            val layout = view as ConstraintLayout
            // Id of the included layout being looked up, reported if it is missing
            var missingId = R.id.vwBody
            // Each lookup runs only after the one before it succeeded, and missingId is moved on
            // first, so a null result leaves it naming the view that was not found: with vwBody
            // and vwFooter present but vwHeader absent, the throw reports vwHeader.
            val bodyView: View? = ViewBindings.findChildViewById(view, R.id.vwBody)
            if (bodyView != null) {
                val body = ViewTrendingTagsBinding.`bind$5`(bodyView)
                missingId = R.id.vwFooter
                val footerView: View? = ViewBindings.findChildViewById(view, R.id.vwFooter)
                if (footerView != null) {
                    val footer = ListItemLoadStateBinding.bindHeartLayout(footerView)
                    missingId = R.id.vwHeader
                    val headerView: View? = ViewBindings.findChildViewById(view, R.id.vwHeader)
                    if (headerView != null) {
                        val header = ListItemCommentNewBinding.bindWithGuideline(headerView)
                        // Arguments go root, root, body, footer, header; bindView and the
                        // constructor read them back through the casts on imgAvatar, tvUserRole
                        // and tvUsername.
                        return ProjectContributionViewHolderImage(
                            ViewUserCardBinding(layout, layout, body, footer, header),
                            listener
                        )
                    }
                }
            }
            // Reached when any of the three lookups returns null; getResourceName turns the
            // integer id into a readable resource name for the message.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    override fun bindView(item: Record) {
        val record = item as Record
        // A row of the wrong record type is hidden with GONE instead of throwing.
        if (record is RecordImage) {
            // The base fills the shared header and footer before the image is loaded.
            super.bindView(record)
            (binding.imgAvatar as ViewTrendingTagsBinding).run {
                // Throws ClassCastException if the view held in horizontalScrollView is not an
                // ImageView.
                val imgContent = horizontalScrollView as ImageView
                AppUtilityFuns.glideLoad(imgContent, record.cover_url_best)
            }
        } else {
            Timber.e("Record not of type RecordImage")
            binding.root.visibility = View.GONE
        }
    }
}
