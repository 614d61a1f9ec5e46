/*
 * Fills the parts every featured-record card shares. These are the owner avatar and name, the
 * quoted featured comment and its author, heart and comment counts, and click listeners forwarded
 * to FeaturedRecordListener. Subclasses add their own content in bindContentView and then call
 * bind. Parameters bundles the view model, lifecycle owner, comment-count LiveData and listener
 * that all holders share. Comment counts can change after binding through
 * incrementCommentCountLiveData, which only updates the holder whose mRecord id matches.
 */
package com.melmenex.android.melmenex.main_new.discover

import android.os.Build
import android.text.Html
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordDocument
import com.melmenex.android.domain.entity.RecordVideo
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.recyclerview.InlinePlayerViewModel
import com.melmenex.android.melmenex.databinding.ViewParentBarRecordBinding
import com.melmenex.android.melmenex.util.AppUtilityFuns

abstract class FeaturedRecordBaseViewHolder(
        val binding: ViewParentBarRecordBinding,
        val parameters: Parameters
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set by bind and read by the comment-count observer; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mRecord: Record

    /**
     * Computed once per holder as screen width minus 32dp. For example, a 1080px screen at density
     * 3 gives 1080 - 96 = 984px.
     */
    private val cardViewWidthInPixels: Int = itemView.context.resources.displayMetrics.widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32f, itemView.context.resources.displayMetrics).toInt()

    /**
     * The LiveData emits a record id, and only the holder showing that record bumps its count. The
     * increment changes mRecord itself, so a later rebind of the same Record object still shows the
     * new count.
     */
    private val onIncrementCommentCountObserver: Observer<Int?> = Observer { recordId ->
        if (recordId == mRecord.id) {
            mRecord.comments_count++
            binding.tvChallengeType.text = AppUtilityFuns.getFormattedCount(mRecord.comments_count)
        }
    }

    fun bind(record: Record) {

        mRecord = record

        val parameters = this.parameters
        val binding = this.binding

        binding.root.setOnClickListener {
            // adapterPosition is read when the click happens, not at bind time, so it reflects the
            // item's current place in the adapter.
            parameters.listener.onRecordClicked(record, adapterPosition)
        }

        //CARD VIEW WIDTH
        (binding.cardProjectIcon as CardView).run {
            layoutParams.width = cardViewWidthInPixels
        }

        binding.imgProjectIcon.run {
            // Falls back to cover_url when portrait_url is empty or whitespace only.
            val projectImageUrl = if (!record.user.portrait_url.isBlank()) record.user.portrait_url else record.user.cover_url
            AppUtilityFuns.glideLoad(this, projectImageUrl, true)
        }
        (binding.imgDashedLineProject as TextView).text = record.user.username

        // Document and video records hide imgDashedLineChallenge and the lytProject group. Both
        // branches set visibility because recycled holders keep the previous card's state.
        if (record is RecordDocument || record is RecordVideo) {
            binding.imgDashedLineChallenge.visibility = View.GONE
            (binding.lytProject as Group).visibility = View.GONE
        } else {
            binding.imgDashedLineChallenge.visibility = View.VISIBLE
            (binding.lytProject as Group).visibility = View.VISIBLE
        }

        // The featured comment's HTML becomes plain text, is trimmed, and is wrapped in double
        // quotes. For example, "<b>Nice</b> " becomes "Nice" with quotes. API 24+ uses the flagged
        // overload.
        binding.tvProjectName.text = StringBuilder().append('"').append((if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(record.featured_comment.body, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(record.featured_comment.body)
        }).toString().trim()).append('"').toString()

        binding.imgParentBarCaret.run {
            AppUtilityFuns.glideLoad(this, record.featured_comment.portrait_url, true)
        }

        binding.tvProductionName.text = itemView.context.getString(R.string.label_featured_by_user, record.featured_comment.username)

        binding.imgProductionIcon.run {
            setOnClickListener {
                parameters.listener.onClickHeart(record)
            }
        }
        binding.imgChallengeIcon.run {
            setOnClickListener {
                parameters.listener.onCommentClicked(record)
            }
        }

        // Progress 1 shows the animation's final frame for a hearted record; 0 shows its first
        // frame.
        if (record.hearted) {
            (binding.lytProduction as LottieAnimationView).progress = 1f
        } else {
            (binding.lytProduction as LottieAnimationView).progress = 0f
        }

        val heartsCount = record.hearts_count
        (binding.tvProjectType as TextView).run {
            text = AppUtilityFuns.getFormattedCount(heartsCount)
        }

        val commentsCount = record.comments_count
        binding.tvChallengeType.run {
            text = AppUtilityFuns.getFormattedCount(commentsCount)
        }

        // Uses the shared lifecycle owner, so updates stop when that owner is destroyed rather
        // than when the holder is recycled.
        parameters.incrementCommentCountLiveData.observe(parameters.lifecycleOwner, onIncrementCommentCountObserver)

    }

    abstract fun bindContentView(record: Record)

    data class Parameters(
            val inlinePlayerViewModel: InlinePlayerViewModel,
            val lifecycleOwner: LifecycleOwner,
            val incrementCommentCountLiveData: LiveData<Int?>,
            val listener: FeaturedRecordListener
    )

    interface FeaturedRecordListener {
        fun onClickHeart(record: Record)
        fun onCommentClicked(record: Record)
        fun onRecordClicked(record: Record, position: Int)
    }
}
