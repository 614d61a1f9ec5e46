/*
 * Row holder for a single audio contribution. The parent bindView fills the shared header and
 * footer, then the audio record is passed to initContentView, with the InlinePlayerManager
 * interface delegated to the supplied manager.
 */
package com.melmenex.android.melmenex.projectshow.timeline

import com.melmenex.android.domain.entity.RecordAudio
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.melmenex.common.InlinePlayerManager
import com.melmenex.android.melmenex.common.paging.UiModel
import com.melmenex.android.melmenex.databinding.DialogNewMessageBinding
import com.melmenex.android.melmenex.databinding.ListItemCommentNewBinding
import com.melmenex.android.melmenex.databinding.ViewInterestFilterBinding

import timber.log.Timber

class ProjectTimelineViewHolderContributionSingleAudio(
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
        // Reads the first contribution again, and a rejected item stops here, matching the
        // parent's early return.
        val recordContribution = getTimelineItem(item)?.contributions?.get(0)
                ?: return

        // A non-audio record only logs an error, leaving the header and footer the parent already
        // bound.
        if (recordContribution !is RecordAudio) {
            Timber.e("Record not of type RecordAudio")
        } else {
            initContentView(recordContribution)
        }
    }
}
