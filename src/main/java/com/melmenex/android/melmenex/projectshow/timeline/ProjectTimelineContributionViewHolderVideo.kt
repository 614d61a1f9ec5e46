/*
 * Binds a timeline contribution row whose content is a video. It takes the same binding layout as
 * the text variant, and its InlinePlayerManager behaviour comes from the injected manager by
 * delegation. bindView accepts only RecordVideo, lets the base class bind the shared parts, then
 * calls initContentView for the video content.
 */
package com.melmenex.android.melmenex.projectshow.timeline

import com.google.android.material.chip.Chip
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.domain.entity.RecordVideo
import com.melmenex.android.melmenex.common.InlinePlayerManager
import com.melmenex.android.melmenex.databinding.ViewInterestFilterBinding
import com.melmenex.android.melmenex.databinding.ViewRecordShowContentVideoBinding

import timber.log.Timber

class ProjectTimelineContributionViewHolderVideo(
    binding: ViewInterestFilterBinding,
    manager: InlinePlayerManager,
    listener: ProjectTimelineAdapter.Listener,
    project: RecordProject,
    challenge: RecordChallenge,
    orderDateRaw: String
) : ProjectTimelineContributionViewHolder(binding, binding.chipRemoveFilter as Chip, binding.horizontalScrollView as ViewRecordShowContentVideoBinding, listener, project, challenge, orderDateRaw), InlinePlayerManager by manager {

    override fun bindView(item: Record) {
        // Any other record type is logged and bindView returns early, leaving the row unbound.
        require(item is RecordVideo) {
            Timber.e("Record not of type RecordVideo")
            return
        }

        super.bindView(item)

        initContentView(item)
    }
}
