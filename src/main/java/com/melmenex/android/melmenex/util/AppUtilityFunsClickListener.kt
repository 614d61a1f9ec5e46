package com.melmenex.android.melmenex.util

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.melmenex.android.domain.entity.Challenge
import com.melmenex.android.domain.entity.Project
import com.melmenex.android.domain.entity.ProjectType
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.RecordContribution
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.domain.entity.Tag
import com.melmenex.android.domain.entity.User
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.recyclerview.viewholder.RecordCardChallengeViewHolder
import com.melmenex.android.melmenex.common.recyclerview.viewholder.RecordCardProjectViewHolder
import com.melmenex.android.melmenex.contribution.ContributionResourceTextViewHolder
import com.melmenex.android.melmenex.databinding.ActivityContributionTextBinding
import com.melmenex.android.melmenex.databinding.ListItemCommentNewBinding
import com.melmenex.android.melmenex.databinding.ListItemRecordCardChallengeBinding
import com.melmenex.android.melmenex.databinding.ListItemRecordCardProjectBinding
import com.melmenex.android.melmenex.databinding.ViewInterestFilterBinding
import com.melmenex.android.melmenex.databinding.ViewProjectCardContentAudioBinding
import com.melmenex.android.melmenex.databinding.ViewTagShowBodyBinding
import com.melmenex.android.melmenex.databinding.ViewUserCardBinding
import com.melmenex.android.melmenex.main_new.discover.FeaturedRecordBaseViewHolder
import com.melmenex.android.melmenex.main_new.discover.ProductionTagViewHolder
import com.melmenex.android.melmenex.main_new.projectfeed.NavProjectFilterBottomDialogFragment
import com.melmenex.android.melmenex.profile.OwnerProfileActivity
import com.melmenex.android.melmenex.profile.PublicProfileActivity
import com.melmenex.android.melmenex.projectshow.ProjectContributionViewHolder
import com.melmenex.android.melmenex.projectshow.ProjectShowActivity
import com.melmenex.android.melmenex.projectshow.timeline.ProjectTimelineViewHolderContributionSingle
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerAudioViewHolder
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerRemixesBottomDialogFragment
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerTagContributionsActivity
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerVideoViewHolder
import com.melmenex.android.melmenex.recordshow.ChallengeShowActivity
import com.melmenex.android.melmenex.recordshow.RecordResourceCommentActivity
import com.melmenex.android.melmenex.recordshow.RecordShowActivity
import com.melmenex.android.melmenex.recordshow.ResourceViewHolder

// Shared click listener; classId selects which handler runs on click
class AppUtilityFunsClickListener : View.OnClickListener {

    /**
     * Picks the onClick branch. Each constructor sets its own value from 0 to 16, and 16 is
     * handled by the else branch.
     */
    val classId: Int
    /**
     * These three slots hold whatever the chosen constructor was given, in its parameter order.
     * onClick casts each one back to the type for that classId, so a value of any other type
     * throws ClassCastException when clicked.
     */
    val arg0: Any?
    val arg1: Any?
    val arg2: Any?

    constructor(binding: ViewInterestFilterBinding, filter: String, listener: OnSelectInterestFilterListener) {
        classId = 0
        arg0 = binding
        arg1 = filter
        arg2 = listener
    }

    constructor(
        holder: RecordCardChallengeViewHolder,
        binding: ListItemRecordCardChallengeBinding,
        record: Record
    ) {
        classId = 1
        arg0 = holder
        arg1 = binding
        arg2 = record
    }

    constructor(
        holder: RecordCardProjectViewHolder,
        binding: ListItemRecordCardProjectBinding,
        record: Record
    ) {
        classId = 2
        arg0 = holder
        arg1 = binding
        arg2 = record
    }

    /**
     * The Bundle is passed unchanged to the holder's listener along with the record.
     */
    constructor(holder: ContributionResourceTextViewHolder, binding: Bundle, record: Record) {
        classId = 3
        arg0 = holder
        arg1 = binding
        arg2 = record
    }

    constructor(
        parameters: FeaturedRecordBaseViewHolder.Parameters,
        record: Record,
        holder: FeaturedRecordBaseViewHolder
    ) {
        classId = 4
        arg0 = parameters
        arg1 = record
        arg2 = holder
    }

    constructor(tag: Tag, record: Record, holder: ProductionTagViewHolder) {
        classId = 5
        arg0 = tag
        arg1 = record
        arg2 = holder
    }

