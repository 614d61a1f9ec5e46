/*
 * Binds a final-record timeline entry: an interest chip, a category label chosen by the parent
 * record's type, the final record's title and cover, the entry's order date, and a button that
 * opens the record. bindView walks a chain of type checks on the model, its data, the final record
 * and the parent record. When any check fails, it only logs an error and binds nothing.
 */
package com.melmenex.android.melmenex.projectshow.timeline

import android.widget.ImageView

import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.melmenex.android.domain.entity.ProjectTimelineItemFinalRecord
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.RecordContainer
import com.melmenex.android.domain.entity.RecordContribution
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.melmenex.Interest
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.paging.UiModel
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.databinding.BottomsheetRemixesBinding
import com.melmenex.android.melmenex.recordshow.RecordShowActivity
import com.melmenex.android.melmenex.util.AppUtilityFuns

import timber.log.Timber

class ProjectTimelineViewHolderFinalRecord(
        val binding: BottomsheetRemixesBinding
) : SimpleViewBindingHolder<UiModel>(binding) {

    override fun bindView(item: UiModel) {
        if (item !is UiModel.Data<*>) {
            Timber.e("UiModel not of type Data")
        } else {
            if (item.data !is ProjectTimelineItemFinalRecord) {
                Timber.e("Data not of type ProjectTimelineItemFinalRecord")
            } else {

                item.data.run {
                    if (final_record !is RecordContribution) {
                        Timber.e("Final record not of type RecordContribution")

                    } else if (record !is RecordContainer) {
                        Timber.e("Parent record not of type RecordContainer")

                    } else {
                        with(binding) {
                            with(groupResources as Chip) {
                                // The interest comes from the final record's latest challenge
                                // rather than from the parent record, so the chip shows that
                                // challenge's interest name and colour.
                                val interest = Interest(final_record.latest_challenge.interest)
                                text = interest.name
                                setChipBackgroundColorResource(interest.color)
                            }

                            with(tvResourceCount) {
                                // The label depends on the parent record's type. A RecordChallenge
                                // gives the challenge wording, a RecordProject gives the project
                                // wording, and any other RecordContainer gives the empty string
                                // resource.
                                text = context.getString(
                                        when (record) {
                                            is RecordChallenge -> R.string.label_timeline_category_finalrecord_challenge;
                                            is RecordProject -> R.string.label_timeline_category_finalrecord_project;
                                            else -> R.string.empty;
                                        })
                            }
                            tvRemixTitle.text = final_record.title
                            AppUtilityFuns.glideLoad(tvResourceTitle as ImageView, final_record.cover_url_best)
                            // The order date is shown as stored, with no formatting.
                            tvRemixCount.text = order_date
                            // Each tap opens this final record.
                            with(btnRemix as MaterialButton) {
                                // The listener is replaced on every bind and captures this entry's
                                // final_record, so a recycled row opens the record it currently
                                // shows. The intent is built with the tapped view's context.
                                setOnClickListener {
                                    it.context.startActivity(RecordShowActivity.getNewIntent(it.context, final_record.id))
                                }
                            }
                        }

                    }
                }

            }
        }

    }
}
