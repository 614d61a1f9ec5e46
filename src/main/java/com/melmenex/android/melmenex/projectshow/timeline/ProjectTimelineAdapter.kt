/*
 * Turns a paged stream of UiModel items into the rows of a project timeline. getItemViewType sorts
 * each item into a Type by its timeline-item subclass, and for contributions by how many records
 * there are and what kind they are; it returns that Type's ordinal as the view type.
 * onCreateViewHolder inflates the layout that matches that ordinal, collects the layout's children
 * into a binding and wraps the binding in a holder of the matching kind. onBindViewHolder then
 * passes the item to that holder. The lateinit listener and project are read when holders are
 * created, so both must be assigned before the first row is created; detaching a row stops inline
 * playback for that row.
 */
package com.melmenex.android.melmenex.projectshow.timeline

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.LifecycleOwner
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import androidx.viewbinding.ViewBindings
import com.melmenex.android.domain.entity.Comment
import com.melmenex.android.domain.entity.ProjectTimelineItem
import com.melmenex.android.domain.entity.ProjectTimelineItemComment
import com.melmenex.android.domain.entity.ProjectTimelineItemContribution
import com.melmenex.android.domain.entity.ProjectTimelineItemFinalRecord
import com.melmenex.android.domain.entity.ProjectTimelineItemManager
import com.melmenex.android.domain.entity.ProjectTimelineItemNewRecord
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordAudio
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.RecordDocument
import com.melmenex.android.domain.entity.RecordImage
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.domain.entity.RecordVideo
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.InlinePlayerManager
import com.melmenex.android.melmenex.common.InlinePlayerManagerAudio
import com.melmenex.android.melmenex.common.InlinePlayerManagerVideo
import com.melmenex.android.melmenex.common.paging.UiModel
import com.melmenex.android.melmenex.common.recyclerview.InlinePlayerViewModel
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.databinding.BottomsheetRemixesBinding
import com.melmenex.android.melmenex.databinding.DialogNewMessageBinding
import com.melmenex.android.melmenex.databinding.ListItemCommentNewBinding
import com.melmenex.android.melmenex.databinding.ListItemDiscoverHashtagBinding
import com.melmenex.android.melmenex.databinding.ListItemProjectTimelineCommentBinding
import com.melmenex.android.melmenex.databinding.ListItemTeamMemberBinding
import com.melmenex.android.melmenex.databinding.ViewInterestFilterBinding
import com.melmenex.android.melmenex.databinding.ViewRecordCardInfoBinding
import com.melmenex.android.melmenex.databinding.ViewTagShowBodyBinding
import com.melmenex.android.melmenex.databinding.ViewTrendingTagsBinding

/**
 * Paging adapter whose holders all share the same InlinePlayerViewModel and LifecycleOwner. Only
 * the three contribution holder kinds receive these two values, either directly or through the
 * inline player managers created for them.
 */
