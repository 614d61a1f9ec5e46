/*
 * Audio variant of the timeline contribution holder. It reuses the shared footer binding and
 * delegates InlinePlayerManager to the manager it is given, so initContentView and detach calls go
 * to that object. A record that is not a RecordAudio is logged and left unbound.
 */
package com.melmenex.android.melmenex.projectshow.timeline

import com.google.android.material.chip.Chip
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordAudio
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.melmenex.common.InlinePlayerManager
import com.melmenex.android.melmenex.databinding.ViewInterestFilterBinding
import com.melmenex.android.melmenex.databinding.ViewRecordShowContentVideoBinding
import timber.log.Timber

class ProjectTimelineContributionViewHolderAudio(
    binding: ViewInterestFilterBinding,
    inlinePlayerManager: InlinePlayerManager,
    listener: ProjectTimelineAdapter.Listener,
    project: RecordProject,
    challenge: RecordChallenge,
    orderDateRaw: String
) : ProjectTimelineContributionViewHolder(binding = binding,
    positionChip = binding.chipRemoveFilter as Chip,
    bindingFooter = binding.horizontalScrollView as ViewRecordShowContentVideoBinding,
    listener = listener,
    project = project,
    challenge = challenge,
    orderDateRaw = orderDateRaw), InlinePlayerManager by inlinePlayerManager {

    override fun bindView(item: Record) {
        if (item !is RecordAudio) {
            Timber.e("Record not of type RecordAudio")
            return
        }
        // The shared footer is bound first, and then the delegate sets up the audio content for
        // this record.
        super.bindView(item)
        initContentView(item)
    }
}
