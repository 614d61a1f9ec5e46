/*
 * Row holder for a single image contribution. After the parent binds the shared header and footer,
 * it loads the contribution's best cover URL into the image view nested in the layout's lytAppBar
 * binding.
 */
package com.melmenex.android.melmenex.projectshow.timeline

import android.widget.ImageView

import com.melmenex.android.domain.entity.RecordImage
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.melmenex.common.paging.UiModel
import com.melmenex.android.melmenex.databinding.DialogNewMessageBinding
import com.melmenex.android.melmenex.databinding.ListItemCommentNewBinding
import com.melmenex.android.melmenex.databinding.ViewInterestFilterBinding
import com.melmenex.android.melmenex.databinding.ViewTrendingTagsBinding
import com.melmenex.android.melmenex.util.AppUtilityFuns

import timber.log.Timber

class ProjectTimelineViewHolderContributionSingleImage(
        override val binding: DialogNewMessageBinding,
        listener: ProjectTimelineAdapter.Listener,
        project: RecordProject
) : ProjectTimelineViewHolderContributionSingle(
        binding = binding,
        bindingHeader = binding.tvTitle as ListItemCommentNewBinding,
        bindingFooter = binding.tvPost as ViewInterestFilterBinding,
        listener = listener,
        project = project) {

    override fun bindView(item: UiModel) {

        super.bindView(item)
        // This is the same lookup the parent used, so a rejected item ends the bind here as well.
        val recordContribution = getTimelineItem(item)?.contributions?.get(0)
                ?: return

        if (recordContribution !is RecordImage) {
            Timber.e("Record not of type RecordImage")
            // Only an error is logged, and the image view is not touched for this item.
            return

        } else {
            with(
                    (binding.lytAppBar as ViewTrendingTagsBinding).horizontalScrollView as ImageView
            ) {
                // glideLoad receives the nested view and the image record's cover_url_best, and
                // the check above guarantees the record is a RecordImage.
                AppUtilityFuns.glideLoad(this, recordContribution.cover_url_best)
            }
        }

    }
}
