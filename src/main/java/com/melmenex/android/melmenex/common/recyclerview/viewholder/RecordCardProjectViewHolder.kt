/*
 * Binds a project Record to a card in a RecyclerView list and builds that card from its layout.
 * create inflates list_item_record_card_project, finds every child view by id, casts them into a
 * ListItemRecordCardProjectBinding and stores it with the listener, the nullable screen and the
 * optional fireSegmentProjectTapped callback. bindView fills the cover, avatar, project type,
 * title, interest chips and contribution count. It chooses between a hashtag block and a plain
 * contributions card from the record's production id, then wires the body and bookmark click
 * listeners. Records that are not RecordProject hide the card root instead of binding.
 */
package com.melmenex.android.melmenex.common.recyclerview.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings

import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.RecordCardListener
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.databinding.ListItemRecordCardProjectBinding
import com.melmenex.android.melmenex.util.AppUtilityFunsClickListener
import com.melmenex.android.melmenex.util.getFormattedCount
import com.melmenex.android.melmenex.util.initFromRecordCardInfo
import com.melmenex.android.melmenex.util.initInterestDotChipGroup
import com.melmenex.android.melmenex.util.initUserAvatar

import timber.log.Timber

/**
 * screen may be null and is passed as-is to the project-tapped event. fireSegmentProjectTapped is
 * optional and is skipped when null.
 */
