/*
 * Binds one closed challenge card: create inflates the item layout and stores the screen value,
 * then bindView colours, labels and wires the card for each record the adapter hands it. Only
 * RecordChallenge items are drawn; any other Record leaves the views untouched.
 */
package com.melmenex.android.melmenex.projectshow

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.melmenex.Interest
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.databinding.ListItemProjectShowChallengeClosedBinding
import com.melmenex.android.melmenex.profile.PublicProfileClickListener

class ProjectChallengeClosedViewHolder(
    val binding: ListItemProjectShowChallengeClosedBinding,
    val screen: Segment.Screen?
) : SimpleViewBindingHolder<Record>(binding) {

    override fun bindView(item: Record) {
        val record = item as Record
        if (record is RecordChallenge) {
            binding.apply {
                // Interest maps the record's interest to the colour resource and display name used
                // below.
                val interest = Interest(record.interest)
                val color = ContextCompat.getColor(root.context, interest.color)
                // Card background is the interest color blended 80% towards white
                root.setCardBackgroundColor(
                    ColorUtils.blendARGB(
                        color,
                        Color.WHITE,
                        0.8f
                    )
                )
                // The side line keeps the full colour, while the background is blended at 0.8; for
                // example, a channel at 0 in the interest colour becomes 0 × 0.2 + 255 × 0.8 = 204
                // in the background.
                lytColorLine.setCardBackgroundColor(color)
                tvType.text = interest.name
                tvBody.text = record.title
                // Opens the challenge and reports the tap.
                root.setOnClickListener(PublicProfileClickListener(record))
            }
        }
    }

    companion object {

        fun create(parent: ViewGroup, screen: Segment.Screen?): ProjectChallengeClosedViewHolder {

            // attachToRoot is false because the RecyclerView attaches the holder's view itself;
            // the parent is passed only for its layout params.
            val binding = ListItemProjectShowChallengeClosedBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ProjectChallengeClosedViewHolder(binding, screen)
        }
    }
}
