/*
 * Binds an image record into a tile showing its best cover URL. On click it opens the tag
 * contributions quick viewer for that record and reports the tap through Segment. It works like
 * the audio holder, but it shows no title and loads the cover with glideLoad.
 */
package com.melmenex.android.melmenex.tagshow

import android.widget.ImageView
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordContribution
import com.melmenex.android.domain.entity.RecordImage
import com.melmenex.android.domain.entity.Tag
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.databinding.ListItemTagContributionImageBinding
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerTagContributionsActivity
import com.melmenex.android.melmenex.util.AppUtilityFuns
import timber.log.Timber

class TagContributionViewHolderImage(private val binding: ListItemTagContributionImageBinding,
                                     private val tag: Tag,
                                     private val screen: Segment.Screen) : SimpleViewBindingHolder<Record>(binding) {
    override fun bindView(item: Record) {
        val record = item
        // Other record types are only logged, so a recycled tile keeps the image and click
        // listener from its earlier bind.
        if(record !is RecordImage) {
            Timber.e("Record not of type RecordImage")
        } else{
            binding.apply {
                // imgCover is cast to ImageView before cover_url_best is handed to glideLoad.
                AppUtilityFuns.glideLoad(imgCover as ImageView, record.cover_url_best)
                root.setOnClickListener {
                    // record.pageNum was set by TagContributionDataSource for every record it
                    // loaded, so the viewer gets the page this record came from.
                    it.context.startActivity(
                        RecordQuickViewerTagContributionsActivity.getNewIntent(
                            it.context, tag.text, record.id, tag.production.id, tag.production.title,
                            tag.id, tag.text, record.pageNum
                        )
                    )
                    // This runs after startActivity and passes the record as RecordContribution,
                    // along with the adapter's screen and tag.
                    Segment.recordTapped(
                        context = it.context,
                        contribution = record as RecordContribution,
                        screen = screen,
                        tag = tag
                    )
                }
            }
        }
    }
}
