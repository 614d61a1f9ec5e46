/*
 * Shows a mixed list of records as cards, with a different card holder for each kind of record.
 * getItemViewType maps each Record subclass to a RecordType ordinal, and onCreateViewHolder
 * switches on that same ordinal to build the matching holder. The holders share the listener and
 * screen read from this adapter, and the audio and video holders also get the player view model
 * and lifecycle owner. When a holder leaves the window, the audio and video ones are told so.
 */
package com.melmenex.android.melmenex.common.recyclerview.adapter

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.melmenex.android.data.RecordType
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordAudio
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.RecordDocument
import com.melmenex.android.domain.entity.RecordImage
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.domain.entity.RecordVideo
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.RecordCardListener
import com.melmenex.android.melmenex.common.recyclerview.InlinePlayerViewModel
import com.melmenex.android.melmenex.common.recyclerview.SimpleRecyclerViewBindingAdapter
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.common.recyclerview.viewholder.RecordCardAudioViewHolderNew
import com.melmenex.android.melmenex.common.recyclerview.viewholder.RecordCardChallengeViewHolder
import com.melmenex.android.melmenex.common.recyclerview.viewholder.RecordCardImageViewHolder
import com.melmenex.android.melmenex.common.recyclerview.viewholder.RecordCardProjectViewHolder
import com.melmenex.android.melmenex.common.recyclerview.viewholder.RecordCardTextViewHolder
import com.melmenex.android.melmenex.common.recyclerview.viewholder.RecordCardVideoViewHolderNew

/**
 * Both constructor values may stay null only if the list never holds audio or video records,
 * because those holders unwrap them with !! and would throw.
 */
class RecordCardAdapter(
    private val inlinePlayerViewModel: InlinePlayerViewModel? = null,
    private val lifecycleOwner: LifecycleOwner? = null
) : SimpleRecyclerViewBindingAdapter<Record>() {

    /**
     * Must be assigned before the first onCreateViewHolder call, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: RecordCardListener
    /**
     * Read only when a holder is created, so changing it later does not reach holders that already
     * exist.
     */
    var screen: Segment.Screen? = null
    val fireSegmentProjectTapped: ((finishedProject: RecordProject) -> Unit)? = null

    /**
     * Replaces the shown records and redraws the list.
     */
    fun setRecords(records: List<Record>) {
        setDataList(records)
        // Rebinds every visible row with no diffing, so even unchanged records are redrawn.
        notifyDataSetChanged()
    }

    /**
     * For example, a RecordVideo at position 3 yields RecordType.VIDEO.ordinal, which
     * onCreateViewHolder turns into RecordCardVideoViewHolderNew. Any other subclass reports 0 and
     * is then built like whichever RecordType has ordinal 0.
     */
    override fun getItemViewType(position: Int): Int = when (val item = data[position]) {
        is RecordDocument -> RecordType.TEXT.ordinal
        is RecordImage -> RecordType.IMAGE.ordinal
        is RecordAudio -> RecordType.AUDIO.ordinal
        is RecordVideo -> RecordType.VIDEO.ordinal
        is RecordChallenge -> RecordType.CHALLENGE.ordinal
        is RecordProject -> RecordType.PROJECT.ordinal
        else -> 0
    }

    /**
     * Any view type matching no branch falls back to the text holder, so an unknown record still
     * gets a card.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewBindingHolder<Record> =
        when (viewType) {
            RecordType.TEXT.ordinal -> {
                RecordCardTextViewHolder.create(
                    parent,
                    listener,
                    screen
                )
            }
            RecordType.IMAGE.ordinal -> {
                RecordCardImageViewHolder.create(
                    parent,
                    listener,
                    screen
                )
            }
            // The audio and video branches are the only ones needing the player view model and
            // lifecycle owner.
            RecordType.AUDIO.ordinal -> {
                RecordCardAudioViewHolderNew.create(
                    parent,
                    listener,
                    inlinePlayerViewModel!!,
                    lifecycleOwner!!,
                    screen
                )
            }
            RecordType.VIDEO.ordinal -> {
                RecordCardVideoViewHolderNew.create(
                    parent,
                    listener,
                    inlinePlayerViewModel!!,
                    lifecycleOwner!!,
                    screen
                )
            }
            RecordType.CHALLENGE.ordinal -> {
                RecordCardChallengeViewHolder.create(
                    parent,
                    listener,
                    screen
                )
            }
            RecordType.PROJECT.ordinal -> {
                RecordCardProjectViewHolder.create(
                    parent,
                    listener,
                    screen,
                    fireSegmentProjectTapped
                )
            }
            else -> RecordCardTextViewHolder.create(parent, listener, screen)
        }


    /**
     * Every holder here is a SimpleViewBindingHolder.
     */
    override fun onViewDetachedFromWindow(holder: SimpleViewBindingHolder<Record>) {
        val viewBindingHolder = holder
        // The base class runs first, and only then are the media holders notified.
        super.onViewDetachedFromWindow(viewBindingHolder)

        // Only the audio and video holders have detach work; every other holder needs nothing
        // beyond the base call.
        when (viewBindingHolder) {
            is RecordCardAudioViewHolderNew -> viewBindingHolder.onDetachedFromWindow()
            is RecordCardVideoViewHolderNew -> viewBindingHolder.onDetachedFromWindow()
            else -> {
            }
        }
    }

}
