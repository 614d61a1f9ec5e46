/*
 * Routes clicks from many screens through one View.OnClickListener. Each secondary constructor
 * fixes a classId and stores its arguments, sometimes in a different order, in up to four untyped
 * slots. onClick switches on that id, casts the slots back and runs the matching handler. Most
 * handlers change views at once (heart, bookmark and follow icons, counts, chip states or
 * constraint layouts), then call back into the captured holder, fragment or listener, and many
 * start another activity and report the tap through Segment events. State shared with other code
 * lives in the captured objects: record fields such as hearted and hearts_count, view tags used as
 * toggle flags, and view model fields.
 */
package com.melmenex.android.melmenex.util

import android.content.Intent
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.melmenex.android.domain.entity.Challenge
import com.melmenex.android.domain.entity.Comment
import com.melmenex.android.domain.entity.ForYouFeedItem
import com.melmenex.android.domain.entity.Production
import com.melmenex.android.domain.entity.Project
import com.melmenex.android.domain.entity.ProjectTimelineItemContribution
import com.melmenex.android.domain.entity.ProjectTimelineItemManager
import com.melmenex.android.domain.entity.ProjectType
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.RecordContribution
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.domain.entity.Tag
import com.melmenex.android.domain.entity.User
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.Interest
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.RecordCardListener
import com.melmenex.android.melmenex.common.customview.FollowButton
import com.melmenex.android.melmenex.common.recyclerview.viewholder.RecordCardChallengeViewHolder
import com.melmenex.android.melmenex.common.recyclerview.viewholder.RecordCardProjectViewHolder
import com.melmenex.android.melmenex.contribution.ContributionActivity
import com.melmenex.android.melmenex.contribution.ContributionResourceImageViewHolder
import com.melmenex.android.melmenex.contribution.ContributionResourceTextViewHolder
import com.melmenex.android.melmenex.databinding.ActivityContributionTextBinding
import com.melmenex.android.melmenex.databinding.ListItemCommentNewBinding
import com.melmenex.android.melmenex.databinding.ListItemProjectCardBinding
import com.melmenex.android.melmenex.databinding.ListItemProjectTimelineCommentBinding
import com.melmenex.android.melmenex.databinding.ListItemRecordCardChallengeBinding
import com.melmenex.android.melmenex.databinding.ListItemRecordCardProjectBinding
import com.melmenex.android.melmenex.databinding.ViewFeaturedRecordContentTextBinding
import com.melmenex.android.melmenex.databinding.ViewInterestFilterBinding
import com.melmenex.android.melmenex.databinding.ViewParentBarRecordBinding
import com.melmenex.android.melmenex.databinding.ViewProjectCardContentAudioBinding
import com.melmenex.android.melmenex.databinding.ViewRecordCardInfoBinding
import com.melmenex.android.melmenex.databinding.ViewTagShowBodyBinding
import com.melmenex.android.melmenex.databinding.ViewUserCardBinding
import com.melmenex.android.melmenex.main_new.discover.FeaturedRecordBaseViewHolder
import com.melmenex.android.melmenex.main_new.discover.ProductionTagViewHolder
import com.melmenex.android.melmenex.main_new.discover.TagViewHolder
import com.melmenex.android.melmenex.main_new.projectfeed.NavProjectFilterBottomDialogFragment
import com.melmenex.android.melmenex.main_new.projectfeed.ProjectFeedBaseViewHolder
import com.melmenex.android.melmenex.profile.OwnerProfileActivity
import com.melmenex.android.melmenex.profile.PublicProfileActivity
import com.melmenex.android.melmenex.projectshow.ProjectChallengeOpenViewHolder
import com.melmenex.android.melmenex.projectshow.ProjectContributionViewHolder
import com.melmenex.android.melmenex.projectshow.ProjectShowActivity
import com.melmenex.android.melmenex.projectshow.timeline.ProjectTimelineContributionSubfeedActivity
import com.melmenex.android.melmenex.projectshow.timeline.ProjectTimelineContributionViewHolder
import com.melmenex.android.melmenex.projectshow.timeline.ProjectTimelineViewHolderContributionMultiple
import com.melmenex.android.melmenex.projectshow.timeline.ProjectTimelineViewHolderContributionSingle
import com.melmenex.android.melmenex.projectshow.timeline.ProjectTimelineViewHolderManager
import com.melmenex.android.melmenex.projectshow.timeline.ProjectTimelineViewHolderNewRecordChallenge
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerAudioViewHolder
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerBaseViewHolder
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerCommentsViewHolder
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerRemixesBottomDialogFragment
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerSingleRecordActivity
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerTagContributionsActivity
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerVideoViewHolder
import com.melmenex.android.melmenex.recordshow.ChallengeShowActivity
import com.melmenex.android.melmenex.recordshow.RecordResourceCommentActivity
import com.melmenex.android.melmenex.recordshow.RecordShowActivity
import com.melmenex.android.melmenex.recordshow.ResourceViewHolder
import com.melmenex.android.melmenex.tagshow.ProductionTagShowActivity
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import kotlin.math.max
import timber.log.Timber