    /**
     * The binding's rootView is cast to Chip on click, so it must be the tapped chip.
     */
    constructor(projectType: ProjectType, dialog: NavProjectFilterBottomDialogFragment, binding: ActivityContributionTextBinding) {
        classId = 6
        arg0 = projectType
        arg1 = dialog
        arg2 = binding
    }

    /**
     * The ImageView is the heart icon that this listener redraws before it notifies the holder's
     * listener.
     */
    constructor(
        record: Record,
        binding: ImageView,
        holder: ProjectContributionViewHolder
    ) {
        classId = 7
        arg0 = record
        arg1 = binding
        arg2 = holder
    }

    /**
     * The RecordChallenge is used only for the comment-tapped event, not for the intent.
     */
    constructor(
        record: Record,
        holder: ProjectTimelineViewHolderContributionSingle,
        binding: RecordChallenge
    ) {
        classId = 8
        arg0 = record
        arg1 = holder
        arg2 = binding
    }

    constructor(holder: RecordQuickViewerAudioViewHolder, binding: ViewProjectCardContentAudioBinding, record: Record) {
        classId = 9
        arg0 = holder
        arg1 = binding
        arg2 = record
    }


    constructor(project: Project, challenge: Challenge, record: Record) {
        classId = 10
        arg0 = project
        arg1 = challenge
        arg2 = record
    }

    constructor(
        dialog: RecordQuickViewerRemixesBottomDialogFragment,
        record: Record,
        fragmentActivity: FragmentActivity
    ) {
        classId = 11
        arg0 = dialog
        arg1 = record
        arg2 = fragmentActivity
    }

    constructor(holder: RecordQuickViewerVideoViewHolder, binding: ListItemCommentNewBinding, record: Record) {
        classId = 12
        arg0 = holder
        arg1 = binding
        arg2 = record
    }

    constructor(activity: ChallengeShowActivity, project: Project, record: Record) {
        classId = 13
        arg0 = activity
        arg1 = project
        arg2 = record
    }

    constructor(activity: RecordShowActivity, challenge: Challenge, record: Record) {
        classId = 14
        arg0 = activity
        arg1 = challenge
        arg2 = record
    }

    constructor(holder: ResourceViewHolder, binding: ViewTagShowBodyBinding, record: Record) {
        classId = 15
        arg0 = holder
        arg1 = binding
        arg2 = record
    }

    /**
     * classId 16 has no case of its own and is handled by the else branch of onClick.
     */
    constructor(user: User, binding: ViewUserCardBinding, screen: Segment.Screen) {
        classId = 16
        arg0 = user
        arg1 = binding
        arg2 = screen
    }

