/*
 * Builds and binds a RecyclerView card for a text record. create inflates
 * list_item_record_card_text, looks up each required child, wraps them with the info sub-binding
 * in the holder's binding, and throws if a child is missing. bindView accepts only RecordDocument
 * items. It turns the record's short HTML body into trimmed plain text, fills the info row through
 * AppUtilityFuns, and sends taps on the card to the listener. On Android N and later the HTML is
 * parsed with FROM_HTML_MODE_LEGACY, on older versions with the one-argument fromHtml.
 */
package com.melmenex.android.melmenex.common.recyclerview.viewholder

import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings

import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordDocument
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.RecordCardListener
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.databinding.ViewInterestFilterBinding
import com.melmenex.android.melmenex.databinding.ViewRecordCardInfoBinding
import com.melmenex.android.melmenex.util.AppUtilityFuns

import timber.log.Timber

class RecordCardTextViewHolder(val binding: ViewInterestFilterBinding,
                               val listener: RecordCardListener,
                               val screen: Segment.Screen?
) : SimpleViewBindingHolder<Record>(binding) {
    companion object {
        @JvmStatic
        fun create(parent: ViewGroup,
                   listener: RecordCardListener,
                   screen: Segment.Screen?): RecordCardTextViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_record_card_text, parent, false)
            // Bind the child views by hand; the first missing one is reported by name
            var missingId = R.id.tvBody
            val tvBody: TextView? = ViewBindings.findChildViewById(view, R.id.tvBody)
            if (tvBody != null) {
                missingId = R.id.vwDivider
                val vwDivider: View? = ViewBindings.findChildViewById(view, R.id.vwDivider)
                if (vwDivider != null) {
                    missingId = R.id.vwInfo
                    val vwInfo: View? = ViewBindings.findChildViewById(view, R.id.vwInfo)
                    if (vwInfo != null) {
                        val infoBinding = ViewRecordCardInfoBinding.bind(vwInfo)
                        return RecordCardTextViewHolder(ViewInterestFilterBinding(view as CardView, tvBody,
                            vwDivider, infoBinding), listener, screen)
                    }
                }
            }
            // missingId still holds the id whose lookup failed, so if tvBody is found but
            // vwDivider is not, the message carries vwDivider's full resource name.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    override fun bindView(item: Record) {
        val record = item as Record
        // Any other Record subtype hides the whole card and returns before any text, info row or
        // click listener is set.
        if (record !is RecordDocument) {
            Timber.e("Record not of type RecordDocument")
            binding.root.visibility = View.GONE
            return
        }
        (binding.chgrpInterests as TextView).text =
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                Html.fromHtml(record.body_short, Html.FROM_HTML_MODE_LEGACY)
            else Html.fromHtml(record.body_short)).toString().trim()

        // The last argument is true only on the PROFILE_SHOW screen, so a null screen passes
        // false.
        AppUtilityFuns.initRecordCardInfo(binding.horizontalScrollView as ViewRecordCardInfoBinding, record, listener,
            screen == Segment.Screen.PROFILE_SHOW)

        // bindingAdapterPosition is read when the tap happens, so the listener gets the card's
        // position at click time, not at bind time.
        binding.root.setOnClickListener { listener.onClickRecord(it.context, record, bindingAdapterPosition) }
    }
}
