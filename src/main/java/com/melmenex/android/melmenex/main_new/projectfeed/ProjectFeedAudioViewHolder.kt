/*
 * Fills a project card with an audio player and starts playback when the shared player view model
 * names this card's record for autoplay. Each bind inflates a fresh content view into the card
 * frame and builds a new AudioContentHelper around its cover, icon, progress bar and seek bar. It
 * then remembers the record and observes autoPlayRecord. The adapter calls the helper's detach
 * hook when the view leaves the window.
 */
package com.melmenex.android.melmenex.main_new.projectfeed

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.melmenex.android.domain.entity.ForYouFeedItem
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordAudio
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.AudioContentHelper
import com.melmenex.android.melmenex.databinding.ListItemProjectCardBinding
import com.melmenex.android.melmenex.databinding.ViewProjectCardContentAudioBinding

class ProjectFeedAudioViewHolder(
    binding: ListItemProjectCardBinding,
    parameters: ProjectFeedBaseViewHolder.Parameters
) :
    ProjectFeedBaseViewHolder(binding, parameters) {

    var audioContentHelper: AudioContentHelper? = null
    lateinit var projectCardContentAudioBinding: ViewProjectCardContentAudioBinding
    var mRecordAudio: Record? = null


    private fun autoPlayAudioRecord(record: Record?) {
        record?.let {
            /**
             * Equality decides the match, so only the record last bound here triggers playback,
             * and autoplay events for other cards are ignored.
             */
            if (mRecordAudio == it) {
                // A tap on the play icon starts the audio.
                projectCardContentAudioBinding.imgIcon.performClick()
            }
        }
    }

    override fun bindContentView(
        item: ForYouFeedItem
    ) {
        val record = item.contribution
        val params = parameters
        val inlinePlayerViewModel = params.inlinePlayerViewModel
        val lifecycleOwner = params.lifecycleOwner

        projectCardContentAudioBinding = ViewProjectCardContentAudioBinding.inflate(
            LayoutInflater.from(itemView.context)
        )

        (binding.lytContent as FrameLayout).addView(projectCardContentAudioBinding.root)

        audioContentHelper =
            AudioContentHelper(
                itemView.context,
                inlinePlayerViewModel,
                lifecycleOwner,
                Segment.Screen.RECORD_QUICKVIEWER,
                projectCardContentAudioBinding.imgAudioCover,
                projectCardContentAudioBinding.imgIcon,
                projectCardContentAudioBinding.pbarLoading,
                projectCardContentAudioBinding.seekbar
            )

        record?.run {
            this@ProjectFeedAudioViewHolder.mRecordAudio = this
            // The cast relies on the adapter routing only RecordAudio contributions here; any
            // other type throws ClassCastException.
            audioContentHelper?.initAudioContentView(this as RecordAudio)

            // The observer is a single field instance. LiveData ignores a second observe of it
            // with the same owner, so repeated binds register it once.
            inlinePlayerViewModel.autoPlayRecord.observe(lifecycleOwner, onAutoPlayAudioRecordObserver)
        }

        bind(item)
    }

    val onAutoPlayAudioRecordObserver: Observer<Record?> = Observer { autoPlayAudioRecord(it) }
}
