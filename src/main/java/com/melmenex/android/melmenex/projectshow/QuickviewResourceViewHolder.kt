/*
 * Base holder for quickview rows. refreshView switches each card between its gradient and an
 * action icon, based on the row's selected flag, and Listener carries the download and select
 * callbacks.
 */
package com.melmenex.android.melmenex.projectshow

import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder

abstract class QuickviewResourceViewHolder(binding: ViewBinding) :
  SimpleViewBindingHolder<Record>(binding) {

  /**
   * A selected row keeps the gradient's space (INVISIBLE), while an unselected row removes the
   * icon from layout (GONE); a null view toggles only the gradient.
   */
  fun refreshView(parentView: View, cardGradient: CardView, view: ImageView?) {
    if (parentView.isSelected) {
      cardGradient.visibility = View.INVISIBLE
      view?.visibility = View.VISIBLE
    } else {
      cardGradient.visibility = View.VISIBLE
      view?.visibility = View.GONE
    }
  }

  interface Listener {
    fun onDownload(record: Record)
    fun onSelect(record: Record)
  }
}
