/*
 * Shows a vertical list of categories where each row holds a title and a horizontal nested list of
 * that category's releases. onCreateViewHolder inflates the row layout, looks up its two child
 * views by id and builds the binding, throwing if either is absent. ViewHolder.bindView puts the
 * category title into the binding's text view and gives the nested list a fresh
 * HitplayReleaseAdapter that carries the category and its releases.
 */
package com.melmenex.android.melmenex.main_new.screeningroom

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.melmenex.android.domain.entity.HitplayCategory
import com.melmenex.android.domain.entity.HitplayRelease
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.recyclerview.MarginItemDecorationHorizontal
import com.melmenex.android.melmenex.common.recyclerview.SimpleRecyclerViewBindingAdapter
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.databinding.ViewTrendingTagsBinding

class HitplayCategoryAdapter : SimpleRecyclerViewBindingAdapter<HitplayCategoryAdapter.CategoryReleases>() {
    /**
     * Pairs a category with the releases shown in its row; as a data class, two values with equal
     * category and releases compare equal.
     */
    data class CategoryReleases(val category: HitplayCategory, val releases: List<HitplayRelease>)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewBindingHolder<CategoryReleases> {
        /**
         * attachToRoot is false because RecyclerView attaches the row itself.
         */
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_screening_room_category, parent, false)
        // bind the row's child views, reporting the first one that is missing
        var missingId = R.id.rvReleases
        val rvReleases = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvReleases)
        if (rvReleases != null) {
            missingId = R.id.tvTitle
            val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle)
            if (tvTitle != null) {
                // The root is cast to ConstraintLayout, so a row layout with another root type
                // fails here with ClassCastException rather than the missing-view error.
                return ViewHolder(ViewTrendingTagsBinding(view as ConstraintLayout, rvReleases, tvTitle))
            }
        }
        /**
         * Reached only when a lookup returned null; for example, if rvReleases was found but
         * tvTitle was not, missingId holds R.id.tvTitle.
         */
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    class ViewHolder(private val binding : ViewTrendingTagsBinding) : SimpleViewBindingHolder<CategoryReleases>(binding) {
        override fun bindView(item: CategoryReleases) {
            with(binding) {
                item as CategoryReleases
                (horizontalScrollView as TextView).text = item.category.title

                (chgrpTrendingTags as RecyclerView).apply {
                    // Rows are recycled, so decorations from earlier binds are removed first;
                    // without this each rebind would add one more right margin.
                    while(itemDecorationCount > 0) removeItemDecorationAt(0)
                    addItemDecoration(MarginItemDecorationHorizontal(
                        rightMargin = resources.getDimension(R.dimen.global_side_margin).toInt()
                    ))
                    // A new layout manager and adapter are set on every bind, so a reused row does
                    // not carry over the previous row's scroll position.
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    adapter = HitplayReleaseAdapter().apply {
                        // category is lateinit in HitplayReleaseAdapter and is read in its
                        // onCreateViewHolder, so it must be set before the nested list lays out
                        // any item.
                        category = item.category
                        setDataList(item.releases)
                        notifyDataSetChanged()
                    }

                }
            }
        }
    }
}