class ProjectTimelineAdapter(
    val inlinePlayerViewModel: InlinePlayerViewModel,
    val lifecycleOwner: LifecycleOwner
) :
    PagingDataAdapter<UiModel, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Decides row identity. Two Data items match when their ProjectTimelineItem unique_key
         * values are equal. Two Separators match when their descriptions are equal as Strings. A
         * Data and a Separator never match. A Data whose payload is not a ProjectTimelineItem, or
         * a Separator whose description is not a String, makes the cast throw ClassCastException.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<UiModel>() {
            override fun areItemsTheSame(oldItem: UiModel, newItem: UiModel): Boolean =
                (oldItem is UiModel.Data<*> && newItem is UiModel.Data<*> &&
                        (oldItem.data as ProjectTimelineItem).unique_key == (newItem.data as ProjectTimelineItem).unique_key) ||
                        (oldItem is UiModel.Separator<*> && newItem is UiModel.Separator<*> &&
                                oldItem.description as String == newItem.description as String)

            // Depends on UiModel's own equals. When two items share a key but this returns false,
            // DiffUtil rebinds the existing row in place instead of removing it and inserting a
            // new one.
            override fun areContentsTheSame(oldItem: UiModel, newItem: UiModel): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * Callbacks the adapter passes on to holders. The comment, manager and contribution holders
     * receive the listener; the final-record, new-record and separator holders do not.
     */
    interface Listener {
        fun onClickHeart(record: Record)
        fun onClickFollowUser(userId: Int)
        fun onClickComment(position: Int, comment: Comment)
    }

    /**
     * Read in onCreateViewHolder for the comment, contribution and manager rows. If it is still
     * unassigned when one of those rows is created, Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: Listener

    /**
     * Passed to the comment, all contribution and new-challenge holders at creation. It is
     * captured once per holder, so assigning a new project later does not reach holders that
     * already exist.
     */
    lateinit var project: RecordProject

    /**
     * A constant's ordinal doubles as the RecyclerView view type. getItemViewType and
     * onCreateViewHolder both compare ordinals, so reordering these constants changes the numbers
     * but keeps the two methods in step. SEPARATOR has no branch of its own when creating holders
     * and is handled by the fallback.
     */
    enum class Type {
        COMMENT,
        CONTRIBUTION_MULTIPLE,
        CONTRIBUTION_SINGLE_TEXT,
        CONTRIBUTION_SINGLE_IMAGE,
        CONTRIBUTION_SINGLE_AUDIO,
        CONTRIBUTION_SINGLE_VIDEO,
        FINAL_RECORD,
        MANAGER,
        NEW_RECORD_CHALLENGE,
        NEW_RECORD_PROJECT,
        SEPARATOR
    }

    /**
     * Picks the view type by checking the item's runtime class. For example, a contribution item
     * holding exactly one RecordImage gives CONTRIBUTION_SINGLE_IMAGE, which is ordinal 3. A null
     * placeholder, an unknown item class, or an item that matches no branch below leaves type
     * null, and the method returns -1.
     */
    override fun getItemViewType(position: Int): Int {
        val uiModel = getItem(position)

        var type: Type? = null
        if (uiModel is UiModel.Data<*>) {
            when (val item = uiModel.data) {
                is ProjectTimelineItemComment -> type = Type.COMMENT
                is ProjectTimelineItemContribution -> {
                    // The contribution count chooses the layout. Exactly one record gets a layout
                    // for that record's kind, more than one gets the multiple layout, and an empty
                    // list matches neither, so it becomes -1.
                    if (item.contributions.size == 1) {
                        val record = item.contributions[0]
                        // Document, image, audio and video records each get their own layout. Any
                        // other single record kind falls back to the text layout.
                        when (record) {
                            is RecordDocument -> type = Type.CONTRIBUTION_SINGLE_TEXT
                            is RecordImage -> type = Type.CONTRIBUTION_SINGLE_IMAGE
                            is RecordAudio -> type = Type.CONTRIBUTION_SINGLE_AUDIO
                            is RecordVideo -> type = Type.CONTRIBUTION_SINGLE_VIDEO
                            else -> type = Type.CONTRIBUTION_SINGLE_TEXT
                        }
                    } else if (item.contributions.size > 1) type = Type.CONTRIBUTION_MULTIPLE
                }
                is ProjectTimelineItemFinalRecord -> type = Type.FINAL_RECORD
                is ProjectTimelineItemManager -> type = Type.MANAGER
                is ProjectTimelineItemNewRecord -> {
                    // Only challenge and project records have layouts here. Any other kind of new
                    // record leaves type null and ends up as -1.
                    when (item.record) {
                        is RecordChallenge -> type = Type.NEW_RECORD_CHALLENGE
                        is RecordProject -> type = Type.NEW_RECORD_PROJECT
                    }
                }
            }
        } else if (uiModel is UiModel.Separator<*>) {
            type = Type.SEPARATOR
        }

        // -1 matches none of the ordinals in onCreateViewHolder, so those items are shown with the
        // separator holder.
        return type?.ordinal ?: -1
    }

    /**
     * Relies on every holder this adapter creates being a SimpleViewBindingHolder<UiModel>; the
     * cast is unchecked. When getItem returns null, as it does for a placeholder, bindView is not
     * called.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as SimpleViewBindingHolder<UiModel>
        this.getItem(position)?.let { holder.bindView(it) }
    }

    /**
     * Every branch inflates with attachToRoot false, because RecyclerView attaches the row itself.
     * Each branch casts the root to ConstraintLayout and looks up children by id with
     * findRequiredChild, which throws if an id is missing from the layout. Any viewType with no
     * branch, including -1 and SEPARATOR, gets ProjectTimelineViewHolderSeparator.create(parent).
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            Type.COMMENT.ordinal -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_project_timeline_comment, parent, false)
                // The children are passed in the order of the binding constructor's parameters, so
                // adding or removing a view in the layout means updating this argument list to
                // match.
                val binding =
                    ListItemProjectTimelineCommentBinding(
                        view as ConstraintLayout,
                        view.findRequiredChild<MaterialButton>(R.id.btnViewAll),
                        view.findRequiredChild<Guideline>(R.id.guidelineLeftMargin),
                        view.findRequiredChild<Guideline>(R.id.guidelineRightMargin),
                        view.findRequiredChild<ImageView>(R.id.imgAvatar),
                        view.findRequiredChild<CardView>(R.id.lytColorLine),
                        view.findRequiredChild<TextView>(R.id.tvCommentBody),
                        view.findRequiredChild<TextView>(R.id.tvDate),
                        view.findRequiredChild<TextView>(R.id.tvDescription),
                        view.findRequiredChild<TextView>(R.id.tvType),
                        view.findRequiredChild<View>(R.id.vwGuidelineAvatar)
                    )
                // The holder keeps the listener and project values it receives now, which is why
                // both must be assigned first.
                ProjectTimelineViewHolderComment(binding, listener, project)
            }
            Type.CONTRIBUTION_MULTIPLE.ordinal -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_project_timeline_contribution_multiple, parent, false)
                // This layout is bound through ListItemDiscoverHashtagBinding's constructor. As
                // with every branch, the lookups must follow the parameter order.
                val binding =
                    ListItemDiscoverHashtagBinding(
                        view as ConstraintLayout,
                        view.findRequiredChild<Barrier>(R.id.barrierHeader),
                        view.findRequiredChild<MaterialButton>(R.id.btnContributions),
                        view.findRequiredChild<CardView>(R.id.cardCover),
                        view.findRequiredChild<Chip>(R.id.chipCallToAction),
                        view.findRequiredChild<Guideline>(R.id.guidelineLeftMargin),
                        view.findRequiredChild<Guideline>(R.id.guidelineRightMargin),
                        view.findRequiredChild<ImageView>(R.id.imgCover),
                        view.findRequiredChild<RecyclerView>(R.id.rvContributions),
                        view.findRequiredChild<TextView>(R.id.tvDate),
                        view.findRequiredChild<TextView>(R.id.tvNumContributions),
                        view.findRequiredChild<TextView>(R.id.tvTitle),
                        view.findRequiredChild<View>(R.id.vwGuidelineAvatar)
                    )
                // Only the multiple-contribution holder receives the view model and lifecycle
                // owner directly. onViewDetachedFromWindow later reads its inlinePlayerViewModel,
                // mRecords, mRvAdapter and mRvSnapHelper.
                ProjectTimelineViewHolderContributionMultiple(binding, listener, project, inlinePlayerViewModel, lifecycleOwner)
            }
            Type.CONTRIBUTION_SINGLE_TEXT.ordinal -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_project_timeline_contribution_single_text, parent, false)
                // A composite binding: the included vwContent, vwFooter and vwHeader views are
                // first turned into their own sub-bindings by static helpers, and those
                // sub-bindings are then passed in with the root and guidelines.
                val binding =
                    DialogNewMessageBinding(
                        view as ConstraintLayout,
                        view.findRequiredChild<Guideline>(R.id.guidelineLeftMargin),
                        view.findRequiredChild<Guideline>(R.id.guidelineRightMargin),
                        ListItemTeamMemberBinding.bindCard(view.findRequiredChild<View>(R.id.vwContent)),
                        ViewInterestFilterBinding.bindCallToAction(view.findRequiredChild<View>(R.id.vwFooter)),
                        ListItemCommentNewBinding.bindWithType(view.findRequiredChild<View>(R.id.vwHeader))
                    )
                // Gets the listener and project but no player manager, unlike the audio and video
                // rows.
                ProjectTimelineViewHolderContributionSingleText(binding, listener, project)
            }
            Type.CONTRIBUTION_SINGLE_IMAGE.ordinal -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_project_timeline_contribution_single_image, parent, false)
                val binding =
                    DialogNewMessageBinding(
                        view as ConstraintLayout,
                        view.findRequiredChild<Guideline>(R.id.guidelineLeftMargin),
                        view.findRequiredChild<Guideline>(R.id.guidelineRightMargin),
                        ViewTrendingTagsBinding.`bind$5`(view.findRequiredChild<View>(R.id.vwContent)),
                        ViewInterestFilterBinding.bindCallToAction(view.findRequiredChild<View>(R.id.vwFooter)),
                        ListItemCommentNewBinding.bindWithType(view.findRequiredChild<View>(R.id.vwHeader))
                    )
                // Same footer and header helpers as the text row; only the content sub-binding
                // differs.
                ProjectTimelineViewHolderContributionSingleImage(binding, listener, project)
            }
            Type.CONTRIBUTION_SINGLE_AUDIO.ordinal -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_project_timeline_contribution_single_audio, parent, false)
                // The children are first stored in locals because the content sub-binding has to
                // reach two places: the composite binding and the audio player manager.
                val guidelineLeft = view.findRequiredChild<Guideline>(R.id.guidelineLeftMargin)
                val guidelineRight = view.findRequiredChild<Guideline>(R.id.guidelineRightMargin)
                // The audio player card is bound once here, so the holder's binding and
                // InlinePlayerManagerAudio refer to the same content object.
                val content = DialogNewMessageBinding.bindPlayerCard(view.findRequiredChild<View>(R.id.vwContent))
                val footer = ViewInterestFilterBinding.bindCallToAction(view.findRequiredChild<View>(R.id.vwFooter))
                val header = ListItemCommentNewBinding.bindWithType(view.findRequiredChild<View>(R.id.vwHeader))
                val binding =
                    DialogNewMessageBinding(
                        view as ConstraintLayout,
                        guidelineLeft,
                        guidelineRight,
                        content,
                        footer,
                        header
                    )
                // The player manager is built from the same content, the shared view model and the
                // lifecycle owner, then passed to the holder next to the binding.
                ProjectTimelineViewHolderContributionSingleAudio(binding, InlinePlayerManagerAudio(content, inlinePlayerViewModel, lifecycleOwner), listener, project)
            }
            Type.CONTRIBUTION_SINGLE_VIDEO.ordinal -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_project_timeline_contribution_single_video, parent, false)
                val guidelineLeft = view.findRequiredChild<Guideline>(R.id.guidelineLeftMargin)
                val guidelineRight = view.findRequiredChild<Guideline>(R.id.guidelineRightMargin)
                // The video content is bound once and shared between the composite binding and
                // InlinePlayerManagerVideo, following the same pattern as the audio row.
                val content = ViewTagShowBodyBinding.`bind$7`(view.findRequiredChild<View>(R.id.vwContent))
                val footer = ViewInterestFilterBinding.bindCallToAction(view.findRequiredChild<View>(R.id.vwFooter))
                val header = ListItemCommentNewBinding.bindWithType(view.findRequiredChild<View>(R.id.vwHeader))
                val binding =
                    DialogNewMessageBinding(
                        view as ConstraintLayout,
                        guidelineLeft,
                        guidelineRight,
                        content,
                        footer,
                        header
                    )
                // Mirrors the audio branch, using the video player manager.
                ProjectTimelineViewHolderContributionSingleVideo(binding, InlinePlayerManagerVideo(content, inlinePlayerViewModel, lifecycleOwner), listener, project)
            }
            Type.FINAL_RECORD.ordinal -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_project_timeline_finalrecord, parent, false)
                // This layout has ten children, collected in constructor order.
                val binding =
                    BottomsheetRemixesBinding(
                        view as ConstraintLayout,
                        view.findRequiredChild<MaterialButton>(R.id.btnView),
                        view.findRequiredChild<CardView>(R.id.cardCover),
                        view.findRequiredChild<Chip>(R.id.chipInterestType),
                        view.findRequiredChild<Guideline>(R.id.guidelineLeftMargin),
                        view.findRequiredChild<Guideline>(R.id.guidelineRightMargin),
                        view.findRequiredChild<ImageView>(R.id.imgCover),
                        view.findRequiredChild<TextView>(R.id.tvDate),
                        view.findRequiredChild<TextView>(R.id.tvTitle),
                        view.findRequiredChild<TextView>(R.id.tvType)
                    )
                // Built from the binding alone: no listener, project or player state.
                ProjectTimelineViewHolderFinalRecord(binding)
            }
            Type.MANAGER.ordinal -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_project_timeline_manager, parent, false)
                val binding =
                    ViewTagShowBodyBinding(
                        view as ConstraintLayout,
                        view.findRequiredChild<Guideline>(R.id.guidelineLeftMargin),
                        view.findRequiredChild<Guideline>(R.id.guidelineRightMargin),
                        view.findRequiredChild<ImageView>(R.id.imgAvatar),
                        view.findRequiredChild<ImageView>(R.id.imgFollow),
                        view.findRequiredChild<TextView>(R.id.tvDate),
                        view.findRequiredChild<TextView>(R.id.tvDescription),
                        view.findRequiredChild<TextView>(R.id.tvType),
                        view.findRequiredChild<View>(R.id.vwGuidelineAvatar)
                    )
                // Gets the listener but not the project.
                ProjectTimelineViewHolderManager(binding, listener)
            }
            Type.NEW_RECORD_CHALLENGE.ordinal -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_project_timeline_newrecord_challenge, parent, false)
                // Uses the same binding class as the final-record row, but with a different set of
                // children in a different order. Which constructor applies depends on the argument
                // types.
                val binding =
                    BottomsheetRemixesBinding(
                        view as ConstraintLayout,
                        view.findRequiredChild<Chip>(R.id.chipCallToAction),
                        view.findRequiredChild<Chip>(R.id.chipInterestType),
                        view.findRequiredChild<Guideline>(R.id.guidelineLeftMargin),
                        view.findRequiredChild<Guideline>(R.id.guidelineRightMargin),
                        view.findRequiredChild<ImageView>(R.id.imgAvatar),
                        view.findRequiredChild<TextView>(R.id.tvDate),
                        view.findRequiredChild<TextView>(R.id.tvDescription),
                        view.findRequiredChild<TextView>(R.id.tvType),
                        view.findRequiredChild<View>(R.id.vwGuidelineAvatar)
                    )
                // Gets the project but not the listener.
                ProjectTimelineViewHolderNewRecordChallenge(binding, project)
            }
            Type.NEW_RECORD_PROJECT.ordinal -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_project_timeline_newrecord_project, parent, false)
                val binding =
                    ViewRecordCardInfoBinding(
                        view as ConstraintLayout,
                        view.findRequiredChild<CardView>(R.id.cardCover),
                        view.findRequiredChild<Guideline>(R.id.guidelineLeftMargin),
                        view.findRequiredChild<Guideline>(R.id.guidelineRightMargin),
                        view.findRequiredChild<ImageView>(R.id.imgAvatar),
                        view.findRequiredChild<ImageView>(R.id.imgCover),
                        view.findRequiredChild<TextView>(R.id.tvDescription),
                        view.findRequiredChild<TextView>(R.id.tvType)
                    )
                // Built from the binding alone.
                ProjectTimelineViewHolderNewRecordProject(binding)
            }

            else -> ProjectTimelineViewHolderSeparator.create(parent)
        }
    }

    /**
     * The cast throws ClassCastException for any holder that is not a SimpleViewBindingHolder. The
     * base class is notified first. A holder that implements InlinePlayerManager handles its own
     * detach. The else branch means a holder that is both an InlinePlayerManager and a
     * multiple-contribution holder gets only that first treatment.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        holder as SimpleViewBindingHolder<*>
        super.onViewDetachedFromWindow(holder)
        if (holder is InlinePlayerManager) {
            (holder as InlinePlayerManager).onDetachedFromWindow()
        } else if (holder is ProjectTimelineViewHolderContributionMultiple) {
            val recordsFragmentHolder = holder
            // Finds the record in this row whose id equals the view model's current active record.
            // The result is null when the row has no records, nothing is active, or the active
            // record belongs to another row.
            val previousActiveRecord =
                recordsFragmentHolder.mRecords?.find { it.id == recordsFragmentHolder.inlinePlayerViewModel.currentActiveRecord?.id }
            previousActiveRecord?.let {
                when (it) {
                    is RecordAudio -> {
                        val audioPlayerManager = recordsFragmentHolder.inlinePlayerViewModel.audioPlayerManager
                        // Pauses only if audio is actually playing. The inner adapter is then told
                        // its whole data set changed, so every inner row is rebound even if
                        // nothing was playing.
                        if (audioPlayerManager.isPlaying)
                            audioPlayerManager.pause()

                        recordsFragmentHolder.mRvAdapter.notifyDataSetChanged()
                    }
                    is RecordVideo -> {
                        // A safe call, so nothing happens when no video player exists. Setting
                        // playWhenReady to false stops playback without releasing the player.
                        recordsFragmentHolder.inlinePlayerViewModel.videoPlayer?.playWhenReady = false
                    }
                }
            }

            // Takes the snap helper off the inner list and removes all of that list's scroll
            // listeners. Until something attaches them again, the inner list neither snaps nor
            // reports scrolling.
            recordsFragmentHolder.mRvSnapHelper.attachToRecyclerView(null)
            (recordsFragmentHolder.binding.rvOpenProjects as RecyclerView).clearOnScrollListeners()
        }
    }

    // Looks up a child of an inflated item layout, failing with the resource name when it is absent
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> View.findRequiredChild(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
}
