/*
 * Turns a list of contribution records into RecyclerView rows, using a separate row layout and
 * view holder for text, image, audio and video records. getItemViewType maps each record's subtype
 * to a RecordType ordinal, and onCreateViewHolder builds the matching holder from that number.
 * Each holder gets the listener, project, challenge and orderDateRaw from the adapter's lateinit
 * fields, so those must be set before the first row is created. Audio and video holders also get
 * an inline player manager built from the shared InlinePlayerViewModel and LifecycleOwner.
 * onBindViewHolder fills in the record and a "position of total" chip, and detach events reach
 * holders that implement InlinePlayerManager.
 */
package com.melmenex.android.melmenex.projectshow.timeline

import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner

import com.google.android.material.chip.Chip
import androidx.viewbinding.ViewBindings
import com.melmenex.android.data.RecordType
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
import com.melmenex.android.melmenex.common.recyclerview.InlinePlayerViewModel
import com.melmenex.android.melmenex.common.recyclerview.SimpleRecyclerViewBindingAdapter
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.databinding.DialogNewMessageBinding
import com.melmenex.android.melmenex.databinding.ViewInterestFilterBinding
import com.melmenex.android.melmenex.databinding.ViewRecordShowContentVideoBinding
import com.melmenex.android.melmenex.databinding.ViewTagShowBodyBinding
import com.melmenex.android.melmenex.databinding.ViewTrendingTagsBinding

/**
 * The constructor values are not used directly by holders; they are handed to each audio or video
 * player manager created in onCreateViewHolder.
 */
