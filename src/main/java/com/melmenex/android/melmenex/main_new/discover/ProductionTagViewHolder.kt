/*
 * Binds one discover-feed entry for a tag into the search-hashtag layout: a title, an optional
 * thumbnail, two counts, a horizontal list of open projects and up to three contribution previews.
 * bindView first hides every optional view, then turns each one back on only when the item's data
 * calls for it, so a reused holder never shows the previous item's content. Each contribution slot
 * is filled by initContributionView, which picks a layout by the record's subtype and gives it a
 * tap handler. The holder itself is handed to the shared click listener, and mDiscoverFeedItem is
 * set before any view receives that listener.
 */
package com.melmenex.android.melmenex.main_new.discover

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager

import com.melmenex.android.domain.entity.DiscoverFeedItem
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordAudio
import com.melmenex.android.domain.entity.RecordDocument
import com.melmenex.android.domain.entity.RecordImage
import com.melmenex.android.domain.entity.RecordVideo
import com.melmenex.android.domain.entity.Tag
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.recyclerview.MarginItemDecorationHorizontal
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.common.recyclerview.adapter.OpenProjectAdapter
import com.melmenex.android.melmenex.databinding.ListItemTagContributionImageBinding
import com.melmenex.android.melmenex.databinding.ViewRecordShowContentVideoBinding
import com.melmenex.android.melmenex.databinding.ViewRecyclerviewEmptyStateBinding
import com.melmenex.android.melmenex.databinding.ViewSearchHashtagBinding
import com.melmenex.android.melmenex.databinding.ViewToastDarkBinding
import com.melmenex.android.melmenex.profile.PublicProfileClickListener
import com.melmenex.android.melmenex.util.AppUtilityFunsClickListener
import com.melmenex.android.melmenex.util.AppUtilityFuns

/**
 * screen is passed unchanged to every OpenProjectAdapter this holder creates.
 */
