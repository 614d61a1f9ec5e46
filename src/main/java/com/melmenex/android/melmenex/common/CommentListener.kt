/*
 * Handles heart and reply taps on comment rows. A heart tap updates the comment's own fields
 * first, then asks CommentViewModel to toggle the heart, and sends a Segment event only when a
 * heart is added. A reply tap stores the tapped comment on the view model, shows the reply dialog
 * and logs a reply event for the record's type.
 */
package com.melmenex.android.melmenex.common

import androidx.fragment.app.FragmentActivity
import com.melmenex.android.domain.entity.Comment
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.RecordContribution
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.recyclerview.viewholder.CommentViewHolder
import com.melmenex.android.melmenex.common.viewmodel.CommentViewModel
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import timber.log.Timber

class CommentListener(
    private val activity: FragmentActivity,
    private val commentViewModel: CommentViewModel,
    private val screen: Segment.Screen?
) : CommentViewHolder.Listener {

    override fun onClickHeart(comment: Comment) {
        // A hearted comment gets -1 (unheart); any other comment gets +1.
        val value = if (comment.hearted) -1 else 1

        // The count is clamped at zero. For example, a count of 0 on a hearted comment gives
        // max(-1, 0) = 0.
        comment.hearts_count = Math.max(comment.hearts_count + value, 0)
        comment.hearted = !comment.hearted
        comment.updated = true

        commentViewModel.toggleCommentHeart(comment)

        if (value == 1) { // heart added
            // A missing recordId is reported as 0.
            val recordId = commentViewModel.recordId.value?.toInt() ?: 0
            val eventProperties = mutableMapOf<String, Any?>(
                "comment_id" to comment.id,
                "record_id" to recordId,
                "creator_id" to comment.user_id
            )
            // from_screen is only added when a screen was given.
            if (screen != null) {
                eventProperties["from_screen"] = screen.value
            }
            // Analytics errors are caught and logged as a warning, so a failed event does not undo
            // the heart toggle already made above.
            try {
                val analytics = Analytics.with(activity)
                val properties = Properties()
                for ((key, propertyValue) in eventProperties) {
                    properties.put(key, propertyValue)
                }
                analytics.track("Comment Hearted", properties, null)
            } catch (e: Exception) {
                Timber.w("Segment failed for event: Comment Hearted")
            }
        }
    }

    override fun onClickReply(parentComment: Comment) {
        // parentComment is set before the dialog is shown.
        commentViewModel.parentComment = parentComment

        CommentReplyDialogFragment()
            .show(activity.supportFragmentManager, "CommentReplyDialog")

        // Each branch passes the record smart-cast to its own type. A record of any other type, or
        // null, logs no event.
        when (val record = commentViewModel.record) {
            is RecordChallenge -> {
                Segment.replyTapped(
                    activity,
                    record,
                    screen
                )
            }

            is RecordProject ->  {
                Segment.replyTapped(
                    activity,
                    record,
                    screen
                )
            }

            is RecordContribution -> {
                Segment.replyTapped(
                    activity,
                    record,
                    screen
                )
            }
        }
    }
}
