/*
 * Shows a paged list of a release's contributions as cover tiles. Each holder reuses the bookmark
 * tile layout inside a binding built by hand. Binding a record loads its cover and sets a tap
 * listener for that record, and DIFF_CALLBACK lets the paging adapter match rows across pages.
 */
package com.melmenex.android.melmenex.screeningroom

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.melmenex.android.domain.entity.ReleaseRecord
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.recyclerview.SimpleRvVbPagingAdapter
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.databinding.ViewTrendingTagsBinding
import com.melmenex.android.melmenex.main_new.MainActivityClickListener
import com.melmenex.android.melmenex.util.AppUtilityFuns

/**
 * The contributions a release was made from, as cover tiles; a tap opens the contribution.
 */
class HitplayContributionAdapter : SimpleRvVbPagingAdapter<ReleaseRecord>(DIFF_CALLBACK) {

    /**
     * The binding is built from the layout's views, looked up by id, instead of being inflated by
     * the binding class. The layout must therefore keep a CardView root and the imgCover and
     * tvLabelViewAll ids.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_mainnav_project_bookmark, parent, false)
        return ViewHolder(ViewTrendingTagsBinding(view as CardView,
            view.findViewById<ImageView>(R.id.imgCover), view.findViewById<TextView>(R.id.tvLabelViewAll)))
    }

    class ViewHolder(private val binding: ViewTrendingTagsBinding) : SimpleViewBindingHolder<ReleaseRecord>(binding) {
        override fun bindView(record: ReleaseRecord) {
            // The tile's cover shows the contribution; its view-all label is not used here.
            (binding.horizontalScrollView as View).visibility = View.GONE
            AppUtilityFuns.glideLoad(binding.chgrpTrendingTags as ImageView, record.cover_url)
            // The listener is replaced on each bind, so a recycled tile opens its current record.
            binding.root.setOnClickListener(MainActivityClickListener(record))
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ReleaseRecord>() {
            // Rows match by id and contents by equals, so a changed contribution is rebound in
            // place instead of being removed and inserted again.
            override fun areItemsTheSame(oldItem: ReleaseRecord, newItem: ReleaseRecord) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: ReleaseRecord, newItem: ReleaseRecord) = oldItem == newItem
        }
    }
}