class ProductionTagViewHolder(val binding: ViewSearchHashtagBinding,
                              val screen: Segment.Screen) : SimpleViewBindingHolder<DiscoverFeedItem>(binding) {
    /**
     * Item most recently passed to bindView; null until the first bind.
     */
    var mDiscoverFeedItem: DiscoverFeedItem? = null

    /**
     * One listener instance serves several views: it opens the production tag's screen. A click
     * before any bind does nothing.
     */
    val onClickViewAllListener: View.OnClickListener = PublicProfileClickListener(this)

    override fun bindView(data: DiscoverFeedItem) {
        val item = data as DiscoverFeedItem
        item.apply {
            binding.apply {
                // Reset all optional views first, because holders are reused: without this, a tag
                // with fewer contributions or no thumbnail would keep views from the item bound
                // before. The contribution slots use INVISIBLE rather than GONE, so they keep
                // their space in the layout.
                imgEmptyIcon.visibility = View.GONE
                rvFeatured.visibility = View.GONE
                lytEmptyState.visibility = View.GONE
                cardRecent.visibility = View.INVISIBLE
                (rvResult as View).visibility = View.INVISIBLE
                (rvRecent as View).visibility = View.INVISIBLE

                mDiscoverFeedItem = item
                val tag = item.tag
                val preview = item.tag_preview
                (scrlFeatured as View).setOnClickListener(onClickViewAllListener)

                tvLabelRecent.text = "#${tag.text}"
                // A blank thumbnail leaves the icon GONE from the reset above.
                if (tag.thumbnail.isNotBlank()) {
                    AppUtilityFuns.glideLoad(imgEmptyIcon, tag.thumbnail)
                    imgEmptyIcon.visibility = View.VISIBLE
                }

                (lytAppBar as View).setOnClickListener(onClickViewAllListener)

                tvLabelFeatured.text = tvLabelFeatured.context.getString(R.string.main_nav_discover_open_projects,
                        AppUtilityFuns.getFormattedCount(preview.open_project_count))
                // Any count of zero or below hides the label with INVISIBLE, which keeps its
                // space. Its text is still set either way.
                tvLabelFeatured.visibility = if (preview.open_project_count > 0) View.VISIBLE else View.INVISIBLE
                tvEmptyMessage.text = tvEmptyMessage.context.getString(R.string.main_nav_discover_contributions,
                        AppUtilityFuns.getFormattedCount(preview.contribution_count))
                tvEmptyMessage.visibility = if (preview.contribution_count > 0) View.VISIBLE else View.INVISIBLE

                if (item.tag_preview.open_projects.isNotEmpty()) {
                    rvFeatured.visibility = View.VISIBLE
                    // A reused RecyclerView keeps its decorations across binds. Removing them all
                    // before adding one means exactly one margin decoration is present; without
                    // the loop, a third bind would leave three and triple the spacing.
                    while (rvFeatured.itemDecorationCount > 0){
                        rvFeatured.removeItemDecorationAt(0)
                    }
                    rvFeatured.apply {
                        addItemDecoration(MarginItemDecorationHorizontal(0, AppUtilityFuns
                                .dpToInt(context, 8), 0, 5))
                        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                        // A new adapter is created on each bind, so the list holds only this
                        // item's open projects. When an item has none, the previous adapter stays
                        // attached, but the list stays hidden.
                        adapter = OpenProjectAdapter(tag, screen).apply {
                            setDataList(preview.open_projects)
                        }
                        setOnClickListener(onClickViewAllListener)
                    }
                }

                val contributions = tag_preview.contributions
                // lytEmptyState is shown whenever there is at least one contribution to preview.
                if (contributions.isNotEmpty()) {
                    lytEmptyState.visibility = View.VISIBLE
                    val record = contributions[0]
                    initContributionView(cardRecent, record, tag)
                    cardRecent.visibility = View.VISIBLE
                }

                // Slots fill in order. With 2 contributions, indices 0 and 1 are shown and the
                // third slot stays INVISIBLE. Records past index 2 are never shown.
                if (contributions.size > 1) {
                    val record = contributions[1]
                    // The view is cast to CardView so it can host the inflated preview. The cast
                    // throws if the layout supplies another view type.
                    initContributionView(binding.rvResult as CardView, record, tag)
                    (rvResult as View).visibility = View.VISIBLE
                }

                if (contributions.size > 2) {
                    val record = contributions[2]
                    initContributionView(binding.rvRecent as CardView, record, tag)
                    (rvRecent as View).visibility = View.VISIBLE
                }
            }
        }
    }

    fun initContributionView(
            viewGroup: ViewGroup,
            preview: Record,
            tag: Tag) {
        // Drops the preview inflated for an earlier record. Inflating with attachToRoot true then
        // adds the new layout as the only child.
        viewGroup.removeAllViews()
        val inflater = LayoutInflater.from(viewGroup.context)
        // The layout is chosen by the record's subtype. Any other subtype yields null, which
        // leaves the slot empty and without a tap handler, even though bindView still makes the
        // slot visible.
        val previewView = when (preview) {
            is RecordImage -> ListItemTagContributionImageBinding.inflate(inflater,
                    viewGroup, true).also {
                AppUtilityFuns.glideLoad(it.imgCover as ImageView, preview.cover_url)
            }
            is RecordAudio -> ViewRecordShowContentVideoBinding.inflate(inflater,
                    viewGroup, true).also {
                it.tvVideoTitle.text = preview.title
                AppUtilityFuns.glideLoadAudioCover(it.imgVideoMediaIcon, preview)
            }
            is RecordVideo -> ViewRecyclerviewEmptyStateBinding.inflate(inflater,
                    viewGroup, true).also {
                // The video's duration is formatted by getVideoLengthString and placed into the
                // duration string resource.
                it.tvEmptyMessage.text = viewGroup.context
                        .getString(R.string.video_duration_in_mins,
                                AppUtilityFuns.getVideoLengthString(preview.source_url.duration))
                AppUtilityFuns.glideLoad(it.imgEmptyIcon, preview.cover_url)
            }
            is RecordDocument -> ViewToastDarkBinding.inflate(inflater,
                    viewGroup, true).also {
                it.tvMessage.text = preview.title
            }
            else -> null
        }
        // Opens the tag's contributions at this record.
        previewView?.root?.setOnClickListener(AppUtilityFunsClickListener(tag, preview, this))
    }
}
