/*
 * Image variant of the timeline contribution holder. It looks up its content ImageView once, when
 * built. On each bind it checks that the record is a RecordImage, binds the shared footer, then
 * loads the record's cover_url_best into that view through AppUtilityFuns.glideLoad.
 */
package com.melmenex.android.melmenex.projectshow.timeline

import android.widget.ImageView
import com.google.android.material.chip.Chip
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.RecordImage
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.melmenex.databinding.ViewInterestFilterBinding
import com.melmenex.android.melmenex.databinding.ViewRecordShowContentVideoBinding
import com.melmenex.android.melmenex.databinding.ViewTrendingTagsBinding
import com.melmenex.android.melmenex.util.AppUtilityFuns
import timber.log.Timber

class ProjectTimelineContributionViewHolderImage(
    binding: ViewInterestFilterBinding,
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
    orderDateRaw = orderDateRaw) {

    /**
     * Resolved once at construction, so every bind reuses the same view instead of looking it up
     * again.
     */
    private val imgContent: ImageView = (binding.chgrpInterests as ViewTrendingTagsBinding).horizontalScrollView as ImageView

    override fun bindView(item: Record) {
        // Any other record type is logged, and the method returns before touching the footer, so
        // the holder keeps whatever it last showed.
        if (item !is RecordImage) {
            Timber.e("Record not of type RecordImage")
            return
        }
        super.bindView(item)
        AppUtilityFuns.glideLoad(imgContent, item.cover_url_best)
    }
}
