/*
 * Row holder for a single text contribution. After the parent binds the shared header and footer,
 * the document's short HTML body is converted to plain text and shown in the text view nested in
 * lytAppBar.
 */
package com.melmenex.android.melmenex.projectshow.timeline

import android.os.Build
import android.text.Html
import android.widget.TextView

import com.melmenex.android.domain.entity.RecordDocument
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.melmenex.common.paging.UiModel
import com.melmenex.android.melmenex.databinding.DialogNewMessageBinding
import com.melmenex.android.melmenex.databinding.ListItemCommentNewBinding
import com.melmenex.android.melmenex.databinding.ListItemTeamMemberBinding
import com.melmenex.android.melmenex.databinding.ViewInterestFilterBinding

import timber.log.Timber

class ProjectTimelineViewHolderContributionSingleText(
        override val binding: DialogNewMessageBinding,
        listener: ProjectTimelineAdapter.Listener,
        project: RecordProject
) : ProjectTimelineViewHolderContributionSingle(
        binding = binding,
        bindingHeader = binding.tvTitle as ListItemCommentNewBinding,
        bindingFooter = binding.tvPost as ViewInterestFilterBinding,
        listener = listener,
        project = project) {

    override fun bindView(item: UiModel) {

        super.bindView(item)
        val recordContribution = getTimelineItem(item)?.contributions?.get(0)
                ?: return

        // Other record types only log an error and leave the text view unchanged for this item.
        if (recordContribution !is RecordDocument) {
            Timber.e("Record not of type RecordDocument")

        } else {
            ((binding.lytAppBar as ListItemTeamMemberBinding).vwDivider as TextView).text = (

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // API 24 and up uses the flagged fromHtml, and older versions use the
                        // single-argument form. toString drops the styling spans and trim removes
                        // edge whitespace, so "<p>Hello</p>" first renders as "Hello" plus
                        // paragraph line breaks and ends up as just "Hello".
                        Html.fromHtml(recordContribution.body_short, Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        Html.fromHtml(recordContribution.body_short)
                    }
            ).toString().trim()

        }

    }
}
