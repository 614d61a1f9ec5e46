/*
 * Binds one timeline entry about a manager being added to the project. The holder takes a UiModel,
 * checks that it wraps a ProjectTimelineItemManager, then fills in the manager's avatar, a
 * description with the manager's name in bold, the entry's order date and a follow button. The
 * follow button's visibility, enabled state and image come from stored preferences for the
 * signed-in user and their subscriptions. Those preferences are read again on every bind, so a
 * recycled holder picks up the current state.
 */
package com.melmenex.android.melmenex.projectshow.timeline

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.melmenex.android.domain.entity.ProjectTimelineItemManager
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.paging.UiModel
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.databinding.ViewTagShowBodyBinding
import com.melmenex.android.melmenex.util.AppUtilityFuns
import com.melmenex.android.melmenex.util.AppUtilityFunsClickListener

import timber.log.Timber

class ProjectTimelineViewHolderManager(
    val binding: ViewTagShowBodyBinding,
    val listener: ProjectTimelineAdapter.Listener,
) : SimpleViewBindingHolder<UiModel>(binding) {

    /**
     * An item that is not Data wrapping a ProjectTimelineItemManager is logged and skipped, so the
     * recycled views keep whatever they showed before.
     */
    override fun bindView(item: UiModel) {
        if (item !is UiModel.Data<*>) {
            Timber.e("UiModel not of type Data")
            return
        }
        val data = item.data
        if (data !is ProjectTimelineItemManager) {
            Timber.e("Data not of type ProjectTimelineItemManager")
            return
        }

        val manager = data.manager
        AppUtilityFuns.initUserAvatar(
            binding.imgViewAllCaret as ImageView,
            manager.id,
            manager.portrait_url,
            Segment.Screen.PROJECT_SHOW,
            Segment.ProjectArea.TEAM_MEMBER_ADDED,
            manager.username
        )

        val username = manager.username
        val messageTemplate = (binding.tvLabelContributions as TextView).context
            .getString(R.string.label_timeline_description_manager, username)

        // Bolds the first username.length characters; for a 3-character name that is indices 0 to
        // 3, so the bold lands on the name only when the string resource starts with it.
        SpannableString(messageTemplate)
            .apply {
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    username.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
            .run { (binding.tvLabelContributions as TextView).text = this }

        binding.tvContributionCount.text = data.order_date

        (binding.tvOpenProjectCount as ImageView)
            .apply {
                // The signed-in user cannot follow themselves, so the button is hidden but keeps
                // its space (INVISIBLE, not GONE) and is disabled; the click listener below is
                // still attached in both branches.
                if (manager.id == AppPreferences.getUser(context).id) {
                    visibility = View.INVISIBLE
                    isEnabled = false
                } else {
                    visibility = View.VISIBLE
                    isEnabled = true
                    setImageResource(
                        if (AppPreferences.isSubscribed(context, manager.id)) {
                            R.drawable.drawable_btn_follow_on
                        } else {
                            R.drawable.drawable_btn_follow_off_davy
                        }
                    )
                }
                setOnClickListener(AppUtilityFunsClickListener(this, manager, this@ProjectTimelineViewHolderManager, data))
            }
    }
}
