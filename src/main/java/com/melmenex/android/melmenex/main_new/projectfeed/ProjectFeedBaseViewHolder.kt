/*
 * Binds one ForYouFeedItem into a project card, filling up to three independent sections (the
 * parent project, its challenge and a contribution record), each only when present in the item.
 * Each section wires its own click listeners, which open record viewers, contribution screens or
 * an interstitial, or hand work to Parameters.listener. Every bind also builds a fresh interest
 * adapter whose callback both navigates and sends a Segment event describing the card. The holder
 * keeps the last bound item and one comment-count observer, which bind registers on the shared
 * LiveData with the shared lifecycle owner; concrete subclasses add bindContentView.
 */
package com.melmenex.android.melmenex.main_new.projectfeed

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.melmenex.android.domain.entity.ForYouFeedItem
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordDocument
import com.melmenex.android.domain.entity.RecordVideo
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.recyclerview.InlinePlayerViewModel
import com.melmenex.android.melmenex.contribution.ContributionActivity
import com.melmenex.android.melmenex.databinding.ListItemProjectCardBinding
import com.melmenex.android.melmenex.main_new.MainActivityObserver
import com.melmenex.android.melmenex.profile.FollowedUsersClickListener
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerProjectFeedActivity
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerSingleRecordActivity
import com.melmenex.android.melmenex.recordshow.RecordShowActivityClickListener2
import com.melmenex.android.melmenex.util.AppUtilityFuns
import com.melmenex.android.melmenex.util.AppUtilityFunsClickListener

