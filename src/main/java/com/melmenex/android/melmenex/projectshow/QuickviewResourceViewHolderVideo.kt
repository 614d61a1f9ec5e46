/*
 * Shows a video record as a cover card with a download icon, reusing the audio item binding class
 * over the video layout. create inflates the layout and looks up six required children in order,
 * keeping missingId on the current one so the thrown message names the first absent view. bindView
 * accepts only RecordVideo: it refreshes the selection look, loads a cover and sends download taps
 * to the listener.
 */
package com.melmenex.android.melmenex.projectshow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordVideo
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.databinding.ListItemQuickviewResourceAudioBinding
import com.melmenex.android.melmenex.util.AppUtilityFuns
import timber.log.Timber

class QuickviewResourceViewHolderVideo(
  private val binding: ListItemQuickviewResourceAudioBinding,
  private val listener: Listener
) :
  QuickviewResourceViewHolder(binding) {

  override fun bindView(item: Record) {
    if (item is RecordVideo) {
      refreshView(binding.root, binding.cardGradient, binding.imgDownload)
      // A blank cover_url, whether empty or whitespace only, falls back to the HLS url. For
      // example, a cover_url of "  " loads source_url.hls_url, while a non-blank cover_url is used
      // as is.
      val url =
        if (item.cover_url.isNotBlank()) item.cover_url else item.source_url.hls_url
      binding.imgCover.let { AppUtilityFuns.glideLoad(it, url) }
      // The click lambda holds this bind's record, so a reused row reports the video it now shows.
      binding.imgDownload.setOnClickListener { listener.onDownload(item) }
    } else {
      Timber.e("Record not of type RecordVideo")
      // A record of any other type is logged and its row hidden.
      binding.root.visibility = View.GONE
    }
  }

  companion object {
    fun create(
      parent: ViewGroup,
      listener: QuickviewResourceViewHolder.Listener
    ): QuickviewResourceViewHolderVideo {
      val itemView = LayoutInflater.from(parent.context)
        .inflate(R.layout.list_item_quickview_resource_video, parent, false)
      // Id of the first required child view that could not be found
      var missingId = R.id.cardBackground
      val cardBackground = ViewBindings.findChildViewById<MaterialCardView>(itemView, missingId)
      if (cardBackground != null) {
        missingId = R.id.cardGradient
        val cardGradient = ViewBindings.findChildViewById<CardView>(itemView, missingId)
        if (cardGradient != null) {
          missingId = R.id.imgCover
          val imgCover = ViewBindings.findChildViewById<ImageView>(itemView, missingId)
          if (imgCover != null) {
            missingId = R.id.imgDownload
            val imgDownload = ViewBindings.findChildViewById<ImageView>(itemView, missingId)
            if (imgDownload != null) {
              // imgPlay fills the binding slot that the audio row fills with imgIcon.
              missingId = R.id.imgPlay
              val imgPlay = ViewBindings.findChildViewById<ImageView>(itemView, missingId)
              if (imgPlay != null) {
                missingId = R.id.vwRightMargin
                val vwRightMargin = ViewBindings.findChildViewById<View>(itemView, missingId)
                if (vwRightMargin != null) {
                  // The root cast throws ClassCastException if the layout root is not a
                  // ConstraintLayout.
                  return QuickviewResourceViewHolderVideo(
                    ListItemQuickviewResourceAudioBinding(
                      itemView as ConstraintLayout,
                      cardBackground,
                      cardGradient,
                      imgCover,
                      imgDownload,
                      imgPlay,
                      vwRightMargin,
                      1
                    ),
                    listener
                  )
                }
              }
            }
          }
        }
      }
      // Reached only when a lookup returned null.
      throw NullPointerException(
        "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
      )
    }
  }
}