    override fun onClick(v: View) {
        when(classId) {
            0 -> {
                // These bare casts check every slot before any view or listener is touched, so a
                // wrong type fails before any side effect.
                arg0 as ViewInterestFilterBinding
                arg1 as String
                arg2 as OnSelectInterestFilterListener
                AppUtilityFuns.showActiveFilter(arg0 as ViewInterestFilterBinding, arg1 as String)
                (arg2 as OnSelectInterestFilterListener).onSelect(arg1 as String)
            }
            1 -> {
                arg0 as RecordCardChallengeViewHolder
                arg1 as ListItemRecordCardChallengeBinding
                arg2 as Record

                // The record must also be a RecordChallenge at click time. The icon shows the
                // negated followed value right away, before the listener handles the bookmark.
                val imageView = (arg1 as ListItemRecordCardChallengeBinding).btnBookmark
                (arg0 as RecordCardChallengeViewHolder).setBookmarkImageState(imageView, !(arg2 as RecordChallenge).followed)
                (arg0 as RecordCardChallengeViewHolder).listener.onClickBookmark(arg2 as Record)
            }
            2 -> {
                arg0 as RecordCardProjectViewHolder
                arg1 as ListItemRecordCardProjectBinding
                arg2 as RecordProject

                // The icon is drawn for the new followed state before the listener is told, so the
                // record's own flag is not changed here.
                val imageView = (arg1 as ListItemRecordCardProjectBinding).btnBookmark
                (arg0 as RecordCardProjectViewHolder).setBookmarkImageState(imageView, !(arg2 as RecordProject).followed)
                (arg0 as RecordCardProjectViewHolder).listener.onClickBookmark(arg2 as RecordProject)
            }
            3 -> {
                arg0 as ContributionResourceTextViewHolder
                arg1 as Bundle
                arg2 as Record

                (arg0 as ContributionResourceTextViewHolder).listener?.onClick(arg1 as Bundle, arg2 as Record)

                // A record id of 0 is logged as the notes event and any other id as a resource
                // opening. The listener runs first in both cases.
                if ((arg2 as Record).id == 0) {
                    // Log when user opens notes
                    Segment.trackEvent(v.context,
                            "Opened Notes",
                            mapOf(
                                    Pair("project_id", (arg0 as ContributionResourceTextViewHolder).challenge.project_id),
                                    Pair("project_type", (arg0 as ContributionResourceTextViewHolder).challenge.project.project_type),
                                    Pair("challenge_id", (arg0 as ContributionResourceTextViewHolder).challenge.id),
                                    Pair("challenge_type", (arg0 as ContributionResourceTextViewHolder).challenge.interest),
                                    Pair("contribution_type", Segment.getContributionType((arg0 as ContributionResourceTextViewHolder).challenge))
                            ))
                } else {
                    // Log when user opens resource
                    Segment.contributionOpenedResource(v.context,
                            (arg0 as ContributionResourceTextViewHolder).challenge,
                            arg2 as Record)
                }
            }
            4 -> {
                arg0 as FeaturedRecordBaseViewHolder.Parameters
                arg1 as Record
                arg2 as FeaturedRecordBaseViewHolder
                (arg0 as FeaturedRecordBaseViewHolder.Parameters).listener.onRecordClicked(arg1 as Record, (arg2 as FeaturedRecordBaseViewHolder).bindingAdapterPosition)
            }
            5 -> {
                arg0 as Tag
                arg1 as Record
                arg2 as ProductionTagViewHolder
                // The tag text fills both the first and the last text arguments of the intent.
                v.context.startActivity(RecordQuickViewerTagContributionsActivity.getNewIntent(v.context,
                        (arg0 as Tag).text,
                        (arg1 as Record).id,
                        (arg0 as Tag).production_id,
                        (arg0 as Tag).production.title,
                        (arg0 as Tag).id,
                        (arg0 as Tag).text))
                // Log when user taps tag
                if (arg1 as Record is RecordContribution) {
                    // Only RecordContribution records are logged. Other record types still open
                    // the tag screen but send no event.
                    Segment.recordTapped(v.context, arg1 as RecordContribution, (arg2 as ProductionTagViewHolder).screen, tag = arg0 as Tag)
                }
            }
            6 -> {
                arg0 as ProjectType
                arg1 as NavProjectFilterBottomDialogFragment
                arg2 as ActivityContributionTextBinding

                // Tapping the type that is already current only re-checks its chip. It does not
                // reset the sort and does not refresh the feed.
                if ((arg0 as ProjectType?) == (arg1 as NavProjectFilterBottomDialogFragment).mMainViewModel.currentProjectType) {
                    // keep the same project type selected
                    (((arg2 as ActivityContributionTextBinding).rootView) as Chip).isChecked = true
                } else {
                    // Make all of chips to unselected
                    val productionCount = ((arg1 as NavProjectFilterBottomDialogFragment).mBinding!!.lytProduction as ChipGroup).childCount

                    // Every chip in both groups is cleared before the tapped chip is checked, so
                    // the tapped chip ends up the only checked and raised one.
                    if (productionCount > 0) {
                        for (productionIndex in 0 until productionCount) {
                            (((arg1 as NavProjectFilterBottomDialogFragment).mBinding!!.lytProduction as ChipGroup).getChildAt(productionIndex) as Chip).apply {
                                isChecked = false
                                elevation = 0f
                            }
                        }
                    }

                    // The challenge chips are cleared the same way, because one project type is
                    // current across both groups.
                    val challengeCount = ((arg1 as NavProjectFilterBottomDialogFragment).mBinding!!.lytChallenge as ChipGroup).childCount

                    if (challengeCount > 0) {
                        for (challengeIndex in 0 until challengeCount) {
                            (((arg1 as NavProjectFilterBottomDialogFragment).mBinding!!.lytChallenge as ChipGroup).getChildAt(challengeIndex) as Chip).apply {
                                isChecked = false
                                elevation = 0f
                            }
                        }

                    }

                    // set the tapped item elevated
                    (((arg2 as ActivityContributionTextBinding).rootView) as Chip).elevation = AppUtilityFuns.dpToFloat(((arg2 as ActivityContributionTextBinding).rootView as Chip).context, 4)

                    // make chip to selected
                    (((arg2 as ActivityContributionTextBinding).rootView) as Chip).isChecked = true

                    // Set current project type filter
                    (arg1 as NavProjectFilterBottomDialogFragment).mMainViewModel.currentProjectType = arg0 as ProjectType

                    // Reset sort filter
                    if ((arg1 as NavProjectFilterBottomDialogFragment).mBinding!!.imgProductionIcon.visibility == View.VISIBLE) {
                        (arg1 as NavProjectFilterBottomDialogFragment).mMainViewModel.updateCurrentSortType(isProduction = true)
                    } else if ((arg1 as NavProjectFilterBottomDialogFragment).mBinding!!.imgChallengeIcon.visibility == View.VISIBLE) {
                        (arg1 as NavProjectFilterBottomDialogFragment).mMainViewModel.updateCurrentSortType(isChallenge = true)
                    } else {
                        (arg1 as NavProjectFilterBottomDialogFragment).mMainViewModel.updateCurrentSortType()
                    }

                    (arg1 as NavProjectFilterBottomDialogFragment).mMainViewModel.refreshProjectFeed()
                }
            }
            7 -> {
                // The icon is chosen from hearted before the listener is called, so it reflects
                // the record as passed in and not any change the listener makes.
                val imageRes = if ((arg0 as Record).hearted) R.drawable.ic_heart_davy else R.drawable.ic_heart_cinnabar
                (arg1 as ImageView).setImageResource(imageRes)
                (arg2 as ProjectContributionViewHolder).listener.onClickHeart(arg0 as Record)
            }
            8 -> {
                arg0 as Record
                arg1 as ProjectTimelineViewHolderContributionSingle
                arg2 as RecordChallenge
                (v.context).startActivity(RecordResourceCommentActivity.getNewIntent(v.context, (arg0 as Record).id))

                // Log when user taps CTA to open comment
                Segment.projectTimelineRecordCommentTapped(v.context,
                        Segment.ProjectArea.CONTRIBUTION,
                        (arg1 as ProjectTimelineViewHolderContributionSingle).project,
                        arg2 as RecordChallenge,
                        arg0 as Record)
            }
            9 -> {
                arg0 as RecordQuickViewerAudioViewHolder
                arg1 as ViewProjectCardContentAudioBinding
                arg2 as Record

                // mIsExpanded toggles between two layouts. Each branch writes the opposite value,
                // and the event at the end is logged in both directions.
                if ((arg0 as RecordQuickViewerAudioViewHolder).mIsExpanded) {
                    // clone has to come first because a new ConstraintSet is empty. applyTo then
                    // writes the edited constraints back to root.
                    ConstraintSet().run {
                        clone((arg1 as ViewProjectCardContentAudioBinding).root)
                        // Collapsed: the cover is pinned to the top with the non-expanded padding,
                        // and its bottom constraint is cleared so it keeps its own height.
                        connect((arg1 as ViewProjectCardContentAudioBinding).imgAudioCover.id,
                                ConstraintSet.TOP,
                                ConstraintSet.PARENT_ID,
                                ConstraintSet.TOP,
                                (arg0 as RecordQuickViewerAudioViewHolder).nonExpandedAudioVideoContentPaddingInPixels)
                        clear((arg1 as ViewProjectCardContentAudioBinding).imgAudioCover.id,
                                ConstraintSet.BOTTOM)
                        applyTo((arg1 as ViewProjectCardContentAudioBinding).root)

                        (arg0 as RecordQuickViewerAudioViewHolder).mIsExpanded = false

                        (arg0 as RecordQuickViewerAudioViewHolder).binding.imgFollowedIcon.visibility = View.VISIBLE
                        (arg0 as RecordQuickViewerAudioViewHolder).binding.groupHeart.visibility = View.VISIBLE
                        (arg0 as RecordQuickViewerAudioViewHolder).binding.groupUi.visibility = View.VISIBLE

                        (arg0 as RecordQuickViewerAudioViewHolder).onRecordContentExpanded(false)
                    }
                } else {
                    ConstraintSet().run {
                        clone((arg1 as ViewProjectCardContentAudioBinding).root)
                        // Expanded: the cover is pinned to the parent's top and bottom with no
                        // margin, so it spans the full height.
                        connect((arg1 as ViewProjectCardContentAudioBinding).imgAudioCover.id,
                                ConstraintSet.TOP,
                                ConstraintSet.PARENT_ID,
                                ConstraintSet.TOP,
                                0)
                        connect((arg1 as ViewProjectCardContentAudioBinding).imgAudioCover.id,
                                ConstraintSet.BOTTOM,
                                ConstraintSet.PARENT_ID,
                                ConstraintSet.BOTTOM)
                        applyTo((arg1 as ViewProjectCardContentAudioBinding).root)

                        (arg0 as RecordQuickViewerAudioViewHolder).mIsExpanded = true

                        (arg0 as RecordQuickViewerAudioViewHolder).binding.imgFollowedIcon.visibility = View.GONE
                        (arg0 as RecordQuickViewerAudioViewHolder).binding.groupHeart.visibility = View.GONE
                        (arg0 as RecordQuickViewerAudioViewHolder).binding.groupUi.visibility = View.INVISIBLE

                        (arg0 as RecordQuickViewerAudioViewHolder).onRecordContentExpanded(true)
                    }
                }

                // Logged with the quick viewer screen for both expanding and collapsing.
                Segment.recordFullScreenTapped(v.context, arg2 as Record, Segment.Screen.RECORD_QUICKVIEWER)
            }
            10 -> {
                arg0 as Project
                arg1 as Challenge
                arg2 as Record
                v.context.startActivity(ProjectShowActivity.getNewIntent(v.context, (arg0 as Project).id))

                Segment.breadcrumbTappedProject(v.context, arg1 as Challenge, arg2 as Record)
            }
            11 -> {

                arg0 as RecordQuickViewerRemixesBottomDialogFragment
                arg1 as Record
                arg2 as FragmentActivity
                (arg0 as RecordQuickViewerRemixesBottomDialogFragment).mDownloadViewModel.getRecordDownload((arg1 as Record).id)
                // Track when user taps CTA to create a remix
                val properties = mutableMapOf<String, Any?>(
                        Pair("record_id", (arg1 as Record).id),
                        Pair("record_type", Segment.getContributionType(arg1 as Record))
                )
                Segment.addRecordContributionProperties(properties, arg1 as Record)
                Segment.trackEvent(arg2 as FragmentActivity, "Remix CTA Tapped", properties)
            }
            12 -> {
                arg0 as RecordQuickViewerVideoViewHolder
                arg1 as ListItemCommentNewBinding
                arg2 as Record

                // Same toggle as the audio case. Here the moved view is vwUser, cast to
                // PlayerView.
                if ((arg0 as RecordQuickViewerVideoViewHolder).mIsExpanded) {
                    ConstraintSet().run {
                        clone((arg1 as ListItemCommentNewBinding).root)
                        // Collapsed: top margin equals the non-expanded padding and there is no
                        // bottom constraint.
                        connect(((arg1 as ListItemCommentNewBinding).vwUser as PlayerView).id,
                                ConstraintSet.TOP,
                                ConstraintSet.PARENT_ID,
                                ConstraintSet.TOP,
                                (arg0 as RecordQuickViewerVideoViewHolder).nonExpandedAudioVideoContentPaddingInPixels)
                        clear(((arg1 as ListItemCommentNewBinding).vwUser as PlayerView).id,
                                ConstraintSet.BOTTOM)
                        applyTo((arg1 as ListItemCommentNewBinding).root)

                        (arg0 as RecordQuickViewerVideoViewHolder).mIsExpanded = false

                        (arg0 as RecordQuickViewerVideoViewHolder).binding.imgFollowedIcon.visibility = View.VISIBLE
                        (arg0 as RecordQuickViewerVideoViewHolder).binding.groupHeart.visibility = View.VISIBLE
                        (arg0 as RecordQuickViewerVideoViewHolder).binding.groupUi.visibility = View.VISIBLE

                        (arg0 as RecordQuickViewerVideoViewHolder).onRecordContentExpanded(false)
                    }
                } else {
                    ConstraintSet().run {
                        clone((arg1 as ListItemCommentNewBinding).root)
                        // Expanded: the view is pinned to both parent edges with a 0 top margin,
                        // so it fills the root.
                        connect(((arg1 as ListItemCommentNewBinding).vwUser as PlayerView).id,
                                ConstraintSet.TOP,
                                ConstraintSet.PARENT_ID,
                                ConstraintSet.TOP,
                                0)
                        connect(((arg1 as ListItemCommentNewBinding).vwUser as PlayerView).id,
                                ConstraintSet.BOTTOM,
                                ConstraintSet.PARENT_ID,
                                ConstraintSet.BOTTOM)
                        applyTo((arg1 as ListItemCommentNewBinding).root)

                        (arg0 as RecordQuickViewerVideoViewHolder).mIsExpanded = true

                        (arg0 as RecordQuickViewerVideoViewHolder).binding.imgFollowedIcon.visibility = View.GONE
                        (arg0 as RecordQuickViewerVideoViewHolder).binding.groupHeart.visibility = View.GONE
                        (arg0 as RecordQuickViewerVideoViewHolder).binding.groupUi.visibility = View.INVISIBLE

                        (arg0 as RecordQuickViewerVideoViewHolder).onRecordContentExpanded(true)
                    }
                }

                Segment.recordFullScreenTapped(v.context, arg2 as Record, Segment.Screen.RECORD_QUICKVIEWER)
            }
            13 -> {
                arg0 as ChallengeShowActivity
                arg1 as Project
                arg2 as Record

                // The project id goes through the EXTRA_PROJECT_ID extra, so ProjectShowActivity
                // has to read the same key.
                Intent(arg0 as ChallengeShowActivity, ProjectShowActivity::class.java).apply {
                    putExtra("EXTRA_PROJECT_ID", (arg1 as Project).id)
                    (arg0 as ChallengeShowActivity).startActivity(this)
                }

                // Log when user taps project on breadcrumb
                Segment.projectTapped(arg0 as ChallengeShowActivity, arg1 as Project, Segment.Screen.STEP_SHOW)
                // A Challenge is built from the record's fields, and its project is read from the
                // record as a RecordChallenge. The record argument passed to the breadcrumb event
                // is null.
                Segment.breadcrumbTappedProject(arg0 as ChallengeShowActivity,
                        Challenge((arg2 as Record).id,
                                (arg2 as Record).title,
                                (arg2 as Record).interest,
                                (arg2 as Record).getCover_url_best(),
                                (arg2 as RecordChallenge).project),
                        null)
            }
            14 -> {
                arg0 as RecordShowActivity
                arg1 as Challenge
                arg2 as Record

                Intent(arg0 as RecordShowActivity, ChallengeShowActivity::class.java).apply {
                    // The challenge id goes through the EXTRA_CHALLENGE_ID extra, so
                    // ChallengeShowActivity has to read the same key.
                    putExtra("EXTRA_CHALLENGE_ID", (arg1 as Challenge).id)
                    (arg0 as RecordShowActivity).startActivity(this)
                }

                // Log when user taps challenge on breadcrumb
                val properties = mutableMapOf<String, Any?>(
                        Pair("project_id", (arg1 as Challenge).project.id),
                        Pair("project_title", (arg1 as Challenge).project.title),
                        Pair("project_type", (arg1 as Challenge).project.project_type),
                        Pair("challenge_id", (arg1 as Challenge).id),
                        Pair("challenge_type", (arg1 as Challenge).interest)
                )
                Segment.addScreenProperty(properties, Segment.Screen.RECORD_SHOW)
                Segment.trackEvent(arg0 as RecordShowActivity, "Step Tapped", properties)

                // Sent after Step Tapped, so one tap produces two events.
                Segment.breadcrumbTappedChallenge(arg0 as RecordShowActivity, arg1 as Challenge, arg2 as Record)
            }
            15 -> {
                arg0 as ResourceViewHolder
                arg1 as ViewTagShowBodyBinding
                arg2 as Record
                // RecordShowActivity is opened only when there is no listener or its call yields
                // null. Otherwise the listener handles the tap.
                if ((arg0 as ResourceViewHolder).listener?.onClickResources((arg0 as ResourceViewHolder).bindingAdapterPosition) == null) {
                    v.context.startActivity(RecordShowActivity.getNewIntent(v.context, (arg2 as Record).id))
                }

                // Only RecordContribution records are logged, whichever screen was opened.
                if (arg2 as Record is RecordContribution) {
                    Segment.recordTapped(v.context, arg2 as RecordContribution, (arg0 as ResourceViewHolder).screen)
                }
            }
            else -> {
                // This branch serves classId 16 and any other value not matched above.
                val user = arg0 as User
                val binding = arg1 as ViewUserCardBinding
                arg2 as Segment.Screen

                // Compares against the stored user's id. Tapping your own card opens the owner
                // profile and sends no memberTapped event.
                if (user.id == AppPreferences.getUser(binding.root.context).id) {
                    binding.root.context.startActivity(OwnerProfileActivity.getNewIntent(binding.root.context))
                } else {
                    binding.root.context.startActivity(PublicProfileActivity.getNewIntent(binding.root.context, user.id))

                    // Sent only for other members, after their public profile has been started.
                    Segment.memberTapped(binding.root.context,
                            user.id,
                            arg2 as Segment.Screen)
                }
            }
        }
    }
}
