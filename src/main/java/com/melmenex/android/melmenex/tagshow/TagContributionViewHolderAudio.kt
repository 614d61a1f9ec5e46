/*
 * Binds an audio record into a row: it sets the title, loads the cover through AppUtilityFuns and
 * adds a click listener. On click it opens the tag contributions quick viewer at that record and
 * reports the tap through Segment. The tag and screen come from the adapter. A record of any other
 * type is only logged.
 */
package com.melmenex.android.melmenex.tagshow

import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordAudio
import com.melmenex.android.domain.entity.RecordContribution
import com.melmenex.android.domain.entity.Tag
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.databinding.ViewRecordShowContentVideoBinding
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerTagContributionsActivity
import com.melmenex.android.melmenex.util.AppUtilityFuns
import timber.log.Timber

class TagContributionViewHolderAudio(private val binding: ViewRecordShowContentVideoBinding,
                                     val tag: Tag,
                                     val screen: Segment.Screen) : SimpleViewBindingHolder<Record>(binding){
    override fun bindView(item: Record) {
        val record = item
        // Only RecordAudio has the fields used below. In the other branch a recycled row keeps the
        // title, cover and click listener from its earlier bind.
        if(record !is RecordAudio){
            Timber.e("Record not of type RecordAudio")
        } else {
            binding.apply {
                tvVideoTitle.text = record.title
                AppUtilityFuns.glideLoadAudioCover(imgVideoMediaIcon, record)
                root.setOnClickListener {
                    // Passes the tag text, the record id, the production id and title, the tag id
                    // and the page number that TagContributionDataSource stamped on the record.
                    it.context.startActivity(
                        RecordQuickViewerTagContributionsActivity.getNewIntent(
                            it.context, tag.text, record.id, tag.production.id, tag.production.title,
                            tag.id, tag.text, record.pageNum
                        )
                    )
                    // The tap is reported after the activity starts, with the record cast to
                    // RecordContribution.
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
