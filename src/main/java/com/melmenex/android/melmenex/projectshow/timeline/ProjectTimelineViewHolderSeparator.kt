/*
 * Shows a text label between timeline sections. bindView accepts only a Separator whose
 * description is a String and puts that text in the binding's label view. create inflates the
 * separator layout and builds the binding by hand, throwing if the label view is missing.
 */
package com.melmenex.android.melmenex.projectshow.timeline

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import androidx.viewbinding.ViewBindings
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.paging.UiModel
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.databinding.ViewRecordQuickViewerContentImageBinding

import timber.log.Timber

class ProjectTimelineViewHolderSeparator(
    val binding: ViewRecordQuickViewerContentImageBinding
) : SimpleViewBindingHolder<UiModel>(binding) {

    /**
     * Other UiModel kinds, or a description that is not a String, are logged and skipped, so the
     * label keeps its previous text.
     */
    override fun bindView(item: UiModel) {
        if (item !is UiModel.Separator<*>) {
            Timber.e("UiModel not of type Separator")
            return
        }
        val description = item.description
        if (description !is String) {
            Timber.e("Description not of type String")
            return
        }

        (binding.imgImageThumbnail as TextView).text = description
    }

    companion object {
        @JvmStatic
        fun create(group: ViewGroup): ProjectTimelineViewHolderSeparator {
            // The layout is inflated against the parent without attaching it, because RecyclerView
            // attaches holder views itself; the root must be a ConstraintLayout for the cast below
            // to succeed.
            val view = LayoutInflater.from(group.context)
                .inflate(R.layout.list_item_separator_project_timeline_label, group, false)
            // The label view is required; fail the same way generated view bindings do
            val tvLabel = ViewBindings.findChildViewById<TextView>(view, R.id.tvLabel)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.tvLabel)
                )
            return ProjectTimelineViewHolderSeparator(
                ViewRecordQuickViewerContentImageBinding(view as ConstraintLayout, tvLabel)
            )
        }
    }
}
