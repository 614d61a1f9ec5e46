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
import com.melmenex.android.melmenex.util.AppUtilityFuns

/**
 * Shared contribution binding. Subclasses supply the header and footer bindings drawn from their
 * own layouts.
 */
abstract class ProjectContributionViewHolder(
    private val binding: ViewBinding,
    private val bindingHeader: ListItemCommentNewBinding,
    private val bindingFooter: ListItemLoadStateBinding,
    private val listener: ProjectContributionAdapterPaging.Listener
) : SimpleViewBindingHolder<Record>(binding) {
    
    override fun bindView(record: Record) {
        binding.root.setOnClickListener {
            // adapterPosition is read when the click happens, not at bind time. It can be
            // NO_POSITION (-1) if the item was removed in between.
            listener.onClickRecord(record, adapterPosition)
        }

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
            // Users cannot heart their own records, so the button is hidden when the record's user
            // id matches the logged-in user.
            if(record.user.id==userLoggedInID) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                // The when covers both Boolean values, so a shown button always gets an icon.
                setImageResource(when (record.hearted) {
                    false -> R.drawable.ic_heart_davy
                    true -> R.drawable.ic_heart_cinnabar
                })
            }

            // Handle like button click event
            setOnClickListener {
                // The animation uses record.hearted as it stands at click time. The listener is
                // called through animateToggle's callback.
                AppUtilityFuns.animateToggle(view = this, condition = record.hearted, viewHolder = this@ProjectContributionViewHolder) {
                    listener.onClickHeart(record)
                }
            }
        }
    }
}
