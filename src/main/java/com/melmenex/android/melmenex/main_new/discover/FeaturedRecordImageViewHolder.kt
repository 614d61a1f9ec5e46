/*
 * Shows a featured record whose content is a single image. The image layout is inflated, bound and
 * placed inside the parent bar's imgDashedLineProduction container, its thumbnail is loaded, and
 * only then does the shared bind step run.
 */
package com.melmenex.android.melmenex.main_new.discover

import android.view.LayoutInflater
import android.widget.FrameLayout

import com.melmenex.android.domain.entity.Record
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.databinding.ViewFeaturedRecordContentImageBinding
import com.melmenex.android.melmenex.databinding.ViewParentBarRecordBinding
import com.melmenex.android.melmenex.util.AppUtilityFuns

class FeaturedRecordImageViewHolder(
    binding: ViewParentBarRecordBinding, parameters: Parameters
) : FeaturedRecordBaseViewHolder(binding, parameters) {

    lateinit var featuredRecordImageBinding: ViewFeaturedRecordContentImageBinding
    override fun bindContentView(record: Record) {
        LayoutInflater.from(itemView.context)
            .inflate(R.layout.view_featured_record_content_image, null, false).apply {
                featuredRecordImageBinding = ViewFeaturedRecordContentImageBinding.bind(this)
                (binding.imgDashedLineProduction as FrameLayout).addView(this)
            }

        // The large cover is used unless it is blank or only whitespace; in that case cover_url is
        // loaded instead.
        featuredRecordImageBinding.imgImageThumbnail.let {
            AppUtilityFuns.glideLoad(
                it, record.large_cover_url.ifBlank { record.cover_url }
            )
        }

        bind(record)

    }

}
