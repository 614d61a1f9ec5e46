/*
 * Shows items of any type in rows built from list_item_discover_open_project. onCreateViewHolder
 * finds the required child views one after another and wraps them in a ViewUserCardBinding. It
 * passes that binding, with the tag and screen, to an OpenProjectViewHolder. Data handling and
 * binding come from SimpleRecyclerViewBindingAdapter.
 */
package com.melmenex.android.melmenex.common.recyclerview.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.melmenex.android.domain.entity.Tag
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.recyclerview.SimpleRecyclerViewBindingAdapter
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.common.recyclerview.viewholder.OpenProjectViewHolder
import com.melmenex.android.melmenex.databinding.ViewUserCardBinding

class OpenProjectAdapter(
    val tag: Tag,
    val screen: Segment.Screen,
) : SimpleRecyclerViewBindingAdapter<Any>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewBindingHolder<Any> {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_discover_open_project, parent, false)
        // Id of the first required child view that could not be found, for the error message
        var missingId = R.id.cardCover
        val cardCover: CardView? = ViewBindings.findChildViewById(view, R.id.cardCover)
        if (cardCover != null) {
            missingId = R.id.imgCover
            val imgCover: ImageView? = ViewBindings.findChildViewById(view, R.id.imgCover)
            if (imgCover != null) {
                // The root is cast only after the first two lookups succeed, so it must be a
                // ConstraintLayout; it is passed to the binding twice, as the root and as a later
                // layout field.
                val root = view as ConstraintLayout
                missingId = R.id.tvType
                val tvType: TextView? = ViewBindings.findChildViewById(view, R.id.tvType)
                if (tvType != null) {
                    val binding = ViewUserCardBinding(root, cardCover, imgCover, root, tvType)
                    return OpenProjectViewHolder(binding, tag, screen)
                }
            }
        }
        // Thrown when any lookup returns null, naming the first absent view.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }
}
