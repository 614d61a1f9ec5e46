/*
 * Shows a swipeable pager of prompts alongside a horizontal strip of interests. It restyles the
 * background, interest icon, checkmark and single action button to match whichever prompt is
 * current. onCreate builds both lists and puts skeleton placeholders over them, and only then
 * calls the subclass's loadChallenges, whose results reach onChallengesObserver. Tapping an
 * interest moves the pager, and each page selection goes through onPageSelected, which re-syncs
 * the strip, redraws the screen, stores the prompt in the view model and sends an analytics event.
 * The action button either closes the screen or opens ContributionActivity with request code 0,
 * and an OK result for that code also closes this screen.
 */
package com.melmenex.android.melmenex.getstarted

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.viewpager2.widget.ViewPager2

import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Release
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseActivity
import com.melmenex.android.melmenex.contribution.ContributionActivity
import com.melmenex.android.melmenex.databinding.ActivityPromptInterstitialBinding
import com.melmenex.android.melmenex.login.ObserverDispatcher
import com.melmenex.android.melmenex.util.AppUtilityFuns
import com.segment.analytics.Analytics
import com.segment.analytics.Properties

import timber.log.Timber

/**
 * Subclasses must supply loadChallenges; the view model class goes to the base class, and the code
 * here reads the results back as mViewModel and binding.
 */
