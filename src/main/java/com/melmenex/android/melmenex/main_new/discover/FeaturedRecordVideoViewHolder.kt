/*
 * Binds a featured record that carries a video. It inflates the video content layout into the
 * parent bar's container, hands playback to a new FeaturedRecordVideoContentHelper, and fills in
 * the poster's avatar and name, the featured comment and the comment's author. Autoplay reuses the
 * manual path: when the view model's autoPlayRecord has this record's id, the holder clicks
 * imgUser, the view that initVideoBindingView wires to onClickPlayListener.
 */
package com.melmenex.android.melmenex.main_new.discover

import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer

import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordVideo
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.databinding.ListItemRecordCardChallengeBinding
import com.melmenex.android.melmenex.databinding.ViewParentBarRecordBinding
import com.melmenex.android.melmenex.main_new.MainActivityClickListener
import com.melmenex.android.melmenex.util.AppUtilityFuns

class FeaturedRecordVideoViewHolder(
    binding: ViewParentBarRecordBinding, parameters: Parameters
) : FeaturedRecordBaseViewHolder(binding, parameters) {

    lateinit var videoContentHelper: FeaturedRecordVideoContentHelper

    lateinit var featuredRecordVideoBinding: ListItemRecordCardChallengeBinding

    lateinit var mRecordVideo: Record

    override fun bindContentView(record: Record) {

        // This is stored first because the autoplay observer compares against it, and that
        // observer may run as soon as it is registered below.
        mRecordVideo = record

        LayoutInflater.from(itemView.context)
            .inflate(R.layout.view_featured_record_content_video, null, false).apply {
                featuredRecordVideoBinding = ListItemRecordCardChallengeBinding.bind(this)
                (binding.imgDashedLineProduction as FrameLayout).addView(this)
            }

        parameters.let {
            videoContentHelper = FeaturedRecordVideoContentHelper(
                binding = featuredRecordVideoBinding,
                inlinePlayerViewModel = it.inlinePlayerViewModel,
                lifecycleOwner = it.lifecycleOwner,
                itemView.context
            ).also { helper ->
                helper.initVideoContentView(record as RecordVideo)
            }
        }

        // This is registered after the helper and binding exist. LiveData delivers its current
        // value at once when the owner is active, and the observer may then click imgUser.
        parameters.inlinePlayerViewModel.autoPlayRecord.observe(
            parameters.lifecycleOwner, onAutoPlayVideoRecordObserver
        )

        (featuredRecordVideoBinding.imgCoverContainer as ImageView).let {
            AppUtilityFuns.glideLoad(
                it,
                record.user.portrait_url.ifBlank { record.user.cover_url }, true
            )
        }

        (featuredRecordVideoBinding.guidelineLeftMargin as TextView).text = record.user.username

        // Parses the comment body as HTML, using legacy mode from API 24 and the deprecated call
        // before that. It trims outer whitespace and wraps the text in literal double quotes; for
        // example, "<b>Great</b> " shows as "Great" with the quotes. Styling is lost because the
        // result is built as a plain String.
        featuredRecordVideoBinding.tvTitle.text = """"${(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(record.featured_comment.body, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(record.featured_comment.body)
        }).trim()}""""

        // The user area forwards its tap to the card.
        (featuredRecordVideoBinding.guidelineRightMargin as View).setOnClickListener(MainActivityClickListener(this))

        // This loads the portrait of the comment's author, not the poster's.
        featuredRecordVideoBinding.imgCover.let {
            AppUtilityFuns.glideLoad(it, record.featured_comment.portrait_url, true)
        }

        featuredRecordVideoBinding.tvLabelContributions.text =
            itemView.context.getString(R.string.label_featured_by_user, record.featured_comment.username)

        bind(record)
    }

    private val onAutoPlayVideoRecordObserver
            = Observer<Record?> { record ->
        if (record == null) {
            return@Observer
        }
        // Only the holder whose record id matches reacts; other holders observing the same
        // LiveData ignore the value.
        if (record.id == mRecordVideo.id) {
            // A tap on the play icon starts the video.
            featuredRecordVideoBinding.imgUser.performClick()
        }
    }
}
