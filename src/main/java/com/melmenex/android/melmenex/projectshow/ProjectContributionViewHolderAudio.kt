/*
 * Builds and binds the audio contribution row. `create` inflates the audio layout and finds the
 * body, footer and header containers in that order. It binds each container to its own sub-binding
 * and wraps them in a `ViewUserCardBinding`. The holder is then built with an
 * `InlinePlayerManagerAudio` made from the same body binding, the view model and the lifecycle
 * owner. The class delegates `InlinePlayerManager` to that manager, so the adapter's detach call
 * reaches it. `bindView` hides rows whose record is not audio; otherwise the base fills header and
 * footer before `initContentView` handles the body.
 */
package com.melmenex.android.melmenex.projectshow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner

import androidx.viewbinding.ViewBindings
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordAudio
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.InlinePlayerManager
import com.melmenex.android.melmenex.common.InlinePlayerManagerAudio
import com.melmenex.android.melmenex.common.recyclerview.InlinePlayerViewModel
import com.melmenex.android.melmenex.databinding.DialogNewMessageBinding
import com.melmenex.android.melmenex.databinding.ListItemCommentNewBinding
import com.melmenex.android.melmenex.databinding.ListItemLoadStateBinding
import com.melmenex.android.melmenex.databinding.ViewUserCardBinding

import timber.log.Timber

class ProjectContributionViewHolderAudio(
    override val binding: ViewUserCardBinding,
    manager: InlinePlayerManager,
    listener: ProjectContributionAdapterPaging.Listener
) : ProjectContributionViewHolder(
    binding = binding,
    bindingHeader = binding.tvUsername as ListItemCommentNewBinding,
    bindingFooter = binding.tvUserRole as ListItemLoadStateBinding,
    listener = listener
), InlinePlayerManager by manager {
    /**
     * `create` is the only place shown that builds this holder, because the header and footer
     * sub-bindings it assembles are exactly what the constructor casts and passes to the base
     * class.
     */
    companion object {
        fun create(parent: ViewGroup, listener: ProjectContributionAdapterPaging.Listener, inlinePlayerViewModel: InlinePlayerViewModel, lifecycleOwner: LifecycleOwner): ProjectContributionViewHolderAudio {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.list_item_project_show_contribution_audio,
                parent,
                false
            )
            // The cast runs before any lookup, so a layout whose root is not a `ConstraintLayout`
            // fails with `ClassCastException` first.
            val root = view as ConstraintLayout

            // bind the layout's views, failing on the first missing one
            var missingId = R.id.vwBody
            // As in the other holders, `missingId` tracks the container about to be looked up, so
            // the thrown message names the first one missing.
            val vwBody: View? = ViewBindings.findChildViewById(view, R.id.vwBody)
            if (vwBody != null) {
                // Each sub-binding is created as soon as its container is found. A later missing
                // container still ends in the throw below.
                val bodyBinding = DialogNewMessageBinding.bindPlayerCard(vwBody)
                missingId = R.id.vwFooter
                val vwFooter: View? = ViewBindings.findChildViewById(view, R.id.vwFooter)
                if (vwFooter != null) {
                    val footerBinding = ListItemLoadStateBinding.bindHeartLayout(vwFooter)
                    missingId = R.id.vwHeader
                    val vwHeader: View? = ViewBindings.findChildViewById(view, R.id.vwHeader)
                    if (vwHeader != null) {
                        val headerBinding = ListItemCommentNewBinding.bindWithGuideline(vwHeader)
                        // `root` fills the first two constructor slots, followed by the body,
                        // footer and header bindings in that order.
                        val binding = ViewUserCardBinding(root, root, bodyBinding, footerBinding, headerBinding)
                        // The same `bodyBinding` instance goes into both the row binding and the
                        // player manager, so the manager works on the views this row displays.
                        return ProjectContributionViewHolderAudio(binding, InlinePlayerManagerAudio(bodyBinding, inlinePlayerViewModel, lifecycleOwner), listener)
                    }
                }
            }
            // This line is reached only when one of the three container lookups returned null.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    override fun bindView(item: Record) {
        val record = item
        // Non-audio records are logged through Timber and the row is hidden with `GONE`, so it
        // takes no space.
        if(record !is RecordAudio) {
            Timber.e("Record not of type RecordAudio")
            binding.root.visibility = View.GONE
        } else {
            // The base binding runs first, attaching the row click and filling the header and
            // footer, before `initContentView` binds the audio body.
            super.bindView(record)
            initContentView(record)
        }
    }
}
