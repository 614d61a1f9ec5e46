/*
 * Binds one discover-feed entry for a tag into the hashtag list-item layout: the tag title,
 * open-project and contribution counts, a horizontal list of open projects, and up to three
 * contribution previews. bindView hides or collapses every optional view, stores the item, then
 * reveals only the parts the item's preview data supports. initContributionView inflates a
 * subtype-specific layout into each contribution slot. A single listener, created once per holder,
 * opens the tag's screen from the root, the view-all button and the projects list. It looks up the
 * tag through mDiscoverFeedItem at click time.
 */
package com.melmenex.android.melmenex.main_new.discover

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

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
import com.melmenex.android.melmenex.databinding.ListItemDiscoverHashtagBinding
import com.melmenex.android.melmenex.databinding.ListItemTagContributionImageBinding
import com.melmenex.android.melmenex.databinding.ViewRecordShowContentVideoBinding
import com.melmenex.android.melmenex.databinding.ViewRecyclerviewEmptyStateBinding
import com.melmenex.android.melmenex.databinding.ViewToastDarkBinding
import com.melmenex.android.melmenex.tagshow.TagShowActivity
import com.melmenex.android.melmenex.util.AppUtilityFunsClickListener
import com.melmenex.android.melmenex.util.AppUtilityFuns

/**
 * screen is forwarded to each OpenProjectAdapter built during binding.
 */
