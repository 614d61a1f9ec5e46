/*
 * One click listener type carries six different click actions. Each constructor fixes an integer
 * kind and stores two captured values in first and second as Any?, and onClick casts them back by
 * kind. The actions are: open search for a tag, toggle following a user, open a bookmarked record,
 * open a challenge from a project timeline, toggle a heart on a comment, and toggle an interest
 * card. The casts hold only because each constructor pairs its kind with fixed types. A new action
 * needs both a constructor and a matching onClick branch.
 */
package com.melmenex.android.melmenex.util

import android.content.Context
import android.content.Intent
import android.view.View
import com.melmenex.android.domain.entity.Comment
import com.melmenex.android.domain.entity.InterestType
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.domain.entity.User
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.recyclerview.viewholder.FollowedUserViewHolder
import com.melmenex.android.melmenex.projectshow.timeline.ProjectTimelineViewHolderNewRecordChallenge
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerCommentsViewHolder
import com.melmenex.android.melmenex.recordshow.ChallengeShowActivity
import com.melmenex.android.melmenex.search.SearchActivity
import com.melmenex.android.melmenex.signup.InterestCardAdapter

/**
 * Click listener shared by several screens; [kind] selects which action runs,
 * [first] and [second] hold the values captured by the chosen constructor.
 */
class AppUtilityClickListener : View.OnClickListener {
    /**
     * Set once at construction. Values 0 to 4 each have their own branch; any other value falls
     * through to the else branch.
     */
    @JvmField val kind: Int
    /**
     * The runtime types of first and second depend on kind, so any other reader needs the same
     * casts onClick uses.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?

    constructor(interestType: InterestType, interestCardViewHolder: InterestCardAdapter.InterestCardViewHolder) {
        // Kind 5 has no explicit branch in onClick, so the else branch handles it.
        kind = 5
        first = interestType
        second = interestCardViewHolder
    }

    constructor(context: Context, tag: String) {
        kind = 0
        first = context
        second = tag
    }

    constructor(followedUserViewHolder: FollowedUserViewHolder, user: User) {
        kind = 1
        first = followedUserViewHolder
        second = user
    }

    constructor(record: Record, projectTimelineViewHolderNewRecordChallenge: ProjectTimelineViewHolderNewRecordChallenge) {
        kind = 3
        first = record
        second = projectTimelineViewHolderNewRecordChallenge
    }

    constructor(recordQuickViewerCommentsViewHolder: RecordQuickViewerCommentsViewHolder, comment: Comment) {
        kind = 4
        first = recordQuickViewerCommentsViewHolder
        second = comment
    }

    /**
     * The intent may be null, and then clicking does nothing at all.
     */
    constructor(intent: Intent?, record: Record) {
        kind = 2
        first = intent
        second = record
    }

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val context = first as Context
                val tag = second as String
                context.startActivity(SearchActivity.getNewIntent(context, tag))
            }
            1 -> {
                val followedUserViewHolder = first as FollowedUserViewHolder
                val user = second as User
                // The tag holds the current follow state; flip it.
                view.tag = view.tag != true
                followedUserViewHolder.refreshFollowedIconState()
                followedUserViewHolder.listener.onToggleFollow(user)
            }
            2 -> {
                val intent = first as Intent?
                val record = second as Record
                if (intent != null) {
                    // A record that is neither a RecordChallenge nor a RecordProject still opens,
                    // but sends empty properties and no tap event.
                    val isChallenge = record is RecordChallenge
                    val properties: Map<String, Any?> = if (isChallenge) {
                        mapOf("challenge_id" to record.id, "challenge_title" to record.title, "challenge_type" to record.interest)
                    } else if (record is RecordProject) {
                        mapOf("project_id" to record.id, "project_title" to record.title, "project_type" to record.project_type)
                    } else {
                        emptyMap()
                    }
                    // The carousel event is sent before the activity starts, and the challenge or
                    // project tap event after it.
                    Segment.trackEvent(view.context, "Bookmark Carousel Clicked", properties)
                    view.context.startActivity(intent)
                    if (isChallenge) {
                        Segment.challengeTapped(view.context, record as RecordChallenge, Segment.Screen.BOOKMARKS)
                    } else if (record is RecordProject) {
                        Segment.projectTapped(view.context, record, Segment.Screen.BOOKMARKS)
                    }
                }
            }
            3 -> {
                val record = first as Record
                val projectTimelineViewHolderNewRecordChallenge = second as ProjectTimelineViewHolderNewRecordChallenge
                view.context.startActivity(ChallengeShowActivity.getNewIntent(view.context, record.id))
                // The cast assumes a RecordChallenge and runs after startActivity, so navigation
                // happens before the type is checked.
                val challenge = record as RecordChallenge
                Segment.challengeTapped(view.context, challenge, Segment.Screen.PROJECT_SHOW)
                val context = view.context
                val project = projectTimelineViewHolderNewRecordChallenge.project
                // The map is mutable because addProductionProperties adds the production fields to
                // it before it is sent.
                val properties = mutableMapOf<String, Any?>(
                    "project_id" to project.id,
                    "project_title" to project.title,
                    "project_type" to project.project_type,
                    "challenge_id" to challenge.id,
                    "challenge_type" to challenge.interest
                )
                Segment.addProductionProperties(properties, project.production)
                Segment.trackEvent(context, "Step Added Tapped", properties)
            }
            4 -> {
                val recordQuickViewerCommentsViewHolder = first as RecordQuickViewerCommentsViewHolder
                val comment = second as Comment
                // The new state is derived from the comment argument. For example, hearted false
                // with count 3 gives true and 4; hearted true with count 0 gives max(-1, 0), which
                // is 0.
                val hearted = !comment.hearted
                val heartsCount = Math.max(comment.hearts_count + (if (hearted) 1 else -1), 0)
                recordQuickViewerCommentsViewHolder.updateHeartStateAndCount(hearted, heartsCount)
                // If mComment is null, the safe calls skip these updates, but the heart toggle is
                // still requested.
                val currentComment = recordQuickViewerCommentsViewHolder.mComment
                currentComment?.hearted = hearted
                currentComment?.hearts_count = heartsCount
                currentComment?.updated = true
                recordQuickViewerCommentsViewHolder.commentViewModel.toggleCommentHeart(comment)
                // Only hearting is reported, not unhearting, and nothing is reported when the view
                // model has no record.
                if (hearted) {
                    val record = recordQuickViewerCommentsViewHolder.commentViewModel.record
                    if (record != null) {
                        Segment.commentHearted(recordQuickViewerCommentsViewHolder.itemView.context, record, recordQuickViewerCommentsViewHolder.screen)
                    }
                }
            }
            else -> {
                val interestType = first as InterestType
                val interestCardViewHolder = second as InterestCardAdapter.InterestCardViewHolder
                // The interest is changed in place before refreshState redraws the card, and the
                // listener is told only after that.
                interestType.selected = !interestType.selected
                interestCardViewHolder.refreshState(interestType)
                interestCardViewHolder.listener.onClick()
                view.performHapticFeedback(1, 1)
            }
        }
    }
}
