package com.melmenex.android.melmenex.util

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.melmenex.android.domain.entity.Challenge
import com.melmenex.android.domain.entity.ForYouFeedItem
import com.melmenex.android.domain.entity.Project
import com.melmenex.android.domain.entity.ProjectTimelineItemContribution
import com.melmenex.android.domain.entity.ProjectTimelineItemManager
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.RecordContribution
import com.melmenex.android.domain.entity.User
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.Interest
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.RecordCardListener
import com.melmenex.android.melmenex.contribution.ContributionActivity
import com.melmenex.android.melmenex.databinding.ViewRecordCardInfoBinding
import com.melmenex.android.melmenex.main_new.projectfeed.ProjectFeedBaseViewHolder
import com.melmenex.android.melmenex.projectshow.ProjectShowActivity
import com.melmenex.android.melmenex.projectshow.timeline.ProjectTimelineContributionSubfeedActivity
import com.melmenex.android.melmenex.projectshow.timeline.ProjectTimelineViewHolderContributionMultiple
import com.melmenex.android.melmenex.projectshow.timeline.ProjectTimelineViewHolderContributionSingle
import com.melmenex.android.melmenex.projectshow.timeline.ProjectTimelineViewHolderManager
import com.melmenex.android.melmenex.projectshow.timeline.ProjectTimelineViewHolderNewRecordChallenge
import com.melmenex.android.melmenex.recordshow.ChallengeShowActivity
import com.melmenex.android.melmenex.recordshow.RecordShowActivity
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import kotlin.math.max
import timber.log.Timber

/**
 * Shared click listener; [classId] selects which of the captured-value layouts
 * (set by the matching constructor) is handled.
 */
