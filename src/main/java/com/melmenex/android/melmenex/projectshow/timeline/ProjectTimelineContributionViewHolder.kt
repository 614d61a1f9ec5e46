/*
 * Base for timeline contribution holders. It binds the footer that every record kind shares:
 * title, heart state and click handlers. It also keeps the listener, project, challenge, order
 * date and position chip visible to subclasses and to the click handlers it passes itself to.
 * Subclasses check the record type, call this bindView, then fill their own content.
 */
package com.melmenex.android.melmenex.projectshow.timeline

import android.view.View
import androidx.viewbinding.ViewBinding
import com.google.android.material.chip.Chip
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.databinding.ViewRecordShowContentVideoBinding
import com.melmenex.android.melmenex.login.LoginActivityOnClickListener
import com.melmenex.android.melmenex.onboarding.ExpandedTextFragmentClickListener
import com.melmenex.android.melmenex.util.AppUtilityFunsClickListener

abstract class ProjectTimelineContributionViewHolder(
        private val binding: ViewBinding,
        val positionChip: Chip,
        private val bindingFooter: ViewRecordShowContentVideoBinding,
        val listener: ProjectTimelineAdapter.Listener,
        val project: RecordProject,
        val challenge: RecordChallenge,
        val orderDateRaw: String
)
    : SimpleViewBindingHolder<Record>(binding) {

    override fun bindView(item: Record) {
        bindingFooter.tvVideoTitle.text = item.title
        // The footer's thumbnail view serves as the heart button.
        val imgVideoHeart = bindingFooter.imgVideoThumbnail

        // The heart is hidden on the current user's own contributions
        if (item.user.id == AppPreferences.getUser(imgVideoHeart.context).id) {
            // Both branches set visibility because a recycled holder may still carry the state of
            // its previous record.
            imgVideoHeart.visibility = View.GONE
        } else {
            imgVideoHeart.visibility = View.VISIBLE
            // A hearted record shows the cinnabar drawable; otherwise the plain one is shown.
            imgVideoHeart.setImageResource(
                if (item.hearted) R.drawable.drawable_heart_circle_cinnabar else R.drawable.drawable_heart_circle
            )
        }
        imgVideoHeart.setOnClickListener(AppUtilityFunsClickListener(item, imgVideoHeart, this))
        // The icon opens the item's comments.
        bindingFooter.imgVideoMediaIcon.setOnClickListener(ExpandedTextFragmentClickListener(item, this))
        // Listeners are set on every bind, so each one replaces the listener attached for the
        // holder's previous record.
        binding.root.setOnClickListener(LoginActivityOnClickListener(this))
    }
}
