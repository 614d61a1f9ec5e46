/*
 * Binds a document resource card. The HTML body becomes trimmed plain text, the label follows the
 * record type, and the title shows only when it is not blank. A tap hands the listener an
 * ExpandedTextFragment bundle along with the record. create inflates the card layout and binds its
 * child views by id, throwing if any of them is missing.
 */
package com.melmenex.android.melmenex.contribution

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import com.melmenex.android.data.RecordType
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.RecordDocument
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.databinding.ViewRecordCardInfoBinding
import com.melmenex.android.melmenex.onboarding.ExpandedTextFragment
import timber.log.Timber

class ContributionResourceTextViewHolder(
  val binding: ViewRecordCardInfoBinding,
  val challenge: RecordChallenge,
  val listener: Listener?
) : SimpleViewBindingHolder<Record>(binding) {
  interface Listener {
    fun onClick(bundle: Bundle, expandedViewRecord: Record)
  }

  /**
   * Records that are not RecordDocument hide the card and return without binding anything.
   */
  override fun bindView(item: Record) {
    val record = item

    if (record !is RecordDocument) {
        Timber.e("Record not of type RecordDocument")
        binding.root.visibility = View.GONE
        return
    }

    // Set the body snippet value for text view
    val body =
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(record.body, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(record.body)
            })
            .toString()
            .trim()

    // Change the title and label if its Challenge Step
    val typeStringRes =
        if (record.type == RecordType.CHALLENGE.value) {
            R.string.label_step_notes
        } else {
            R.string.writing
        }

    binding.tvTitle.setText(typeStringRes)

    // A blank title hides the view instead of showing an empty line.
    if (record.title.isNotBlank()) {
        (binding.tvUsername as TextView).text = record.title
        (binding.tvUsername as TextView).visibility = View.VISIBLE
    } else {
        (binding.tvUsername as TextView).visibility = View.GONE
    }

    binding.tvHeartsCount.text = body

    // The bundle carries the title and the stripped body, not the raw HTML.
    val bundle = ExpandedTextFragment.newArgumentsInstance(record.title, body, null, null, false, 136)
    binding.root.setOnClickListener {
        listener?.onClick(bundle, record)
    }
  }

  companion object {
    fun create(
      parent: ViewGroup,
      challenge: RecordChallenge,
      listener: Listener?
    ): ContributionResourceTextViewHolder {
      // attachToRoot is false, so the parent RecyclerView attaches the view itself.
      val view = LayoutInflater.from(parent.context)
        .inflate(R.layout.list_item_contribution_resource_text, parent, false)

      // Bind the child views by hand, reporting the first one that is missing
      var missingId = R.id.guidelineLeftMargin
      val guidelineLeftMargin: Guideline? = ViewBindings.findChildViewById(view, R.id.guidelineLeftMargin)
      if (guidelineLeftMargin != null) {
        missingId = R.id.guidelineRightMargin
        val guidelineRightMargin: Guideline? = ViewBindings.findChildViewById(view, R.id.guidelineRightMargin)
        if (guidelineRightMargin != null) {
          missingId = R.id.imgExpand
          val imgExpand: ImageView? = ViewBindings.findChildViewById(view, R.id.imgExpand)
          if (imgExpand != null) {
            missingId = R.id.imgType
            val imgType: ImageView? = ViewBindings.findChildViewById(view, R.id.imgType)
            if (imgType != null) {
              missingId = R.id.tvBody
              val tvBody: TextView? = ViewBindings.findChildViewById(view, R.id.tvBody)
              if (tvBody != null) {
                missingId = R.id.tvLabelType
                val tvLabelType: TextView? = ViewBindings.findChildViewById(view, R.id.tvLabelType)
                if (tvLabelType != null) {
                  missingId = R.id.tvTitle
                  val tvTitle: TextView? = ViewBindings.findChildViewById(view, R.id.tvTitle)
                  if (tvTitle != null) {
                    // The layout root is cast to CardView, so a layout with a different root type
                    // throws ClassCastException.
                    val binding = ViewRecordCardInfoBinding(
                      view as CardView,
                      guidelineLeftMargin,
                      guidelineRightMargin,
                      imgExpand,
                      imgType,
                      tvBody,
                      tvLabelType,
                      tvTitle
                    )
                    return ContributionResourceTextViewHolder(binding, challenge, listener)
                  }
                }
              }
            }
          }
        }
      }
      // getResourceName gives the full package:id/name form of the missing id.
      throw NullPointerException(
        "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
      )
    }
  }
}
