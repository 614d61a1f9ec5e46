/*
 * Shows an audio record inside a quick viewer list item. bindRecordContentView inflates the audio
 * layout into the item's content container and hands its cover, icon, progress bar and seek bar to
 * an AudioContentHelper. It also sets a tap listener and subscribes to the view model's auto-play
 * record. A tap either pauses this record's playback or toggles between anchor and collapse; both
 * report the new state through onRecordContentExpanded, flip mIsExpanded, start a short bounds
 * transition and then call the helper. bindRecordContentView must run first, because it sets the
 * lateinit fields that the observer and the listener read.
 */
package com.melmenex.android.melmenex.recordquickviewer

import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordAudio
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.AudioContentHelper
import com.melmenex.android.melmenex.databinding.ListItemRecordQuickViewerBinding
import com.melmenex.android.melmenex.databinding.ViewProjectCardContentAudioBinding

class RecordQuickViewerAudioViewHolder (
    binding: ListItemRecordQuickViewerBinding,
    parameters: RecordQuickViewerBaseViewHolder.Parameters,
    val onRecordContentExpanded: (isExpanded: Boolean) -> Unit
) : RecordQuickViewerBaseViewHolder(binding, parameters) {

    /**
     * Reset to false on every bind. The tap listener reads it to choose between anchor and
     * collapse.
     */
    var mIsExpanded: Boolean = false
    lateinit var mRecordAudio: Record

    lateinit var audioContentHelper: AudioContentHelper
    lateinit var recordQuickViewerContentAudioBinding: ViewProjectCardContentAudioBinding

    /**
     * Starts audio only when the emitted record's id matches the bound record. If initAudio
     * throws, the audio view is reset instead. In both cases the auto-play value is then cleared
     * to null, so the same emission does not start playback again.
     */
    private val onAutoPlayAudioRecordObserver = Observer<Record?> {
        it?.let {
            if (it.id == mRecordAudio.id) {
                try {
                    audioContentHelper.initAudio(mRecordAudio as RecordAudio)
                } catch (ex: Exception) {
                    audioContentHelper.resetAudioView()
                }
                parameters.inlinePlayerViewModel.updateCurrentAutoPlayRecord(null)
            }
        }
    }

    override fun bindRecordContentView(mRecord: Record) {

        this.mRecordAudio = mRecord
        val inlinePlayerViewModel = parameters.inlinePlayerViewModel
        val lifecycleOwner = parameters.lifecycleOwner

        // Inflated with no parent, so the view gets its layout params only when addView attaches
        // it to lytContent below.
        recordQuickViewerContentAudioBinding = ViewProjectCardContentAudioBinding.bind(
            LayoutInflater.from(this.itemView.context)
                .inflate(R.layout.view_record_quick_viewer_content_audio, null, false)
        )

        this.binding.lytContent.addView(recordQuickViewerContentAudioBinding.root)

        audioContentHelper = AudioContentHelper(
            this.itemView.context,
            inlinePlayerViewModel,
            lifecycleOwner,
            Segment.Screen.RECORD_QUICKVIEWER,
            recordQuickViewerContentAudioBinding.imgAudioCover,
            recordQuickViewerContentAudioBinding.imgIcon,
            recordQuickViewerContentAudioBinding.pbarLoading,
            recordQuickViewerContentAudioBinding.seekbar,
        )

        // Assumes the bound record is a RecordAudio; any other Record subtype throws
        // ClassCastException here.
        audioContentHelper.initAudioContentView(mRecord as RecordAudio)

        mIsExpanded = false

        // The tap pauses only when the player is playing and its active record has this record's
        // id, then redraws from the player's state. Any other tap, including one while a different
        // record plays, toggles expansion.
        recordQuickViewerContentAudioBinding.root.setOnClickListener {
            if (inlinePlayerViewModel.audioPlayerManager.isPlaying && inlinePlayerViewModel.currentActiveRecord?.id == mRecord.id) {
                inlinePlayerViewModel.audioPlayerManager.pause()
                audioContentHelper.refreshAudioPlayerUi(inlinePlayerViewModel.audioPlayerManager.state)
            }
            else {
                if (!mIsExpanded) {
                    anchor(recordQuickViewerContentAudioBinding)
                } else {
                    collapse(recordQuickViewerContentAudioBinding)
                }
            }
        }

        // Registered against the shared lifecycleOwner rather than the view holder.
        inlinePlayerViewModel.autoPlayRecord.observe(lifecycleOwner, onAutoPlayAudioRecordObserver)

        // Runs last, after the audio content, helper and listeners are in place.
        this.bind(mRecord)
    }

    /*
     * private functions
     */
    private fun anchor(recordQuickViewerContentAudioBinding: ViewProjectCardContentAudioBinding) {
        // The outer callback hears the new state first, then the flag flips. The transition must
        // begin before the helper changes any views, or those changes will not be animated.
        onRecordContentExpanded(true)
        mIsExpanded = true
        applyContentTransitionChange(recordQuickViewerContentAudioBinding)
        audioContentHelper.anchor()
    }

    private fun collapse(recordQuickViewerContentAudioBinding: ViewProjectCardContentAudioBinding) {
        onRecordContentExpanded(false)
        mIsExpanded = false
        applyContentTransitionChange(recordQuickViewerContentAudioBinding)
        audioContentHelper.collapse()
    }

    private fun applyContentTransitionChange(recordQuickViewerContentAudioBinding: ViewProjectCardContentAudioBinding) {
        // beginDelayedTransition records the current bounds under the content root. Changes made
        // right after it, here by the helper, then animate over 120 ms.
        TransitionManager.beginDelayedTransition(recordQuickViewerContentAudioBinding.root as ViewGroup, ChangeBounds().apply { duration = 120 })
    }
}
