/*
 * Shows a list of prompt UI models as RecyclerView rows in one of two layouts. A completed row
 * shows the user's own contribution and three member avatars. An incompleted row shows a
 * description, a contribution count and a nested paged list of resources. getItemViewType picks
 * the layout, onCreateViewHolder turns that type into a holder, and onBindViewHolder fills it from
 * dataList. For incompleted rows, the model's resource LiveData is observed only while the row is
 * attached to the window, using the holder's own lifecycleOwner and observer.
 */
package com.melmenex.android.melmenex.getstarted

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView

import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordAudio
import com.melmenex.android.domain.entity.RecordDocument
import com.melmenex.android.domain.entity.RecordImage
import com.melmenex.android.domain.entity.RecordVideo
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.customview.RecyclerViewIgnorePadding
import com.melmenex.android.melmenex.databinding.PromptInterstitialContentCompletedBinding
import com.melmenex.android.melmenex.recordshow.RecordShowActivity
import com.melmenex.android.melmenex.util.AppUtilityFuns

/**
 * Both constructor values are passed into every holder it creates; the adapter itself only reads
 * them in onCreateViewHolder.
 */
class PromptInterstitialPager2Adapter(
        val promptInterstitialViewModel: PromptInterstitialViewModel,
        val lifecycleOwner: LifecycleOwner
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A plain property with no setter logic, so assigning a new list does not by itself refresh
     * any rows.
     */
    var dataList: List<PromptInterstitialUiModel> = listOf()

    override fun getItemCount() = dataList.size

    /**
     * Returns 1 for an incompleted row and 0 for a completed one; onCreateViewHolder depends on
     * exactly these two values.
     */
    override fun getItemViewType(position: Int): Int {
        val uiModel = dataList[position]

        // Incompleted means warmup is not done and either a warmup contribution id is set or there
        // is no user contribution. Example: warmup_completed=false with warmup_contribution_id=5
        // gives true even when userContribution exists. false, 0 and a contribution gives false.
        // warmup_completed=true always gives false.
        val isContentIncompleted = when {
            !uiModel.warmup_completed -> {
                when {
                    uiModel.warmup_contribution_id > 0 -> true
                    uiModel.userContribution == null -> true
                    else -> false
                }
            }
            else -> false
        }
        return when (isContentIncompleted) {
            true -> 1
            false -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PromptInterstitialContentCompletedViewHolder) {
            holder.mUiModel = dataList[position]
            // Safe to unwrap because mUiModel was assigned on the line above.
            val uiModel = holder.mUiModel!!
            with(holder.binding) {
                tvTitle.apply {
                    text = uiModel.title
                    setOnClickListener(holder.onTitleClickListener)
                }
                uiModel.userContribution?.let { record: Record ->
                    (imgContentThumbnail as ImageView).apply {
                        visibility = View.VISIBLE
                        // A holder that showed a document drops its tint and icon size.
                        clearColorFilter()
                        /**
                         * Resets the height each bind because a document record switches it to
                         * WRAP_CONTENT and the holder may be reused for another record type.
                         */
                        layoutParams.height = resources.getDimensionPixelSize(R.dimen.placeholder_icon_size)
                        /**
                         * Only the image source depends on the record type; the title, username
                         * and contribution click are set the same way for every type.
                         */
                        when (record) {
                            is RecordDocument -> {
                                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

                                setImageResource(R.drawable.ic_record_text_small)
                                setColorFilter(ContextCompat.getColor(context, R.color.quicksilver))
                            }
                            is RecordImage -> {
                                AppUtilityFuns.glideLoad(this, record.cover_url)
                            }
                            is RecordAudio -> {
                                // A default cover is replaced by a gradient picked from the record
                                // id, so the same record always gets the same gradient.
                                when(AppUtilityFuns.isDefaultAsset(record.cover_url)) {
                                    true -> setImageResource(AppUtilityFuns.getGradient(record.id))
                                    false -> AppUtilityFuns.glideLoad(this, record.cover_url)
                                }
                            }
                            is RecordVideo -> {
                                AppUtilityFuns.glideLoad(this, record.cover_url)
                            }
                        }
                    }
                    (tvContribution as TextView).text = record.title
                    (tvUsername as TextView).text = record.user.username
                    (lytContribution as ConstraintLayout).apply {
                        // Shown explicitly because the branch below hides this layout when a
                        // previously bound model had no contribution.
                        visibility = View.VISIBLE
                        // Opens the user's own contribution.
                        setOnClickListener {
                            holder.itemView.context.startActivity(
                                RecordShowActivity.getNewIntent(holder.itemView.context, record.id))
                        }
                    }
                } ?: (lytContribution as ConstraintLayout).let {
                    // Runs only when userContribution is null, hiding the whole contribution block
                    // for this row.
                    it.visibility = View.GONE
                }

                (imgMemberFirst as ImageView).setImageResource(AppUtilityFuns.getAvatarIcon(uiModel.id))
                (imgMemberSecond as ImageView).setImageResource(AppUtilityFuns.getAvatarIcon(uiModel.id + 1))
                (imgMemberThird as ImageView).setImageResource(AppUtilityFuns.getAvatarIcon(uiModel.id + 2))
            }
        }
        if (holder is PromptInterstitialContentIncompletedViewHolder) {
            holder.mUiModel = dataList[position]
            val uiModel = holder.mUiModel
            with(holder.binding) {
                (tvDescription as TextView).apply {
                    // The incompleted layout shows the model title in its description view and
                    // reuses the holder's title click listener.
                    text = uiModel.title
                    setOnClickListener(holder.onTitleClickListener)
                }
                // The count fills the format argument of the plural-free string resource.
                tvCommentBody.text = holder.itemView.context.getString(
                        R.string.label_prompt_interstitial_contributions,
                        uiModel.contributions_count
                )
                (vwGuidelineAvatar as RecyclerViewIgnorePadding).apply {
                    // Each bind builds a new resource adapter and load-state listener for this
                    // holder, replacing the one from the previous bind.
                    // A tapped resource opens the resource viewer at its position; the load
                    // state decides whether View All shows.
                    PromptInterstitialResourceAdapter(PromptInterstitialResourceTapListener(holder, uiModel)).run {
                        // Stored on the holder so the load-state listener and other holder code
                        // reach the current adapter rather than an earlier one.
                        holder.mResourceAdapter = this
                        holder.mResourceAdapter.addLoadStateListener(ResourceLoadStateListener(holder))
                        adapter = holder.mResourceAdapter
                    }
                }
                (imgAvatar as ImageView).setImageResource(AppUtilityFuns.getAvatarIcon(uiModel.id))
                (guidelineLeftMargin as ImageView).setImageResource(AppUtilityFuns.getAvatarIcon(uiModel.id + 1))
                (guidelineRightMargin as ImageView).setImageResource(AppUtilityFuns.getAvatarIcon(uiModel.id + 2))
            }
        }
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): RecyclerView.ViewHolder {
        // Any view type other than 0, including 1, produces an incompleted holder.
        return when (viewType) {
            0 -> PromptInterstitialContentCompletedViewHolder(
                    PromptInterstitialContentCompletedBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                    ),
                    promptInterstitialViewModel
            )
            1 -> PromptInterstitialContentIncompletedViewHolder.create(parent, promptInterstitialViewModel, lifecycleOwner)
            else -> PromptInterstitialContentIncompletedViewHolder.create(parent, promptInterstitialViewModel, lifecycleOwner)
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is PromptInterstitialContentIncompletedViewHolder) {
            // Observing starts only on attach, so off-screen rows receive no resource updates. A
            // null LiveData leaves the row unobserved.
            holder.mUiModel.challengeResourceLiveData?.observe(
                    holder.lifecycleOwner,
                    holder.onChallengeResourcesObserver
            )
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is PromptInterstitialContentIncompletedViewHolder) {
            // Pairs with the observe call on attach so a detached or recycled holder stops
            // receiving updates for its old model.
            holder.mUiModel.challengeResourceLiveData?.removeObserver(holder.onChallengeResourcesObserver)
        }
    }
}
