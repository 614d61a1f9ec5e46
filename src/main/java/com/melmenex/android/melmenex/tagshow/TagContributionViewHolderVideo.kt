/*
 * Binds a video record in a tag's contribution list to a row showing its formatted duration and
 * cover image, and on tap opens the tag-contributions quick viewer at that record and reports the
 * tap through Segment. The tag and screen are fixed at construction, while bindView runs for each
 * item shown.
 */
package com.melmenex.android.melmenex.tagshow

import android.view.View
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordContribution
import com.melmenex.android.domain.entity.RecordVideo
import com.melmenex.android.domain.entity.Tag
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.databinding.ViewRecyclerviewEmptyStateBinding
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerTagContributionsActivity
import com.melmenex.android.melmenex.util.AppUtilityFuns
import timber.log.Timber

class TagContributionViewHolderVideo(
        val binding: ViewRecyclerviewEmptyStateBinding,
        val tag: Tag,
        val screen: Segment.Screen
) : SimpleViewBindingHolder<Record>(binding) {

    override fun bindView(item: Record) {
        val record = item as Record
        // Any record that is not a video is logged and skipped, leaving the row's previous text,
        // image and listener in place.
        if (record !is RecordVideo) {
            Timber.e("Record not of type RecordVideo")
            return
        }

        binding.tvEmptyMessage.also {
            // The duration from the record's source is turned into a display string by
            // AppUtilityFuns and inserted into the minutes string resource.
            it.text = it.context.getString(
                    R.string.video_duration_in_mins,
                    AppUtilityFuns.getVideoLengthString(record.source_url.duration)
            )
        }

        binding.imgEmptyIcon.also { AppUtilityFuns.glideLoad(it, record.cover_url_best) }

        // The listener captures this call's record, so each rebind replaces it with one pointing
        // at the newly bound item.
        binding.root.setOnClickListener { view: View? ->
            view!!.context.startActivity(
                    RecordQuickViewerTagContributionsActivity.getNewIntent(view.context,
                            tag.text, record.id, tag.production.id, tag.production.title, tag.id, tag.text, record.pageNum))

            Segment.recordTapped(view.context, record as RecordContribution, screen, tag = tag)
        }
    }
}
