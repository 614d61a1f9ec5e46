/*
 * Shows each interest type as a tappable card in a list and keeps the card's look in step with the
 * item's selected flag. The adapter inflates a card and wraps it in a holder. On each bind, the
 * holder draws the item's current state and installs a click handler. A tap flips the flag on the
 * item object itself, redraws the card, and then calls the shared listener so the host screen can
 * react to the new selection.
 */
package com.melmenex.android.melmenex.signup

import android.view.LayoutInflater
import android.view.View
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
import com.melmenex.android.melmenex.databinding.ViewInterestFilterBinding

/**
 * Items are typed Any, but the holder casts each one to InterestType, so an item of any other type
 * throws ClassCastException when it is bound.
 */
class InterestCardAdapter(
    val listener: InterestCardViewHolder.Listener
) : SimpleRecyclerViewBindingAdapter<Any>() {
    /**
     * The view is inflated with attachToRoot false because RecyclerView attaches it later; the
     * root must be a CardView or the cast below throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewBindingHolder<Any> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_interest_card, parent, false)

        // Binds the card's child views, reporting the first one that is missing
        var missingId = R.id.imgBackground
        val imgBackground = ViewBindings.findChildViewById<ImageView>(view, R.id.imgBackground)
        if (imgBackground != null) {
            missingId = R.id.imgColorLine
            val imgColorLine = ViewBindings.findChildViewById<ImageView>(view, R.id.imgColorLine)
            if (imgColorLine != null) {
                missingId = R.id.tvName
                val tvName = ViewBindings.findChildViewById<TextView>(view, R.id.tvName)
                if (tvName != null) {
                    val binding = ViewInterestFilterBinding(view as CardView, imgBackground, imgColorLine, tvName)
                    return InterestCardViewHolder(binding, listener)
                }
            }
        }
        // Reached only when a lookup returned null, and missingId then names the first absent
        // view; for example, if imgColorLine is absent, the message names imgColorLine even if
        // tvName is also absent.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Every holder created by one adapter shares that adapter's single listener.
     */
    class InterestCardViewHolder(
        val binding: ViewInterestFilterBinding,
        val listener: Listener
    ) : SimpleViewBindingHolder<Any>(binding) {
        /**
         * The callback carries no item or position, so the host must re-read its own list to learn
         * what changed.
         */
        interface Listener {
            fun onClick()
        }

        override fun bindView(item: Any) {
            val interest = item as InterestType

            // State is drawn on every bind, so a recycled holder never shows the previous item's
            // selection.
            refreshState(interest)

            (binding.horizontalScrollView as TextView).text = interest.description
            // The handler is replaced on each bind, so it always captures the item currently
            // shown.
            binding.root.setOnClickListener {
                // This mutates the shared InterestType, so the new flag stays in the backing list
                // and survives recycling; the listener runs last, so it already sees the new
                // value.
                interest.selected = !interest.selected

                refreshState(interest)

                listener.onClick()
            }
        }

        /**
         * When selected, it shows chgrpInterests with an active image, hides chipRemoveFilter and
         * uses white text; when unselected, it does the reverse, tints chipRemoveFilter with
         * mInterest.color and uses primary_text.
         */
        fun refreshState(interest: InterestType) {
            val mInterest = Interest(interest.description)

            if (interest.selected) {
                (binding.chgrpInterests as View).visibility = View.VISIBLE

                // The match is exact and case-sensitive, and any other name falls back to the
                // writing image; for example, "music" in lower case gets the writing image.
                val imageResId = when (mInterest.name) {
                    "On Camera" -> R.drawable.interest_active_on_camera
                    "Filming" -> R.drawable.interest_active_filming
                    "Writing" -> R.drawable.interest_active_writing
                    "Photography" -> R.drawable.interest_active_photography
                    "Voice Acting" -> R.drawable.interest_active_voice_acting
                    "Visual Art" -> R.drawable.interest_active_visual_art
                    "Music" -> R.drawable.interest_active_music
                    "Video Editing" -> R.drawable.interest_active_video_editing
                    "Animation" -> R.drawable.interest_active_animation
                    else -> R.drawable.interest_active_writing
                }

                (binding.chgrpInterests as ImageView).setImageResource(imageResId)

                (binding.chipRemoveFilter as View).visibility = View.GONE

                (binding.horizontalScrollView as TextView).setTextColor(
                    ContextCompat.getColor((binding.horizontalScrollView as View).context, R.color.white)
                )
            } else {
                (binding.chgrpInterests as View).visibility = View.GONE

                (binding.chipRemoveFilter as View).visibility = View.VISIBLE
                (binding.chipRemoveFilter as ImageView).setColorFilter(
                    ContextCompat.getColor((binding.chipRemoveFilter as View).context, mInterest.color)
                )

                (binding.horizontalScrollView as TextView).setTextColor(
                    ContextCompat.getColor((binding.horizontalScrollView as View).context, R.color.primary_text)
                )
            }
        }
    }
}
