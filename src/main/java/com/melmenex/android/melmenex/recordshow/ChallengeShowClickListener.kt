/*
 * One View.OnClickListener class serves six click sites. Each constructor records a tag in classId
 * and stores its two arguments in first and second, and onClick switches on that tag, casts the
 * values back and runs the matching navigation and analytics. Tag 0 shares a challenge, 1 routes
 * an activity-feed notification, 2 handles a project contribution card, 3 forwards a timeline
 * comment, and 4 opens a tag screen. Any other value, which only the sixth constructor sets, as 5,
 * opens a project. Because the fields are typed Any, each branch must cast in the same order its
 * constructor stored them.
 */
package com.melmenex.android.melmenex.recordshow

import android.view.View
import com.melmenex.android.domain.entity.Notification
import com.melmenex.android.domain.entity.NotificationComment
import com.melmenex.android.domain.entity.NotificationContribution
import com.melmenex.android.domain.entity.NotificationFeature
import com.melmenex.android.domain.entity.NotificationHeart
import com.melmenex.android.domain.entity.NotificationMention
import com.melmenex.android.domain.entity.NotificationMessage
import com.melmenex.android.domain.entity.NotificationRemix
import com.melmenex.android.domain.entity.Production
import com.melmenex.android.domain.entity.ProjectTimelineItemComment
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.RecordContribution
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.main_new.activityfeed.ActivityFeedViewHolder
import com.melmenex.android.melmenex.profile.messageboard.MessageBoardActivity
import com.melmenex.android.melmenex.projectshow.ProjectContributionViewHolder
import com.melmenex.android.melmenex.projectshow.ProjectShowActivity
import com.melmenex.android.melmenex.projectshow.timeline.ProjectTimelineViewHolderComment
import com.melmenex.android.melmenex.tagshow.ProductionTagShowActivity
import com.melmenex.android.melmenex.tagshow.TagOpenProjectViewHolder
import com.melmenex.android.melmenex.tagshow.TagShowActivity
import com.melmenex.android.melmenex.util.AppUtilityFuns
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import timber.log.Timber

class ChallengeShowClickListener: View.OnClickListener {

    /**
     * Fixed per constructor and chooses the onClick branch.
     */
    val classId: Int
    /**
     * The argument order varies by constructor: the record comes first for tags 0, 2 and 4, and
     * the holder comes first for tags 1 and 3.
     */
    val first: Any
    val second: Any

    constructor(record: Record, activity: ChallengeShowActivity) {
        classId = 0
        first = record
        second = activity
    }

    constructor(holder: ActivityFeedViewHolder, notification: Notification) {
        classId = 1
        first = holder
        second = notification
    }

    constructor(holder: ProjectContributionViewHolder, record: Record) {
        classId = 2
        first = record
        second = holder
    }

    /**
     * The comment is typed Any here, but branch 3 casts it to ProjectTimelineItemComment, so
     * callers must pass one.
     */
    constructor(holder: ProjectTimelineViewHolderComment, comment: Any) {
        classId = 3
        first = holder
        second = comment
    }

    constructor(production: Production, record: Record) {
        classId = 4
        first = record
        second = production
    }

    constructor(project: RecordProject, holder: TagOpenProjectViewHolder) {
        classId = 5
        first = project
        second = holder
    }

