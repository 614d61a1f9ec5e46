package com.melmenex.android.melmenex.util

import android.content.Intent
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.chip.Chip
import com.melmenex.android.domain.entity.Challenge
import com.melmenex.android.domain.entity.Comment
import com.melmenex.android.domain.entity.Production
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.RecordContribution
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.domain.entity.Tag
import com.melmenex.android.domain.entity.User
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.customview.FollowButton
import com.melmenex.android.melmenex.common.recyclerview.viewholder.RecordCardProjectViewHolder
import com.melmenex.android.melmenex.contribution.ContributionResourceImageViewHolder
import com.melmenex.android.melmenex.databinding.ListItemProjectCardBinding
import com.melmenex.android.melmenex.databinding.ListItemProjectTimelineCommentBinding
import com.melmenex.android.melmenex.databinding.ListItemRecordCardProjectBinding
import com.melmenex.android.melmenex.databinding.ViewFeaturedRecordContentTextBinding
import com.melmenex.android.melmenex.databinding.ViewInterestFilterBinding
import com.melmenex.android.melmenex.databinding.ViewParentBarRecordBinding
import com.melmenex.android.melmenex.main_new.discover.FeaturedRecordBaseViewHolder
import com.melmenex.android.melmenex.main_new.discover.TagViewHolder
import com.melmenex.android.melmenex.main_new.projectfeed.ProjectFeedBaseViewHolder
import com.melmenex.android.melmenex.projectshow.ProjectChallengeOpenViewHolder
import com.melmenex.android.melmenex.projectshow.ProjectShowActivity
import com.melmenex.android.melmenex.projectshow.timeline.ProjectTimelineContributionViewHolder
import com.melmenex.android.melmenex.projectshow.timeline.ProjectTimelineViewHolderContributionSingle
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerBaseViewHolder
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerCommentsViewHolder
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerSingleRecordActivity
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerTagContributionsActivity
import com.melmenex.android.melmenex.recordshow.ChallengeShowActivity
import com.melmenex.android.melmenex.recordshow.RecordShowActivity
import com.melmenex.android.melmenex.tagshow.ProductionTagShowActivity

// Click listener shared by several screens; classId selects the action and the captured values it uses.
class AppUtilityFunsClickListener : View.OnClickListener {

    /**
     * Set once by whichever constructor ran, and never changed. onClick uses it to pick a branch
     * and to decide what types to cast first, second and third to. If a branch and its constructor
     * disagree, the error is a ClassCastException on tap, not at construction.
     */
    val classId: Int
    /**
     * The three captured values are held as long as the listener is. Any view, holder or activity
     * passed in stays reachable until the view drops this listener.
     */
    val first: Any?
    val second: Any?
    val third: Any?

