/*
 * Sends an analytics event when the comment input gains focus. If the fragment's comment view
 * model holds a record, it builds a property map from the record's id, its contribution type, its
 * contribution properties and the fragment's screen, and sends "Comment CTA Tapped" through
 * Segment.
 */
package com.melmenex.android.melmenex.onboarding

import android.view.View
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.baseclass.CommentsBottomDialogFragment

/**
 * Tracks a tap on the comment input once it gains focus.
 */
class CommentsFocusChangeListener(private val fragment: CommentsBottomDialogFragment) :
    View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Nothing is tracked once the fragment is detached from its activity, or when focus is
        // lost.
        val activity = fragment.activity ?: return
        if (!hasFocus) return

        fragment.mCommentViewModel.record?.let { record ->
            val properties = mutableMapOf<String, Any?>(
                Pair("record_id", record.id),
                Pair("record_type", Segment.getContributionType(record))
            )
            Segment.addRecordContributionProperties(properties, record)
            Segment.addScreenProperty(properties, fragment.screen)
            Segment.trackEvent(
                activity,
                "Comment CTA Tapped",
                properties
            )
        }
    }
}
