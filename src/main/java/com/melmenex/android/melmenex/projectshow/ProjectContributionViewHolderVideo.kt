/*
 * Builds and fills a list row for a video contribution that also acts as an inline player manager.
 * The companion create inflates the video row layout and binds body, footer and header in order,
 * then gives the body binding both to the ViewUserCardBinding and to a new
 * InlinePlayerManagerVideo built with the view model and lifecycle owner. Every
 * InlinePlayerManager call on the holder is delegated to that manager. bindView lets the base fill
 * the shared parts, then calls initContentView with the video record; a record that is not a
 * RecordVideo is logged and its row is hidden.
 */
package com.melmenex.android.melmenex.projectshow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner

import androidx.viewbinding.ViewBindings
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordVideo
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.InlinePlayerManager
import com.melmenex.android.melmenex.common.InlinePlayerManagerVideo
import com.melmenex.android.melmenex.common.recyclerview.InlinePlayerViewModel
import com.melmenex.android.melmenex.databinding.ListItemCommentNewBinding
import com.melmenex.android.melmenex.databinding.ListItemLoadStateBinding
import com.melmenex.android.melmenex.databinding.ViewTagShowBodyBinding
import com.melmenex.android.melmenex.databinding.ViewUserCardBinding

import timber.log.Timber

/**
 * The constructor parameter manager supplies the whole InlinePlayerManager implementation through
 * class delegation, so the holder forwards those calls to it unchanged.
 */
class ProjectContributionViewHolderVideo(
    override val binding: ViewUserCardBinding, manager: InlinePlayerManager,
    listener: ProjectContributionAdapterPaging.Listener
) : ProjectContributionViewHolder(
    binding, binding.tvUsername as ListItemCommentNewBinding, binding.tvUserRole as ListItemLoadStateBinding, listener
), InlinePlayerManager by manager {

    companion object {
        @JvmStatic
        fun create(
            group: ViewGroup,
            listener: ProjectContributionAdapterPaging.Listener,
            inlinePlayerViewModel: InlinePlayerViewModel,
            lifecycleOwner: LifecycleOwner
        ): ProjectContributionViewHolderVideo {
            val view = LayoutInflater.from(group.context)
                .inflate(R.layout.list_item_project_show_contribution_video, group, false)
            // The root is passed twice to the card binding, so it must be a ConstraintLayout.
            val layout = view as ConstraintLayout
            // Id of the included layout being looked up, reported if it is missing
            var missingId = R.id.vwBody
            // Lookups are nested, and missingId is updated before each, so a missing vwFooter is
            // reported as vwFooter even though vwBody was found.
            val bodyView: View? = ViewBindings.findChildViewById(view, R.id.vwBody)
            if (bodyView != null) {
                val body = ViewTagShowBodyBinding.`bind$7`(bodyView)
                missingId = R.id.vwFooter
                val footerView: View? = ViewBindings.findChildViewById(view, R.id.vwFooter)
                if (footerView != null) {
                    val footer = ListItemLoadStateBinding.bindHeartLayout(footerView)
                    missingId = R.id.vwHeader
                    val headerView: View? = ViewBindings.findChildViewById(view, R.id.vwHeader)
                    if (headerView != null) {
                        val header = ListItemCommentNewBinding.bindWithGuideline(headerView)
                        // The same body binding goes into the card binding and into the player
                        // manager, so both work on the same views of this row.
                        return ProjectContributionViewHolderVideo(
                            ViewUserCardBinding(layout, layout, body, footer, header), InlinePlayerManagerVideo(
                                body, inlinePlayerViewModel, lifecycleOwner
                            ), listener
                        )
                    }
                }
            }
            // Reached when any included layout is absent; the id is turned into its resource name
            // for the message.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    override fun bindView(item: Record) {
        val record = item as Record
        // A record of another type is logged and its row hidden instead of being handed to the
        // player.
        if (record is RecordVideo) {
            super.bindView(record)
            // Called after the base has filled the header and footer, with the record already
            // known to be a RecordVideo.
            initContentView(record)
        } else {
            Timber.e("Record not of type RecordVideo")
            binding.root.visibility = View.GONE
        }
    }
}
