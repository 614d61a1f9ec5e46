/*
 * Turns paged records into quickview rows. It picks a holder class by comparing the view type to
 * RecordType ordinals, and it binds each row's record with the single highlighted row marked as
 * selected. The listener must be set before any image, audio or video row is created.
 */
package com.melmenex.android.melmenex.projectshow

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melmenex.android.data.RecordType
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.melmenex.common.recyclerview.RecordAdapterPaging
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.profile.ProfileClickListener

/**
 * Adapter for quickview resource items, with one view holder type per record type.
 */

class QuickviewResourceAdapter :
  RecordAdapterPaging() {

  /**
   * Declared lateinit, so creating a media row before this is assigned throws
   * UninitializedPropertyAccessException.
   */
  lateinit var listener: QuickviewResourceViewHolder.Listener

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewBindingHolder<Record> {
    val ret: SimpleViewBindingHolder<Record>
    ret = when (viewType) {
      RecordType.TEXT.ordinal -> {
        QuickviewResourceViewHolderText.create(parent)
      }
      RecordType.IMAGE.ordinal -> {
        QuickviewResourceViewHolderImage.create(parent, listener)
      }
      RecordType.AUDIO.ordinal -> {
        QuickviewResourceViewHolderAudio.create(parent, listener)
      }
      RecordType.VIDEO.ordinal -> {
        QuickviewResourceViewHolderVideo.create(parent, listener)
      }
      else -> {
        // Any view type other than the four ordinals gets the text layout.
        QuickviewResourceViewHolderText.create(parent)
      }
    }
    return ret
  }

  /**
   * Adapter position of the highlighted row; at 0 the first row starts out selected.
   */
  var selectedItemPos = 0

  override fun onBindViewHolder(holder: SimpleViewBindingHolder<Record>, position: Int) {
    // Set before bindView because refreshView reads isSelected to choose between the gradient and
    // the icon.
    holder.itemView.isSelected = (selectedItemPos == position)
    // A tap moves the selection to this row and expands its record.
    holder.itemView.setOnClickListener(ProfileClickListener(mAdapter = this, mId = position))
    val record = getItemFromPositionWithPrefixRecords(position)
    // With no record at this position, bindView is skipped, so only the selection flag and the
    // click handler are updated.
    record?.let{holder.bindView(it)}
  }

}
