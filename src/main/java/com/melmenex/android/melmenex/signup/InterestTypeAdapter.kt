/*
 * Shows interest types as checkbox cards, each with an icon. A tap flips the item's selected flag
 * in place and redraws the checkbox and icon. No listener is told, so the host learns of changes
 * only by reading the items. An optional colour resource tints every card's background.
 */
package com.melmenex.android.melmenex.signup

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings

import com.melmenex.android.domain.entity.InterestType
import com.melmenex.android.melmenex.Interest
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.recyclerview.SimpleRecyclerViewBindingAdapter
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.databinding.ViewUserCardBinding

/**
 * A null backgroundResId leaves the card colour from the layout; a non-null value must be a colour
 * resource id, not a colour value.
 */
class InterestTypeAdapter(
    val backgroundResId: Int?
) : SimpleRecyclerViewBindingAdapter<Any>() {
    /**
     * The root must be a CardView, and it is passed to the binding twice, as root and as a child
     * slot.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewBindingHolder<Any> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_interest_type, parent, false)

        // Binds the card's child views, reporting the first one that is missing
        var missingId = R.id.imgCheckbox
        val imgCheckbox = ViewBindings.findChildViewById<ImageView>(view, R.id.imgCheckbox)
        if (imgCheckbox != null) {
            missingId = R.id.imgIcon
            val imgIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.imgIcon)
            if (imgIcon != null) {
                val cardView = view as CardView
                missingId = R.id.tvName
                val tvName = ViewBindings.findChildViewById<TextView>(view, R.id.tvName)
                if (tvName != null) {
                    val binding = ViewUserCardBinding(cardView, imgCheckbox, imgIcon, cardView, tvName)
                    return InterestTypeViewHolder(binding, backgroundResId)
                }
            }
        }
        // missingId names only the first lookup that came back null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    class InterestTypeViewHolder(
        val binding: ViewUserCardBinding,
        val backgroundResId: Int?
    ) : SimpleViewBindingHolder<Any>(binding) {
        /**
         * Items are cast to InterestType, so any other item type throws here.
         */
        override fun bindView(item: Any) {
            val interest = item as InterestType

            refreshState(interest)

            (binding.tvUserRole as TextView).text = interest.description
            (binding.tvUsername as CardView).setOnClickListener {
                // This mutates the shared item and redraws only this card; no adapter notification
                // or callback follows.
                interest.selected = !interest.selected

                refreshState(interest)
            }

            // Applied on every bind, so each recycled card gets the same tint again.
            backgroundResId?.let {
                (binding.tvUsername as CardView).setCardBackgroundColor(
                    ContextCompat.getColor((binding.tvUsername as CardView).context, it)
                )
            }
        }

        /**
         * When selected, it shows the checked box and mInterest.typeIcon; otherwise it shows the
         * unchecked box and an outline icon chosen by name.
         */
        fun refreshState(interest: InterestType) {
            val mInterest = Interest(interest.description)
            if (interest.selected) {
                (binding.imgAvatar as ImageView).setImageResource(R.drawable.ic_checkbox_selected)
                (binding.btnFollow as ImageView).setImageResource(mInterest.typeIcon)
            } else {
                (binding.imgAvatar as ImageView).setImageResource(R.drawable.ic_checkbox_deselected)

                // The match is exact, and names not listed get ic_other; for example, "Dance"
                // shows ic_other.
                val imageResId = when (mInterest.name) {
                    "On Camera" -> R.drawable.ic_interest_on_camera_outline
                    "Filming" -> R.drawable.ic_interest_filming_outline
                    "Writing" -> R.drawable.ic_interest_writing_outline
                    "Photography" -> R.drawable.ic_interest_photography_outline
                    "Voice Acting" -> R.drawable.ic_interest_voice_acting_outline
                    "Visual Art" -> R.drawable.ic_interest_visual_art_outline
                    "Music" -> R.drawable.ic_interest_music_outline
                    "Video Editing" -> R.drawable.ic_interest_video_editing_outline
                    "Animation" -> R.drawable.ic_interest_animation_outline
                    else -> R.drawable.ic_other
                }

                (binding.btnFollow as ImageView).setImageResource(imageResId)
            }
        }
    }
}
