/*
 * Binds an image Record to a card in a RecyclerView list. create inflates
 * list_item_record_card_image, finds cardCover, imgCover and the nested vwInfo section, binds that
 * section with ViewRecordCardInfoBinding.bind and wraps everything in a ViewInterestFilterBinding.
 * bindView loads the cover, fills the info section through initRecordCardInfo and makes the whole
 * root open the record through listener.onClickRecord. Records that are not RecordImage hide the
 * root instead of binding.
 */
package com.melmenex.android.melmenex.common.recyclerview.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings

import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordImage
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.RecordCardListener
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.databinding.ViewInterestFilterBinding
import com.melmenex.android.melmenex.databinding.ViewRecordCardInfoBinding
import com.melmenex.android.melmenex.util.initFromRecordCardInfo
import com.melmenex.android.melmenex.util.initRecordCardInfo

import timber.log.Timber

class RecordCardImageViewHolder(
    val binding: ViewInterestFilterBinding,
    val listener: RecordCardListener,
    val screen: Segment.Screen?
) : SimpleViewBindingHolder<Record>(binding) {

    override fun bindView(item: Record) {
        val record = item as Record
        if (record !is RecordImage) {
            Timber.e("Record not of type RecordImage")
            binding.root.visibility = View.GONE
            return
        }

        (binding.chipRemoveFilter as ImageView).initFromRecordCardInfo(record)
        // The last argument is true only on the profile screen. PROFILE_SHOW gives true, while
        // null or any other screen gives false.
        initRecordCardInfo(
            binding.horizontalScrollView as ViewRecordCardInfoBinding,
            record,
            listener,
            screen == Segment.Screen.PROFILE_SHOW
        )

        // The whole root is the tap target; the listener opens the record.
        binding.root.setOnClickListener {
            // bindingAdapterPosition is read when the tap happens, not at bind time, so it follows
            // later moves. It is RecyclerView.NO_POSITION (-1) if the holder is no longer bound to
            // an adapter position.
            listener.onClickRecord(it.context, record, bindingAdapterPosition)
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            listener: RecordCardListener,
            screen: Segment.Screen?
        ): RecordCardImageViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_record_card_image, parent, false)

            // Looks up a child view, failing with the missing view's resource name
            fun <T : View> requireView(id: Int): T =
                ViewBindings.findChildViewById(view, id)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(id)
                    )

            val cardCover = requireView<CardView>(R.id.cardCover)
            val imgCover = requireView<ImageView>(R.id.imgCover)
            // vwInfo is an included section. ViewRecordCardInfoBinding.bind looks up its children
            // in turn and fails in the same way if one of them is missing.
            val vwInfo = requireView<View>(R.id.vwInfo)

            return RecordCardImageViewHolder(
                ViewInterestFilterBinding(
                    view as CardView,
                    cardCover,
                    imgCover,
                    ViewRecordCardInfoBinding.bind(vwInfo)
                ),
                listener,
                screen
            )
        }
    }
}
