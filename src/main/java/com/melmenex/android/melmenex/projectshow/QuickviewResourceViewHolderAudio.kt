/*
 * Shows an audio record as a cover card with a download icon. create inflates the audio layout and
 * looks up each required child in a fixed order, setting missingId before every lookup so the
 * thrown message names the first absent view; the views it finds build the binding. bindView
 * accepts only RecordAudio: it refreshes the selection look, loads the cover and wires the
 * download tap to the listener.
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
import com.melmenex.android.domain.entity.RecordAudio
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.databinding.ListItemQuickviewResourceAudioBinding
import com.melmenex.android.melmenex.util.AppUtilityFuns
import timber.log.Timber

class QuickviewResourceViewHolderAudio(
  private val binding: ListItemQuickviewResourceAudioBinding,
  val listener: Listener
) :
  QuickviewResourceViewHolder(binding) {

  /**
   * Runs on every bind, so recycled rows get their selection look, cover and click listener reset.
   */
  override fun bindView(item: Record) {
    if (item is RecordAudio) {
      refreshView(binding.root, binding.cardGradient, binding.imgDownload)
      binding.imgCover.let {
        AppUtilityFuns.glideLoadAudioCover(it, item)
      }

      // The lambda captures this bind's record, so a recycled row reports the record it currently
      // shows.
      binding.imgDownload.setOnClickListener { listener.onDownload(item) }
    } else {
      Timber.e("Record not of type RecordAudio")
      // Any other record type is logged and its row hidden instead of bound.
      binding.root.visibility = View.GONE
    }
  }

  companion object {
    fun create(
      parent: ViewGroup,
      listener: QuickviewResourceViewHolder.Listener
    ): QuickviewResourceViewHolderAudio {
      // attachToRoot is false because RecyclerView adds the row itself; parent only supplies the
      // layout params.
      val itemView = LayoutInflater.from(parent.context)
        .inflate(R.layout.list_item_quickview_resource_audio, parent, false)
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
              missingId = R.id.imgIcon
              val imgIcon = ViewBindings.findChildViewById<ImageView>(itemView, missingId)
              if (imgIcon != null) {
                missingId = R.id.vwRightMargin
                val vwRightMargin = ViewBindings.findChildViewById<View>(itemView, missingId)
                if (vwRightMargin != null) {
                  // The root cast throws ClassCastException if the layout root is not a
                  // ConstraintLayout.
                  return QuickviewResourceViewHolderAudio(
                    ListItemQuickviewResourceAudioBinding(
                      itemView as ConstraintLayout,
                      cardBackground,
                      cardGradient,
                      imgCover,
                      imgDownload,
                      imgIcon,
                      vwRightMargin,
                      0
                    ),
                    listener
                  )
                }
              }
            }
          }
        }
      }
      // Reached only after a lookup returned null; getResourceName turns missingId into a readable
      // name.
      throw NullPointerException(
        "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
      )
    }
  }
}