    override fun onClick(view: View) {
        when (classId) {
            // The share screen is chosen from the project id. For example, project id 7 gives
            // STEP_SHOW and id 0 gives CREATIVE_PROMPT_SHOW.
            0 -> {
                val record = first as Record
                val challenge = record as RecordChallenge
                val activity = second as ChallengeShowActivity
                AppUtilityFuns.shareRecord(
                        activity, challenge, if (challenge.project.id > 0)
                    Segment.Screen.STEP_SHOW
                else
                    Segment.Screen.CREATIVE_PROMPT_SHOW
                )
                return
            }
            1 -> {
                val activityFeedViewHolder = first as ActivityFeedViewHolder
                val notification = second as Notification
                val context = view.context
                // A message notification opens the current user's own message board, with the user
                // id read from AppPreferences.
                if (notification is NotificationMessage) {
                    context.startActivity(
                            MessageBoardActivity.getNewIntent(
                        context,
                        AppPreferences.getUser(context).id
                    ))
                } else if (notification is NotificationMention) {
                    val notificationMention = notification
                    // An id of 0 means no board, so the mentioned record opens instead. Any other
                    // id opens that message board.
                    val id = notificationMention.user_board.id
                    if (id == 0) {
                        activityFeedViewHolder.navigateToRecordShow(
                                context,
                                notificationMention.record, true
                        )
                    } else {
                        context.startActivity(
                                MessageBoardActivity.getNewIntent(
                                    context,
                                    id
                                ))
                    }
                } else if (notification is NotificationContribution) {
                    activityFeedViewHolder.navigateToRecordShow(
                            context,
                            notification.record,
                            false
                    )
                } else if (notification is NotificationComment) {
                    activityFeedViewHolder.navigateToRecordShow(context, notification.record, true)
                } else if (notification is NotificationFeature) {
                    activityFeedViewHolder.navigateToRecordShow(
                            context,
                            notification.record, false
                    )
                } else if (notification is NotificationHeart) {
                    activityFeedViewHolder.navigateToRecordShow(
                            context,
                            notification.hearted, false
                    )
                } else if (notification is NotificationRemix) {
                    activityFeedViewHolder.navigateToRecordShow(
                            context,
                            notification.record, false
                    )
                }
                return
            }
            2 -> {
                val record = first as Record
                val projectContributionViewHolder = second as ProjectContributionViewHolder
                // The listener callback runs before tracking, so navigation happens even if
                // analytics fails.
                projectContributionViewHolder.listener.onClickRecord(record, projectContributionViewHolder.getBindingAdapterPosition())
                val context = projectContributionViewHolder.binding.getRoot().getContext()
                // Assumes the record is a RecordContribution. Every key is sent even when the
                // project id is 0, unlike navToContribute.
                val latest_challenge = (record as RecordContribution).latest_challenge
                val project = latest_challenge.project
                val eventMap = mapOf<String, Any?>(
                        "project_id" to project.id,

                        "project_title" to project.title,

                        "project_type" to project.project_type,

                        "challenge_id" to latest_challenge.id,

                        "challenge_type" to latest_challenge.interest
                )
                // Both the success and failure paths return, so nothing follows the tracking call.
                try {
                    val analytics = Analytics.with(context)
                    val properties = Properties()
                    for ((key, value) in eventMap) {
                        properties[key] = value
                    }
                    analytics.track("Record Tapped", properties, null)
                    return
                } catch (e: Exception) {
                    Timber.w("Segment failed for event: " + "Record Tapped")
                    return
                }

            }
            3 -> {
                val projectTimelineViewHolderComment = first as ProjectTimelineViewHolderComment
                val comment = second as ProjectTimelineItemComment
                // The holder handles the click itself; this branch only casts and forwards.
                projectTimelineViewHolderComment.onClick(comment)
                return
            }
            4 -> {
                val record = first as Record
                val production = second as Production
                val context = view.context
                // Production id 0 opens the plain TagShowActivity with the tag id and name. Any
                // other id opens ProductionTagShowActivity and passes that id as well.
                if (production.id == 0) {
                    context.startActivity(
                            TagShowActivity.getNewIntent(
                        context,
                        production.tag_id,
                        production.tag_name
                    ))
                } else {
                    context.startActivity(
                            ProductionTagShowActivity.getNewIntent(
                                context,
                                production.tag_id,
                                production.tag_name,
                                production.id
                    ))
                }
                // The breadcrumb is tracked only for contributions, because it needs their latest
                // challenge.
                if (record is RecordContribution) {
                    Segment.breadcrumbTappedTag(context, record.latest_challenge, production)
                }
                return
            }
            else -> {
                val recordProject = first as RecordProject
                val tagOpenProjectViewHolder = second as TagOpenProjectViewHolder
                val context = view.context
                // Opens the project, then tracks the tap with the holder's screen and tag.
                context.startActivity(ProjectShowActivity.getNewIntent(context, recordProject.id))
                Segment.projectTapped(
                        context,
                        recordProject,
                        tagOpenProjectViewHolder.screen,
                        tagOpenProjectViewHolder.tag
                )
                return
            }
        }

    }
}
