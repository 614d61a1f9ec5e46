/*
 * Builds the audio content area of a featured-record card and links it to inline playback.
 * bindContentView inflates the audio layout, builds ViewProjectCardContentAudioBinding from four
 * looked-up child views, and adds its root into the FrameLayout binding.imgDashedLineProduction.
 * Those views go to an AudioContentHelper that drives cover, play icon, loader and seek bar. An
 * observer on autoPlayRecord is then registered, and bind fills the shared card fields last.
 */
package com.melmenex.android.melmenex.main_new.discover

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import androidx.viewbinding.ViewBindings
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordAudio
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.AudioContentHelper
import com.melmenex.android.melmenex.databinding.ViewParentBarRecordBinding
import com.melmenex.android.melmenex.databinding.ViewProjectCardContentAudioBinding

import me.tankery.lib.circularseekbar.CircularSeekBar

class FeaturedRecordAudioViewHolder(
        binding: ViewParentBarRecordBinding,
        parameters: Parameters
) : FeaturedRecordBaseViewHolder(binding, parameters) {

    var audioContentHelper: AudioContentHelper? = null
    /**
     * Set at the start of bindContentView; the auto-play observer reads it, so it must hold a
     * value before any emission reaches this holder.
     */
    lateinit var mRecordAudio: Record

    /**
     * Auto-play fakes a tap on the play icon, so playback starts through the same click path the
     * helper set up. Only the holder whose record equals the emitted one reacts; a null emission
     * never matches.
     */
    private val onAutoPlayAudioRecordObserver: Observer<Record?> = Observer { record ->
        if (record == mRecordAudio) {
            featuredRecordAudioBinding.imgIcon.performClick()
        }
    }

    override fun bindContentView(record: Record) {
        mRecordAudio = record
        val parameters = this.parameters
        // With a null root, the top view's XML layout params are dropped, so addView below gives
        // it the FrameLayout's default params.
        val view: View = LayoutInflater.from(itemView.context).inflate(R.layout.view_featured_record_content_audio, null, false)
        // Each lookup throws NullPointerException naming the missing id. This replaces the check a
        // generated bind() would do.
        val imgAudioCover = ViewBindings.findChildViewById<ImageView>(view, R.id.imgAudioCover)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.imgAudioCover))
        val imgIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.imgIcon)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.imgIcon))
        val pbarLoading = ViewBindings.findChildViewById<ProgressBar>(view, R.id.pbarLoading)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.pbarLoading))
        val seekbar = ViewBindings.findChildViewById<CircularSeekBar>(view, R.id.seekbar)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.seekbar))
        // The inflated root must be a ConstraintLayout, or this cast throws ClassCastException.
        featuredRecordAudioBinding = ViewProjectCardContentAudioBinding(view as ConstraintLayout, imgAudioCover, imgIcon, pbarLoading, seekbar, 1)
        (binding.imgDashedLineProduction as FrameLayout).addView(featuredRecordAudioBinding.root)

        audioContentHelper = AudioContentHelper(
                itemView.context,
                parameters.inlinePlayerViewModel,
                parameters.lifecycleOwner,
                Segment.Screen.DISCOVER,
                featuredRecordAudioBinding.imgAudioCover,
                featuredRecordAudioBinding.imgIcon,
                featuredRecordAudioBinding.pbarLoading,
                featuredRecordAudioBinding.seekbar
        ).also {
            // Requires the record to be a RecordAudio; any other Record subtype throws
            // ClassCastException here.
            it.initAudioContentView(mRecordAudio as RecordAudio)
        }

        parameters.inlinePlayerViewModel.autoPlayRecord.observe(parameters.lifecycleOwner, onAutoPlayAudioRecordObserver)

        // Runs after the content views exist, so the shared card fields and listeners are applied
        // to a complete card.
        bind(mRecordAudio)
    }

    lateinit var featuredRecordAudioBinding: ViewProjectCardContentAudioBinding

}