    override fun onClick(view: View) {
        // Any classId without its own branch falls through to else. There the values are cast as a
        // follow listener, a User and a FollowButton, so a new constructor needs a matching branch
        // added above else.
        when (classId) {
            // Reveals the interest filter row and hides the chip
            0 -> {
                val binding = first as ViewInterestFilterBinding?
                val clChallenge = second as Chip?
                val onClickListener = third as View.OnClickListener?
                val horizontalScrollView =
                    binding!!.horizontalScrollView as HorizontalScrollView
                horizontalScrollView.visibility = View.VISIBLE
                clChallenge!!.visibility = View.GONE
                // The filter row is shown and the chip hidden before the optional listener runs.
                // The listener receives the same clicked view.
                onClickListener?.onClick(view)
            }
            // Opens the project and reports the tap
            1 -> {
                // The activity is started before analytics runs. A failure in the reporting code
                // therefore does not prevent navigation.
                val contribution = first as Record?
                val holder = second as RecordCardProjectViewHolder?
                val binding = third as ListItemRecordCardProjectBinding?
                view.context.also {
                    it.startActivity(ProjectShowActivity.getNewIntent(it, contribution!!.id))
                }
                // A holder-supplied callback takes priority over the default project-tapped event.
                // Exactly one of the two fires per tap.
                if (holder!!.fireSegmentProjectTapped != null) {
                    holder.fireSegmentProjectTapped!!.invoke(contribution!!)
                } else {
                    // This fallback casts the record to RecordProject. Any other Record type
                    // throws here when the holder has no callback.
                    Segment.projectTapped(
                        binding!!.rootView.context,
                        contribution as RecordProject,
                        holder.screen
                    )
                }
                return
            }
            // Opens a contribution resource
            2 -> {
                val holder = first as ContributionResourceImageViewHolder?
                val part = second as Bundle?
                val mRecord = third as Record?
                val listener = holder!!.listener
                // The listener may be null. The resource-opened event is sent either way.
                listener?.onClick(part, mRecord)
                Segment.contributionOpenedResource(
                    view.context,
                    holder.challenge,
                    mRecord
                )
            }
            // Toggles the heart on a featured record
            3 -> {
                val binding = first as ViewParentBarRecordBinding?
                val holder = second as FeaturedRecordBaseViewHolder?
                val mRecord = third as Record?
                val lytHearted = binding!!.lytProduction as LottieAnimationView
                // Taps that arrive while the animation is still playing are ignored. This stops
                // rapid taps from toggling the heart and the count more than once per animation.
                if (!lytHearted.isAnimating) {
                    val isHearted = !mRecord!!.hearted
                    if (isHearted) {
                        (holder!!.binding.lytProduction as LottieAnimationView).playAnimation()
                    } else {
                        (holder!!.binding.lytProduction as LottieAnimationView).progress = 0.0f
                    }
                    val deltaHearts = if (isHearted) 1 else -1
                    // The count is clamped at zero. Hearting 41 shows 42. Un-hearting when the
                    // count is already 0 shows 0, not -1.
                    val updatedHeartCount = Math.max(mRecord.hearts_count + deltaHearts, 0)
                    (holder.binding.tvProjectType as TextView).text = AppUtilityFuns.getFormattedCount(updatedHeartCount)

                    // The holder's own record is updated separately from the captured mRecord. The
                    // captured mRecord is what gets passed to onClickHeart.
                    holder.mRecord.hearted = isHearted
                    holder.mRecord.hearts_count = updatedHeartCount
                    holder.parameters.listener.onClickHeart(mRecord)

                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                }
            }
            // Opens the contributions of a tag
            4 -> {
                val tag = first as Tag?
                val mRecord = second as Record?
                val holder = third as TagViewHolder?
                view.context.also {
                    // The tag text is passed both as the title argument and as tagName.
                    it.startActivity(RecordQuickViewerTagContributionsActivity.getNewIntent(
                        it,
                        tag!!.text,
                        mRecord!!.id,
                        tagId = tag.id,
                        tagName = tag.text
                    ))
                }
                // Only RecordContribution records are reported. Other record types still open the
                // tag viewer but send no event.
                if (mRecord is RecordContribution) {
                    Segment.recordTapped(
                        view.context,
                        mRecord,
                        holder!!.screen,
                        tag = tag
                    )
                }
            }
            // Toggles the heart on a project feed card
            5 -> {
                val binding = first as ListItemProjectCardBinding?
                val holder = second as ProjectFeedBaseViewHolder?
                val mRecord = third as Record?
                val lytHearted = binding!!.avHearted as LottieAnimationView
                // As in case 3, taps during the heart animation are ignored so the count changes
                // once per animation.
                if (!lytHearted.isAnimating) {
                    val isHearted = !mRecord!!.hearted
                    if (isHearted) {
                        (holder!!.binding.avHearted as LottieAnimationView).playAnimation()
                    } else {
                        (holder!!.binding.avHearted as LottieAnimationView).progress = 0.0f
                    }
                    val deltaHearts = if (isHearted) 1 else -1
                    // The count is clamped at zero the same way: 0 stays 0 on un-heart, and 7
                    // becomes 8 on heart.
                    val updatedHeartCount = Math.max(mRecord.hearts_count + deltaHearts, 0)
                    holder.binding.tvHeartCount.text = AppUtilityFuns.getFormattedCount(updatedHeartCount)

                    // The feed item's contribution may be null. In that case only the text
                    // changes, and the listener still receives mRecord.
                    val contribution = holder.mForYouFeedItem.contribution
                    contribution?.hearted = isHearted
                    contribution?.hearts_count = updatedHeartCount
                    holder.parameters.listener.onClickHeart(mRecord)

                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                }
            }
            // Toggles the bookmark on an open challenge
            6 -> {
                val holder = first as ProjectChallengeOpenViewHolder?
                val binding = second as ListItemProjectTimelineCommentBinding?
                val mRecord = third as Record?
                val imgBookmarked = binding!!.imgAvatar
                // The record must be a RecordChallenge or this cast throws. The followed flag is
                // read before onClickBookmark runs, so the icon is chosen from the state before
                // the tap.
                if (!(mRecord as RecordChallenge).followed) {
                    imgBookmarked.setImageResource(R.drawable.drawable_bookmark_circle)
                } else {
                    imgBookmarked.setImageResource(R.drawable.drawable_bookmark_circle_white)
                }
                holder!!.listener.onClickBookmark(mRecord)
            }
            // Opens the production tag from a project
            7 -> {
                // This is a non-null cast, so the first value must be a ProjectShowActivity.
                val activity = first as ProjectShowActivity
                val production = second as Production?
                val mProject = third as RecordProject?
                val currentTagId = production!!.tag_id
                val currentTagName = production.tag_name
                val productionId = production.id
                val intent = Intent(activity, ProductionTagShowActivity::class.java)
                // These extra keys are plain strings. The receiving activity must read exactly the
                // same names; cases 12 and 13 use the same three.
                intent.putExtra("EXTRA_TAG_ID", currentTagId)
                intent.putExtra("EXTRA_TAG_NAME", currentTagName)
                intent.putExtra("EXTRA_PRODUCTION_ID", productionId)
                activity.startActivity(intent)
                val properties = mutableMapOf<String, Any?>(
                    "project_id" to mProject!!.id,
                    "project_type" to mProject.project_type,
                    "project_title" to mProject.title,
                    "tag_name" to mProject.production.tag_name
                )
                Segment.addTagType(properties, mProject.production)
                Segment.addProductionProperties(properties, mProject.production)
                Segment.trackEvent(activity, "Tag Breadcrumb Tapped", properties)
            }
            // Toggles the heart on a timeline contribution
            8 -> {
                val mRecord = first as Record?
                val imgHeart = second as ImageView?
                val holder = third as ProjectTimelineContributionViewHolder?
                imgHeart!!.setImageResource(if (mRecord!!.hearted) R.drawable.drawable_heart_circle else R.drawable.drawable_heart_circle_cinnabar)
                holder!!.listener.onClickHeart(mRecord)
                Segment.projectTimelineRecordHearted(
                    imgHeart.context,
                    Segment.ProjectArea.CONTRIBUTION_BATCH,
                    holder.project,
                    holder.challenge,
                    mRecord
                )
            }
            // Opens a single timeline contribution
            9 -> {
                val mRecord = first as Record?
                val single = second as ProjectTimelineViewHolderContributionSingle?
                val challenge = third as RecordChallenge?
                view.context.also {
                    it.startActivity(RecordQuickViewerSingleRecordActivity.getNewIntent(it, mRecord!!.id))
                }
                val project = single!!.project
                val properties = mutableMapOf<String, Any?>(
                    "project_id" to project.id,
                    "project_title" to project.title,
                    "project_type" to project.project_type,
                    "challenge_id" to challenge!!.id,
                    "challenge_type" to challenge.interest
                )
                Segment.addProductionProperties(properties, project.production)
                Segment.trackEvent(view.context, "Contribution in PA Tapped", properties)
                // Two events are sent per tap: the custom one above and the timeline-tapped one.
                Segment.projectTimelineRecordTapped(view.context, Segment.ProjectArea.CONTRIBUTION, single.project, challenge)
            }
            // Toggles following the record's user; the view's tag holds the followed state
            10 -> {
                val holder = first as RecordQuickViewerBaseViewHolder?
                val parameters = second as RecordQuickViewerBaseViewHolder.Parameters?
                val msg = third as Record?
                val toggled = view.tag != true
                view.tag = toggled
                // The tag is written before the icon refresh. The refresh runs before
                // onFollowToggled is invoked with the record's user.
                holder!!.refreshFollowedIconState(view as ImageView)
                parameters!!.onFollowToggled.invoke(msg!!.user)
            }
            // Expands or collapses the replies of a comment
            11 -> {
                val contentView = first as ViewFeaturedRecordContentTextBinding?
                val holder = second as RecordQuickViewerCommentsViewHolder?
                val parentComment = third as Comment?
                val lytChildContainer = contentView!!.vwGradient as RecyclerView
                // GONE is taken to mean collapsed. Expanding sets the parent comment, requests
                // replies and registers the observer again on every expansion.
                if (lytChildContainer.getVisibility() == View.GONE) {
                    holder!!.commentViewModel.parentComment = parentComment
                    holder.commentViewModel.getReplies()

                    holder.commentViewModel.replies.observe(holder.lifecycleOwner, holder.onLoadRepliesObserver)

                    lytChildContainer.visibility = View.VISIBLE

                    val record = holder.commentViewModel.record
                    // The expand event is only reported when the view model has a record.
                    // Collapsing reports nothing and leaves the loaded replies in place.
                    if (record != null) {
                        val properties = mutableMapOf<String, Any?>(
                            "record_id" to record.id,
                            "record_type" to Segment.getContributionType(record)
                        )
                        Segment.addRecordContributionProperties(properties, record)
                        Segment.addScreenProperty(properties, holder.screen)
                        Segment.trackEvent(holder.itemView.context, "Expand Replies Tapped", properties)
                    }
                } else {
                    lytChildContainer.visibility = View.GONE
                }
            }
            // Opens the production tag from a challenge
            12 -> {
                // This is a non-null cast, so the first value must be a ChallengeShowActivity.
                val activity = first as ChallengeShowActivity
                val production = second as Production?
                val mChallenge = third as Record?
                val currentTagId = production!!.tag_id
                val currentTagName = production.tag_name
                val productionId = production.id
                val intent = Intent(activity, ProductionTagShowActivity::class.java)
                intent.putExtra("EXTRA_TAG_ID", currentTagId)
                intent.putExtra("EXTRA_TAG_NAME", currentTagName)
                intent.putExtra("EXTRA_PRODUCTION_ID", productionId)
                activity.startActivity(intent)
                // The Challenge is built from the record, and the record must be a RecordChallenge
                // for its project to be read. That cast comes after the other arguments, so the
                // earlier getters run first.
                Segment.breadcrumbTappedTag(
                    activity,
                    Challenge(
                        mChallenge!!.id,
                        mChallenge.title,
                        mChallenge.interest,
                        mChallenge.getCover_url_best(),
                        (mChallenge as RecordChallenge).project
                    ),
                    production
                )
            }
            // Opens the production tag from a record
            13 -> {
                // This is a non-null cast, so the first value must be a RecordShowActivity.
                val activity = first as RecordShowActivity
                val production = second as Production?
                val mChallenge = third as Challenge?
                val currentTagId = production!!.tag_id
                val currentTagName = production.tag_name
                val productionId = production.id
                val intent = Intent(activity, ProductionTagShowActivity::class.java)
                intent.putExtra("EXTRA_TAG_ID", currentTagId)
                intent.putExtra("EXTRA_TAG_NAME", currentTagName)
                intent.putExtra("EXTRA_PRODUCTION_ID", productionId)
                activity.startActivity(intent)
                // The challenge is passed through unchanged and may be null here.
                Segment.breadcrumbTappedTag(activity, mChallenge, production)
            }
            // Follows a member and reports it
            else -> {
                val listener = first as FollowButton.OnFollowUserListener?
                val member = second as User?
                val v = third as FollowButton?
                listener!!.onFollowUser(member!!.id)
                // The follower id is read from the stored user via AppPreferences. That user must
                // be present, since .id is read directly.
                Segment.memberFollowed(v!!.context, member.id, AppPreferences.getUser(v.context).id)
                return
            }
        }
    }