class RecordCardProjectViewHolder(
    val binding: ListItemRecordCardProjectBinding,
    val listener: RecordCardListener,
    val screen: Segment.Screen?,
    val fireSegmentProjectTapped: ((RecordProject) -> Unit)?
) : SimpleViewBindingHolder<Record>(binding) {

    /**
     * The holder itself is handed to both click listeners, which gives them the stored callback,
     * listener and screen.
     */
    override fun bindView(item: Record) {
        val record = item as Record
        if (record !is RecordProject) {
            Timber.e("Record not of type RecordProject")
            // This card hides its root through binding.rootView, while the challenge card uses
            // binding.root.
            binding.rootView.visibility = View.GONE
            return
        }

        // Opens the project. The optional callback replaces the default project-tapped event, and
        // runs only on body taps, not on bookmark taps.
        binding.lytParent.setOnClickListener(AppUtilityFunsClickListener(record, this, binding))

        // The cover image is loaded from the record through the shared initFromRecordCardInfo
        // extension.
        binding.imgCover.initFromRecordCardInfo(record)

        initUserAvatar(binding.imgUser, record.user.id, record.user.portrait_url)

        // isBlank treats "" and "   " alike, so both hide the type card. INVISIBLE keeps the
        // card's space in the layout, unlike GONE.
        if (record.project_type.isBlank()) {
            binding.cardProjectType.visibility = View.INVISIBLE
        } else {
            // The text is set in the visible branch only, so a hidden type card may still hold the
            // text from an earlier bind.
            binding.tvProjectType.text = record.project_type
            binding.cardProjectType.visibility = View.VISIBLE
        }

        binding.tvTitle.text = record.title

        // A positive production id picks the hashtag block. For example, id 7 shows groupHashtag
        // with tag_name and the formatted count, while 0 or a negative id shows the plain
        // contributions card. Both branches set both visibilities so a recycled holder never shows
        // both blocks.
        if (record.production.id > 0) {
            binding.cardContributions.visibility = View.GONE
            // groupHashtag is a ConstraintLayout Group, so this visibility applies to every view
            // the Group references.
            binding.groupHashtag.visibility = View.VISIBLE
            binding.tvHashtag.text = record.production.tag_name
            binding.tvContributionCountHashtag.text =
                getFormattedCount(record.contributions_count)
        } else {
            binding.cardContributions.visibility = View.VISIBLE
            binding.groupHashtag.visibility = View.GONE
            binding.tvContributionCount.text =
                getFormattedCount(record.contributions_count)
        }

        // The chip group is filled from the record's challenge interest types, so a project can
        // show several interest dots, unlike the single chip on the challenge card.
        initInterestDotChipGroup(binding.chgrpInterests, record.challenge_interest_types)

        // The tint is reset on every bind so that recycled holders do not keep the previous
        // record's bookmark state.
        setBookmarkImageState(binding.btnBookmark, record.followed)
        // The tint flips to the opposite of record.followed before the listener's onClickBookmark
        // runs. The flag is read at click time.
        binding.btnBookmark.setOnClickListener(AppUtilityFunsClickListener(this, binding, record))
    }

    /**
     * This gives the same mapping as the challenge card: true means a white icon on paris_blue,
     * and false means a cadet icon on white. Both tints are written on every call.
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
         * This matches the challenge card's create, plus the optional fireSegmentProjectTapped
         * callback, which is passed through unchanged and may be null.
         */
        fun create(
            parent: ViewGroup,
            listener: RecordCardListener,
            screen: Segment.Screen?,
            fireSegmentProjectTapped: ((RecordProject) -> Unit)?
        ): RecordCardProjectViewHolder {
            // attachToRoot is false because RecyclerView attaches item views itself.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_record_card_project, parent, false)

            // Looks up a child view, failing with the missing view's resource name
            fun <T : View> requireView(id: Int): T =
                ViewBindings.findChildViewById(view, id)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(id)
                    )

            // Each lookup is typed as plain View and cast only when the binding is built. A
            // missing id throws a NullPointerException naming the resource, and a wrong view class
            // throws a ClassCastException at the cast.
            val barrierContributions = requireView<View>(R.id.barrierContributions)
            val btnBookmark = requireView<View>(R.id.btnBookmark)
            val cardContributions = requireView<View>(R.id.cardContributions)
            val cardContributionsHashtag = requireView<View>(R.id.cardContributionsHashtag)
            val cardHashtag = requireView<View>(R.id.cardHashtag)
            val cardProjectType = requireView<View>(R.id.cardProjectType)
            val chgrpInterests = requireView<View>(R.id.chgrpInterests)
            val groupHashtag = requireView<View>(R.id.groupHashtag)
            val guidelineLeftMargin = requireView<View>(R.id.guidelineLeftMargin)
            val guidelineRightMargin = requireView<View>(R.id.guidelineRightMargin)
            val imgContributionsIcon = requireView<View>(R.id.imgContributionsIcon)
            val imgCover = requireView<View>(R.id.imgCover)
            val imgCoverContainer = requireView<View>(R.id.imgCoverContainer)
            val imgUser = requireView<View>(R.id.imgUser)
            // The inflated view is itself the card root and is passed to the binding twice, first
            // and again after imgUser.
            val rootView = view as CardView
            val spcTitleTop = requireView<View>(R.id.spcTitleTop)
            val tvContributionCount = requireView<View>(R.id.tvContributionCount)
            val tvContributionCountHashtag = requireView<View>(R.id.tvContributionCountHashtag)
            val tvHashtag = requireView<View>(R.id.tvHashtag)
            val tvHashtagLabel = requireView<View>(R.id.tvHashtagLabel)
            val tvLabelContributions = requireView<View>(R.id.tvLabelContributions)
            val tvProjectType = requireView<View>(R.id.tvProjectType)
            val tvTitle = requireView<View>(R.id.tvTitle)

            // Arguments are positional and must follow the binding constructor's order. Several
            // share a class, such as the four CardViews and the seven TextViews, so a swap would
            // compile but bind the wrong views.
            return RecordCardProjectViewHolder(
                ListItemRecordCardProjectBinding(
                    rootView,
                    barrierContributions as androidx.constraintlayout.widget.Barrier,
                    btnBookmark as ImageView,
                    cardContributions as CardView,
                    cardContributionsHashtag as CardView,
                    cardHashtag as CardView,
                    cardProjectType as com.google.android.material.card.MaterialCardView,
                    chgrpInterests as com.google.android.material.chip.ChipGroup,
                    groupHashtag as androidx.constraintlayout.widget.Group,
                    guidelineLeftMargin as androidx.constraintlayout.widget.Guideline,
                    guidelineRightMargin as androidx.constraintlayout.widget.Guideline,
                    imgContributionsIcon as ImageView,
                    imgCover as ImageView,
                    imgCoverContainer as CardView,
                    imgUser as ImageView,
                    rootView,
                    spcTitleTop as android.widget.Space,
                    tvContributionCount as android.widget.TextView,
                    tvContributionCountHashtag as android.widget.TextView,
                    tvHashtag as android.widget.TextView,
                    tvHashtagLabel as android.widget.TextView,
                    tvLabelContributions as android.widget.TextView,
                    tvProjectType as android.widget.TextView,
                    tvTitle as android.widget.TextView
                ),
                listener,
                screen,
                fireSegmentProjectTapped
            )
        }
    }
}