// Shared click listener; classId selects which handler runs on click
class AppUtilityFunsClickListener private constructor(
    /**
     * Picks the onClick branch. Each constructor sets its own value from 0 to 40; 31 is handled by
     * the else branch.
     */
    val classId: Int,
    /**
     * These slots hold whatever the chosen constructor was given. onClick casts each one back to
     * the type for that classId, so a value of any other type throws ClassCastException when
     * clicked. The captured values are held as long as the listener is: any view, holder or
     * activity passed in stays reachable until the view drops this listener. Only classIds 32 to
     * 40 use the fourth slot.
     */
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any? = null
) : View.OnClickListener {

    /**
     * classId 0 stores the interest filter binding, the filter string and the listener. On click
     * the filter is shown as active first, and only then is the same string handed to onSelect.
     */
    constructor(binding: ViewInterestFilterBinding, filter: String, listener: OnSelectInterestFilterListener) : this(0, binding, filter, listener)

    /**
     * classId 1 is the bookmark toggle on a challenge record card. onClick reads the record as
     * RecordChallenge to get followed, so only a RecordChallenge can be passed here even though
     * the parameter type is Record.
     */
    constructor(
        holder: RecordCardChallengeViewHolder,
        binding: ListItemRecordCardChallengeBinding,
        record: Record
    ) : this(1, holder, binding, record)

    /**
     * classId 2 takes the same three types as classId 18 but in the order holder, binding, record.
     * Kotlin picks the constructor by parameter order, so swapping the arguments selects the other
     * handler. onClick reads the record as RecordProject.
     */
    constructor(
        holder: RecordCardProjectViewHolder,
        binding: ListItemRecordCardProjectBinding,
        record: Record
    ) : this(2, holder, binding, record)

    /**
     * classId 3 takes a Bundle in the parameter named binding. The Bundle is passed unchanged to
     * the holder's listener together with the record.
     */
    constructor(holder: ContributionResourceTextViewHolder, binding: Bundle, record: Record) : this(3, holder, binding, record)

    /**
     * classId 4 stores the parameters object first. On click, that object's listener is told which
     * record was tapped and at which adapter position.
     */
    constructor(
        parameters: FeaturedRecordBaseViewHolder.Parameters,
        record: Record,
        holder: FeaturedRecordBaseViewHolder
    ) : this(4, parameters, record, holder)

    /**
     * classId 5 opens the tag contributions viewer from a production tag holder. classId 21 takes
     * the same tag and record with a TagViewHolder instead.
     */
    constructor(tag: Tag, record: Record, holder: ProductionTagViewHolder) : this(5, tag, record, holder)

    /**
     * classId 6 serves the project filter dialog. onClick treats the binding's rootView as the
     * tapped Chip, so the binding must be the one whose root is that chip.
     */
    constructor(projectType: ProjectType, dialog: NavProjectFilterBottomDialogFragment, binding: ActivityContributionTextBinding) : this(6, projectType, dialog, binding)

    /**
     * classId 7 toggles the heart image in a project contribution holder. classId 25 takes the
     * same Record and ImageView with a timeline holder and also reports an event.
     */
    constructor(
        record: Record,
        binding: ImageView,
        holder: ProjectContributionViewHolder
    ) : this(7, record, binding, holder)

    /**
     * classId 8 opens the comment screen for a record from a single timeline contribution. Its
     * three types match classId 26, which differs only in parameter order.
     */
    constructor(
        record: Record,
        holder: ProjectTimelineViewHolderContributionSingle,
        binding: RecordChallenge
    ) : this(8, record, holder, binding)

    /**
     * classId 9 toggles the expanded audio view in the quick viewer. The binding's root must be a
     * ConstraintLayout, because onClick clones and reapplies its constraints.
     */
    constructor(holder: RecordQuickViewerAudioViewHolder, binding: ViewProjectCardContentAudioBinding, record: Record) : this(9, holder, binding, record)


    /**
     * classId 10 opens the project screen from a breadcrumb and reports the challenge and record
     * that led there.
     */
    constructor(project: Project, challenge: Challenge, record: Record) : this(10, project, challenge, record)

    /**
     * classId 11 asks the remixes dialog's download view model for the record and reports the
     * remix call-to-action, using the activity as the context for tracking.
     */
    constructor(
        dialog: RecordQuickViewerRemixesBottomDialogFragment,
        record: Record,
        fragmentActivity: FragmentActivity
    ) : this(11, dialog, record, fragmentActivity)

    /**
     * classId 12 is the video twin of classId 9. It moves the player view held in the binding's
     * vwUser field instead of the audio cover.
     */
    constructor(holder: RecordQuickViewerVideoViewHolder, binding: ListItemCommentNewBinding, record: Record) : this(12, holder, binding, record)

    /**
     * classId 13 opens the project from a challenge screen. classId 29 takes the same activity
     * with a Production in place of the Project.
     */
    constructor(activity: ChallengeShowActivity, project: Project, record: Record) : this(13, activity, project, record)

    /**
     * classId 14 opens the challenge from a record screen. classId 30 takes the same activity with
     * a Production and the Challenge in third place.
     */
    constructor(activity: RecordShowActivity, challenge: Challenge, record: Record) : this(14, activity, challenge, record)

    /**
     * classId 15 opens a resource. The holder's listener is tried first, and the record screen
     * opens only as a fallback.
     */
    constructor(holder: ResourceViewHolder, binding: ViewTagShowBodyBinding, record: Record) : this(15, holder, binding, record)

    /**
     * classId 16 opens the user's profile from a user card.
     */
    constructor(user: User, binding: ViewUserCardBinding, screen: Segment.Screen) : this(16, user, binding, screen)

    /**
     * classId 17 takes a nullable listener, which is called after the filter row is revealed. A
     * null listener simply adds no further action.
     */
    constructor(binding: ViewInterestFilterBinding, chip: Chip, listener: View.OnClickListener?) : this(17, binding, chip, listener)

    /**
     * classId 18 opens the project from a project record card. onClick reads the record as
     * RecordProject for the analytics call, so only a RecordProject works here.
     */
    constructor(record: Record, holder: RecordCardProjectViewHolder, binding: ListItemRecordCardProjectBinding) : this(18, record, holder, binding)

    /**
     * classId 19 matches classId 3 except that the holder is the image variant and no notes case
     * exists: every click is reported as an opened resource.
     */
    constructor(holder: ContributionResourceImageViewHolder, bundle: Bundle, record: Record) : this(19, holder, bundle, record)

    /**
     * classId 20 toggles the heart on a featured record, using the Lottie view kept in the
     * binding's lytProduction field.
     */
    constructor(binding: ViewParentBarRecordBinding, holder: FeaturedRecordBaseViewHolder, record: Record) : this(20, binding, holder, record)

    /**
     * classId 21 opens the tag contributions viewer from a plain tag holder. It passes the tag id
     * and text as the production tag id and name.
     */
    constructor(tag: Tag, record: Record, holder: TagViewHolder) : this(21, tag, record, holder)

    /**
     * classId 22 is the heart toggle for project feed cards. The new state is written into the
     * holder's feed item contribution rather than into the holder's record.
     */
    constructor(binding: ListItemProjectCardBinding, holder: ProjectFeedBaseViewHolder, record: Record) : this(22, binding, holder, record)

    /**
     * classId 23 toggles the bookmark of an open challenge. The record must be a RecordChallenge,
     * because onClick reads its followed flag.
     */
    constructor(holder: ProjectChallengeOpenViewHolder, binding: ListItemProjectTimelineCommentBinding, record: Record) : this(23, holder, binding, record)

    /**
     * classId 24 opens the production tag screen from a project. Production and RecordProject are
     * stored in that order.
     */
    constructor(activity: ProjectShowActivity, production: Production, project: RecordProject) : this(24, activity, production, project)

    /**
     * classId 25 toggles a heart in a timeline contribution batch and reports only hearting, never
     * unhearting.
     */
    constructor(record: Record, view: ImageView, holder: ProjectTimelineContributionViewHolder) : this(25, record, view, holder)

    /**
     * The holder comes first so that this constructor differs from classId 8's, which takes the same
     * three types.
     */
    constructor(single: ProjectTimelineViewHolderContributionSingle, record: Record, challenge: RecordChallenge) : this(26, record, single, challenge)

    /**
     * classId 27 toggles following the record's user in the quick viewer and keeps the followed
     * state in the clicked view's tag.
     */
    constructor(holder: RecordQuickViewerBaseViewHolder, parameters: RecordQuickViewerBaseViewHolder.Parameters, record: Record) : this(27, holder, parameters, record)

    /**
     * classId 28 expands or collapses the replies under a parent comment. The binding's vwGradient
     * field is used as the replies RecyclerView.
     */
    constructor(binding: ViewFeaturedRecordContentTextBinding, holder: RecordQuickViewerCommentsViewHolder, comment: Comment) : this(28, binding, holder, comment)

    /**
     * classId 29 opens the production tag screen from a challenge screen. The record is rebuilt
     * into a Challenge for the breadcrumb event.
     */
    constructor(activity: ChallengeShowActivity, production: Production, record: Record) : this(29, activity, production, record)

    /**
     * classId 30 opens the production tag screen from a record screen and reports the tag
     * breadcrumb with the given challenge.
     */
    constructor(activity: RecordShowActivity, production: Production, challenge: Challenge) : this(30, activity, production, challenge)

    /**
     * classId 31 has no when branch of its own, so its click runs the else branch: the follow
     * callback followed by the member followed event.
     */
    constructor(listener: FollowButton.OnFollowUserListener, member: User, followButton: FollowButton) : this(31, listener, member, followButton)

    /**
     * classId 32 toggles a record card heart. The fourth slot holds the card listener, which is
     * told about the tap after the count on screen is updated.
     */
    constructor(
        ivHeart: ImageView,
        record: Record,
        binding: ViewRecordCardInfoBinding,
        listener: RecordCardListener
    ) : this(32, ivHeart, record, binding, listener)

    /**
     * classId 38 takes item as Any?, but onClick reads it as ProjectTimelineItemManager, so only
     * such an item can be passed. The listener receives the id of that item's manager.
     */
    constructor(
        btnFollow: ImageView,
        user: User,
        holder: ProjectTimelineViewHolderManager,
        item: Any?
    ) : this(38, btnFollow, user, holder, item)

    /**
     * classId 34 takes item as Any?, but onClick reads it as ProjectTimelineItemContribution to
     * pass its order date and item count to the subfeed screen.
     */
    constructor(
        seeMoreButton: MaterialButton,
        challenge: RecordChallenge,
        item: Any?,
        holder: ProjectTimelineViewHolderContributionMultiple
    ) : this(34, seeMoreButton, challenge, item, holder)

    /**
     * classId 39 stores challengeRecord in the second slot and interest in the third, the reverse
     * of its parameter order, and onClick reads them back in that stored order.
     */
    constructor(
        addButton: Chip,
        interest: Interest,
        challengeRecord: Record,
        holder: ProjectTimelineViewHolderNewRecordChallenge
    ) : this(39, addButton, challengeRecord, interest, holder)

    /**
     * classId 35 opens the contribution flow from a contribution batch row and reports it under
     * the CONTRIBUTION_BATCH area.
     */
    constructor(
        addButton: Chip,
        interest: Interest,
        challenge: RecordChallenge,
        holder: ProjectTimelineViewHolderContributionMultiple
    ) : this(35, addButton, interest, challenge, holder)

    /**
     * classId 36 is the same as classId 35 for a single contribution holder, reported under the
     * CONTRIBUTION area.
     */
    constructor(
        addButton: Chip,
        interest: Interest,
        challenge: RecordChallenge,
        holder: ProjectTimelineViewHolderContributionSingle
    ) : this(36, addButton, interest, challenge, holder)

    /**
     * classId 37 stores the image view first and the record second, swapping the first two
     * parameters; onClick reads them back in that stored order.
     */
    constructor(
        record: Record,
        ivHeart: ImageView,
        holder: ProjectTimelineViewHolderContributionSingle,
        challenge: RecordChallenge
    ) : this(37, ivHeart, record, holder, challenge)

    /**
     * classId 33 stores challenge, challengeRecord, holder and item in that order, so the nullable
     * record sits in the second slot although it is the last parameter.
     */
    constructor(
        challenge: RecordChallenge,
        holder: ProjectFeedBaseViewHolder,
        item: ForYouFeedItem,
        challengeRecord: Record?
    ) : this(33, challenge, challengeRecord, holder, item)

    /**
     * classId 40 opens the project from a record screen and reports both the project tap and the
     * project breadcrumb with the challenge and contribution.
     */
    constructor(
        activity: RecordShowActivity,
        project: Project,
        challenge: Challenge,
        contribution: RecordContribution
    ) : this(40, activity, project, challenge, contribution)

    /**
     * The bare cast statements at the top of several branches have no result of their own. They
     * check every slot's type before any view changes or activity starts, so a mismatch throws
     * before partial work is done. An id with no branch, which among the constructors is only 31,
     * runs the else branch.
     */
    override fun onClick(v: View) {
        when (classId) {
            0 -> {
                first as ViewInterestFilterBinding
                second as String
                third as OnSelectInterestFilterListener
                // The filter is marked active before the listener runs, so the row already shows
                // the selection when onSelect reacts.
                AppUtilityFuns.showActiveFilter(first as ViewInterestFilterBinding, second as String)
                (third as OnSelectInterestFilterListener).onSelect(second as String)
            }
            1 -> {
                first as RecordCardChallengeViewHolder
                second as ListItemRecordCardChallengeBinding
                third as Record

                // The bookmark icon is set to the opposite of the record's current followed flag,
                // which is the state the tap leads to. This branch does not change followed; it
                // only tells the listener.
                val imageView = (second as ListItemRecordCardChallengeBinding).btnBookmark
                (first as RecordCardChallengeViewHolder).setBookmarkImageState(imageView, !(third as RecordChallenge).followed)
                (first as RecordCardChallengeViewHolder).listener.onClickBookmark(third as Record)
            }
            2 -> {
                first as RecordCardProjectViewHolder
                second as ListItemRecordCardProjectBinding
                third as RecordProject

                val imageView = (second as ListItemRecordCardProjectBinding).btnBookmark
                (first as RecordCardProjectViewHolder).setBookmarkImageState(imageView, !(third as RecordProject).followed)
                (first as RecordCardProjectViewHolder).listener.onClickBookmark(third as RecordProject)
            }
            3 -> {
                first as ContributionResourceTextViewHolder
                second as Bundle
                third as Record

                (first as ContributionResourceTextViewHolder).listener?.onClick(second as Bundle, third as Record)

                // A record id of 0 is reported as opening the notes, with project and challenge
                // properties taken from the holder's challenge. Any other id is reported as
                // opening that resource.
                if ((third as Record).id == 0) {
                    // Log when user opens notes
                    Segment.trackEvent(v.context,
                            "Opened Notes",
                            mapOf(
                                    Pair("project_id", (first as ContributionResourceTextViewHolder).challenge.project_id),
                                    Pair("project_type", (first as ContributionResourceTextViewHolder).challenge.project.project_type),
                                    Pair("challenge_id", (first as ContributionResourceTextViewHolder).challenge.id),
                                    Pair("challenge_type", (first as ContributionResourceTextViewHolder).challenge.interest),
                                    Pair("contribution_type", Segment.getContributionType((first as ContributionResourceTextViewHolder).challenge))
                            ))
                } else {
                    // Log when user opens resource
                    Segment.contributionOpenedResource(v.context,
                            (first as ContributionResourceTextViewHolder).challenge,
                            third as Record)
                }
            }
            // The holder's bindingAdapterPosition is read at click time, so it reflects where the
            // item is now; for an unbound holder RecyclerView reports NO_POSITION, which is -1.
            4 -> {
                first as FeaturedRecordBaseViewHolder.Parameters
                second as Record
                third as FeaturedRecordBaseViewHolder
                (first as FeaturedRecordBaseViewHolder.Parameters).listener.onRecordClicked(second as Record, (third as FeaturedRecordBaseViewHolder).bindingAdapterPosition)
            }
            5 -> {
                first as Tag
                second as Record
                third as ProductionTagViewHolder
                // The tag text is passed twice, once as the title and once as the production tag
                // name, along with the record id, production id, production title and tag id.
                v.context.startActivity(RecordQuickViewerTagContributionsActivity.getNewIntent(v.context,
                        (first as Tag).text,
                        (second as Record).id,
                        (first as Tag).production_id,
                        (first as Tag).production.title,
                        (first as Tag).id,
                        (first as Tag).text))
                // Log when user taps tag
                if (second as Record is RecordContribution) {
                    // Only contributions are reported, with the holder's screen and the tapped
                    // tag. Other record types open the viewer without an event.
                    Segment.recordTapped(v.context, second as RecordContribution, (third as ProductionTagViewHolder).screen, tag = first as Tag)
                }
            }
            6 -> {
                first as ProjectType
                second as NavProjectFilterBottomDialogFragment
                third as ActivityContributionTextBinding

                // Tapping the type that is already current only re-checks the tapped chip and
                // skips clearing, sort reset and refresh. A null current type never equals a
                // tapped non-null type, so that tap takes the else path.
                if ((first as ProjectType?) == (second as NavProjectFilterBottomDialogFragment).mMainViewModel.currentProjectType) {
                    // keep the same project type selected
                    (((third as ActivityContributionTextBinding).rootView) as Chip).isChecked = true
                } else {
                    // Make all of chips to unselected
                    val productionCount = ((second as NavProjectFilterBottomDialogFragment).mBinding!!.lytProduction as ChipGroup).childCount

                    // Every child of both chip groups is unchecked and flattened, including the
                    // tapped chip. Each child is cast to Chip, so a group holding any other view
                    // type throws here.
                    if (productionCount > 0) {
                        for (productionIndex in 0 until productionCount) {
                            (((second as NavProjectFilterBottomDialogFragment).mBinding!!.lytProduction as ChipGroup).getChildAt(productionIndex) as Chip).apply {
                                isChecked = false
                                elevation = 0f
                            }
                        }
                    }

                    // After both groups are cleared, the tapped chip is raised with
                    // dpToFloat(context, 4), checked, and its type stored. The sort is then reset
                    // according to which icon is visible (production first, then challenge, else
                    // default), and the feed refreshes only after the new type is stored.
                    val challengeCount = ((second as NavProjectFilterBottomDialogFragment).mBinding!!.lytChallenge as ChipGroup).childCount

                    if (challengeCount > 0) {
                        for (challengeIndex in 0 until challengeCount) {
                            (((second as NavProjectFilterBottomDialogFragment).mBinding!!.lytChallenge as ChipGroup).getChildAt(challengeIndex) as Chip).apply {
                                isChecked = false
                                elevation = 0f
                            }
                        }

                    }

                    // set the tapped item elevated
                    (((third as ActivityContributionTextBinding).rootView) as Chip).elevation = AppUtilityFuns.dpToFloat(((third as ActivityContributionTextBinding).rootView as Chip).context, 4)

                    // make chip to selected
                    (((third as ActivityContributionTextBinding).rootView) as Chip).isChecked = true

                    // Set current project type filter
                    (second as NavProjectFilterBottomDialogFragment).mMainViewModel.currentProjectType = first as ProjectType

                    // Reset sort filter
                    if ((second as NavProjectFilterBottomDialogFragment).mBinding!!.imgProductionIcon.visibility == View.VISIBLE) {
                        (second as NavProjectFilterBottomDialogFragment).mMainViewModel.updateCurrentSortType(isProduction = true)
                    } else if ((second as NavProjectFilterBottomDialogFragment).mBinding!!.imgChallengeIcon.visibility == View.VISIBLE) {
                        (second as NavProjectFilterBottomDialogFragment).mMainViewModel.updateCurrentSortType(isChallenge = true)
                    } else {
                        (second as NavProjectFilterBottomDialogFragment).mMainViewModel.updateCurrentSortType()
                    }

                    (second as NavProjectFilterBottomDialogFragment).mMainViewModel.refreshProjectFeed()
                }
            }
            7 -> {
                // The image is picked from hearted before the listener runs: a hearted record gets
                // ic_heart_davy and an unhearted one ic_heart_cinnabar, showing the state after
                // the tap.
                val imageRes = if ((first as Record).hearted) R.drawable.ic_heart_davy else R.drawable.ic_heart_cinnabar
                (second as ImageView).setImageResource(imageRes)
                (third as ProjectContributionViewHolder).listener.onClickHeart(first as Record)
            }
            // The comment screen opens before the event is sent; the event takes the project from
            // the holder and the challenge and record from the slots.
            8 -> {
                first as Record
                second as ProjectTimelineViewHolderContributionSingle
                third as RecordChallenge
                (v.context).startActivity(RecordResourceCommentActivity.getNewIntent(v.context, (first as Record).id))

                // Log when user taps CTA to open comment
                Segment.projectTimelineRecordCommentTapped(v.context,
                        Segment.ProjectArea.CONTRIBUTION,
                        (second as ProjectTimelineViewHolderContributionSingle).project,
                        third as RecordChallenge,
                        first as Record)
            }
            9 -> {
                first as RecordQuickViewerAudioViewHolder
                second as ViewProjectCardContentAudioBinding
                third as Record

                // mIsExpanded selects the direction. Collapsing reconnects the cover's top to the
                // parent with the holder's padding and clears its bottom, so it keeps its own
                // height. clone must come before the edits and applyTo after them, or the changes
                // never reach the layout.
                if ((first as RecordQuickViewerAudioViewHolder).mIsExpanded) {
                    ConstraintSet().run {
                        clone((second as ViewProjectCardContentAudioBinding).root as ConstraintLayout)
                        connect((second as ViewProjectCardContentAudioBinding).imgAudioCover.id,
                                ConstraintSet.TOP,
                                ConstraintSet.PARENT_ID,
                                ConstraintSet.TOP,
                                (first as RecordQuickViewerAudioViewHolder).nonExpandedAudioVideoContentPaddingInPixels)
                        clear((second as ViewProjectCardContentAudioBinding).imgAudioCover.id,
                                ConstraintSet.BOTTOM)
                        applyTo((second as ViewProjectCardContentAudioBinding).root as ConstraintLayout)

                        (first as RecordQuickViewerAudioViewHolder).mIsExpanded = false

                        (first as RecordQuickViewerAudioViewHolder).binding.imgFollowedIcon.visibility = View.VISIBLE
                        (first as RecordQuickViewerAudioViewHolder).binding.groupHeart.visibility = View.VISIBLE
                        (first as RecordQuickViewerAudioViewHolder).binding.groupUi.visibility = View.VISIBLE

                        (first as RecordQuickViewerAudioViewHolder).onRecordContentExpanded(false)
                    }
                } else {
                    // Expanding pins both the top and bottom of the cover to the parent with no
                    // margin, so the cover fills the layout. groupUi becomes INVISIBLE and keeps
                    // its space, while the followed icon and heart group become GONE and take
                    // none.
                    ConstraintSet().run {
                        clone((second as ViewProjectCardContentAudioBinding).root as ConstraintLayout)
                        connect((second as ViewProjectCardContentAudioBinding).imgAudioCover.id,
                                ConstraintSet.TOP,
                                ConstraintSet.PARENT_ID,
                                ConstraintSet.TOP,
                                0)
                        connect((second as ViewProjectCardContentAudioBinding).imgAudioCover.id,
                                ConstraintSet.BOTTOM,
                                ConstraintSet.PARENT_ID,
                                ConstraintSet.BOTTOM)
                        applyTo((second as ViewProjectCardContentAudioBinding).root as ConstraintLayout)

                        (first as RecordQuickViewerAudioViewHolder).mIsExpanded = true

                        (first as RecordQuickViewerAudioViewHolder).binding.imgFollowedIcon.visibility = View.GONE
                        (first as RecordQuickViewerAudioViewHolder).binding.groupHeart.visibility = View.GONE
                        (first as RecordQuickViewerAudioViewHolder).binding.groupUi.visibility = View.INVISIBLE

                        (first as RecordQuickViewerAudioViewHolder).onRecordContentExpanded(true)
                    }
                }

                // The full-screen event is sent for both expanding and collapsing; the event
                // itself does not say which direction was taken.
                Segment.recordFullScreenTapped(v.context, third as Record, Segment.Screen.RECORD_QUICKVIEWER)
            }
            10 -> {
                first as Project
                second as Challenge
                third as Record
                // Only the project id is passed to the project screen; the challenge and record
                // are used only in the breadcrumb event.
                v.context.startActivity(ProjectShowActivity.getNewIntent(v.context, (first as Project).id))

                Segment.breadcrumbTappedProject(v.context, second as Challenge, third as Record)
            }
            11 -> {

                first as RecordQuickViewerRemixesBottomDialogFragment
                second as Record
                third as FragmentActivity
                (first as RecordQuickViewerRemixesBottomDialogFragment).mDownloadViewModel.getRecordDownload((second as Record).id)
                // Track when user taps CTA to create a remix
                val properties = mutableMapOf<String, Any?>(
                        Pair("record_id", (second as Record).id),
                        Pair("record_type", Segment.getContributionType(second as Record))
                )
                // The map is mutable because addRecordContributionProperties adds further entries
                // to it before trackEvent sends it.
                Segment.addRecordContributionProperties(properties, second as Record)
                Segment.trackEvent(third as FragmentActivity, "Remix CTA Tapped", properties)
            }
            12 -> {
                first as RecordQuickViewerVideoViewHolder
                second as ListItemCommentNewBinding
                third as Record

                // This is the same expand and collapse logic as classId 9, applied to the
                // PlayerView instead of the audio cover, with the same padding, visibility changes
                // and callback.
                if ((first as RecordQuickViewerVideoViewHolder).mIsExpanded) {
                    ConstraintSet().run {
                        clone((second as ListItemCommentNewBinding).root as ConstraintLayout)
                        connect(((second as ListItemCommentNewBinding).vwUser as PlayerView).id,
                                ConstraintSet.TOP,
                                ConstraintSet.PARENT_ID,
                                ConstraintSet.TOP,
                                (first as RecordQuickViewerVideoViewHolder).nonExpandedAudioVideoContentPaddingInPixels)
                        clear(((second as ListItemCommentNewBinding).vwUser as PlayerView).id,
                                ConstraintSet.BOTTOM)
                        applyTo((second as ListItemCommentNewBinding).root as ConstraintLayout)

                        (first as RecordQuickViewerVideoViewHolder).mIsExpanded = false

                        (first as RecordQuickViewerVideoViewHolder).binding.imgFollowedIcon.visibility = View.VISIBLE
                        (first as RecordQuickViewerVideoViewHolder).binding.groupHeart.visibility = View.VISIBLE
                        (first as RecordQuickViewerVideoViewHolder).binding.groupUi.visibility = View.VISIBLE

                        (first as RecordQuickViewerVideoViewHolder).onRecordContentExpanded(false)
                    }
                } else {
                    ConstraintSet().run {
                        clone((second as ListItemCommentNewBinding).root as ConstraintLayout)
                        connect(((second as ListItemCommentNewBinding).vwUser as PlayerView).id,
                                ConstraintSet.TOP,
                                ConstraintSet.PARENT_ID,
                                ConstraintSet.TOP,
                                0)
                        connect(((second as ListItemCommentNewBinding).vwUser as PlayerView).id,
                                ConstraintSet.BOTTOM,
                                ConstraintSet.PARENT_ID,
                                ConstraintSet.BOTTOM)
                        applyTo((second as ListItemCommentNewBinding).root as ConstraintLayout)

                        (first as RecordQuickViewerVideoViewHolder).mIsExpanded = true

                        (first as RecordQuickViewerVideoViewHolder).binding.imgFollowedIcon.visibility = View.GONE
                        (first as RecordQuickViewerVideoViewHolder).binding.groupHeart.visibility = View.GONE
                        (first as RecordQuickViewerVideoViewHolder).binding.groupUi.visibility = View.INVISIBLE

                        (first as RecordQuickViewerVideoViewHolder).onRecordContentExpanded(true)
                    }
                }

                // As in classId 9, one event covers both directions and uses the quick viewer
                // screen.
                Segment.recordFullScreenTapped(v.context, third as Record, Segment.Screen.RECORD_QUICKVIEWER)
            }
            13 -> {
                first as ChallengeShowActivity
                second as Project
                third as Record

                // The project id goes under the literal key EXTRA_PROJECT_ID; the project screen
                // has to read the same name. The intent is started from inside apply, after the
                // extra is set.
                Intent(first as ChallengeShowActivity, ProjectShowActivity::class.java).apply {
                    putExtra("EXTRA_PROJECT_ID", (second as Project).id)
                    (first as ChallengeShowActivity).startActivity(this)
                }

                // Log when user taps project on breadcrumb
                Segment.projectTapped(first as ChallengeShowActivity, second as Project, Segment.Screen.STEP_SHOW)
                // A Challenge is rebuilt from the record's id, title, interest and best cover URL,
                // plus the project read through RecordChallenge, and null is passed as the record
                // for the breadcrumb event.
                Segment.breadcrumbTappedProject(first as ChallengeShowActivity,
                        Challenge((third as Record).id,
                                (third as Record).title,
                                (third as Record).interest,
                                (third as Record).cover_url_best,
                                (third as RecordChallenge).project),
                        null)
            }
            14 -> {
                first as RecordShowActivity
                second as Challenge
                third as Record

                // The challenge id goes under the literal key EXTRA_CHALLENGE_ID;
                // ChallengeShowActivity must read that same name.
                Intent(first as RecordShowActivity, ChallengeShowActivity::class.java).apply {
                    putExtra("EXTRA_CHALLENGE_ID", (second as Challenge).id)
                    (first as RecordShowActivity).startActivity(this)
                }

                // Log when user taps challenge on breadcrumb
                val properties = mutableMapOf<String, Any?>(
                        Pair("project_id", (second as Challenge).project.id),
                        Pair("project_title", (second as Challenge).project.title),
                        Pair("project_type", (second as Challenge).project.project_type),
                        Pair("challenge_id", (second as Challenge).id),
                        Pair("challenge_type", (second as Challenge).interest)
                )
                // The screen property is added to the map before it is sent, so the Step Tapped
                // event carries RECORD_SHOW as its screen.
                Segment.addScreenProperty(properties, Segment.Screen.RECORD_SHOW)
                Segment.trackEvent(first as RecordShowActivity, "Step Tapped", properties)

                // Two events are sent for one tap: Step Tapped with project and challenge fields,
                // then the challenge breadcrumb with the record.
                Segment.breadcrumbTappedChallenge(first as RecordShowActivity, second as Challenge, third as Record)
            }
            15 -> {
                first as ResourceViewHolder
                second as ViewTagShowBodyBinding
                third as Record
                // The safe call gives null when the holder has no listener, and then the record
                // screen opens as the fallback. It also opens if onClickResources itself returns
                // null; any other return value means the listener handled the click.
                if ((first as ResourceViewHolder).listener?.onClickResources((first as ResourceViewHolder).bindingAdapterPosition) == null) {
                    v.context.startActivity(RecordShowActivity.getNewIntent(v.context, (third as Record).id))
                }

                // Only contributions produce a tapped event. Other records open as above with
                // nothing reported.
                if (third as Record is RecordContribution) {
                    Segment.recordTapped(v.context, third as RecordContribution, (first as ResourceViewHolder).screen)
                }
            }
            16 -> {
                val user = first as User
                val binding = second as ViewUserCardBinding
                third as Segment.Screen

                // The user id is compared with the one stored in AppPreferences. A match opens the
                // owner's own profile without an event; anyone else gets the public profile with
                // that id and a member tapped event.
                if (user.id == AppPreferences.getUser(binding.root.context).id) {
                    binding.root.context.startActivity(OwnerProfileActivity.getNewIntent(binding.root.context))
                } else {
                    binding.root.context.startActivity(PublicProfileActivity.getNewIntent(binding.root.context, user.id))

                    Segment.memberTapped(binding.root.context,
                            user.id,
                            third as Segment.Screen)
                }
            }
            // Reveals the interest filter row and hides the chip
            17 -> {
                // The slots are read as nullable and then asserted with !!, so a null binding or
                // chip throws NullPointerException at the first use below.
                val binding = first as ViewInterestFilterBinding?
                val clChallenge = second as Chip?
                val onClickListener = third as View.OnClickListener?
                val horizontalScrollView =
                    binding!!.horizontalScrollView as HorizontalScrollView
                horizontalScrollView.visibility = View.VISIBLE
                clChallenge!!.visibility = View.GONE
                // The filter row is shown and the chip hidden before the optional listener runs.
                // The listener receives the same clicked v.
                onClickListener?.onClick(v)
            }
            // Opens the project and reports the tap
            18 -> {
                val contribution = first as Record?
                val holder = second as RecordCardProjectViewHolder?
                val binding = third as ListItemRecordCardProjectBinding?
                v.context.also {
                    // The record id is sent as the project id, so for this card the record is the
                    // project itself.
                    it.startActivity(ProjectShowActivity.getNewIntent(it, contribution!!.id))
                }
                // A holder can supply its own fireSegmentProjectTapped hook; when it does, that
                // hook replaces the default project tapped event, so exactly one of the two runs.
                if (holder!!.fireSegmentProjectTapped != null) {
                    holder.fireSegmentProjectTapped!!.invoke(contribution as RecordProject)
                } else {
                    Segment.projectTapped(
                        binding!!.rootView.context,
                        contribution as RecordProject,
                        holder.screen
                    )
                }
                return
            }
            // Opens a contribution resource
            19 -> {
                // The holder's listener is optional, but the opened resource event is sent in
                // every case through the holder's challenge.
                val holder = first as ContributionResourceImageViewHolder?
                val part = second as Bundle
                val mRecord = third as Record
                val listener = holder!!.listener
                listener?.onClick(part, mRecord)
                Segment.contributionOpenedResource(
                    v.context,
                    holder.challenge,
                    mRecord
                )
            }
            // Toggles the heart on a featured record
            20 -> {
                val binding = first as ViewParentBarRecordBinding?
                val holder = second as FeaturedRecordBaseViewHolder?
                val mRecord = third as Record?
                val lytHearted = binding!!.lytProduction as LottieAnimationView
                // Taps while the heart animation is still running are ignored, so nothing changes
                // until it ends.
                if (!lytHearted.isAnimating) {
                    val isHearted = !mRecord!!.hearted
                    // Hearting plays the animation from its current point; unhearting sets
                    // progress to 0 so the heart shows empty at once.
                    if (isHearted) {
                        (holder!!.binding.lytProduction as LottieAnimationView).playAnimation()
                    } else {
                        (holder!!.binding.lytProduction as LottieAnimationView).progress = 0.0f
                    }
                    val deltaHearts = if (isHearted) 1 else -1
                    // Example: 5 hearts and not yet hearted gives 6; unhearting a record already
                    // at 0 gives max(-1, 0), which stays 0, so the count never goes below zero.
                    val updatedHeartCount = Math.max(mRecord.hearts_count + deltaHearts, 0)
                    (holder.binding.tvProjectType as TextView).text = AppUtilityFuns.getFormattedCount(updatedHeartCount)

                    // The new state is written into the holder's mRecord before the listener is
                    // called, so a later tap on the same holder reads the flipped hearted flag and
                    // count.
                    holder.mRecord.hearted = isHearted
                    holder.mRecord.hearts_count = updatedHeartCount
                    holder.parameters.listener.onClickHeart(mRecord)

                    // Haptic feedback is given only for taps that were accepted, not for those
                    // ignored during the animation.
                    v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                }
            }
            // Opens the contributions of a tag
            21 -> {
                val tag = first as Tag?
                val mRecord = second as Record?
                val holder = third as TagViewHolder?
                v.context.also {
                    // The tag id and text are passed as named production tag arguments, unlike
                    // classId 5, which passes production id and title positionally.
                    it.startActivity(RecordQuickViewerTagContributionsActivity.getNewIntent(
                        it,
                        tag!!.text,
                        mRecord!!.id,
                        productionTagId = tag.id,
                        productionTagName = tag.text
                    ))
                }
                // As in classId 5, only contributions are reported, together with the holder's
                // screen and the tag.
                if (mRecord is RecordContribution) {
                    Segment.recordTapped(
                        v.context,
                        mRecord,
                        holder!!.screen,
                        tag = tag
                    )
                }
            }
            // Toggles the heart on a project feed card
            22 -> {
                val binding = first as ListItemProjectCardBinding?
                val holder = second as ProjectFeedBaseViewHolder?
                val mRecord = third as Record?
                val lytHearted = binding!!.avHearted as LottieAnimationView
                // As in case 20, taps during the heart animation are ignored so the count changes
                // once per animation.
                if (!lytHearted.isAnimating) {
                    // Example: hearted with 1 heart gives unhearted with 0, and the count text
                    // shows getFormattedCount(0); at 0 an unheart stays at 0.
                    val isHearted = !mRecord!!.hearted
                    if (isHearted) {
                        (holder!!.binding.avHearted as LottieAnimationView).playAnimation()
                    } else {
                        (holder!!.binding.avHearted as LottieAnimationView).progress = 0.0f
                    }
                    val deltaHearts = if (isHearted) 1 else -1
                    val updatedHeartCount = Math.max(mRecord.hearts_count + deltaHearts, 0)
                    holder.binding.tvHeartCount.text = AppUtilityFuns.getFormattedCount(updatedHeartCount)

                    // The feed item may have no contribution, in which case the safe calls skip
                    // the update and only the text and listener change.
                    val contribution = holder.mForYouFeedItem?.contribution
                    contribution?.hearted = isHearted
                    contribution?.hearts_count = updatedHeartCount
                    holder.parameters.listener.onClickHeart(mRecord)

                    v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                }
            }
            // Toggles the bookmark on an open challenge
            23 -> {
                val holder = first as ProjectChallengeOpenViewHolder?
                val binding = second as ListItemProjectTimelineCommentBinding?
                val mRecord = third as Record?
                val imgBookmarked = binding!!.imgAvatar
                // The icon reflects the state after the tap: not followed gets
                // drawable_bookmark_circle, followed gets drawable_bookmark_circle_white. The
                // followed flag itself is left for the listener.
                if (!(mRecord as RecordChallenge).followed) {
                    imgBookmarked.setImageResource(R.drawable.drawable_bookmark_circle)
                } else {
                    imgBookmarked.setImageResource(R.drawable.drawable_bookmark_circle_white)
                }
                holder!!.listener.onClickBookmark(mRecord)
            }
            // Opens the production tag from a project
            24 -> {
                val activity = first as ProjectShowActivity
                val production = second as Production?
                val mProject = third as RecordProject?
                val currentTagId = production!!.tag_id
                // Tag id, tag name and production id all come from the Production slot, which is
                // asserted non-null here.
                val currentTagName = production.tag_name
                val productionId = production.id
                val intent = Intent(activity, ProductionTagShowActivity::class.java)
                // These extra keys are plain strings. The receiving activity must read exactly the
                // same names; cases 29 and 30 use the same three.
                intent.putExtra("EXTRA_TAG_ID", currentTagId)
                intent.putExtra("EXTRA_TAG_NAME", currentTagName)
                intent.putExtra("EXTRA_PRODUCTION_ID", productionId)
                activity.startActivity(intent)
                // The project fields come from the RecordProject slot; the tag name is read from
                // the project's own production, not from the Production slot used for the intent.
                val properties = mutableMapOf<String, Any?>(
                    "project_id" to mProject!!.id,
                    "project_type" to mProject.project_type,
                    "project_title" to mProject.title,
                    "tag_name" to mProject.production.tag_name
                )
                // Tag type and production properties are added to the same map before it is sent
                // as Tag Breadcrumb Tapped.
                Segment.addTagType(properties, mProject.production)
                Segment.addProductionProperties(properties, mProject.production)
                Segment.trackEvent(activity, "Tag Breadcrumb Tapped", properties)
            }
            // Toggles the heart on a timeline contribution
            25 -> {
                val mRecord = first as Record?
                val imgHeart = second as ImageView?
                val holder = third as ProjectTimelineContributionViewHolder?
                imgHeart!!.setImageResource(if (mRecord!!.hearted) R.drawable.drawable_heart_circle else R.drawable.drawable_heart_circle_cinnabar)
                // hearted is read before onClickHeart, so the event fires only when the tap adds a
                // heart, judged by the state before the listener ran.
                val wasHearted = mRecord.hearted
                holder!!.listener.onClickHeart(mRecord)
                if (!wasHearted) {
                    Segment.projectTimelineRecordHearted(
                        imgHeart.context,
                        Segment.ProjectArea.CONTRIBUTION_BATCH,
                        holder.project,
                        holder.challenge,
                        mRecord
                    )
                }
            }
            // Opens a single timeline contribution
            26 -> {
                val mRecord = first as Record?
                val single = second as ProjectTimelineViewHolderContributionSingle?
                val challenge = third as RecordChallenge?
                v.context.also {
                    // The single record viewer opens with the record id before any events are
                    // built.
                    it.startActivity(RecordQuickViewerSingleRecordActivity.getNewIntent(it, mRecord!!.id))
                }
                val project = single!!.project
                // The project comes from the holder and the challenge fields from the slot;
                // production properties are added before the event is sent.
                val properties = mutableMapOf<String, Any?>(
                    "project_id" to project.id,
                    "project_title" to project.title,
                    "project_type" to project.project_type,
                    "challenge_id" to challenge!!.id,
                    "challenge_type" to challenge.interest
                )
                Segment.addProductionProperties(properties, project.production)
                Segment.trackEvent(v.context, "Contribution in PA Tapped", properties)
                // A second event, the timeline record tap, follows Contribution in PA Tapped for
                // the same click.
                Segment.projectTimelineRecordTapped(v.context, Segment.ProjectArea.CONTRIBUTION, single.project, challenge)
            }
            // Toggles following the record's user; the view's tag holds the followed state
            27 -> {
                // The tag is compared with true, so a missing or false tag turns into true and
                // true turns into false. The new value is written before refreshFollowedIconState
                // is called with the same view, and the record's user is then passed to
                // onFollowToggled.
                val holder = first as RecordQuickViewerBaseViewHolder?
                val parameters = second as RecordQuickViewerBaseViewHolder.Parameters?
                val msg = third as Record?
                val toggled = v.tag != true
                v.tag = toggled
                holder!!.refreshFollowedIconState(v as ImageView)
                parameters!!.onFollowToggled.invoke(msg!!.user)
            }
            // Expands or collapses the replies of a comment
            28 -> {
                val contentView = first as ViewFeaturedRecordContentTextBinding?
                val holder = second as RecordQuickViewerCommentsViewHolder?
                val parentComment = third as Comment?
                val lytChildContainer = contentView!!.vwGradient as RecyclerView
                // GONE means the replies are collapsed. Expanding points the view model at this
                // comment, requests its replies, registers the holder's observer with its
                // lifecycle owner and then shows the list.
                if (lytChildContainer.getVisibility() == View.GONE) {
                    holder!!.commentViewModel.parentComment = parentComment
                    holder.commentViewModel.getReplies()

                    holder.commentViewModel.replies.observe(holder.lifecycleOwner, holder.onLoadRepliesObserver)

                    lytChildContainer.visibility = View.VISIBLE

                    val record = holder.commentViewModel.record
                    // The expand event is sent only when the view model has a record; without one
                    // the list still opens.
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
                    // Collapsing only hides the list; the replies, the view model's parent comment
                    // and the observer stay as they were, and no event is sent.
                    lytChildContainer.visibility = View.GONE
                }
            }
            // Opens the production tag from a challenge
            29 -> {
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
                // The record is rebuilt into a Challenge with the same five fields as classId 13,
                // so the record must be a RecordChallenge for its project to be read.
                Segment.breadcrumbTappedTag(
                    activity,
                    Challenge(
                        mChallenge!!.id,
                        mChallenge.title,
                        mChallenge.interest,
                        mChallenge.cover_url_best,
                        (mChallenge as RecordChallenge).project
                    ),
                    production
                )
            }
            // Opens the production tag from a record
            30 -> {
                val activity = first as RecordShowActivity
                val production = second as Production?
                val mChallenge = third as Challenge
                // The intent matches classIds 24 and 29; the challenge slot is passed straight to
                // the breadcrumb event without rebuilding.
                val currentTagId = production!!.tag_id
                val currentTagName = production.tag_name
                val productionId = production.id
                val intent = Intent(activity, ProductionTagShowActivity::class.java)
                intent.putExtra("EXTRA_TAG_ID", currentTagId)
                intent.putExtra("EXTRA_TAG_NAME", currentTagName)
                intent.putExtra("EXTRA_PRODUCTION_ID", productionId)
                activity.startActivity(intent)
                Segment.breadcrumbTappedTag(activity, mChallenge, production)
            }
            32 -> {
                val ivHeart = first as ImageView
                val record = second as Record
                val binding = third as ViewRecordCardInfoBinding
                val listener = fourth as RecordCardListener

                // The clicked view's tag holds the hearted look: true means currently red. A tap
                // flips it, painting quicksilver when unhearting and cinnabar when hearting.
                val paintBoolean = v.tag == true
                if (paintBoolean) {
                    ivHeart.setColorFilter(ContextCompat.getColor(ivHeart.context, R.color.quicksilver))
                    v.tag = false
                } else {
                    ivHeart.setColorFilter(ContextCompat.getColor(ivHeart.context, R.color.cinnabar))
                    v.tag = true
                }

                // The count changes only for someone else's record. Example: 3 hearts, not the
                // user's own, tag true gives delta -1 and 2; the user's own record keeps 3
                // whichever way the tag flips.
                val delta =
                    if (record.user.id == AppPreferences.getUser(ivHeart.context).id) {
                        // If self record, then no change to heart count
                        0
                    } else {
                        if (paintBoolean) -1 else 1
                    }
                // The record's hearts_count is updated in place, so any other code holding this
                // record sees the new count; max keeps it at 0 or above.
                record.hearts_count = max(record.hearts_count + delta, 0)
                val heartCount: Int = record.hearts_count
                // At 0 the count text is hidden with INVISIBLE, which keeps its space so the card
                // layout does not shift.
                binding.tvHeartsCount.visibility =
                    if (heartCount == 0) View.INVISIBLE else View.VISIBLE
                binding.tvHeartsCount.text = AppUtilityFuns.getFormattedCount(record.hearts_count)

                listener.onClickHeart(record)
            }
            33 -> {
                // The slots are read in their stored order: the challenge first, the nullable
                // record second, the holder third and the feed item fourth.
                val challenge = first as RecordChallenge
                val holder = third as ProjectFeedBaseViewHolder
                val item = fourth as ForYouFeedItem
                val challengeRecord = second as Record?
                v.context.startActivity(ChallengeShowActivity.getNewIntent(v.context, challenge.id))
                Segment.projectCardRecordTapped(holder.itemView.context, item, Segment.Screen.HOME)
                // A viewed event for the record is sent only when one was given; the challenge
                // screen and the card event happen either way.
                if (challengeRecord != null) {
                    Segment.recordViewedNew(holder.itemView.context, challengeRecord, Segment.Screen.HOME)
                }

            }
            34 -> {
                val seeMoreButton = first as MaterialButton
                val challenge = second as RecordChallenge
                val item = third as ProjectTimelineItemContribution
                val holder = fourth as ProjectTimelineViewHolderContributionMultiple
                // The subfeed screen gets four extras under literal keys: project id, challenge
                // id, the item's raw order date and its item count.
                seeMoreButton.context.startActivity(
                    Intent(
                        seeMoreButton.context,
                        ProjectTimelineContributionSubfeedActivity::class.java
                    ).apply {
                        putExtra("EXTRA_PROJECT_ID", challenge.project_id)
                        putExtra("EXTRA_CHALLENGE_ID", challenge.id)
                        putExtra("EXTRA_ORDER_DATE_RAW", item.order_date_raw)
                        putExtra("EXTRA_NUM_OF_CONTRIBUTIONS", item.items_count)
                    }
                )
                val project = holder.project
                // Project fields come from the holder, challenge fields from the slot; production
                // properties are added before Contribution Batch Tapped is sent.
                val properties = mutableMapOf<String, Any?>(
                    "project_id" to project.id,
                    "project_title" to project.title,
                    "project_type" to project.project_type,
                    "challenge_id" to challenge.id,
                    "challenge_type" to challenge.interest
                )
                Segment.addProductionProperties(properties, project.production)
                Segment.trackEvent(seeMoreButton.context, "Contribution Batch Tapped", properties)
            }
            35 -> {
                val addButton = first as Chip
                val interest = second as Interest
                val challenge = third as RecordChallenge
                val holder = fourth as ProjectTimelineViewHolderContributionMultiple
                // The contribution flow opens with the interest's name and the challenge id before
                // the contribute event is sent.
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
            36 -> {
                val addButton = first as Chip
                val interest = second as Interest
                val challenge = third as RecordChallenge
                val holder = fourth as ProjectTimelineViewHolderContributionSingle
                // This is the same flow as classId 35; only the holder type and the reported
                // project area differ.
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
            37 -> {
                val record = second as Record
                val ivHeart = first as ImageView
                val holder = third as ProjectTimelineViewHolderContributionSingle
                val challenge = fourth as RecordChallenge
                // Read before the listener may toggle it
                val hearted = record.hearted
                // The image is set from the pre-tap hearted value, so a hearted record shows
                // drawable_heart_circle and an unhearted one the cinnabar variant.
                ivHeart.setImageResource(if (hearted) R.drawable.drawable_heart_circle else R.drawable.drawable_heart_circle_cinnabar)
                holder.listener.onClickHeart(record)
                // As in classId 25, only a newly added heart is reported, judged by the value read
                // before the listener.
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
            38 -> {
                val btnFollow = first as ImageView
                val user = second as User
                val holder = third as ProjectTimelineViewHolderManager
                // The subscription state is read from AppPreferences before the listener runs. The
                // icon shows the state after the tap, and only a new follow is reported.
                val isSubscribed = AppPreferences.isSubscribed(btnFollow.context, user.id)
                btnFollow.setImageResource(if (isSubscribed) R.drawable.drawable_btn_follow_off_davy else R.drawable.drawable_btn_follow_on)
                // The listener receives the id of the timeline item's manager, while the event
                // below reports the user slot's id and username.
                holder.listener.onClickFollowUser((fourth as ProjectTimelineItemManager).manager.id)
                if (!isSubscribed) {
                    val event = "Member Followed"
                    val properties = mapOf(
                        "project_area" to Segment.ProjectArea.TEAM_MEMBER_ADDED.value,
                        "user_id" to user.id,
                        "username" to user.username
                    )
                    // Segment is called directly here rather than through the Segment helper. Any
                    // exception from tracking is caught and logged with Timber, so the follow has
                    // already gone through and the click does not fail.
                    try {
                        val analytics = Analytics.with(btnFollow.context)
                        val segmentProperties = Properties()
                        // Each map entry is copied into a Segment Properties object, which track
                        // takes with no extra options.
                        for ((key, value) in properties) {
                            segmentProperties.put(key, value)
                        }
                        analytics.track(event, segmentProperties, null)
                    } catch (e: Exception) {
                        Timber.w("Segment failed for event: $event")
                    }
                }
            }
            39 -> {
                val addButton = first as Chip
                val challengeRecord = second as Record
                val interest = third as Interest
                val holder = fourth as ProjectTimelineViewHolderNewRecordChallenge
                // The record's id is used as the challenge id for the contribution flow, and the
                // same record is cast to RecordChallenge for the event, so it must be one.
                addButton.context.startActivity(
                        ContributionActivity.getNewIntent(
                                addButton.context,
                                interest.name, challengeRecord.id
                        )
                )
                Segment.projectContributeTapped(
                        addButton.context,
                        Segment.ProjectArea.STEP_ADDED,
                        holder.project,
                        challengeRecord as RecordChallenge
                )
            }
            40 -> {
                val activity = first as RecordShowActivity
                val project = second as Project
                val challenge = third as Challenge
                val contribution = fourth as RecordContribution
                // Only the project id is sent to the project screen, under EXTRA_PROJECT_ID; the
                // challenge and contribution are used only in the breadcrumb event.
                val pid = project.id
                activity.startActivity(
                    Intent(
                        activity,
                        ProjectShowActivity::class.java
                    ).apply { putExtra("EXTRA_PROJECT_ID", pid) }
                )
                // Two events follow the navigation: the project tap on the record screen, then the
                // project breadcrumb.
                Segment.projectTapped(activity, project, Segment.Screen.RECORD_SHOW)
                Segment.breadcrumbTappedProject(activity, challenge, contribution)
            }
            // Follows a member and reports it
            else -> {
                // This branch handles classId 31 and any id with no branch. All three slots are
                // asserted non-null, and the follow is requested before the event is sent.
                val listener = first as FollowButton.OnFollowUserListener?
                val member = second as User?
                val followButton = third as FollowButton?
                listener!!.onFollowUser(member!!.id)
                // The event carries both the followed member's id and the current user's id from
                // AppPreferences, read through the follow button's context.
                Segment.memberFollowed(followButton!!.context, member.id, AppPreferences.getUser(followButton.context).id)
                return
            }
        }
    }
}