abstract class PromptInterstitialActivity :
    DaggerVmVbBaseActivity<PromptInterstitialViewModel, ActivityPromptInterstitialBinding>(
        PromptInterstitialViewModel::class
    ) {
    /**
     * Placeholder laid over vwBackground from onCreate onward, built without shimmer.
     */
    lateinit var mSkeletonBackground: SkeletonScreen
    /**
     * Placeholder rows laid over the interest strip, bound together with the real interest
     * adapter.
     */
    lateinit var mSkeletonInterests: SkeletonScreen
    /**
     * Every lateinit member here is assigned in onCreate, and reading one earlier throws
     * UninitializedPropertyAccessException. Its selectedPosition is kept equal to the pager's
     * current page.
     */
    lateinit var mPromptInterstitialInterestAdapter: PromptInterstitialInterestAdapter
    /**
     * Horizontal and not reversed; it scrolls the strip to whatever page the pager selects.
     */
    lateinit var mPromptInterstitialInterestLayoutManager: LinearLayoutManager
    /**
     * Its dataList is indexed by the pager's page number, both in onPageSelected and in the button
     * listener.
     */
    lateinit var mPromptInterstitialPager2Adapter: PromptInterstitialPager2Adapter

    //region ActivityResult

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 0 is the one the button listener uses to launch ContributionActivity. Only
        // an OK result for that code finishes this screen; any other result leaves it open.
        if (requestCode == 0 &&
            resultCode == Activity.RESULT_OK
        ) finish()
    }

    //endregion


    //region DataBinding

    override fun getViewBinding(): ActivityPromptInterstitialBinding {
        // Inflated from the activity's own layoutInflater with no parent view.
        return ActivityPromptInterstitialBinding.inflate(layoutInflater)
    }

    //endregion


    //region DataBinding / Data Loading

    abstract fun loadChallenges()

    /**
     * Hides the skeletons and fills the interest list and the prompt pager (ObserverDispatcher's
     * prompt interstitial branch). It touches lateinit members assigned in onCreate, so it must
     * not receive data before onCreate has set them up.
     */
    val onChallengesObserver: Observer<in List<PromptInterstitialUiModel>> = ObserverDispatcher(this)

    //endregion


    //region DataBinding / UI Updating

    private fun updateUi(promptInterstitialUiModel: PromptInterstitialUiModel) {
        // A prompt counts as done when warmup_completed is set, or when it has no positive
        // warmup_contribution_id but does carry a userContribution. For example, warmup_completed
        // false, id 0 and a contribution present gives true, while id 0 and no contribution gives
        // false.
        val isChallengePerformed: Boolean =
            if (promptInterstitialUiModel.warmup_completed ||
                (promptInterstitialUiModel.warmup_contribution_id <= 0 &&
                        promptInterstitialUiModel.userContribution != null)
            )
                true
            else
                false

        with(binding) {
            // Matches the interest name exactly. A name with no branch changes neither icon,
            // background nor button, so they keep whatever the previous prompt set, and only the
            // checkmark below is updated.
            when (promptInterstitialUiModel.interest) {
                "Animation" -> {
                    // Each branch sets the same three things: the interest icon, the themed
                    // background drawable, and the label and icon the button shows while the
                    // prompt is not done.
                    imgInterest.setImageResource(R.drawable.ic_interest_animation)
                    vwBackground.setBackground(
                        resources.getDrawable(
                            R.drawable.drawable_bg_warm_up_animation,
                            theme
                        )
                    )
                    // The label and icon passed here are used only when the prompt is not done; a
                    // done prompt gets the community label instead.
                    updateContributionButtonState(
                        isChallengePerformed,
                        R.string.label_animate,
                        R.drawable.ic_interest_animation_movement
                    )
                }
                "Music" -> {
                    imgInterest.setImageResource(R.drawable.ic_interest_music)
                    vwBackground.setBackground(
                        resources.getDrawable(
                            R.drawable.drawable_bg_warm_up_music,
                            theme
                        )
                    )
                    updateContributionButtonState(
                        isChallengePerformed,
                        R.string.label_make_music,
                        R.drawable.ic_interest_music_soundwave
                    )
                }
                "Voice Acting" -> {
                    imgInterest.setImageResource(R.drawable.ic_interest_voice_acting)
                    vwBackground.setBackground(
                        resources.getDrawable(
                            R.drawable.drawable_bg_warm_up_voice_acting,
                            theme
                        )
                    )
                    updateContributionButtonState(
                        isChallengePerformed,
                        R.string.label_record_your_voice,
                        R.drawable.ic_interest_voice_acting_mic
                    )
                }
                "Writing" -> {
                    imgInterest.setImageResource(R.drawable.ic_interest_writing)
                    vwBackground.setBackground(
                        resources.getDrawable(
                            R.drawable.drawable_bg_warm_up_writing,
                            theme
                        )
                    )
                    updateContributionButtonState(
                        isChallengePerformed,
                        R.string.label_write,
                        R.drawable.ic_interest_writing_pencil
                    )
                }
                "On Camera" -> {
                    imgInterest.setImageResource(R.drawable.ic_interest_on_camera)
                    vwBackground.setBackground(
                        resources.getDrawable(
                            R.drawable.drawable_bg_warm_up_on_camera,
                            theme
                        )
                    )
                    // On Camera and Filming pass the same camera icon to the button.
                    updateContributionButtonState(
                        isChallengePerformed,
                        R.string.label_record_yourself,
                        R.drawable.ic_interest_filming_camera
                    )
                }
                "Video Editing" -> {
                    imgInterest.setImageResource(R.drawable.ic_interest_video_editing)
                    vwBackground.setBackground(
                        resources.getDrawable(
                            R.drawable.drawable_bg_warm_up_video_editing,
                            theme
                        )
                    )
                    updateContributionButtonState(
                        isChallengePerformed,
                        R.string.label_edit_video,
                        R.drawable.ic_interest_video_editing_reel
                    )
                }
                "Photography" -> {
                    imgInterest.setImageResource(R.drawable.ic_interest_photography)
                    vwBackground.setBackground(
                        resources.getDrawable(
                            R.drawable.drawable_bg_warm_up_photography,
                            theme
                        )
                    )
                    updateContributionButtonState(
                        isChallengePerformed,
                        R.string.label_take_photo,
                        R.drawable.ic_interest_photography_camera
                    )
                }
                "Filming" -> {
                    imgInterest.setImageResource(R.drawable.ic_interest_filming)
                    vwBackground.setBackground(
                        resources.getDrawable(
                            R.drawable.drawable_bg_warm_up_filming,
                            theme
                        )
                    )
                    updateContributionButtonState(
                        isChallengePerformed,
                        R.string.label_shoot_film,
                        R.drawable.ic_interest_filming_camera
                    )
                }
                "Visual Art" -> {
                    imgInterest.setImageResource(R.drawable.ic_interest_visual_art)
                    vwBackground.setBackground(
                        resources.getDrawable(
                            R.drawable.drawable_bg_warm_up_visual_art,
                            theme
                        )
                    )
                    updateContributionButtonState(
                        isChallengePerformed,
                        R.string.label_illustrate,
                        R.drawable.ic_interest_visual_art_drawing
                    )
                }
            }

            // Runs for every interest, including unmatched ones. The checkmark shows for a done
            // prompt and is removed from the layout (GONE) otherwise.
            if (isChallengePerformed) imgCheckmark.visibility =
                View.VISIBLE else imgCheckmark.visibility =
                View.GONE
        }
    }

    /**
     * Chooses between two label and icon pairs using only isChallengePerformed; the
     * interest-specific pair comes from updateUi.
     */
    fun updateContributionButtonState(
        isChallengePerformed: Boolean,
        @StringRes labelContributeContentId: Int,
        @DrawableRes ivResourceId: Int
    ) {
        with(binding) {
            if (isChallengePerformed) {
                // Done prompts all share the community label and people icon, whatever their
                // interest.
                btnContributeAndCommunity.text = getString(R.string.label_community_contributions)
                btnContributeAndCommunity.icon =
                    resources.getDrawable(R.drawable.ic_community_people, theme)
            } else {
                btnContributeAndCommunity.text = getString(labelContributeContentId)
                btnContributeAndCommunity.icon = resources.getDrawable(ivResourceId, theme)
            }

            // The tint is applied after either branch, so both kinds of icon end up in the
            // primary_text colour.
            btnContributeAndCommunity.iconTint =
                ContextCompat.getColorStateList(this@PromptInterstitialActivity, R.color.primary_text)
        }
    }

    //endregion


    //region DataBinding / Events

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate runs before anything here touches binding or mViewModel.
        super.onCreate(savedInstanceState)

        // A tap on an interest only scrolls the pager, smoothly. The strip's own selection then
        // follows through onPageSelected, so the strip and the pager share one position index.
        with(binding) {
            /*
             * Interest
             */
            mPromptInterstitialInterestAdapter = PromptInterstitialInterestAdapter { position ->
                vwpgPrompt.setCurrentItem(position, true)
            }

            mPromptInterstitialInterestLayoutManager = LinearLayoutManager(
                this@PromptInterstitialActivity,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            with(rvInterests) {
                // On interest data changes, the block scrolls the strip back to the start and
                // marks item 0 selected, which matches the pager showing its first prompt on load.
                mPromptInterstitialInterestAdapter.registerAdapterDataObserver(
                    AppUtilityFuns.getAdapterDataObserver {
                        mPromptInterstitialInterestLayoutManager.scrollToPosition(0)
                        mPromptInterstitialInterestAdapter.selectedPosition = 0
                    })

                adapter = mPromptInterstitialInterestAdapter
                layoutManager = mPromptInterstitialInterestLayoutManager
            }
            // Snaps the nearest interest item into the centre once a scroll or fling ends.
            LinearSnapHelper().attachToRecyclerView(rvInterests)

            /*
             * Prompt
             */
            mPromptInterstitialPager2Adapter = PromptInterstitialPager2Adapter(
                mViewModel,
                this@PromptInterstitialActivity
            )
            // On prompt data changes, the first prompt is drawn and stored as current without
            // waiting for a page selection. An empty list leaves the screen and view model as they
            // were.
            mPromptInterstitialPager2Adapter.registerAdapterDataObserver(AppUtilityFuns.getAdapterDataObserver {
                /* Show first item by default */
                mPromptInterstitialPager2Adapter.dataList.firstOrNull()?.let {
                    updateUi(it)
                    mViewModel.currentPromptInterstitialUiModel = it
                }
            })
            with(vwpgPrompt) {
                adapter = mPromptInterstitialPager2Adapter
                // Fades pages as they move off centre; see onViewPager2Transformer.
                setPageTransformer(onViewPager2Transformer)
                // All later per-page UI updates and analytics come from this callback.
                registerOnPageChangeCallback(onPageChangeCallback)
            }

            /*
             * Buttons
             */
            btnContributeAndCommunity.setOnClickListener(onButtonContributeAndCommunityClickListener)


            /*
             * Skeleton
             */
            mSkeletonBackground = Skeleton.bind(vwBackground)
                .load(R.layout.view_default_skeleton)
                .shimmer(false)
                .show()

            // count(3) fixes the number of placeholder rows. Both skeletons are shown before
            // loadChallenges runs, and every member the observer touches is assigned by then.
            mSkeletonInterests = Skeleton.bind(rvInterests)
                .adapter(mPromptInterstitialInterestAdapter)
                .load(R.layout.list_item_prompt_interstitial_interest_skeleton)
                .shimmer(false)
                .count(3) //for linearlayout
                .show()

            /*
             * Contributions
             */
            loadChallenges()
        }
    }

    val onViewPager2Transformer: ViewPager2.PageTransformer =
        object : ViewPager2.PageTransformer {
            override fun transformPage(page: View, position: Float) {
                // Pages more than one page width away from centre are fully transparent.
                if (position < -1 || position > 1) {
                    page.setAlpha(0f)
                } else if (position <= 0 || position <= 1) {
                    // Within one page of centre, alpha falls linearly with distance: position
                    // -0.25 gives 0.75, 0.5 gives 0.5, and 0 gives 1.
                    page.setAlpha(if (position <= 0) 1 + position else 1 - position)
                } else if (position == 0f) {
                    page.setAlpha(1f)
                }
            }
        }

    val onPageChangeCallback: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // The strip is refreshed, then given the new selection and scrolled to it, using
                // the pager position directly as the strip position.
                mPromptInterstitialInterestAdapter.notifyDataSetChanged()
                mPromptInterstitialInterestAdapter.selectedPosition = position
                mPromptInterstitialInterestLayoutManager.scrollToPosition(position)

                // Plain indexing: the page position is taken to lie within the same dataList that
                // backs the pager.
                val promptInterstitialUiModel: PromptInterstitialUiModel =
                    mPromptInterstitialPager2Adapter.dataList[position]
                updateUi(promptInterstitialUiModel)
                // Stored so the view model holds the same prompt the screen now shows.
                mViewModel.currentPromptInterstitialUiModel = promptInterstitialUiModel

                // Gives VIRTUAL_KEY haptic feedback on each page change.
                binding.vwpgPrompt.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)

                /*
                 * Analytics
                 */
                val contributionMethodType: Release.Companion.ContributionMethodType? =
                    mViewModel.contributionMethodType
                // challenge_type is always sent, from the prompt's interest. type is added only
                // when the view model has a contribution method type, using its value.
                val eventProperties: MutableMap<String, Any?> = mutableMapOf<String, Any?>(
                    "challenge_type" to promptInterstitialUiModel.interest
                ).also {
                    if (contributionMethodType != null) {
                        it["type"] = contributionMethodType.value
                    }
                }
                // Any exception from Segment is caught and logged as a warning, so a tracking
                // failure cannot interrupt page selection; the UI work above has already run by
                // then.
                try {
                    val analytics = Analytics.with(this@PromptInterstitialActivity)
                    val properties = Properties()
                    // Copies each entry, null values included, into Segment Properties.
                    for ((key, value) in eventProperties) {
                        properties.put(key, value)
                    }
                    // Sent with no options argument.
                    analytics.track("Prompt Swiped", properties, null)
                } catch (e: Exception) {
                    Timber.w("Segment failed for event: " + "Prompt Swiped")
                }
            }
        }

    val onButtonContributeAndCommunityClickListener: View.OnClickListener =
        View.OnClickListener {
            with(binding.vwpgPrompt) {
                val promptInterstitialPager2Adapter =
                    (adapter as PromptInterstitialPager2Adapter)
                // Reads the prompt under the pager's currentItem. If that index lies outside
                // dataList, the click does nothing.
                val promptInterstitialUiModel =
                    promptInterstitialPager2Adapter.dataList.getOrNull(currentItem) ?: return@OnClickListener

                // Here a prompt counts as contributed when it has a userContribution or a positive
                // warmup_contribution_id, and then the screen simply closes. Otherwise
                // ContributionActivity is opened, and nothing is launched if getNewIntent returns
                // null.
                if (promptInterstitialUiModel.userContribution != null ||
                    promptInterstitialUiModel.warmup_contribution_id > 0
                ) {
                    finish()
                } else {
                    // Request code 0: a successful contribution closes this screen (onActivityResult).
                    ContributionActivity.getNewIntent(
                        this@PromptInterstitialActivity,
                        promptInterstitialUiModel.interest,
                        promptInterstitialUiModel.id,
                        mViewModel.contributionMethodType,
                        fromPromptInterstitial = true
                    )?.let { startActivityForResult(it, 0) }
                }
            }
        }

    //endregion
}
