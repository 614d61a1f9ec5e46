/*
 * Binds the header and footer shared by the contribution rows. A subclass passes its whole binding
 * plus header and footer sub-bindings, and calls this `bindView` before binding its own body, as
 * the audio holder does. The row click goes to a listener built from the holder and the record.
 * The header shows the author's avatar and username, the record title and `created_at`. The footer
 * heart is hidden on the logged-in user's own records and otherwise reflects whether the record is
 * hearted.
 */
package com.melmenex.android.melmenex.projectshow

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.viewbinding.ViewBinding

import com.melmenex.android.domain.entity.Record
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.databinding.ListItemCommentNewBinding
import com.melmenex.android.melmenex.databinding.ListItemLoadStateBinding
import com.melmenex.android.melmenex.recordshow.ChallengeShowClickListener
import com.melmenex.android.melmenex.util.AppUtilityFuns
import com.melmenex.android.melmenex.util.AppUtilityFunsClickListener

abstract class ProjectContributionViewHolder(
    open val binding: ViewBinding,
    private val bindingHeader: ListItemCommentNewBinding,
    private val bindingFooter: ListItemLoadStateBinding,
    val listener: ProjectContributionAdapterPaging.Listener
) : SimpleViewBindingHolder<Record>(binding) {
    
    /**
     * `setOnClickListener` replaces any earlier listener, so a rebound row never fires for its
     * previous record.
     */
    override fun bindView(record: Record) {
        // The position is read when the click happens, not at bind time.
        binding.root.setOnClickListener(ChallengeShowClickListener(this, record))

        // Modify bindings to match the contents of the header and footer
        bindingHeader.apply {

            // Set user data & portrait
            AppUtilityFuns.initUserAvatar(
                imgMenu,
                record.user.id,
                record.user.portrait_url,
                Segment.Screen.PROJECT_SHOW
            )
            (vwUser as TextView).text = record.user.username

            // Set record metadata
            (tvDate as TextView).text = record.title
            tvCommentBody.text = record.created_at
        }

        (bindingFooter.pbProgress as ImageView).apply {
            // Show like button depending on ownership of the record
            val userLoggedInID = AppPreferences.getUser(context).id
            // On an own record the heart is `GONE` and receives no touches, although the listener
            // below is still attached. Both branches set visibility, so recycled rows are reset.
            if(record.user.id==userLoggedInID) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                // The `when` over the Boolean covers both values, so an image is always set on a
                // visible heart: the cinnabar heart when `hearted`, the davy heart otherwise.
                setImageResource(when (record.hearted) {
                    false -> R.drawable.ic_heart_davy
                    true -> R.drawable.ic_heart_cinnabar
                })
            }

            // Handle like button click event
            setOnClickListener(AppUtilityFunsClickListener(record, this, this@ProjectContributionViewHolder))
        }
    }
}
