/*
 * Adapter for a paged list of project contributions that creates one of four holder types per row.
 * It compares `viewType` with `RecordType` ordinals and passes the shared `listener` to every
 * holder. Audio and video holders also receive the inline player view model and lifecycle owner.
 * When a holder that implements `InlinePlayerManager` leaves the window, it is notified after the
 * base class has handled the detach.
 */
package com.melmenex.android.melmenex.projectshow

import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import com.melmenex.android.data.RecordType
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.melmenex.common.InlinePlayerManager
import com.melmenex.android.melmenex.common.recyclerview.InlinePlayerViewModel
import com.melmenex.android.melmenex.common.recyclerview.RecordAdapterPaging
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder

class ProjectContributionAdapterPaging(
    private val inlinePlayerViewModel: InlinePlayerViewModel,
    private val lifecycleOwner: LifecycleOwner
) : RecordAdapterPaging() {
    /**
     * This must be assigned before the first `onCreateViewHolder` call. Reading a `lateinit`
     * property earlier throws `UninitializedPropertyAccessException`.
     */
    lateinit var listener: Listener

    /**
     * Each contribution holder receives this interface in its constructor.
     */
    interface Listener {
        fun onClickRecord(record: Record, pos: Int)
        fun onClickHeart(record: Record)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewBindingHolder<Record> {
        // The comparisons only hold while `viewType` comes from the same `RecordType` ordinals.
        // Any value that matches none of them, for example an unknown type, falls back to the text
        // holder.
        return when {
            viewType == RecordType.TEXT.ordinal -> ProjectContributionViewHolderText.create(parent, listener)
            viewType == RecordType.IMAGE.ordinal -> ProjectContributionViewHolderImage.create(parent, listener)
            // Audio rows build their player manager from the view model and lifecycle owner, which
            // is why only the media types need these arguments.
            viewType == RecordType.AUDIO.ordinal -> ProjectContributionViewHolderAudio.create(
                parent,
                listener,
                inlinePlayerViewModel,
                lifecycleOwner
            )
            viewType == RecordType.VIDEO.ordinal -> ProjectContributionViewHolderVideo.create(
                parent,
                listener,
                inlinePlayerViewModel,
                lifecycleOwner
            )
            else -> ProjectContributionViewHolderText.create(parent, listener)
        }
    }

    // Handle layout controlling of any view holder implementing the InlinePlayerManager
    override fun onViewDetachedFromWindow(holder: SimpleViewBindingHolder<Record>) {
        val viewBindingHolder = holder
        // The base detach handling runs first; only then is the holder's player told it has left
        // the window.
        super.onViewDetachedFromWindow(viewBindingHolder)
        // The type check limits the call to holders implementing `InlinePlayerManager`; the audio
        // holder delegates it to its `InlinePlayerManagerAudio`.
        if (viewBindingHolder is InlinePlayerManager) viewBindingHolder.onDetachedFromWindow()
    }
}