    /**
     * Each constructor fixes classId to the branch that reads its three arguments in this order.
     * Changing the argument order here requires changing the casts in onClick.
     */
    constructor(binding: ViewInterestFilterBinding, chip: Chip, listener: View.OnClickListener?) {
        classId = 0
        this.first = binding
        this.second = chip
        this.third = listener
    }

    constructor(record: Record, holder: RecordCardProjectViewHolder, binding: ListItemRecordCardProjectBinding) {
        classId = 1
        this.first = record
        this.second = holder
        this.third = binding
    }

    constructor(holder: ContributionResourceImageViewHolder, bundle: Bundle, record: Record) {
        classId = 2
        this.first = holder
        this.second = bundle
        this.third = record
    }

    constructor(binding: ViewParentBarRecordBinding, holder: FeaturedRecordBaseViewHolder, record: Record) {
        classId = 3
        this.first = binding
        this.second = holder
        this.third = record
    }

    constructor(tag: Tag, record: Record, holder: TagViewHolder) {
        classId = 4
        this.first = tag
        this.second = record
        this.third = holder
    }

    constructor(binding: ListItemProjectCardBinding, holder: ProjectFeedBaseViewHolder, record: Record) {
        classId = 5
        this.first = binding
        this.second = holder
        this.third = record
    }

