/*
 * Renders a project card whose content is an image. bindContentView inflates the image content
 * layout, requires its thumbnail view and wraps it in a binding. It then adds that binding's root
 * to the card's lytContent frame, loads the contribution's image through AppUtilityFuns.glideLoad
 * and finishes with the shared bind(item).
 */
package com.melmenex.android.melmenex.main_new.projectfeed

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.melmenex.android.domain.entity.ForYouFeedItem
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.databinding.ListItemProjectCardBinding
import com.melmenex.android.melmenex.databinding.ViewProjectCardContentImageBinding
import com.melmenex.android.melmenex.util.AppUtilityFuns

class ProjectFeedImageViewHolder(binding: ListItemProjectCardBinding,
                                 parameters: Parameters) :
                                ProjectFeedBaseViewHolder(binding, parameters) {
    lateinit var projectCardContentImageBinding: ViewProjectCardContentImageBinding
    override fun bindContentView(item: ForYouFeedItem) {
        val layoutContentText = LayoutInflater.from(itemView.context).inflate(R.layout.view_project_card_content_image, null, false)
        // Fails fast with the resource name of the thumbnail id if the layout lacks that view.
        val imgImageThumbnail = ViewBindings.findChildViewById<ImageView>(layoutContentText, R.id.imgImageThumbnail)
            ?: throw NullPointerException("Missing required view with ID: " +
                    layoutContentText.resources.getResourceName(R.id.imgImageThumbnail))
        projectCardContentImageBinding = ViewProjectCardContentImageBinding(
            layoutContentText as ConstraintLayout, imgImageThumbnail)
        (binding.lytContent as FrameLayout).addView(projectCardContentImageBinding.root)
        // With no contribution, no image load is started, but bind(item) still runs.
        item.contribution?.let { contribution ->
            // Falls back to cover_url when large_cover_url is blank.
            AppUtilityFuns.glideLoad(projectCardContentImageBinding.imgImageThumbnail,
                contribution.large_cover_url.ifBlank { contribution.cover_url })

        }
        // Called after the thumbnail view is attached and its load is requested.
        bind(item)

    }

}
