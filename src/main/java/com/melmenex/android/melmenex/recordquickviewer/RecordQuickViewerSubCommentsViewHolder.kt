/*
 * Holds one reply row's binding together with the view model, reply callback, theme flag and
 * screen that the adapter's bind code reads from it. mComment is set to the reply on each bind.
 * updateHeartStateAndCount draws the heart and its count for replies by other users, and the
 * adapter calls it after wiring the heart's toggle.
 */
package com.melmenex.android.melmenex.recordquickviewer

import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.melmenex.android.domain.entity.Comment
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.viewmodel.CommentViewModel
import com.melmenex.android.melmenex.databinding.BottomsheetRemixesBinding
import com.melmenex.android.melmenex.util.getFormattedCount

class RecordQuickViewerSubCommentsViewHolder(
    val binding: BottomsheetRemixesBinding,
    val commentViewModel: CommentViewModel,
    val onReplyClicked: (Comment) -> Unit,
    val isLightThemed: Boolean = false,
    val screen: Segment.Screen? = null
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Null until the first bind, then replaced on every bind by the reply now shown.
     */
    var mComment: Comment? = null

    fun updateHeartStateAndCount(hearted: Boolean, heartsCount: Int) {
        // Hearted replies get the filled icon tinted cinnabar; all others get the outline icon
        // tinted quicksilver, whatever the theme.
        if (hearted) {
            (binding.btnRemix as ImageView).setImageResource(R.drawable.ic_heart_cinnabar_filled)
            (binding.btnRemix as ImageView).setColorFilter(
                ContextCompat.getColor(itemView.context, R.color.cinnabar)
            )
        } else {
            (binding.btnRemix as ImageView).setImageResource(R.drawable.ic_heart_white)
            (binding.btnRemix as ImageView).setColorFilter(
                ContextCompat.getColor(itemView.context, R.color.quicksilver)
            )
        }

        // Zero hides the count label; any other value, say 1200, shows it as
        // getFormattedCount(1200).
        if (heartsCount == 0) {
            binding.tvResourceCount.visibility = View.GONE
        } else {
            binding.tvResourceCount.visibility = View.VISIBLE
            binding.tvResourceCount.text = getFormattedCount(heartsCount)
        }
    }
}
