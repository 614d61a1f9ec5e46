/*
 * Binds a document record in a tag's contribution list to a row that shows the record's title and,
 * when tapped, opens the quick viewer for the tag's contributions at that record and reports the
 * tap through Segment. The factory inflates the row binding and pairs it with a tag and screen
 * that stay fixed for the holder's lifetime, while bindView runs for each item shown and replaces
 * the click listener.
 */
package com.melmenex.android.melmenex.tagshow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordContribution
import com.melmenex.android.domain.entity.RecordDocument
import com.melmenex.android.domain.entity.Tag
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.databinding.ViewToastDarkBinding
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerTagContributionsActivity
import timber.log.Timber

class TagContributionViewHolderText(
        val binding: ViewToastDarkBinding,
        val tag: Tag,
        val screen: Segment.Screen
) : SimpleViewBindingHolder<Record>(binding) {

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, tag: Tag, screen: Segment.Screen): TagContributionViewHolderText {
            // Inflating with attachToRoot false leaves attaching the row to the RecyclerView,
            // which adds the holder's view itself.
            val binding = ViewToastDarkBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TagContributionViewHolderText(binding, tag, screen)
        }
    }

    override fun bindView(item: Record) {
        val record = item as Record
        // Non-document records are logged and left unbound, so a recycled row keeps the title and
        // click listener from its previous item.
        if (record !is RecordDocument) {
            Timber.e("Record not of type RecordDocument")
            return
        }

        binding.tvMessage.text = record.title
        // The listener captures this call's record, so tapping opens the viewer on the item most
        // recently bound here.
        binding.root.setOnClickListener { view: View? ->
            view!!.context.startActivity(
                    RecordQuickViewerTagContributionsActivity.getNewIntent(view.context,
                            tag.text, record.id, tag.production.id, tag.production.title, tag.id, tag.text, record.pageNum))

            Segment.recordTapped(view.context, record as RecordContribution, screen, tag = tag)
        }
    }
}
