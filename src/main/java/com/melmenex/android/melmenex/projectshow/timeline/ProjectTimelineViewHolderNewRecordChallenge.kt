/*
 * Binds a timeline entry announcing a new challenge record. The item must be Data holding a
 * ProjectTimelineItemNewRecord whose record is a RecordChallenge; otherwise the holder logs and
 * leaves its views as they were. An Interest built from the record's interest supplies the
 * interest chip's label, the chips' colour and the call-to-action text, so the interest chip and
 * the action chip share one colour. The description joins the formatted user line with the record
 * title, and two click targets are wired: the action chip and the whole card.
 */
package com.melmenex.android.melmenex.projectshow.timeline

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.widget.ImageView

import com.google.android.material.chip.Chip
import com.melmenex.android.domain.entity.ProjectTimelineItemNewRecord
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.melmenex.Interest
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.paging.UiModel
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.databinding.BottomsheetRemixesBinding
import com.melmenex.android.melmenex.util.AppUtilityClickListener
import com.melmenex.android.melmenex.util.AppUtilityFuns
import com.melmenex.android.melmenex.util.AppUtilityFunsClickListener

import timber.log.Timber

class ProjectTimelineViewHolderNewRecordChallenge(
    val binding: BottomsheetRemixesBinding,
    val project: RecordProject,
) : SimpleViewBindingHolder<UiModel>(binding) {

    override fun bindView(item: UiModel) {
        if (item !is UiModel.Data<*>) {
            Timber.e("UiModel not of type Data")
            return
        }
        val data = item.data
        if (data !is ProjectTimelineItemNewRecord) {
            Timber.e("Data not of type ProjectTimelineItemNewRecord")
            return
        }
        val record = data.record
        if (record !is RecordChallenge) {
            Timber.e("Record not of type RecordChallenge")
            return
        }

        // Inside run, bare name, color and callToAction are the Interest's members, and this@run
        // hands that same Interest to the action chip's listener.
        Interest(record.interest).run {
            (binding.rvResources as ImageView).apply {
                val user = record.user
                AppUtilityFuns.initUserAvatar(
                    this,
                    user.id,
                    user.portrait_url,
                    Segment.Screen.PROJECT_SHOW,
                    Segment.ProjectArea.STEP_ADDED,
                    user.username
                )
            }
            (binding.groupRemixes as Chip).apply {
                setTextAppearanceResource(R.style.InterestChipTextAppearance)
                text = this@run.name
                setChipBackgroundColorResource(color)
            }
            val username = record.user.username
            val messageTemplate = binding.tvRemixTitle.context
                .getString(R.string.label_timeline_description_newrecord_challenge, username)
            val spannableUsername =
                SpannableString(messageTemplate)
                    .apply {
                        setSpan(
                            StyleSpan(Typeface.BOLD),
                            0,
                            username.length,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    }
            // The whole title is bold, unlike the user line, where only the first username.length
            // characters are bold.
            val spannableStepTitle = SpannableString(record.title)
                .apply {
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        record.title.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
            // TextUtils.concat keeps each part's spans and adds nothing between them, so the title
            // follows the user line directly; any spacing has to come from the string resource.
            binding.tvRemixTitle.text = TextUtils.concat(spannableUsername, spannableStepTitle)
            (binding.btnRemix as Chip).apply {
                setChipBackgroundColorResource(color)
                setText(callToAction)
                // Opens the contribution flow for this challenge and reports the tap for the shown
                // project.
                setOnClickListener(AppUtilityFunsClickListener(this, this@run, record, this@ProjectTimelineViewHolderNewRecordChallenge))
            }
        }
        // The entry's order date is shown as given, with no formatting applied here.
        binding.tvRemixCount.text = data.order_date

        // Tapping the card itself opens the challenge page.
        binding.getConstraintLayoutRoot().setOnClickListener(AppUtilityClickListener(record, this))
    }
}
