/*
 * Shows a horizontal list of interest chips for one project card and reports taps back to whoever
 * built the adapter. onCreateViewHolder inflates one row layout, checks that its two required
 * child views exist and wraps them in a binding held by ProjectFeedCardInterestViewHolder.
 * onBindViewHolder styles each row from its list position and the item's description: position 0
 * gets a filled background, other rows an outline, and each known description picks a color and a
 * label. The click callback passed to the constructor is stored on every holder, and
 * InterestClickListener reads the holder's current position only when a tap happens.
 */
package com.melmenex.android.melmenex.main_new.projectfeed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.melmenex.android.domain.entity.InterestType
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.databinding.ListItemTeamMemberBinding

class ProjectFeedCardInterestAdapter(
    private val onInterestClicked: (record: InterestType, position: Int) -> Unit
) :
    ListAdapter<InterestType, RecyclerView.ViewHolder>(
        ProjectFeedCardInterestDiffCallback
    ) {

        /**
         * Both checks use equals, so a changed item is treated as a removal plus an insertion
         * rather than a content update; two equal items in the list count as the same item.
         */
        object ProjectFeedCardInterestDiffCallback : DiffUtil.ItemCallback<InterestType>() {
            override fun areItemsTheSame(oldItem: InterestType, newItem: InterestType): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: InterestType, newItem: InterestType): Boolean {
                return oldItem == newItem
            }
        }


        /**
         * viewType is ignored, so every row uses the same layout and holder type.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_project_card_interest, parent, false)
            // Tracks which lookup is in progress, so the exception below names the first absent
            // view: if tvLabelInterest is found but vwBackground is not, the message names
            // vwBackground.
            var missingId = R.id.tvLabelInterest
            val tvLabelInterest = ViewBindings.findChildViewById<TextView>(view, R.id.tvLabelInterest)
            if (tvLabelInterest != null) {
                missingId = R.id.vwBackground
                val vwBackground = ViewBindings.findChildViewById<View>(view, R.id.vwBackground)
                if (vwBackground != null) {
                    return ProjectFeedCardInterestViewHolder(
                        ListItemTeamMemberBinding(view as ConstraintLayout, tvLabelInterest, vwBackground),
                        onInterestClicked
                    )
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder only ever returns this holder type.
            holder as ProjectFeedCardInterestViewHolder
            val item = getItem(position)
            // When the item is null, the row is left exactly as it was last bound.
            if (item != null) {
                val binding = holder.binding
                // The first row gets white text on a filled corner drawable, and every other row
                // gets a stroked outline. isFirstItem records this so the branches below do not
                // overwrite the white text.
                if (holder.bindingAdapterPosition == 0) {
                    binding.lytTeamMember.setTextColor(holder.itemView, R.color.white)
                    (binding.vwDivider as View).background =
                        holder.itemView.context.resources
                            .getDrawable(R.drawable.drawable_bg_corner_20, null)
                    // Holders are recycled, so the flag has to be written on every bind, both here
                    // and in the else branch.
                    holder.isFirstItem = true
                } else {
                    (binding.vwDivider as View).background =
                        holder.itemView.context.resources
                            .getDrawable(R.drawable.drawable_bg_corner_20_stroke, null)
                    holder.isFirstItem = false
                }
                // Matching is exact and case-sensitive. For an unlisted description, only the
                // background changes, so a recycled row keeps its old tint, color and label. For
                // example, "Writing" at position 2 gets the stroked background, writing-colored
                // text and tint, and label_write. At position 0 it gets white text on a filled
                // background tinted writing.
                when (item.description) {
                    "Visual Art" -> {
                        if (!holder.isFirstItem) {
                            binding.lytTeamMember.setTextColor(holder.itemView, R.color.visual_art)
                        }
                        binding.vwDivider.setTint(holder.itemView, R.color.visual_art)
                        binding.lytTeamMember.setLabel(holder.itemView, R.string.label_illustrate)
                    }
                    "Writing" -> {
                        if (!holder.isFirstItem) {
                            binding.lytTeamMember.setTextColor(holder.itemView, R.color.writing)
                        }
                        binding.vwDivider.setTint(holder.itemView, R.color.writing)
                        binding.lytTeamMember.setLabel(holder.itemView, R.string.label_write)
                    }
                    "Voice Acting" -> {
                        if (!holder.isFirstItem) {
                            binding.lytTeamMember.setTextColor(holder.itemView, R.color.voice_acting)
                        }
                        binding.vwDivider.setTint(holder.itemView, R.color.voice_acting)
                        binding.lytTeamMember.setLabel(holder.itemView, R.string.label_voice_act)
                    }
                    "Video Editing" -> {
                        if (!holder.isFirstItem) {
                            binding.lytTeamMember.setTextColor(holder.itemView, R.color.video_editing)
                        }
                        binding.vwDivider.setTint(holder.itemView, R.color.video_editing)
                        binding.lytTeamMember.setLabel(holder.itemView, R.string.label_edit_video)
                    }
                    "Animation" -> {
                        if (!holder.isFirstItem) {
                            binding.lytTeamMember.setTextColor(holder.itemView, R.color.animation)
                        }
                        binding.vwDivider.setTint(holder.itemView, R.color.animation)
                        binding.lytTeamMember.setLabel(holder.itemView, R.string.label_animate)
                    }
                    "Music" -> {
                        if (!holder.isFirstItem) {
                            binding.lytTeamMember.setTextColor(holder.itemView, R.color.music)
                        }
                        binding.vwDivider.setTint(holder.itemView, R.color.music)
                        binding.lytTeamMember.setLabel(holder.itemView, R.string.label_make_music)
                    }
                    "Filming" -> {
                        if (!holder.isFirstItem) {
                            binding.lytTeamMember.setTextColor(holder.itemView, R.color.filming)
                        }
                        binding.vwDivider.setTint(holder.itemView, R.color.filming)
                        binding.lytTeamMember.setLabel(holder.itemView, R.string.label_shoot_film)
                    }
                    "Photography" -> {
                        if (!holder.isFirstItem) {
                            binding.lytTeamMember.setTextColor(holder.itemView, R.color.photography)
                        }
                        binding.vwDivider.setTint(holder.itemView, R.color.photography)
                        binding.lytTeamMember.setLabel(holder.itemView, R.string.label_take_photo)
                    }
                    "On Camera" -> {
                        if (!holder.isFirstItem) {
                            binding.lytTeamMember.setTextColor(holder.itemView, R.color.on_camera)
                        }
                        binding.vwDivider.setTint(holder.itemView, R.color.on_camera)
                        binding.lytTeamMember.setLabel(holder.itemView, R.string.label_record)
                    }
                    "See All" -> {
                        // This branch ignores isFirstItem, so a "See All" chip at position 0 has
                        // its white text replaced with primary_text.
                        binding.vwDivider.setTint(holder.itemView, R.color.davy)
                        binding.lytTeamMember.setTextColor(holder.itemView, R.color.primary_text)
                        binding.lytTeamMember.setLabel(holder.itemView, R.string.label_see_all)
                    }
                }
                // The listener is replaced on each bind, so a tap always reports the item bound
                // most recently.
                binding.root.setOnClickListener(
                    InterestClickListener(
                        holder,
                        item
                    )
                )
            }
        }

        /**
         * The receiver must be a TextView or the cast throws; the view argument only supplies the
         * context. The binding types these views as Object, hence the Any receivers.
         */
        private fun Any.setTextColor(view: View, @ColorRes color: Int) {
            (this as TextView).setTextColor(ContextCompat.getColor(view.context, color))
        }

        /**
         * The receiver must be a View or the cast throws. The tint colors whichever background
         * drawable the bind assigned, so one pair of drawables serves every category.
         */
        private fun Any.setTint(context: View, @ColorRes color: Int) {
            (this as View).backgroundTintList = ContextCompat.getColorStateList(context.context, color)
        }

        /**
         * The receiver must be a TextView. The string is resolved through the passed view's
         * context.
         */
        private fun Any.setLabel(view: View, @StringRes strResId: Int) {
            (this as TextView).text = view.context.getString(strResId)
        }

        /**
         * Keeps the holder rather than a fixed position so that a tap reports where the row sits
         * at click time, even after items move.
         */
        private class InterestClickListener(
            private val holder: ProjectFeedCardInterestViewHolder,
            private val record: InterestType
        ) : View.OnClickListener {
            override fun onClick(view: View) {
                // bindingAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is
                // being removed, and that value is passed to the callback unchanged.
                holder.onInterestClicked.invoke(this.record, holder.bindingAdapterPosition)
            }
        }
}