    constructor(holder: ProjectChallengeOpenViewHolder, binding: ListItemProjectTimelineCommentBinding, record: Record) {
        classId = 6
        this.first = holder
        this.second = binding
        this.third = record
    }

    constructor(activity: ProjectShowActivity, production: Production, project: RecordProject) {
        classId = 7
        this.first = activity
        this.second = production
        this.third = project
    }

    constructor(record: Record, view: ImageView, holder: ProjectTimelineContributionViewHolder) {
        classId = 8
        this.first = record
        this.second = view
        this.third = holder
    }

    constructor(record: Record, single: ProjectTimelineViewHolderContributionSingle, challenge: RecordChallenge) {
        classId = 9
        this.first = record
        this.second = single
        this.third = challenge
    }

    constructor(holder: RecordQuickViewerBaseViewHolder, parameters: RecordQuickViewerBaseViewHolder.Parameters, record: Record) {
        classId = 10
        this.first = holder
        this.second = parameters
        this.third = record
    }

    constructor(binding: ViewFeaturedRecordContentTextBinding, holder: RecordQuickViewerCommentsViewHolder, comment: Comment) {
        classId = 11
        this.first = binding
        this.second = holder
        this.third = comment
    }

    constructor(activity: ChallengeShowActivity, production: Production, record: Record) {
        classId = 12
        this.first = activity
        this.second = production
        this.third = record
    }

    constructor(activity: RecordShowActivity, production: Production, challenge: Challenge) {
        classId = 13
        this.first = activity
        this.second = production
        this.third = challenge
    }
}
