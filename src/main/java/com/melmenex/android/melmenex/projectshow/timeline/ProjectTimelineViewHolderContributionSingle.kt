/*
 * Binds one timeline entry that carries contributions, using only the first contribution. bindView
 * first validates the item through getTimelineItem and stops on any mismatch. It then fills the
 * header with the contributor's avatar, the title, the username and the entry's order date. It
 * also wires the footer's interest chip, comments button and heart button to
 * AppUtilityFunsClickListener instances built with this holder. Subclasses call this bindView
 * first, then fill their own media area from the same first contribution.
 */
package com.melmenex.android.melmenex.projectshow.timeline

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.viewbinding.ViewBinding

import com.google.android.material.chip.Chip
import com.melmenex.android.domain.entity.ProjectTimelineItemContribution
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.RecordContribution
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.Interest
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.paging.UiModel
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.databinding.ListItemCommentNewBinding
import com.melmenex.android.melmenex.databinding.ViewInterestFilterBinding
import com.melmenex.android.melmenex.util.AppUtilityFuns
import com.melmenex.android.melmenex.util.AppUtilityFunsClickListener

import timber.log.Timber

/**
 * Subclasses pass the header and footer as bindings nested in their own layout, and override
 * binding with their concrete layout type.
 */
abstract class ProjectTimelineViewHolderContributionSingle(
        open val binding: ViewBinding,
        val bindingHeader: ListItemCommentNewBinding,
        val bindingFooter: ViewInterestFilterBinding,
        val listener: ProjectTimelineAdapter.Listener,
        val project: RecordProject
) : SimpleViewBindingHolder<UiModel>(binding) {

    override fun bindView(item: UiModel) {
        // A null result means the item failed a check in getTimelineItem, and the row is then left
        // untouched, with no text or listeners rebound.
        val timelineItem: ProjectTimelineItemContribution = getTimelineItem(item) ?: return
        val record: RecordChallenge = timelineItem.record
        val interest = Interest(timelineItem.record.interest)
        // Index 0 exists here because getTimelineItem already rejected an empty list, and
        // contributions after the first are not shown by this holder.
        val recordContribution = timelineItem.contributions[0]

        //<editor-fold desc="Header Binding">
        bindingHeader.run {
            with(imgMenu) {
                recordContribution.user.run {
                    AppUtilityFuns.initUserAvatar(
                            this@with,
                            id,
                            portrait_url,
                            Segment.Screen.PROJECT_SHOW,
                            Segment.ProjectArea.CONTRIBUTION,
                            username)
                }
            }

            (tvDate as TextView).text = recordContribution.title
            (chipReply as TextView).text = recordContribution.user.username
            tvCommentBody.text = timelineItem.order_date
        }
        //</editor-fold>

        // <editor-fold desc="footer binding">
        bindingFooter.run {
            with(chipRemoveFilter as Chip) {
                setChipBackgroundColorResource(interest.color)
                setText(interest.callToAction)
                setOnClickListener(AppUtilityFunsClickListener(this, interest, record, this@ProjectTimelineViewHolderContributionSingle))
            }

            with(chgrpInterests as ImageView) {

                // Opens the contribution's comments.
                setOnClickListener(AppUtilityFunsClickListener(recordContribution, this@ProjectTimelineViewHolderContributionSingle, record))
            }

            with(horizontalScrollView as ImageView) {

                // Compares the contributor's id with the user saved in AppPreferences. Equal ids
                // hide the heart. Otherwise the heart shows the cinnabar drawable when hearted is
                // true and the plain drawable when it is false.
                if (recordContribution.user.id == AppPreferences.getUser(context).id) {
                    visibility = View.GONE

                } else {
                    visibility = View.VISIBLE
                    setImageResource(
                            if (recordContribution.hearted) {
                                R.drawable.drawable_heart_circle_cinnabar
                            } else {
                                R.drawable.drawable_heart_circle
                            }
                    )
                }

                // The listener is set in both branches, so even a hidden heart carries a listener
                // for the current contribution.
                setOnClickListener(AppUtilityFunsClickListener(recordContribution, this, this@ProjectTimelineViewHolderContributionSingle, record))
            }

            binding.root.setOnClickListener(AppUtilityFunsClickListener(this@ProjectTimelineViewHolderContributionSingle, recordContribution, record))
        }

        //</editor-fold>

    }

    /**
     * Returns the item only when four checks pass in order: the model is UiModel.Data, its data is
     * ProjectTimelineItemContribution, the contributions list is non-empty, and the first entry is
     * a RecordContribution. Each failure logs an error and returns null. Subclasses call this
     * again after super.bindView to reach the same first contribution.
     */
    fun getTimelineItem(item: UiModel): ProjectTimelineItemContribution? {
        if (item !is UiModel.Data<*>) {
            Timber.e("UiModel not of type Data")
            return null
        }
        if (item.data !is ProjectTimelineItemContribution) {
            Timber.e("Data not of type ProjectTimelineItemContribution")
            return null
        }
        val timelineItem = item.data
        val contributions = timelineItem.contributions
        if (contributions.isEmpty()) {
            Timber.e("No contribution record to show")
            return null
        }
        if (contributions[0] !is RecordContribution) {
            Timber.e("Record not of type RecordContribution")
            return null
        }

        return timelineItem
    }
}
