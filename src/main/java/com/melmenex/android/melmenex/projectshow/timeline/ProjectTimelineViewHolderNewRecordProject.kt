/*
 * Binds a timeline entry announcing a new project record, after checking that the item is Data
 * holding a ProjectTimelineItemNewRecord with a RecordProject; otherwise it logs and returns. It
 * loads the cover image and the author's avatar. It then builds one description from three
 * formatted string resources, holding the author's name, the project title and the challenge
 * count. Each part has a bold span at its start, and the three parts are joined into a single
 * text.
 */
package com.melmenex.android.melmenex.projectshow.timeline

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan

import com.melmenex.android.domain.entity.ProjectTimelineItemNewRecord
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.paging.UiModel
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.databinding.ViewRecordCardInfoBinding
import com.melmenex.android.melmenex.util.AppUtilityFuns

import timber.log.Timber

class ProjectTimelineViewHolderNewRecordProject(
    val binding: ViewRecordCardInfoBinding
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
        if (record !is RecordProject) {
            Timber.e("Record not of type RecordProject")
            return
        }

        AppUtilityFuns.glideLoad(binding.imgHeart, record.cover_url_best)
        binding.imgAvatar.apply {
            val user = record.user
            // Unlike the other timeline holders here, this avatar is given only the screen, with
            // no area and no username.
            AppUtilityFuns.initUserAvatar(this, user.id, user.portrait_url, Segment.Screen.PROJECT_SHOW)
        }

        val username = record.user.username
        val newProjectTemplate = binding.tvHeartsCount.context
            .getString(R.string.label_timeline_description_newrecord_project_p1, username)
        val spannableUsername = SpannableString(newProjectTemplate)
            .apply {
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    username.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }

        val projectTitle = record.title
        val addingToProjectTemplate = binding.tvHeartsCount.context.getString(
            R.string.label_timeline_description_newrecord_project_p2,
            projectTitle
        )
        // The bold covers the first projectTitle.length characters of the second part, so it marks
        // the title only when that resource starts with it.
        val projectSpan =
            SpannableString(addingToProjectTemplate)
                .apply {
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        projectTitle.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }

        val stepsCount = record.challenges_count
        val stepCountTemplate = binding.tvHeartsCount.context.getString(
            R.string.label_timeline_description_newrecord_project_p3,
            stepsCount
        )
        // The bolded length is the number of decimal digits in the count: 12 challenges give a
        // 2-character bold span at the start of the third part.
        val stepCountSpan = SpannableString(stepCountTemplate)
            .apply {
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    stepsCount.toString().length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        // The three parts are joined in order with their spans kept; no separators are added here.
        binding.tvHeartsCount.text =
            TextUtils.concat(spannableUsername, projectSpan, stepCountSpan)
    }
}
