/*
 * Builds one view holder per record type for a paged list of contribution resources, and pauses
 * inline playback when a card scrolls off screen. The view type is a RecordType ordinal. For
 * image, audio and video it inflates the item layout, looks up each required child by id, and
 * passes them to a binding constructor. The adapter's player view model and lifecycle owner are
 * shared with every audio and video holder, so they all drive the same players. The challenge must
 * be assigned before the list creates its first holder.
 */
package com.melmenex.android.melmenex.contribution

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Space
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.ui.PlayerView
import androidx.viewbinding.ViewBindings
import com.melmenex.android.data.RecordType
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.recyclerview.InlinePlayerViewModel
import com.melmenex.android.melmenex.common.recyclerview.RecordAdapterPaging
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.databinding.ListItemProjectTimelineCommentBinding
import com.melmenex.android.melmenex.databinding.ViewSeekbarAudioplayerBinding
import com.melmenex.android.melmenex.databinding.ViewTagShowBodyBinding
import com.melmenex.android.melmenex.databinding.ViewUserCardBinding

/**
 * The constructor arguments are kept only to be handed to the audio and video holders and are not
 * used for binding here.
 */
class ContributionResourceAdapter(
    val inlinePlayerViewModel: InlinePlayerViewModel,
    val lifecycleOwner: LifecycleOwner
) : RecordAdapterPaging() {

    /**
     * Reading this before assignment throws UninitializedPropertyAccessException. Each holder
     * keeps the object it was created with, so reassigning it later does not reach holders that
     * already exist.
     */
    lateinit var challenge: RecordChallenge
    /**
     * These listeners are read only when a holder is created, so a listener set after holders
     * exist reaches only newly created holders. Null means the holder gets no listener.
     */
    var onTextClickListener: ContributionResourceTextViewHolder.Listener? = null
    var onImageClickListener: ContributionResourceImageViewHolder.Listener? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SimpleViewBindingHolder<Record> {
        // Any viewType that matches none of the four ordinals, such as a new RecordType value,
        // falls through to a text holder with no click listener.
        return when (viewType) {
            RecordType.TEXT.ordinal -> {
                ContributionResourceTextViewHolder.create(
                    parent, challenge, onTextClickListener
                )
            }
            RecordType.IMAGE.ordinal -> {
                // The challenge and listener are read once here, so this holder keeps the values
                // current at creation time.
                val currentChallenge = challenge
                val listener = onImageClickListener
                // The layout is inflated with attachToRoot false because the list attaches the
                // item view itself.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_contribution_resource_image, parent, false)
                // Each lookup throws if its id is absent, so every id used here must stay in the
                // matching layout.
                val imgCover = requireChildView(view, R.id.imgCover) as ImageView
                val imgType = requireChildView(view, R.id.imgType) as ImageView
                val tvDescription = requireChildView(view, R.id.tvDescription) as TextView
                val tvLabelType = requireChildView(view, R.id.tvLabelType) as TextView
                // The root is cast to CardView, so a layout whose root is any other view fails
                // with ClassCastException at creation.
                val binding = ViewUserCardBinding(
                    view as CardView, imgCover, imgType, tvDescription, tvLabelType
                )
                ContributionResourceImageViewHolder(binding, currentChallenge, listener)
            }
            RecordType.AUDIO.ordinal -> {
                val currentChallenge = challenge
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_contribution_resource_audio, parent, false)
                val imgCenterIcon = requireChildView(view, R.id.imgCenterIcon) as ImageView
                val imgCover = requireChildView(view, R.id.imgCover) as ImageView
                val imgPlayPause = requireChildView(view, R.id.imgPlayPause) as ImageView
                val imgType = requireChildView(view, R.id.imgType) as ImageView
                val pbarLoading = requireChildView(view, R.id.pbarLoading) as ProgressBar
                val spcGradient = requireChildView(view, R.id.spcGradient) as Space
                val tvDescription = requireChildView(view, R.id.tvDescription) as TextView
                val tvLabelType = requireChildView(view, R.id.tvLabelType) as TextView
                // The seekbar is a nested layout, so its own binding is built from the vwSeekbar
                // child and passed in whole.
                val seekbarBinding = ViewSeekbarAudioplayerBinding.bind(requireChildView(view, R.id.vwSeekbar))
                val vwShadow = requireChildView(view, R.id.vwShadow)
                val binding = ListItemProjectTimelineCommentBinding(
                    view as CardView,
                    imgCenterIcon,
                    imgCover,
                    imgPlayPause,
                    imgType,
                    pbarLoading,
                    spcGradient,
                    tvDescription,
                    tvLabelType,
                    seekbarBinding,
                    vwShadow
                )
                // Unlike the image holder, this holder gets no click listener; it receives the
                // shared player view model and lifecycle owner instead.
                ContributionResourceAudioViewHolder(
                    binding,
                    currentChallenge,
                    inlinePlayerViewModel,
                    lifecycleOwner
                )
            }
            RecordType.VIDEO.ordinal -> {
                val currentChallenge = challenge
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_contribution_resource_video, parent, false)
                val grpVideoOverlay = requireChildView(view, R.id.grpVideoOverlay) as Group
                val imgCover = requireChildView(view, R.id.imgCover) as ImageView
                val imgPlay = requireChildView(view, R.id.imgPlay) as ImageView
                val imgType = requireChildView(view, R.id.imgType) as ImageView
                val lytVideoContainer = requireChildView(view, R.id.lytVideoContainer) as ConstraintLayout
                val playerView = requireChildView(view, R.id.playerView) as PlayerView
                val tvDescription = requireChildView(view, R.id.tvDescription) as TextView
                val tvLabelType = requireChildView(view, R.id.tvLabelType) as TextView
                val binding = ViewTagShowBodyBinding(
                    view as CardView,
                    grpVideoOverlay,
                    imgCover,
                    imgPlay,
                    imgType,
                    lytVideoContainer,
                    playerView,
                    tvDescription,
                    tvLabelType
                )
                ContributionResourceVideoViewHolder(
                    binding,
                    currentChallenge,
                    inlinePlayerViewModel,
                    lifecycleOwner
                )
            }
            else -> {
                // The current challenge is passed straight through, so an unassigned challenge
                // fails here too.
                ContributionResourceTextViewHolder.create(
                    parent, challenge, null
                )
            }
        }
    }

    /**
     * Rebinds every holder on screen, so a card whose playback state changed elsewhere shows it.
     */
    fun refreshAllViewHolders() {
        // This marks every position from 0 to itemCount - 1 as changed, so 5 items notify
        // positions 0 to 4, and an empty list notifies nothing.
        notifyItemRangeChanged(0, itemCount)
    }

    // Finds a child the item layout must contain; a missing one fails the bind like generated binding code.
    private fun requireChildView(root: View, id: Int): View =
        ViewBindings.findChildViewById(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    /**
     * The superclass handler runs first, and the playback checks run only for audio and video
     * holders; text and image holders fall through the when untouched.
     */
    override fun onViewDetachedFromWindow(holder: SimpleViewBindingHolder<Record>) {
        super.onViewDetachedFromWindow(holder)
        when (holder) {
            is ContributionResourceAudioViewHolder -> {
                // Nothing happens unless some record is active, its id equals this holder's record
                // id, and audio is actually playing. A detached card whose record is not the
                // active one leaves playback alone.
                val holderId = holder.mRecord.id
                val viewModel = holder.inlinePlayerViewModel
                viewModel.currentActiveRecord?.let { currentActiveRecord ->
                    if (holderId == currentActiveRecord.id &&
                        viewModel.audioPlayerManager.isPlaying
                    ) {
                        viewModel.audioPlayerManager.pause()
                        // After pausing, the holder is redrawn from the manager's state so that,
                        // if it is reused or comes back on screen, it shows the paused state
                        // instead of a stale playing one.
                        holder.refreshPlayerUi(viewModel.audioPlayerManager.state)
                    }
                }
            }
            is ContributionResourceVideoViewHolder -> {
                val holderId = holder.mRecord.id
                val viewModel = holder.inlinePlayerViewModel
                viewModel.currentActiveRecord?.let { currentActiveRecord ->
                    if (holderId == currentActiveRecord.id) {
                        // Unlike the audio branch, this one does not check whether video is
                        // playing; it only clears playWhenReady. A null videoPlayer makes the call
                        // a no-op.
                        viewModel.videoPlayer?.playWhenReady = false
                    }
                }
            }
        }
    }
}