class AppUtilityFunsClickListener private constructor(
    val classId: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?
) : View.OnClickListener {

    constructor(
        ivHeart: ImageView,
        record: Record,
        binding: ViewRecordCardInfoBinding,
        listener: RecordCardListener
    ) : this(0, ivHeart, record, binding, listener)

    constructor(
        btnFollow: ImageView,
        user: User,
        holder: ProjectTimelineViewHolderManager,
        item: Any?
    ) : this(6, btnFollow, user, holder, item)

    constructor(
        seeMoreButton: MaterialButton,
        challenge: RecordChallenge,
        item: Any?,
        holder: ProjectTimelineViewHolderContributionMultiple
    ) : this(2, seeMoreButton, challenge, item, holder)

    constructor(
        addButton: Chip,
        interest: Interest,
        challengeRecord: Record,
        holder: ProjectTimelineViewHolderNewRecordChallenge
    ) : this(7, addButton, challengeRecord, interest, holder)

    constructor(
        addButton: Chip,
        interest: Interest,
        challenge: RecordChallenge,
        holder: ProjectTimelineViewHolderContributionMultiple
    ) : this(3, addButton, interest, challenge, holder)

    constructor(
        addButton: Chip,
        interest: Interest,
        challenge: RecordChallenge,
        holder: ProjectTimelineViewHolderContributionSingle
    ) : this(4, addButton, interest, challenge, holder)

    constructor(
        record: Record,
        ivHeart: ImageView,
        holder: ProjectTimelineViewHolderContributionSingle,
        challenge: RecordChallenge
    ) : this(5, ivHeart, record, holder, challenge)

    constructor(
        challenge: RecordChallenge,
        holder: ProjectFeedBaseViewHolder,
        item: ForYouFeedItem,
        challengeRecord: Record?
    ) : this(1, challenge, challengeRecord, holder, item)

    constructor(
        activity: RecordShowActivity,
        project: Project,
        challenge: Challenge,
        contribution: RecordContribution
    ) : this(8, activity, project, challenge, contribution)

    /**
     * An unmatched classId does nothing; a slot holding another type throws ClassCastException at
     * its cast.
     */
    override fun onClick(v: View) {
        when (classId) {
            0 -> {
                val ivHeart = first as ImageView
                val record = second as Record
                val binding = third as ViewRecordCardInfoBinding
                val listener = fourth as RecordCardListener

                // The painted state lives in the clicked view's tag, not in the record; a null or
                // non-Boolean tag counts as unpainted, so the first tap paints.
                val paintBoolean = v.tag == true
                if (paintBoolean) {
                    ivHeart.setColorFilter(ContextCompat.getColor(ivHeart.context, R.color.quicksilver))
                    v.tag = false
                } else {
                    ivHeart.setColorFilter(ContextCompat.getColor(ivHeart.context, R.color.cinnabar))
                    v.tag = true
                }

                // Hearting your own record changes only the color, never the count.
                val delta =
                    if (record.user.id == AppPreferences.getUser(ivHeart.context).id) {
                        // If self record, then no change to heart count
                        0
                    } else {
                        if (paintBoolean) -1 else 1
                    }
                // Clamped at zero: unpainting with hearts_count 0 gives max(-1, 0) = 0. The record
                // is changed in place before the listener sees it.
                record.hearts_count = max(record.hearts_count + delta, 0)
                val heartCount: Int = record.hearts_count
                // INVISIBLE rather than GONE keeps the count's layout space when it drops to zero.
                binding.tvHeartsCount.visibility =
                    if (heartCount == 0) View.INVISIBLE else View.VISIBLE
                binding.tvHeartsCount.text = AppUtilityFuns.getFormattedCount(record.hearts_count)

                listener.onClickHeart(record)
            }
            1 -> {
                val challenge = first as RecordChallenge
                val holder = third as ProjectFeedBaseViewHolder
                val item = fourth as ForYouFeedItem
                // The record is optional here; the challenge screen still opens, and only the
                // record-viewed event is skipped when it is null.
                val challengeRecord = second as Record?
                v.context.startActivity(ChallengeShowActivity.getNewIntent(v.context, challenge.id))
                Segment.projectCardRecordTapped(holder.itemView.context, item, Segment.Screen.HOME)
                if (challengeRecord != null) {
                    Segment.recordViewedNew(holder.itemView.context, challengeRecord, Segment.Screen.HOME)
                }

            }
            2 -> {
                val seeMoreButton = first as MaterialButton
                val challenge = second as RecordChallenge
                // Taken as Any? by the constructor, but must be a ProjectTimelineItemContribution
                // here or the cast throws.
                val item = third as ProjectTimelineItemContribution
                val holder = fourth as ProjectTimelineViewHolderContributionMultiple
                seeMoreButton.context.startActivity(
                    Intent(
                        seeMoreButton.context,
                        ProjectTimelineContributionSubfeedActivity::class.java
                    ).apply {
                        putExtra("EXTRA_PROJECT_ID", challenge.project_id)
                        putExtra("EXTRA_CHALLENGE_ID", challenge.id)
                        // The subfeed receives the batch's raw order date and size so it can show
                        // the same batch that was tapped.
                        putExtra("EXTRA_ORDER_DATE_RAW", item.order_date_raw)
                        putExtra("EXTRA_NUM_OF_CONTRIBUTIONS", item.items_count)
                    }
                )
                val project = holder.project
                val properties = mutableMapOf<String, Any?>(
                    "project_id" to project.id,
                    "project_title" to project.title,
                    "project_type" to project.project_type,
                    "challenge_id" to challenge.id,
                    "challenge_type" to challenge.interest
                )
                // Production fields are merged into the same map before tracking, so they ride on
                // this one event.
                Segment.addProductionProperties(properties, project.production)
                Segment.trackEvent(seeMoreButton.context, "Contribution Batch Tapped", properties)
            }
            3 -> {
                val addButton = first as Chip
                val interest = second as Interest
                val challenge = third as RecordChallenge
                val holder = fourth as ProjectTimelineViewHolderContributionMultiple
                addButton.context.startActivity(
                    ContributionActivity.getNewIntent(
                        addButton.context,
                        interest.name, challenge.id
                    )
                )
                Segment.projectContributeTapped(
                    addButton.context,
                    Segment.ProjectArea.CONTRIBUTION_BATCH,
                    holder.project,
                    challenge
                )
            }
            4 -> {
                val addButton = first as Chip
                val interest = second as Interest
                val challenge = third as RecordChallenge
                val holder = fourth as ProjectTimelineViewHolderContributionSingle
                addButton.context.startActivity(
                    ContributionActivity.getNewIntent(
                        addButton.context,
                        interest.name,
                        challenge.id
                    )
                )
                Segment.projectContributeTapped(
                    addButton.context,
                    Segment.ProjectArea.CONTRIBUTION,
                    holder.project,
                    challenge
                )
            }
            5 -> {
                val record = second as Record
                val ivHeart = first as ImageView
                val holder = third as ProjectTimelineViewHolderContributionSingle
                val challenge = fourth as RecordChallenge
                // Read before the listener may toggle it
                val hearted = record.hearted
                // The new icon shows the state after the tap: a record not yet hearted turns
                // cinnabar.
                ivHeart.setImageResource(if (hearted) R.drawable.drawable_heart_circle else R.drawable.drawable_heart_circle_cinnabar)
                holder.listener.onClickHeart(record)
                // Only hearting is tracked; un-hearting sends no event.
                if (!hearted) {
                    Segment.projectTimelineRecordHearted(
                        ivHeart.context,
                        Segment.ProjectArea.CONTRIBUTION,
                        holder.project,
                        challenge,
                        record
                    )
                }
            }
            6 -> {
                val btnFollow = first as ImageView
                val user = second as User
                val holder = third as ProjectTimelineViewHolderManager
                // Subscription is read before the listener runs, so it reflects the state before
                // this tap; the icon shows the state after it.
                val isSubscribed = AppPreferences.isSubscribed(btnFollow.context, user.id)
                btnFollow.setImageResource(if (isSubscribed) R.drawable.drawable_btn_follow_off_davy else R.drawable.drawable_btn_follow_on)
                // The follow goes to the manager id from the fourth slot, which must be a
                // ProjectTimelineItemManager, while the event reports user's id and username.
                holder.listener.onClickFollowUser((fourth as ProjectTimelineItemManager).manager.id)
                // Only a new follow is tracked, not an unfollow.
                if (!isSubscribed) {
                    val event = "Member Followed"
                    val properties = mapOf(
                        "project_area" to Segment.ProjectArea.TEAM_MEMBER_ADDED.value,
                        "user_id" to user.id,
                        "username" to user.username
                    )
                    // Any analytics failure is logged with the event name and swallowed, so the
                    // follow still goes through.
                    try {
                        val analytics = Analytics.with(btnFollow.context)
                        val segmentProperties = Properties()
                        for ((key, value) in properties) {
                            segmentProperties.put(key, value)
                        }
                        analytics.track(event, segmentProperties, null)
                    } catch (e: Exception) {
                        Timber.w("Segment failed for event: $event")
                    }
                }
            }
            7 -> {
                val addButton = first as Chip
                val challengeRecord = second as Record
                val interest = third as Interest
                val holder = fourth as ProjectTimelineViewHolderNewRecordChallenge
                addButton.context.startActivity(
                        ContributionActivity.getNewIntent(
                                addButton.context,
                                interest.name, challengeRecord.id
                        )
                )
                // The Record passed in must also be a RecordChallenge at runtime; otherwise this
                // cast throws after the contribution screen has already started.
                Segment.projectContributeTapped(
                        addButton.context,
                        Segment.ProjectArea.STEP_ADDED,
                        holder.project,
                        challengeRecord as RecordChallenge
                )
            }
            8 -> {
                val activity = first as RecordShowActivity
                val project = second as Project
                val challenge = third as Challenge
                val contribution = fourth as RecordContribution
                // Only the project id goes in the intent; the objects are used for the two events.
                val pid = project.id
                activity.startActivity(
                    Intent(
                        activity,
                        ProjectShowActivity::class.java
                    ).apply { putExtra("EXTRA_PROJECT_ID", pid) }
                )
                Segment.projectTapped(activity, project, Segment.Screen.RECORD_SHOW)
                Segment.breadcrumbTappedProject(activity, challenge, contribution)
            }
        }
    }
}
