/*
 * Row holder for a single video contribution. The parent bindView fills the shared header and
 * footer, then the video record goes to initContentView, with InlinePlayerManager delegated to the
 * supplied manager.
 */
package com.melmenex.android.melmenex.projectshow.timeline

import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.domain.entity.RecordVideo
import com.melmenex.android.melmenex.common.InlinePlayerManager
import com.melmenex.android.melmenex.common.paging.UiModel
import com.melmenex.android.melmenex.databinding.DialogNewMessageBinding
import com.melmenex.android.melmenex.databinding.ListItemCommentNewBinding
import com.melmenex.android.melmenex.databinding.ViewInterestFilterBinding

import timber.log.Timber

class ProjectTimelineViewHolderContributionSingleVideo(
        binding: DialogNewMessageBinding,
        manager: InlinePlayerManager,
        listener: ProjectTimelineAdapter.Listener,
        project: RecordProject
) : ProjectTimelineViewHolderContributionSingle(
        binding = binding,
        bindingHeader = binding.tvTitle as ListItemCommentNewBinding,
        bindingFooter = binding.tvPost as ViewInterestFilterBinding,
        listener = listener,
        project = project), InlinePlayerManager by manager {

    override fun bindView(item: UiModel) {

        super.bindView(item)
        // A rejected item ends the bind here, just as the parent already returned early for it.
        val recordContribution = getTimelineItem(item)?.contributions?.get(0)
                ?: return

        // Any contribution that is not a RecordVideo only logs an error and gets no player
        // content.
        if (recordContribution !is RecordVideo) {
            Timber.e("Record not of type RecordVideo")

        } else {
            super.bindView(item)
            initContentView(recordContribution)
        }
    }
}
