/*
 * Shows a list of interest labels in which the entry at selectedPosition is drawn in that
 * interest's colour and every other entry is dimmed. Each created row gets a binding for its
 * single label view. Each bound row forwards clicks, with its current adapter position, to
 * onInterestClicked. The adapter itself never changes selectedPosition, so moving the highlight
 * needs an outside update of that field and then a rebind.
 */
package com.melmenex.android.melmenex.getstarted

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.databinding.ListItemPromptInterstitialInterestBinding

class PromptInterstitialInterestAdapter(val onInterestClicked: (Int) -> Unit) : ListAdapter<String, RecyclerView.ViewHolder>(InterestDiffCallBack) {

    /**
     * Index of the highlighted entry; the default of 0 highlights the first entry until it is
     * changed.
     */
    var selectedPosition = 0
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is PromptInterstitialInterestViewHolder) return
        val interestItem = getItem(position)
        // Compared against bindingAdapterPosition rather than the position argument. For example,
        // with selectedPosition 2 only the row bound at adapter position 2 gets its colour.
        val pos = selectedPosition
        with(holder.binding) {
            (tvLabelInterests as TextView).text = interestItem

            if (pos == holder.bindingAdapterPosition)
                // Only these nine labels map to colours; a selected label outside them keeps
                // whatever text colour the view already had.
                when (interestItem) {
                    "Animation" -> (tvLabelInterests as TextView).setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.animation))
                    "Voice Acting" -> (tvLabelInterests as TextView).setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.voice_acting))
                    "Writing" -> (tvLabelInterests as TextView).setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.writing))
                    "Photography" -> (tvLabelInterests as TextView).setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.photography))
                    "Music" -> (tvLabelInterests as TextView).setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.music))
                    "Video Editing" -> (tvLabelInterests as TextView).setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.video_editing))
                    "Filming" -> (tvLabelInterests as TextView).setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.filming))
                    "Visual Art" -> (tvLabelInterests as TextView).setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.visual_art))
                    "On Camera" -> (tvLabelInterests as TextView).setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.on_camera))
                }else{
                    (tvLabelInterests as TextView).setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.dimmed))
            }
            // bindingAdapterPosition is read when the click happens, so the callback gets the
            // row's position at that moment; it is NO_POSITION (-1) if the row is no longer in the
            // adapter.
            root.setOnClickListener {
                holder.onInterestClicked(holder.bindingAdapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_prompt_interstitial_interest, parent, false)
        // A missing label view fails here with its resource name instead of causing a later null
        // dereference.
        val tvLabelInterests = ViewBindings.findChildViewById<TextView>(view, R.id.tvLabelInterests)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tvLabelInterests)))
        val binding = ListItemPromptInterstitialInterestBinding(view as ConstraintLayout, tvLabelInterests)
        return PromptInterstitialInterestViewHolder(binding, onInterestClicked)
    }

    /**
     * Labels serve as their own identity, so two equal strings count as the same item and an
     * edited string is diffed as a removal plus an insertion.
     */
    object InterestDiffCallBack : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }
}