class TagViewHolder(val binding: ListItemDiscoverHashtagBinding,
                    val screen: Segment.Screen) : SimpleViewBindingHolder<DiscoverFeedItem>(binding) {
    /**
     * Last item given to bindView; null before the first bind. The click listener reads it.
     */
    var mDiscoverFeedItem: DiscoverFeedItem? = null

    /**
     * Opens the tag's screen. A click before any bind does nothing.
     */
    val onClickViewAllListener = View.OnClickListener {
        // Reading mDiscoverFeedItem when the click happens, rather than when the listener is
        // built, lets one listener instance follow every rebind of this holder.
        val tag = mDiscoverFeedItem?.tag ?: return@OnClickListener
        // Both the tag's id and its text are passed to the new screen.
        val intent = TagShowActivity
                .getNewIntent(binding.root.context, tag.id, tag.text)
        binding.root.context.startActivity(intent)
    }

    override fun bindView(data: DiscoverFeedItem) {
        val item = data as DiscoverFeedItem
        item.apply {
            binding.apply {
                (rvOpenProjects as View).visibility = View.GONE
                (lytContributionContainer as View).visibility = View.GONE
                // The open-projects list and the contribution container are collapsed with GONE.
                // The three slots use INVISIBLE, so a row with only one or two filled slots keeps
                // its layout.
                lytContributionOne.visibility = View.INVISIBLE
                (lytContributionTwo as View).visibility = View.INVISIBLE
                (lytContributionThree as View).visibility = View.INVISIBLE

                // Stored before any listener can fire for this bind, so a tap always resolves to
                // this item's tag.
                mDiscoverFeedItem = item
                val tag = item.tag
                val tagPreview = item.tag_preview
                (lytParent as View).setOnClickListener(onClickViewAllListener)

                tvTitle.text = "#${tag.text}"
                (btnViewAll as View).setOnClickListener(onClickViewAllListener)

                tvOpenProjects.text = tvOpenProjects.context.getString(R.string.main_nav_discover_open_projects,
                        AppUtilityFuns.getFormattedCount(tagPreview.open_project_count))
                // GONE here, so a zero count removes the label's space as well as its text.
                tvOpenProjects.visibility = if (tagPreview.open_project_count > 0) View.VISIBLE else View.GONE
                tvContributions.text = tvContributions.context.getString(R.string.main_nav_discover_contributions,
                        AppUtilityFuns.getFormattedCount(tagPreview.contribution_count))
                tvContributions.visibility = if (tagPreview.contribution_count > 0) View.VISIBLE else View.GONE

                // This local cast to RecyclerView shadows the binding property for the rest of the
                // block.
                val rvOpenProjects = binding.rvOpenProjects as RecyclerView
                if (item.tag_preview.open_projects.isNotEmpty()) {
                    rvOpenProjects.visibility = View.VISIBLE
                    // Decorations persist on a reused RecyclerView. Clearing them before adding
                    // one keeps a single 8 dp margin decoration instead of one more per bind.
                    while (rvOpenProjects.itemDecorationCount > 0){
                        rvOpenProjects.removeItemDecorationAt(0)
                    }
                    rvOpenProjects.apply {
                        addItemDecoration(MarginItemDecorationHorizontal(0, AppUtilityFuns
                                .dpToInt(context, 8), 0, 5))
                        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                        // A new adapter per bind holds only this tag's open projects. If the next
                        // item has none, the list simply stays GONE with the old adapter attached.
                        adapter = OpenProjectAdapter(tag, screen).apply {
                            setDataList(tagPreview.open_projects)
                        }
                        setOnClickListener(onClickViewAllListener)
                    }
                }

                val contributions = tag_preview.contributions
                // The container appears only when at least one contribution exists. With an empty
                // list, all three slots stay hidden inside a collapsed container.
                if (contributions.isNotEmpty()) {
                    (lytContributionContainer as View).visibility = View.VISIBLE
                    val record = contributions[0]
                    initContributionView(lytContributionOne, record, tag)
                    lytContributionOne.visibility = View.VISIBLE
                }
                // Each further slot needs one more record. For example, with 3 or more records all
                // three slots are filled, using indices 0 to 2, and anything beyond index 2 is
                // ignored.
                if (contributions.size > 1) {
                    val record = contributions[1]
                    initContributionView(lytContributionTwo as CardView, record, tag)
                    lytContributionTwo.visibility = View.VISIBLE
                }
                if (contributions.size > 2) {
                    val record = contributions[2]
                    initContributionView(lytContributionThree as CardView, record, tag)
                    lytContributionThree.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Fills one slot with a preview for a single record. bindView calls it once for each of the
     * first three contributions.
     */
    fun initContributionView(
            viewGroup: ViewGroup,
            record: Record,
            tag: Tag) {
        // The slot may still hold the layout inflated for an earlier record, so it is emptied
        // first. The inflate calls below attach directly to viewGroup.
        viewGroup.removeAllViews()
        val inflater = LayoutInflater.from(viewGroup.context)
        // Image, audio, video and document records each get their own layout. Any other record
        // type produces null and leaves the slot empty.
        val previewView = when (record) {
            is RecordImage -> ListItemTagContributionImageBinding.inflate(inflater,
                    viewGroup, true).also {
                AppUtilityFuns.glideLoad(it.imgCover as ImageView, record.cover_url)
            }
            is RecordAudio -> ViewRecordShowContentVideoBinding.inflate(inflater, viewGroup, true).also {
                it.tvVideoTitle.text = record.title
                AppUtilityFuns.glideLoadAudioCover(it.imgVideoMediaIcon, record)
            }
            is RecordVideo -> ViewRecyclerviewEmptyStateBinding.inflate(inflater,
                    viewGroup, true).also {
                it.tvEmptyMessage.text = viewGroup.context.getString(
                        R.string.video_duration_in_mins,
                        AppUtilityFuns.getVideoLengthString(record.source_url.duration))
                AppUtilityFuns.glideLoad(it.imgEmptyIcon, record.cover_url)
            }
            is RecordDocument -> ViewToastDarkBinding.inflate(inflater,
                    viewGroup, true).also {
                it.tvMessage.text = record.title
            }
            else -> null
        }
        // Tapping the preview opens the tag's contributions at this record.
        previewView?.let {
            // The listener receives the tag, this record and the holder itself.
            it.root.setOnClickListener(AppUtilityFunsClickListener(tag, record, this))
        }
    }
}
