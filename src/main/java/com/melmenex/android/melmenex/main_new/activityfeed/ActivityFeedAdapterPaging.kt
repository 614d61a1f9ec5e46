/*
 * Shows paged notifications in a RecyclerView, one card per item. The paging library feeds pages
 * to the adapter, and DIFF_CALLBACK lets it tell new, moved and changed rows apart when a page
 * reloads. onCreateViewHolder inflates the row layout and binds its child views by hand, failing
 * fast if one is absent; onBindViewHolder then hands the notification at a position to the holder.
 */
package com.melmenex.android.melmenex.main_new.activityfeed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.melmenex.android.domain.entity.Notification
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.databinding.ListItemActivityFeedBinding

class ActivityFeedAdapterPaging() :PagingDataAdapter<Notification, RecyclerView.ViewHolder>(DIFF_CALLBACK){
    companion object {
        @JvmField
        val DIFF_CALLBACK: DiffUtil.ItemCallback<Notification> = object : DiffUtil.ItemCallback<Notification>() {
            override fun areItemsTheSame(oldItem: Notification, newItem: Notification): Boolean {
                // Identity rests on id alone, so two notifications with the same id are treated as
                // one row even if other fields differ; areContentsTheSame then decides whether
                // that row is rebound.
                return oldItem.id == newItem.id
            }
            // Notification has no equals, so a reloaded notification counts as changed and is
            // rebound with its new fields.
            override fun areContentsTheSame(oldItem: Notification, newItem: Notification): Boolean {
                return oldItem == newItem
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.list_item_activity_feed, parent, false)
        // Tracks the id of the child view checked last, for the error message
        var missingId = R.id.cardCover
        // Views are looked up in a fixed order: cardCover, imgCover, imgUser, tvDescription. The
        // first one not found stops the chain and missingId still names it, e.g. if imgUser is
        // absent the error reports imgUser.
        val cardCover = ViewBindings.findChildViewById<CardView>(view, R.id.cardCover)
        if (cardCover != null) {
            missingId = R.id.imgCover
            val imgCover = ViewBindings.findChildViewById<ImageView>(view, R.id.imgCover)
            if (imgCover != null) {
                missingId = R.id.imgUser
                val imgUser = ViewBindings.findChildViewById<ImageView>(view, R.id.imgUser)
                if (imgUser != null) {
                    // The row root must be a ConstraintLayout, or this cast throws
                    // ClassCastException instead of the missing-view error.
                    val layout = view as ConstraintLayout
                    missingId = R.id.tvDescription
                    val tvDescription = ViewBindings.findChildViewById<TextView>(view, R.id.tvDescription)
                    if (tvDescription != null) {
                        // The root layout fills two of the binding's constructor arguments.
                        val binding = ListItemActivityFeedBinding(layout, cardCover, imgCover, imgUser, layout, tvDescription, 0)
                        return ActivityFeedViewHolder(binding)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SimpleViewBindingHolder<Notification>
        // getItem returns null for a placeholder not yet loaded, so such a row stays unbound until
        // its data arrives.
        this.getItem(position)?.let { viewHolder.bindView(it) }
    }

}
