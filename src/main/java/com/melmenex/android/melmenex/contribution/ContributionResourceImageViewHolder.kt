/*
 * Binds one image resource card. It loads the record's cover into imgAvatar, shows the title in
 * tvUserRole, and on a tap passes the listener an ExpandedImageViewFragment argument bundle built
 * from cover_url_best, together with the record. Records that are not RecordImage hide the card
 * and are logged.
 */
package com.melmenex.android.melmenex.contribution

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.RecordImage
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.databinding.ViewUserCardBinding
import com.melmenex.android.melmenex.onboarding.ExpandedImageViewFragment
import com.melmenex.android.melmenex.util.AppUtilityFuns
import timber.log.Timber

class ContributionResourceImageViewHolder(
  val binding: ViewUserCardBinding,
  val challenge: RecordChallenge,
  val listener: Listener?
) : SimpleViewBindingHolder<Record>(binding) {

  interface Listener {
    fun onClick(bundle: Bundle, expandedViewRecord: Record)
  }

  override fun bindView(item: Record) {
    val record = item
    // The smart cast after this check gives access to the cover and title fields below.
    if (record !is RecordImage) {
      Timber.e("Record not of type RecordImage")
      binding.root.visibility = View.GONE
      return
    }

    AppUtilityFuns.glideLoad(binding.imgAvatar as ImageView, record.cover_url, false)

    (binding.tvUserRole as TextView).text = record.title

    // Built during binding, so a tap uses the values from the latest bind.
    val bundle = ExpandedImageViewFragment.newArgumentsInstance(
      record.cover_url_best, null, null, null
    )
    binding.root.setOnClickListener {
      listener?.onClick(bundle, record)
    }
  }
}
