/*
 * Binds one comment entry of a project timeline and routes taps on it. bindView accepts only a
 * UiModel.Data that wraps a ProjectTimelineItemComment whose record is a challenge, project or
 * contribution. It then fills in the avatar, category label, bolded commenter line, HTML comment
 * body, date and a view button. The button and the whole card both call onClick, which branches on
 * items_count: a single comment goes to the adapter listener, and several open
 * ProjectTimelineCommentSubfeedActivity. For challenge and project records each branch also sends
 * a Segment event built from the holder's own project, not from the comment's record.
 */
package com.melmenex.android.melmenex.projectshow.timeline

import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.melmenex.android.data.RecordType
import com.melmenex.android.domain.entity.ProjectTimelineItemComment
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.RecordContribution
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.paging.UiModel
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.databinding.ListItemProjectTimelineCommentBinding
import com.melmenex.android.melmenex.util.AppUtilityFuns
import timber.log.Timber

class ProjectTimelineViewHolderComment(
    private val binding: ListItemProjectTimelineCommentBinding,
    private val listener: ProjectTimelineAdapter.Listener,
    private val project: RecordProject
) : SimpleViewBindingHolder<UiModel>(binding) {
    /**
     * Every early return below leaves the recycled views showing whatever the previous bind wrote
     * into them.
     */
    override fun bindView(item: UiModel) {
        val uiModel = item as UiModel
        if (uiModel !is UiModel.Data<*>) {
            Timber.e("UiModel not of type Data")
            return
        }

        val data = uiModel.data
        if (data !is ProjectTimelineItemComment) {
            Timber.e("Data not of type ProjectTimelineItemComment")
            return
        }

        val record = data.record
        val isChallengeComment = (record is RecordChallenge)
        // projectId is used here only as a check: a record outside the three handled types maps to
        // 0 and stops the bind, and so does a matching record whose id field is 0.
        val projectId = when (record) {
            is RecordChallenge -> {
                record.project_id
            }
            is RecordProject -> {
                record.id
            }
            is RecordContribution -> {
                record.latest_challenge.project.id
            }
            else -> {
                0
            }
        }
        if (projectId == 0) {
            Timber.e("Invalid Record type")
            return
        }

        // The avatar call passes STEP_COMMENT as the area for challenge records, PROJECT_COMMENT
        // for project records and null for contribution records.
        val comment = data.comment

        // Avatar
        AppUtilityFuns.initUserAvatar(
            binding.imgAvatar,
            comment.user_id,
            comment.image_url,
            Segment.Screen.PROJECT_SHOW,
            if (isChallengeComment) Segment.ProjectArea.STEP_COMMENT else if (record is RecordProject) Segment.ProjectArea.PROJECT_COMMENT else null,
            comment.username
        )

        // Category
        (binding.tvType as TextView).apply {
            // Contribution records fall through to the R.string.empty resource, so every branch
            // assigns a valid string id before getString runs.
            var labelResChallenge = 0
            if (isChallengeComment) {
                labelResChallenge = R.string.label_timeline_category_comment_challenge
            } else if (record is RecordProject) {
                labelResChallenge = R.string.label_timeline_category_comment_project
            } else {
                labelResChallenge = R.string.empty
            }
            text = context.getString(labelResChallenge)
        }

        // Description
        (binding.tvDescription as TextView).apply {
            val commenterUsername = comment.username
            val descriptionText =
                context.getString(
                    R.string.label_timeline_description_comment,
                    commenterUsername
                )
            // The bold span covers characters 0 to username length, so it lines up with the name
            // only when the format string places the name first. For example, the username "ana"
            // bolds characters 0 to 3. INCLUSIVE_EXCLUSIVE lets text inserted at the start of the
            // span join the bold, while text inserted at its end does not.
            val descriptionSpannable = SpannableString(descriptionText)
            descriptionSpannable.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                commenterUsername.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            text = descriptionSpannable
        }

        // Comment Body
        binding.tvCommentBody.apply {
            // On API 24 and above the two-argument fromHtml with legacy mode is used, and older
            // devices fall back to the deprecated one-argument form. Either way the body is
            // rendered as styled text rather than raw markup.
            val html = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(comment.body, Html.FROM_HTML_MODE_LEGACY)
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(comment.body)
            }
            text = html as CharSequence
        }

        // Date
        binding.tvDate.text = data.order_date

        // Button
        (binding.btnViewAll as MaterialButton).apply {
            // Only a count above 1 uses the plural label with the count filled in, so items_count
            // 4 shows the view-all text with 4. A count of 1 or less shows the single-comment
            // label.
            text =
                if (data.items_count > 1) context.getString(
                    R.string.label_timeline_button_view_all_comments,
                    data.items_count
                ) else context.getString(
                    R.string.label_timeline_button_view_comment
                )
            // The button and the card root share onClick, so both lead to the same place for the
            // same data.
            setOnClickListener {
                onClick(data)
            }
        }

        // On Click card
        binding.root.setOnClickListener {
            onClick(data)
        }
    }

    /**
     * Recomputes projectId from the record because this is called from click handlers and cannot
     * reuse the local from bindView. Here projectId feeds only the subfeed intent.
     */
    fun onClick(data: ProjectTimelineItemComment) {
        val context = binding.root.context
        val record = data.record
        val projectId = when (record) {
            is RecordChallenge -> {
                record.project_id
            }
            is RecordProject -> {
                record.id
            }
            is RecordContribution -> {
                record.latest_challenge.project.id
            }
            else -> {
                0
            }
        }
        // Exactly 1 hands the comment to the adapter listener. Only counts above 1 open the
        // subfeed, and 0 or negative counts do nothing.
        when (data.items_count) {
            1 -> {
                listener.onClickComment(record.id, data.comment)
                if (record is RecordChallenge) {
                    // Event properties come from the holder's project, plus the challenge's id and
                    // interest. addProductionProperties then adds to the same map before it is
                    // sent.
                    Segment.trackEvent(
                        context,
                        "Step Comment Tapped",
                        mutableMapOf<String, Any?>(
                            "project_id" to project.id,
                            "project_title" to project.title,
                            "project_type" to project.project_type,
                            "challenge_id" to record.id,
                            "challenge_type" to record.interest
                        ).apply { Segment.addProductionProperties(this, project.production) })
                } else if (record is RecordProject) {
                    Segment.trackEvent(
                        context,
                        "Project Comment Tapped",
                        mutableMapOf<String, Any?>(
                            "project_id" to project.id,
                            "project_title" to project.title,
                            "project_type" to project.project_type
                        ).apply { Segment.addProductionProperties(this, project.production) })
                }
            }
            else -> {
                // This guard is what keeps items_count of 0 or below from starting an activity or
                // sending an event.
                if (data.items_count > 1) {
                    val isChallengeComment = (record is RecordChallenge)
                    context.startActivity(
                        Intent(
                            context,
                            ProjectTimelineCommentSubfeedActivity::class.java
                        ).apply {
                            putExtra("EXTRA_PROJECT_ID", projectId)
                            putExtra("EXTRA_RECORD_ID", record.id)
                            // Any record that is not a challenge, including a contribution, is
                            // sent as RecordType.PROJECT.
                            putExtra(
                                "EXTRA_RECORD_TYPE",
                                if (isChallengeComment) RecordType.CHALLENGE else RecordType.PROJECT
                            )
                            // The raw order date and the comment count go along so the subfeed can
                            // locate and size the same batch that this card summarises.
                            putExtra(
                                "EXTRA_ORDER_DATE_RAW",
                                data.order_date_raw
                            )
                            putExtra(
                                "EXTRA_NUM_OF_COMMENTS",
                                data.items_count
                            )
                        })
                    // The activity is started before the event is tracked. A contribution record
                    // opens the subfeed but sends no batch event.
                    if (isChallengeComment) {
                        Segment.trackEvent(
                            context,
                            "Step Comments Batch Tapped",
                            mutableMapOf<String, Any?>(
                                "project_id" to project.id,
                                "project_title" to project.title,
                                "project_type" to project.project_type,
                                "challenge_id" to (record as RecordChallenge).id,
                                "challenge_type" to record.interest
                            ).apply { Segment.addProductionProperties(this, project.production) })
                    } else if (record is RecordProject) {
                        Segment.trackEvent(
                            context,
                            "Project Comments Batch Tapped",
                            mutableMapOf<String, Any?>(
                                "project_id" to project.id,
                                "project_title" to project.title,
                                "project_type" to project.project_type
                            ).apply { Segment.addProductionProperties(this, project.production) })
                    }
                }
            }
        }
    }
}
