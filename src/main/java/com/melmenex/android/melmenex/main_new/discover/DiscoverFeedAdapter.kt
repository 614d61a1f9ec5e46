/*
 * Shows a paged feed of discover items, choosing one of two row layouts for each item.
 * getItemViewType picks the production layout when the item's tag has a nonzero production_id, and
 * the plain tag layout otherwise. onCreateViewHolder inflates the matching layout, builds its
 * binding by looking up each child by ID, and wraps it in the matching holder together with the
 * screen. onBindViewHolder then passes the item at that position to whichever holder was made, and
 * the diff matches items by tag ID alone.
 */
package com.melmenex.android.melmenex.main_new.discover

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.google.android.material.button.MaterialButton
import com.melmenex.android.domain.entity.DiscoverFeedItem
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.databinding.ListItemDiscoverHashtagBinding
import com.melmenex.android.melmenex.databinding.ViewSearchHashtagBinding

class DiscoverFeedAdapter(
    private val screen: Segment.Screen
) : PagingDataAdapter<DiscoverFeedItem, RecyclerView.ViewHolder>(
    DIFF_CALLBACK
) {
    /**
     * getItem returns null for a position that is not loaded yet, so a null item, a null
     * production_id or 0 all give VIEW_TYPE_TAG. For example, production_id 42 gives
     * VIEW_TYPE_PRODUCTION.
     */
    override fun getItemViewType(position: Int): Int {
        val productionId = getItem(position)?.tag?.production_id
        return if (productionId == null || productionId == 0) {
            VIEW_TYPE_TAG
        } else {
            VIEW_TYPE_PRODUCTION
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast throws ClassCastException unless every holder from onCreateViewHolder is a
        // SimpleViewBindingHolder. A null item skips binding, so a reused holder keeps the content
        // it showed before.
        val bindingHolder = holder as SimpleViewBindingHolder<DiscoverFeedItem>
        getItem(position)?.let { bindingHolder.bindView(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_PRODUCTION -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_discover_hashtag_production, parent, false)
                // The binding constructor takes the root and its children in a fixed order, and
                // the root view is passed twice: first as the ConstraintLayout and again after the
                // three contribution cards. Any missing ID throws through requireChild when the
                // row is created, not when it is bound.
                val binding = ViewSearchHashtagBinding(
                    view as ConstraintLayout,
                    view.requireChild<MaterialButton>(R.id.btnViewAll),
                    view.requireChild<CardView>(R.id.cardProductionCover),
                    view.requireChild<Guideline>(R.id.guidelineLeftMargin),
                    view.requireChild<Guideline>(R.id.guidelineRightMargin),
                    view.requireChild<ImageView>(R.id.imgProductionCover),
                    view.requireChild<ConstraintLayout>(R.id.lytContributionContainer),
                    view.requireChild<CardView>(R.id.lytContributionOne),
                    view.requireChild<CardView>(R.id.lytContributionThree),
                    view.requireChild<CardView>(R.id.lytContributionTwo),
                    view,
                    view.requireChild<RecyclerView>(R.id.rvOpenProjects),
                    view.requireChild<TextView>(R.id.tvContributions),
                    view.requireChild<TextView>(R.id.tvOpenProjects),
                    view.requireChild<TextView>(R.id.tvTitle),
                    view.requireChild<View>(R.id.vwMarginProductionCover)
                )
                ProductionTagViewHolder(binding, screen)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_discover_hashtag, parent, false)
                // This branch takes any view type other than VIEW_TYPE_PRODUCTION. Its binding is
                // the production one without the cover card, the cover image and the cover margin
                // view.
                val binding = ListItemDiscoverHashtagBinding(
                    view as ConstraintLayout,
                    view.requireChild<MaterialButton>(R.id.btnViewAll),
                    view.requireChild<Guideline>(R.id.guidelineLeftMargin),
                    view.requireChild<Guideline>(R.id.guidelineRightMargin),
                    view.requireChild<ConstraintLayout>(R.id.lytContributionContainer),
                    view.requireChild<CardView>(R.id.lytContributionOne),
                    view.requireChild<CardView>(R.id.lytContributionThree),
                    view.requireChild<CardView>(R.id.lytContributionTwo),
                    view,
                    view.requireChild<RecyclerView>(R.id.rvOpenProjects),
                    view.requireChild<TextView>(R.id.tvContributions),
                    view.requireChild<TextView>(R.id.tvOpenProjects),
                    view.requireChild<TextView>(R.id.tvTitle)
                )
                TagViewHolder(binding, screen)
            }
        }
    }

    // Finds a required child view, failing the same way generated view bindings do
    private fun <T : View> View.requireChild(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    companion object {
        private const val VIEW_TYPE_TAG = 1
        private const val VIEW_TYPE_PRODUCTION = 2

        // Both checks compare only tag.id, so DiffUtil sees an item as the same row whenever the
        // IDs match.
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DiscoverFeedItem>() {
            override fun areItemsTheSame(
                oldItem: DiscoverFeedItem,
                newItem: DiscoverFeedItem
            ): Boolean {
                return oldItem.tag.id == newItem.tag.id
            }

            // Contents count as equal whenever the IDs match, so a tag whose other fields change
            // is never reported as changed and its row is not rebound by the diff.
            override fun areContentsTheSame(
                oldItem: DiscoverFeedItem,
                newItem: DiscoverFeedItem
            ): Boolean {
                return oldItem.tag.id == newItem.tag.id
            }

        }
    }

}
