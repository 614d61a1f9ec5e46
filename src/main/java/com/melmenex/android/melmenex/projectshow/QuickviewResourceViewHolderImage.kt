/*
 * Shows an image record as a card with a download icon. create inflates the image layout and looks
 * up five required children in order, tracking missingId so the thrown message names the first
 * absent one, then wraps them in a DialogNewMessageBinding. bindView accepts only RecordImage and
 * casts that binding's fields to CardView and ImageView for the selection toggle, the cover load
 * and the download tap.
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
import com.melmenex.android.domain.entity.RecordImage
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.databinding.DialogNewMessageBinding
import com.melmenex.android.melmenex.util.AppUtilityFuns
import timber.log.Timber

class QuickviewResourceViewHolderImage(
  private val binding: DialogNewMessageBinding,
  private val listener: Listener
) :
  QuickviewResourceViewHolder(binding) {

  override fun bindView(item: Record) {
    if (item is RecordImage) {
      // lytAppBar acts as the gradient card and tvPost as the action icon; each cast throws
      // ClassCastException if the field holds another view type.
      refreshView(binding.root, binding.lytAppBar as CardView, binding.tvPost as ImageView)
      (binding.imgCollapse as ImageView).let {
        // The cover comes from cover_url alone, with no fallback when it is blank, unlike the
        // video row.
        AppUtilityFuns.glideLoad(it, item.cover_url)
      }
      (binding.tvPost as ImageView).setOnClickListener { listener.onDownload(item) }
    } else {
      Timber.e("Record not of type RecordImage")
      // A record of any other type is logged and its row hidden rather than bound.
      binding.root.visibility = View.GONE
    }
  }

  companion object {
    fun create(
      parent: ViewGroup,
      listener: QuickviewResourceViewHolder.Listener
    ): QuickviewResourceViewHolderImage {
      // Inflated with attachToRoot false so that RecyclerView attaches the row.
      val itemView = LayoutInflater.from(parent.context)
        .inflate(R.layout.list_item_quickview_resource_image, parent, false)
      // Id of the first required child view that could not be found
      var missingId = R.id.cardBackground
      val cardBackground = ViewBindings.findChildViewById<MaterialCardView>(itemView, missingId)
      if (cardBackground != null) {
        missingId = R.id.cardGradient
        val cardGradient = ViewBindings.findChildViewById<CardView>(itemView, missingId)
        if (cardGradient != null) {
          missingId = R.id.imgContent
          val imgContent = ViewBindings.findChildViewById<ImageView>(itemView, missingId)
          if (imgContent != null) {
            missingId = R.id.imgDownload
            val imgDownload = ViewBindings.findChildViewById<ImageView>(itemView, missingId)
            if (imgDownload != null) {
              missingId = R.id.vwRightMargin
              val vwRightMargin = ViewBindings.findChildViewById<View>(itemView, missingId)
              if (vwRightMargin != null) {
                // Arguments follow the binding constructor's order: root, the two cards,
                // imgContent, imgDownload and vwRightMargin.
                return QuickviewResourceViewHolderImage(
                  DialogNewMessageBinding(
                    itemView as ConstraintLayout,
                    cardBackground,
                    cardGradient,
                    imgContent,
                    imgDownload,
                    vwRightMargin
                  ),
                  listener
                )
              }
            }
          }
        }
      }
      // Reached only when a lookup came back null.
      throw NullPointerException(
        "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
      )
    }
  }
}