class ProjectTimelineContributionAdapter(
    @JvmField val inlinePlayerViewModel: InlinePlayerViewModel,
    @JvmField val lifecycleOwner: LifecycleOwner,
) : SimpleRecyclerViewBindingAdapter<Record>() {

    /**
     * These four lateinit values are read only in onCreateViewHolder, and reading one before it is
     * set throws UninitializedPropertyAccessException. Each holder receives the values as they are
     * when it is created, so assigning a new value later does not reach holders that already
     * exist.
     */
    lateinit var listener: ProjectTimelineAdapter.Listener
    lateinit var project: RecordProject
    lateinit var challenge: RecordChallenge
    lateinit var orderDateRaw: String

    /**
     * Returns a RecordType ordinal for document, image, audio and video records, and -1 for any
     * other Record subtype. onCreateViewHolder has no case for -1, so its else branch shows such
     * records with the text holder.
     */
    override fun getItemViewType(position: Int) = when (data[position]) {
        is RecordDocument -> RecordType.TEXT
        is RecordImage -> RecordType.IMAGE
        is RecordAudio -> RecordType.AUDIO
        is RecordVideo -> RecordType.VIDEO
        else -> null
    }?.ordinal ?: -1

    /**
     * The record is bound before the cast, so a holder that is not a
     * ProjectTimelineContributionViewHolder still gets its data and then fails with
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: SimpleViewBindingHolder<Record>, position: Int) {
        holder.bindView(data[position])
        holder as ProjectTimelineContributionViewHolder
        val size = itemCount
        // The chip shows a 1-based position and the current item count, for example
        // bindingAdapterPosition 2 in a list of 5 gives the arguments 3 and 5.
        holder.positionChip.text = holder.positionChip.context.getString(
            R.string.label_timeline_contribution_position,
            holder.bindingAdapterPosition + 1,
            size
        )
    }

    /**
     * viewType is the ordinal from getItemViewType, and the text, image, audio and video ordinals
     * each pick a layout and a holder class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewBindingHolder<Record> {
        return when (viewType) {
            // Text rows are inflated and bound inside the holder's own create function, while the
            // other three types are inflated and bound here.
            RecordType.TEXT.ordinal -> ProjectTimelineContributionViewHolderText.create(
                parent,
                listener,
                project,
                challenge,
                orderDateRaw
            )
            RecordType.IMAGE.ordinal -> {
                // Each lateinit field is read once into a local before the layout is inflated, so
                // a field that was never set throws before any view work is done.
                val listener = listener
                val project = project
                val challenge = challenge
                val orderDateRaw = orderDateRaw
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_project_timeline_contribution_content_image, parent, false)
                // Resolve the child views; the first one missing is reported
                val missingId: Int
                // The three child views are looked up in order: chip, content body, then footer.
                // The first one that is missing is recorded in missingId, and the exception after
                // the nested checks reports it.
                val chip = ViewBindings.findChildViewById<Chip>(view, R.id.chipPosition)
                if (chip != null) {
                    val contentBody = ViewBindings.findChildViewById<View>(view, R.id.vwContentBody)
                    if (contentBody != null) {
                        // Only the content body's binding differs between the image, audio and
                        // video rows. The chip and footer are handled the same way in all three.
                        val contentBinding = ViewTrendingTagsBinding.`bind$5`(contentBody)
                        val footer = ViewBindings.findChildViewById<View>(view, R.id.vwFooter)
                        if (footer != null) {
                            val footerBinding = ViewRecordShowContentVideoBinding.bind(footer)
                            // The inflated root is cast to ConstraintLayout, so a layout with a
                            // different root type fails here with ClassCastException.
                            val binding = ViewInterestFilterBinding(
                                view as ConstraintLayout,
                                chip,
                                contentBinding,
                                footerBinding
                            )
                            return ProjectTimelineContributionViewHolderImage(
                                binding,
                                listener,
                                project,
                                challenge,
                                orderDateRaw
                            )
                        }
                        missingId = R.id.vwFooter
                    } else {
                        missingId = R.id.vwContentBody
                    }
                } else {
                    missingId = R.id.chipPosition
                }
                // Every path that does not return reaches this point with missingId set, and the
                // message gives the resource name of the missing ID, for example the name of
                // vwFooter when only the footer is absent.
                throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
                )
            }
            // Built the same way as the image row, except that the content binding also drives an
            // audio player manager that is passed to the holder.
            RecordType.AUDIO.ordinal -> {
                val listener = listener
                val project = project
                val challenge = challenge
                val orderDateRaw = orderDateRaw
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_project_timeline_contribution_content_audio, parent, false)
                val missingId: Int
                val chip = ViewBindings.findChildViewById<Chip>(view, R.id.chipPosition)
                if (chip != null) {
                    val contentBody = ViewBindings.findChildViewById<View>(view, R.id.vwContentBody)
                    if (contentBody != null) {
                        val contentBinding = DialogNewMessageBinding.bindPlayerCard(contentBody)
                        val footer = ViewBindings.findChildViewById<View>(view, R.id.vwFooter)
                        if (footer != null) {
                            val footerBinding = ViewRecordShowContentVideoBinding.bind(footer)
                            val binding = ViewInterestFilterBinding(
                                view as ConstraintLayout,
                                chip,
                                contentBinding,
                                footerBinding
                            )
                            // Every audio row gets its own manager, but all of them share the
                            // adapter's InlinePlayerViewModel and LifecycleOwner.
                            val playerManager = InlinePlayerManagerAudio(
                                contentBinding,
                                inlinePlayerViewModel,
                                lifecycleOwner
                            )
                            return ProjectTimelineContributionViewHolderAudio(
                                binding,
                                playerManager,
                                listener,
                                project,
                                challenge,
                                orderDateRaw
                            )
                        }
                        missingId = R.id.vwFooter
                    } else {
                        missingId = R.id.vwContentBody
                    }
                } else {
                    missingId = R.id.chipPosition
                }
                throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
                )
            }
            // Built the same way as the audio row, but with the video layout, the video content
            // binding and a video player manager.
            RecordType.VIDEO.ordinal -> {
                val listener = listener
                val project = project
                val challenge = challenge
                val orderDateRaw = orderDateRaw
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_project_timeline_contribution_content_video, parent, false)
                val missingId: Int
                val chip = ViewBindings.findChildViewById<Chip>(view, R.id.chipPosition)
                if (chip != null) {
                    val contentBody = ViewBindings.findChildViewById<View>(view, R.id.vwContentBody)
                    if (contentBody != null) {
                        val contentBinding = ViewTagShowBodyBinding.`bind$7`(contentBody)
                        val footer = ViewBindings.findChildViewById<View>(view, R.id.vwFooter)
                        if (footer != null) {
                            val footerBinding = ViewRecordShowContentVideoBinding.bind(footer)
                            val binding = ViewInterestFilterBinding(
                                view as ConstraintLayout,
                                chip,
                                contentBinding,
                                footerBinding
                            )
                            // The video manager uses the same shared view model and lifecycle
                            // owner as the audio managers, so every player in the list works
                            // against one InlinePlayerViewModel.
                            val playerManager = InlinePlayerManagerVideo(
                                contentBinding,
                                inlinePlayerViewModel,
                                lifecycleOwner
                            )
                            return ProjectTimelineContributionViewHolderVideo(
                                binding,
                                playerManager,
                                listener,
                                project,
                                challenge,
                                orderDateRaw
                            )
                        }
                        missingId = R.id.vwFooter
                    } else {
                        missingId = R.id.vwContentBody
                    }
                } else {
                    missingId = R.id.chipPosition
                }
                throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
                )
            }
            else -> ProjectTimelineContributionViewHolderText.create(
                parent,
                listener,
                project,
                challenge,
                orderDateRaw
            )
        }
    }

    /**
     * The base class handles the detach first. Only holders that implement InlinePlayerManager are
     * then told the row has left the window, and other holders get no extra call.
     */
    override fun onViewDetachedFromWindow(holder: SimpleViewBindingHolder<Record>) {
        super.onViewDetachedFromWindow(holder)
        if (holder is InlinePlayerManager)
            holder.onDetachedFromWindow()
    }
}
