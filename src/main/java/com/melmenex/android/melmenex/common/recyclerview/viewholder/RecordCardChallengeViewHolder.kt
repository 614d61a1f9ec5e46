/*
 * Binds a challenge Record to a card in a RecyclerView list and builds that card from its layout.
 * create inflates list_item_record_card_challenge, finds each child view by id, casts them into a
 * ListItemRecordCardChallengeBinding and wraps it with the listener and screen. bindView then
 * fills the cover, avatar, interest chip, title and contribution count, and wires the body and
 * bookmark click listeners. Records that are not RecordChallenge hide the card root instead of
 * binding. Every bind resets the bookmark tint from record.followed through setBookmarkImageState.
 */
package com.melmenex.android.melmenex.common.recyclerview.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings

import com.google.android.material.chip.Chip
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.RecordCardListener
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.databinding.ListItemRecordCardChallengeBinding
import com.melmenex.android.melmenex.recordshow.RecordShowActivityClickListener2
import com.melmenex.android.melmenex.util.AppUtilityFunsClickListener
import com.melmenex.android.melmenex.util.initFromRecordCardInfo
import com.melmenex.android.melmenex.util.initInterestDotChip
import com.melmenex.android.melmenex.util.initUserAvatar

import timber.log.Timber

/**
 * The holder passes itself, together with the record, to both click listeners it builds in
 * bindView.
 */
class RecordCardChallengeViewHolder(
    val binding: ListItemRecordCardChallengeBinding,
    val listener: RecordCardListener,
    val screen: Segment.Screen?
) : SimpleViewBindingHolder<Record>(binding) {

    override fun bindView(item: Record) {
        val record = item as Record
        // After this check Kotlin smart-casts record to RecordChallenge, so fields such as
        // contributions_count can be read below without another cast.
        if (record !is RecordChallenge) {
            Timber.e("Record not of type RecordChallenge")
            binding.root.visibility = View.GONE
            return
        }

        // Tapping anywhere on the card body opens the challenge and reports the tap with the
        // screen it was bound for.
        (binding.lytParent as View).setOnClickListener(RecordShowActivityClickListener2(record, this))

        // The cover image is loaded from the record through the shared initFromRecordCardInfo
        // extension.
        binding.imgCover.initFromRecordCardInfo(record)

        initUserAvatar(binding.imgUser, record.user.id, record.user.portrait_url)

        initInterestDotChip(binding.chipInterestType as Chip, record.interest, true)

        binding.tvTitle.text = record.title

        // The count is shown raw through toString, so 1234 shows as "1234". The project card
        // formats its count with getFormattedCount instead.
        binding.tvContributionCount.text = record.contributions_count.toString()

        // The tint is set on every bind because a recycled holder would otherwise keep the
        // previous record's bookmark look.
        setBookmarkImageState(binding.btnBookmark, record.followed)
        // The tint shows the opposite of record.followed before the listener's onClickBookmark
        // runs. The flag is read at click time, so it is whatever record.followed holds then.
        binding.btnBookmark.setOnClickListener(AppUtilityFunsClickListener(this, binding, record))
    }

    /**
     * A true lighten gives a white icon on a paris_blue background, and a false one gives a cadet
     * icon on a white background. Each branch sets both tints, so any call fully replaces whatever
     * state the view had before.
     */
    fun setBookmarkImageState(imageView: ImageView, lighten: Boolean) {
        if (lighten) {
            imageView.imageTintList =
                ContextCompat.getColorStateList(imageView.context, R.color.white)
            imageView.backgroundTintList =
                ContextCompat.getColorStateList(imageView.context, R.color.paris_blue)
        } else {
            imageView.imageTintList =
                ContextCompat.getColorStateList(imageView.context, R.color.cadet)
            imageView.backgroundTintList =
                ContextCompat.getColorStateList(imageView.context, R.color.white)
        }
    }

    companion object {
        /**
         * Inflates and binds a new card. The listener and the nullable screen are stored unchanged
         * on the holder.
         */
        fun create(
            parent: ViewGroup,
            listener: RecordCardListener,
            screen: Segment.Screen?
        ): RecordCardChallengeViewHolder {
            // attachToRoot is false because RecyclerView attaches item views itself. The parent is
            // still passed so the layout params are resolved against it.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_record_card_challenge, parent, false)

            // Looks up a child view, failing with the missing view's resource name
            fun <T : View> requireView(id: Int): T =
                ViewBindings.findChildViewById(view, id)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(id)
                    )

            // Each lookup is typed as plain View and cast only when the binding is built. A
            // missing id throws a NullPointerException naming the resource, while a view of the
            // wrong class throws a ClassCastException at the cast.
            val btnBookmark = requireView<View>(R.id.btnBookmark)
            val cardContributions = requireView<View>(R.id.cardContributions)
            val cardInterestType = requireView<View>(R.id.cardInterestType)
            val chipInterestType = requireView<View>(R.id.chipInterestType)
            val guidelineLeftMargin = requireView<View>(R.id.guidelineLeftMargin)
            val guidelineRightMargin = requireView<View>(R.id.guidelineRightMargin)
            val imgCover = requireView<View>(R.id.imgCover)
            val imgCoverContainer = requireView<View>(R.id.imgCoverContainer)
            val imgUser = requireView<View>(R.id.imgUser)
            // The inflated view is itself the card root, so it is not looked up. It is passed to
            // the binding twice, first and again after imgUser.
            val rootView = view as CardView
            val spcTitleTop = requireView<View>(R.id.spcTitleTop)
            val tvContributionCount = requireView<View>(R.id.tvContributionCount)
            val tvLabelContributions = requireView<View>(R.id.tvLabelContributions)
            val tvTitle = requireView<View>(R.id.tvTitle)

            // Arguments are positional and must follow the binding constructor's order. Swapping
            // two views of the same class would still compile but would wire the wrong views.
            return RecordCardChallengeViewHolder(
                ListItemRecordCardChallengeBinding(
                    rootView,
                    btnBookmark as ImageView,
                    cardContributions as CardView,
                    cardInterestType as com.google.android.material.card.MaterialCardView,
                    chipInterestType as Chip,
                    guidelineLeftMargin as androidx.constraintlayout.widget.Guideline,
                    guidelineRightMargin as androidx.constraintlayout.widget.Guideline,
                    imgCover as ImageView,
                    imgCoverContainer as CardView,
                    imgUser as ImageView,
                    rootView,
                    spcTitleTop as android.widget.Space,
                    tvContributionCount as android.widget.TextView,
                    tvLabelContributions as android.widget.TextView,
                    tvTitle as android.widget.TextView
                ),
                listener,
                screen
            )
        }
    }
}