abstract class ProjectFeedBaseViewHolder(
    val binding: ListItemProjectCardBinding,
    val parameters: Parameters
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created once per holder, so each bind passes the same instance to observe; LiveData ignores
     * a repeat registration of the same observer with the same owner.
     */
    val onIncrementCommentCountObserver: Observer<Any?> =
        MainActivityObserver(this)

    /**
     * Set at the start of every bind, so it holds the most recently bound item, or null before the
     * first bind.
     */
    var mForYouFeedItem: ForYouFeedItem? = null

    /**
     * Replaced on each bind; the interest callback reads this property at click time, after the
     * assignment in bind has run, to get the item count.
     */
    lateinit var mProjectFeedCardInterestAdapter: ProjectFeedCardInterestAdapter

    fun bind(forYouFeedItem: ForYouFeedItem) {
        mForYouFeedItem = forYouFeedItem

        val project = forYouFeedItem.project
        val challenge = forYouFeedItem.challenge
        val contribution = forYouFeedItem.contribution

        val listener = parameters.listener
        with(binding) {
            // Group all of the project objects together
            project?.let {
                groupParentProject.visibility = View.VISIBLE
                AppUtilityFuns.glideLoad(imgCover, it.cover_url)
                challenge?.let {
                    // Inside this inner let, it is the challenge, not the project; the challenge
                    // author's portrait_url is loaded, falling back to cover_url when the portrait
                    // is blank.
                    AppUtilityFuns.glideLoad(imgUser as ImageView, it.user.portrait_url.ifBlank { it.user.cover_url }, true)
                }
                (tvTitle as TextView).text = it.title
                (tvProjectType as TextView).text = it.project_type
                (vwProject as View).setOnClickListener(FollowedUsersClickListener(it))
            } ?: run {
                // Without a project the whole project group is hidden; the challenge and
                // contribution sections below are bound regardless.
                groupParentProject.visibility = View.GONE
            }

            // Group all of the challenge objects together
            challenge?.let {
                // Maps the challenge interest name to a dot tint and a formatted label carrying
                // contributions_count; matching is exact and case-sensitive, so any other string
                // yields an empty label and sets no tint.
                val adjective = when (it.interest) {
                    "Writing" -> {
                        (imgInterestDot as ImageView).applyColorTint(root.context, R.color.writing)
                        itemView.context.getString(
                            R.string.label_writing_adjective,
                            it.contributions_count
                        )
                    }
                    "Filming" -> {
                        (imgInterestDot as ImageView).applyColorTint(root.context, R.color.filming)
                        itemView.context.getString(
                            R.string.label_filming_adjective,
                            it.contributions_count
                        )
                    }
                    "Photography" -> {
                        (imgInterestDot as ImageView).applyColorTint(root.context, R.color.photography)
                        itemView.context.getString(
                            R.string.label_photography_adjective,
                            it.contributions_count
                        )
                    }
                    "Video Editing" -> {
                        (imgInterestDot as ImageView).applyColorTint(root.context, R.color.video_editing)
                        itemView.context.getString(
                            R.string.label_video_editing_adjective,
                            it.contributions_count
                        )
                    }
                    "Music" -> {
                        (imgInterestDot as ImageView).applyColorTint(root.context, R.color.music)
                        itemView.context.getString(
                            R.string.label_music_adjective,
                            it.contributions_count
                        )
                    }
                    "On Camera" -> {
                        (imgInterestDot as ImageView).applyColorTint(root.context, R.color.on_camera)
                        itemView.context.getString(
                            R.string.label_on_camera_adjective,
                            it.contributions_count
                        )
                    }
                    "Voice Acting" -> {
                        (imgInterestDot as ImageView).applyColorTint(root.context, R.color.voice_acting)
                        itemView.context.getString(
                            R.string.label_voice_acting_adjective,
                            it.contributions_count
                        )
                    }
                    "Visual Art" -> {
                        (imgInterestDot as ImageView).applyColorTint(root.context, R.color.visual_art)
                        itemView.context.getString(
                            R.string.label_visual_art_adjective,
                            it.contributions_count
                        )
                    }
                    "Animation" -> {
                        (imgInterestDot as ImageView).applyColorTint(root.context, R.color.animation)
                        itemView.context.getString(
                            R.string.label_animation_adjective,
                            it.contributions_count
                        )
                    }
                    else -> ""
                }
                tvLabelInterestAdjective.text = adjective
                tvChallengeTitle.text = it.title
                // Challenge taps are handled by AppUtilityFunsClickListener, given the challenge,
                // this holder, the whole item and the contribution, which may be null.
                vwChallenge.setOnClickListener(
                    AppUtilityFunsClickListener(it, this@ProjectFeedBaseViewHolder, forYouFeedItem, contribution)
                )
            }

            // Group all the basic record objects together
            contribution?.let {
                // Same blank-portrait fallback as the challenge author image above, applied to the
                // contribution's author.
                AppUtilityFuns.glideLoad(imgUserIcon as ImageView,
                    it.user.portrait_url.ifBlank { it.user.cover_url },
                    true
                )
                (tvUsername as TextView).text = it.user.username

                // The user chip style depends on the record subtype: documents get the snow_shade
                // background with davy text, videos hide the chip entirely, and every other record
                // type gets the black_alpha_65 background with white text. Each visible branch
                // sets visibility itself because a recycled holder may arrive with the chip hidden
                // from a video.
                when (contribution) {
                    is RecordDocument -> {
                        (lytUser as View).background = root.context.resources
                            .getDrawable(R.drawable.drawable_bg_corner_16_snow_shade, null)
                        (tvUsername as TextView).applyTextColor(root.context, R.color.davy)
                        (lytUser as View).visibility = View.VISIBLE
                    }
                    is RecordVideo -> {
                        (lytUser as View).visibility = View.GONE
                    }
                    else -> {
                        (lytUser as View).background = root.context.resources
                            .getDrawable(R.drawable.drawable_bg_corner_16_black_alpha_65, null)
                        (tvUsername as TextView).applyTextColor(root.context, R.color.white)
                        (lytUser as View).visibility = View.VISIBLE
                    }
                }

                (imgHeart as View).setOnClickListener(
                    AppUtilityFunsClickListener(
                        binding,
                        this@ProjectFeedBaseViewHolder,
                        it
                    )
                )

                // The comment button receives the whole Parameters bundle along with the record.
                imgComments.setOnClickListener(RecordShowActivityClickListener2(parameters, it))

                (lytContent as View).setOnClickListener { view ->
                    when {
                        // Project feed
                        project != null && project.id > 0 -> {
                            // Destination is chosen in order: a project with a positive id opens
                            // the project feed viewer (flag false, challenge id 0); otherwise a
                            // challenge with a positive id opens the same viewer as a challenge
                            // feed (flag true, project id 0); otherwise the single-record viewer
                            // opens. For example, project id 0 with challenge id 7 takes the
                            // second branch, with the record id passed last in both feed cases.
                            view.context.startActivity(
                                RecordQuickViewerProjectFeedActivity.getNewIntent(
                                    view.context,
                                    false,
                                    project.id,
                                    0,
                                    it.id
                                )
                            )
                        }
                        // Challenge feed via project card
                        challenge != null && challenge.id > 0 -> {
                            view.context.startActivity(
                                RecordQuickViewerProjectFeedActivity.getNewIntent(
                                    view.context,
                                    true,
                                    0,
                                    challenge.id,
                                    it.id
                                )
                            )
                        }
                        else -> view.context.startActivity(
                            RecordQuickViewerSingleRecordActivity.getNewIntent(
                                view.context,
                                it.id
                            )
                        )
                    }

                    // Both analytics events fire after startActivity returns, whichever viewer was
                    // opened.
                    Segment.projectCardRecordTapped(itemView.context, forYouFeedItem, Segment.Screen.HOME)
                    Segment.recordViewedNew(itemView.context, it, Segment.Screen.HOME)
                }

                // Setting progress directly shows the Lottie heart at its last frame (1f) or first
                // frame (0f) without playing the animation.
                if (it.hearted) {
                    (binding.avHearted as LottieAnimationView).progress = 1f
                } else {
                    (binding.avHearted as LottieAnimationView).progress = 0f
                }

                val heartsCount = it.hearts_count
                // getFormattedCount turns the raw count into the display text; the comment count
                // below uses the same formatter.
                binding.tvHeartCount.text = AppUtilityFuns.getFormattedCount(heartsCount)

                val commentsCount = it.comments_count
                binding.tvCommentsCount.text = AppUtilityFuns.getFormattedCount(commentsCount)

                // Registered only when the item has a contribution; the observer holds a reference
                // to this holder.
                parameters.incrementCommentCountLiveData
                    .observe(parameters.lifecycleOwner, onIncrementCommentCountObserver)
            }

            // Bind interests RecyclerView
            mProjectFeedCardInterestAdapter = ProjectFeedCardInterestAdapter { interestType, challengeId ->
                project?.let {
                    val challengeNullable = challenge
                    when {
                        // An item with zero or one interest asks the listener to resolve an open
                        // challenge for the project and interest ids instead of showing the
                        // interstitial.
                        mProjectFeedCardInterestAdapter.itemCount <= 1 -> {
                            listener.getProjectOpenChallengeByInterest(
                                it.id,
                                interestType.id
                            )
                        }
                        else -> {
                            val intent = Intent(
                                itemView.context,
                                ProjectOpenChallengesPromptInterstitialActivity::class.java
                            )
                            intent.putExtra("EXTRA_PROJECT_ID", it.id)
                            intent.putExtra(
                                "EXTRA_CHALLENGE_ID",
                                if (challengeId == 0) challengeNullable?.id ?: 0 else 0
                            )
                            intent.putExtra("EXTRA_SCROLL_TO_INTEREST", interestType.description)
                            itemView.context.startActivity(intent)
                        }
                    }
                } ?: run {
                    // With no project, a challenge opens ContributionActivity for the tapped
                    // interest's description; with neither project nor challenge nothing opens,
                    // but the tracking below still runs.
                    challenge?.let {
                        itemView.context.startActivity(
                            ContributionActivity.getNewIntent(
                                itemView.context,
                                interestType.description,
                                it.id
                            )
                        )
                    }
                }

                // Track the contribute tap on the project card
                val context = itemView.context
                // bindingAdapterPosition is zero-based, so the first card reports card_index 1;
                // slot likewise turns the callback's challengeId into a one-based value, e.g. 0
                // becomes 1.
                val cardIndex = bindingAdapterPosition + 1
                val slot = challengeId + 1
                val properties = mutableMapOf<String, Any?>()
                // type is project only for a project with a positive id; a project with id 0 or
                // below, or no project, is reported as prompt, and project_id and project_type are
                // added whenever a project exists.
                forYouFeedItem.project?.let { feedProject ->
                    if (feedProject.id > 0) {
                        properties["type"] = "project"
                    } else {
                        properties["type"] = "prompt"
                    }
                    properties.putAll(
                        mapOf(
                            "project_id" to feedProject.id,
                            "project_type" to feedProject.project_type
                        )
                    )
                } ?: run {
                    properties["type"] = "prompt"
                }
                forYouFeedItem.challenge?.let { feedChallenge ->
                    properties.putAll(
                        mapOf(
                            "challenge_id" to feedChallenge.id,
                            "challenge_type" to feedChallenge.interest
                        )
                    )
                }
                forYouFeedItem.contribution?.let { feedContribution ->
                    properties.putAll(
                        mapOf(
                            "record_id" to feedContribution.id,
                            "record_type" to Segment.getContributionType(feedContribution)
                        )
                    )
                }
                properties["card_index"] = cardIndex
                properties["slot"] = slot
                // The screen property is added before the event is sent, so every contribute tap
                // is tagged with the HOME screen.
                Segment.addScreenProperty(properties, Segment.Screen.HOME)
                Segment.trackEvent(context, "Project Card Contribute Tapped", properties)
            }.apply {
                // A new adapter is attached on every bind, so the interest list and its callback
                // always match the current item.
                rvInterests.adapter = this
                submitList(forYouFeedItem.all_distinct_interests)
            }
        }
    }

    /**
     * Both helpers take a color resource id, not a resolved color: the tint resolves it to a
     * ColorStateList and applyTextColor to a single color int.
     */
    private fun ImageView.applyColorTint(context: Context, color: Int) {
        imageTintList = ContextCompat.getColorStateList(context, color)
    }

    private fun TextView.applyTextColor(context: Context, color: Int) {
        setTextColor(ContextCompat.getColor(context, color))
    }

    abstract fun bindContentView(forYouFeedItem: ForYouFeedItem)

    /**
     * Dependencies shared by the holders; bind uses listener for single-interest taps,
     * lifecycleOwner and incrementCommentCountLiveData for the comment observer, and passes the
     * whole bundle to the comment button's listener.
     */
    data class Parameters(
        val inlinePlayerViewModel: InlinePlayerViewModel,
        val lifecycleOwner: LifecycleOwner,
        val onCommentClicked: (Record) -> Unit,
        val incrementCommentCountLiveData: LiveData<Int?>,
        val listener: ProjectFeedListener
    )

    /**
     * Implemented by whoever supplies Parameters; bind calls getProjectOpenChallengeByInterest
     * with a project id and interest id when the card shows at most one interest.
     */
    interface ProjectFeedListener {

        fun onClickHeart(record: Record)
        fun getProjectOpenChallengeByInterest(
            projectId: Int,
            interestId: Int
        )
    }
}
