/*
 * Shows the releases of one category as cards in a list. The adapter's category must be assigned
 * before any view holder is created. onCreateViewHolder copies the category into each ViewHolder,
 * inflates the card layout, looks up the card's child views one after another, and throws naming
 * the first id it cannot find. bindView loads the release thumbnail through
 * AppUtilityFuns.glideLoad and fills in the title and contributor count. Clicking the view held as
 * tvUsername opens ScreeningRoomShowActivity with the release id and the category's id and title.
 */
package com.melmenex.android.melmenex.main_new.screeningroom

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.melmenex.android.domain.entity.HitplayCategory
import com.melmenex.android.domain.entity.HitplayRelease
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.recyclerview.SimpleRecyclerViewBindingAdapter
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.databinding.ViewRecordCardInfoBinding
import com.melmenex.android.melmenex.screeningroom.ScreeningRoomShowActivity
import com.melmenex.android.melmenex.util.AppUtilityFuns

class HitplayReleaseAdapter : SimpleRecyclerViewBindingAdapter<HitplayRelease>() {
    /**
     * Reading this in onCreateViewHolder before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var category: HitplayCategory

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewBindingHolder<HitplayRelease> {
        // Read once per created holder, and each holder keeps the category it was created with, so
        // reassigning category later affects only holders created afterwards.
        val releaseCategory = category
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_screening_room_release, parent, false)
        // bind the card's child views, reporting the first one that is missing
        var missingId = R.id.imgMediaIcon
        val imgMediaIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.imgMediaIcon)
        if (imgMediaIcon != null) {
            missingId = R.id.imgPerson
            val imgPerson = ViewBindings.findChildViewById<ImageView>(view, R.id.imgPerson)
            if (imgPerson != null) {
                missingId = R.id.imgThumbnail
                val imgThumbnail = ViewBindings.findChildViewById<ImageView>(view, R.id.imgThumbnail)
                if (imgThumbnail != null) {
                    missingId = R.id.imgThumbnailContainer
                    val imgThumbnailContainer = ViewBindings.findChildViewById<CardView>(view, R.id.imgThumbnailContainer)
                    if (imgThumbnailContainer != null) {
                        // The root must be a CardView, and it is passed to the binding twice: once
                        // as the root and once as a child field.
                        val card = view as CardView
                        missingId = R.id.tvContributors
                        val tvContributors = ViewBindings.findChildViewById<TextView>(view, R.id.tvContributors)
                        if (tvContributors != null) {
                            missingId = R.id.tvTitle
                            val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle)
                            if (tvTitle != null) {
                                val binding = ViewRecordCardInfoBinding(card, imgMediaIcon, imgPerson,
                                    imgThumbnail, imgThumbnailContainer, card, tvContributors, tvTitle)
                                return ViewHolder(binding, releaseCategory)
                            }
                        }
                    }
                }
            }
        }
        // missingId is updated just before each lookup, so it names the first one that failed; if
        // tvContributors was null, for example, it holds R.id.tvContributors.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    class ViewHolder(private val binding: ViewRecordCardInfoBinding, val category: HitplayCategory) : SimpleViewBindingHolder<HitplayRelease>(binding) {
        override fun bindView(item: HitplayRelease) {
            with(binding) {
                item as HitplayRelease

                AppUtilityFuns.glideLoad(guidelineAvatar as ImageView, item.thumbnail_url)
                // Clips the drawn image to the view's outline.
                guidelineAvatar.clipToOutline = true

                tvTitle.text = item.title
                // The contributor count is substituted into the dynamic_banner_contributors string
                // resource.
                tvHeartsCount.text = root.resources.getString(R.string.dynamic_banner_contributors, item.contributors_count)

                (tvUsername as View).setOnClickListener {
                    // The click uses the category stored in this holder, not whatever the
                    // adapter's category is at click time.
                    root.context.startActivity(
                        ScreeningRoomShowActivity.getNewIntent(root.context, item.id, category.id, category.title))
                }
            }
        }
    }
}
