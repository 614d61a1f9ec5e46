/*
 * Plays one screening-room release in an ExoPlayer view and fills the page around it:
 * contributions paged into one horizontal list, other releases of the same category in a queue
 * list, and open-project details as chips. onCreate reads the release and category ids from the
 * intent built by getNewIntent, hands them to the view model and subscribes the observers that
 * fill the views, while onNewIntent reloads the same screen for another release. When a video ends
 * an interstitial appears, and if the auto-play switch is on a Handler countdown taps the first
 * queued release once it runs out. Player state changes and the auto-play toggle are sent to
 * Segment analytics, and any failure there is only logged.
 */
package com.melmenex.android.melmenex.screeningroom

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.material.chip.Chip
import com.melmenex.android.domain.entity.HitplayCategory
import com.melmenex.android.domain.entity.HitplayRelease
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.domain.entity.ReleaseRecord
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseActivity
import com.melmenex.android.melmenex.common.recyclerview.MarginItemDecorationHorizontal
import com.melmenex.android.melmenex.databinding.ActivityScreeningRoomShowBinding
import com.melmenex.android.melmenex.main_new.screeningroom.HitplayReleaseAdapter
import com.melmenex.android.melmenex.recordshow.RecordShowObserver
import com.melmenex.android.melmenex.search.SearchActivityObserver
import com.melmenex.android.melmenex.tagshow.TagShowActivity
import com.melmenex.android.melmenex.tagshow.TagShowClickListener
import com.melmenex.android.melmenex.util.AppUtilityFuns
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.mux.stats.sdk.muxstats.MuxStatsExoPlayer
import com.segment.analytics.Analytics
import com.segment.analytics.Properties

import timber.log.Timber

/**
 * binding and mViewModel are inherited from the base class, which is given the view model class
 * and gets its binding from getViewBinding.
 */
class ScreeningRoomShowActivity : DaggerVmVbBaseActivity<ScreeningRoomShowViewModel, ActivityScreeningRoomShowBinding>(ScreeningRoomShowViewModel::class) {

    companion object {
        /**
         * The keys are private, so getNewIntent is the only shown way to fill these extras.
         */
        private const val EXTRA_RELEASE_ID = "EXTRA_RELEASE_ID"
        private const val EXTRA_CATEGORY_ID = "EXTRA_CATEGORY_ID"
        private const val EXTRA_CATEGORY_TITLE = "EXTRA_CATEGORY_TITLE"

        /**
         * A null categoryTitle leaves that extra out; readers then fall back to an empty string,
         * which also keeps release_category out of the analytics events.
         */
        fun getNewIntent(context: Context, releaseId: Int, categoryId: Int, categoryTitle: String?): Intent =
            Intent(context, ScreeningRoomShowActivity::class.java).apply {
                putExtra(EXTRA_RELEASE_ID, releaseId)
                putExtra(EXTRA_CATEGORY_ID, categoryId)
                categoryTitle?.let { putExtra(EXTRA_CATEGORY_TITLE, it) }
            }
    }

    override fun getViewBinding(): ActivityScreeningRoomShowBinding {
        return ActivityScreeningRoomShowBinding.inflate(layoutInflater)
    }

    /**
     * Built while the activity is constructed, before onCreate, which attaches it with its adapter
     * to rvContributions.
     */
    val mContributionLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    val mContributionAdapter = HitplayContributionAdapter()

    /**
     * Attached to rvVideoQueue in onCreate; playNextVideo relies on the first item of this list.
     */
    val mVideoQueueLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    val mVideoQueueAdapter = HitplayReleaseAdapter()

    var mMuxStats: MuxStatsExoPlayer? = null
    /**
     * Null until setupPlayer builds it and again after onDestroy releases it; every call on it
     * goes through ?., so calls outside that span are skipped.
     */
    var mPlayer: SimpleExoPlayer? = null

    /**
     * Countdown step assigned in onCreate; being lateinit, any use before that throws.
     */
    lateinit var mTimeTask: Runnable
    /**
     * A no-argument Handler binds to the looper of the constructing thread, the main thread here,
     * so the countdown step may touch views.
     */
    var mHandler = Handler()

    var mJob: Job? = null

    /**
     * Also cancels any pending countdown step, so no auto-advance fires afterwards; with nothing
     * pending, removeCallbacks simply does nothing.
     */
    fun hideInterstitial() {
        binding.vwInterstitial.root.visibility = View.INVISIBLE
        mHandler.removeCallbacks(mTimeTask)
    }

    /**
     * Runs when the activity is kept across a configuration change, so the layout is switched here
     * to match the new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setOrientationView(newConfig.orientation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Any Segment exception is caught and logged so the screen still loads.
        try {
            Analytics.with(this).screen(null, "Screening Room Video", null, null)
        } catch (e: Exception) {
            Timber.w("Segment failed for event: Screening Room Video")
        }

        // Missing ids become 0 and a missing title becomes an empty string.
        val releaseId = intent.getIntExtra(EXTRA_RELEASE_ID, 0)
        val categoryId = intent.getIntExtra(EXTRA_CATEGORY_ID, 0)
        val categoryTitle = intent.getStringExtra(EXTRA_CATEGORY_TITLE) ?: ""

        mViewModel.apply {

            this.releaseId = releaseId
            this.categoryId = categoryId

            // The release and the category list go to observer classes of their own; contributions
            // and the open project go to this class's observer fields.
            getRelease().observe(this@ScreeningRoomShowActivity, SearchActivityObserver(16 + 17, this@ScreeningRoomShowActivity))
            contributions.observe(this@ScreeningRoomShowActivity, onLoadContributionsObserver)
            openProject.observe(this@ScreeningRoomShowActivity, onLoadOpenProjectObserver)
            categoryReleases.observe(this@ScreeningRoomShowActivity, RecordShowObserver(this@ScreeningRoomShowActivity))
        }

        binding.apply {

            // Each tick adds 50 to the progress and posts itself again 50 ms later; with
            // progressMax 5000 that is 100 ticks, about 5 seconds, before the interstitial hides
            // and the next video is tapped. STATE_ENDED resets the progress to 0 before the first
            // post.
            mTimeTask = Runnable {
                val progressBar = vwInterstitial.chipHeart as CircularProgressBar
                if (progressBar.progress < progressBar.progressMax) {
                    progressBar.progress += 50f
                    mHandler.postDelayed(mTimeTask, 50)
                } else {
                    hideInterstitial()
                    this@ScreeningRoomShowActivity.playNextVideo()
                }
            }

            // The listener fields used here are declared further down, but property initialisers
            // run during construction, before onCreate, so they are already set.
            vwInterstitial.apply {

                (chipHeart as CircularProgressBar).run {
                    progressMax = 5000f // milliseconds to count down
                }

                (chipReply as TextView).setOnClickListener(onClickInterstitialReplayListener)
                tvCommentBody.setOnClickListener(onClickInterstitialCancelListener)
                (vwUser as ImageView).setOnClickListener(onClickInterstitialNextListener)
            }

            btnShare.setOnClickListener(onClickShareListener)

            AppUtilityFuns.initPagingRecyclerView(rvContributions, mContributionAdapter, mContributionLayoutManager)

            // Adds the side spacing between contribution cards.
            rvContributions.run {
                addItemDecoration(
                    MarginItemDecorationHorizontal(
                        0, resources.getDimension(R.dimen.global_contribution_card_side_margin).toInt(), 0, 5
                    )
                )
            }

            swchVideoQueue.run {

                PreferenceManager.getDefaultSharedPreferences(this@ScreeningRoomShowActivity).run {

                    // Auto-play defaults to on; STATE_ENDED reads the switch again to decide
                    // whether the countdown starts.
                    isChecked = getBoolean("auto_play", true)

                    // Each toggle saves the new value under the same key and reports it; a Segment
                    // failure is only logged.
                    setOnCheckedChangeListener { _, isChecked ->

                        PreferenceManager.getDefaultSharedPreferences(this@ScreeningRoomShowActivity).run { edit().putBoolean("auto_play", isChecked).apply() }

                        mapOf("autoplay_toggle" to isChecked).run {
                            try {
                                val analytics = Analytics.with(this@ScreeningRoomShowActivity)
                                val properties = Properties()
                                forEach { (key, value) -> properties[key] = value }
                                analytics.track("AutoPlay toggle", properties, null)
                            } catch (e: Exception) {
                                Timber.w("Segment failed for event: AutoPlay toggle")
                            }
                        }
                    }
                }
            }

            rvVideoQueue.run {

                val margin = resources.getDimension(R.dimen.global_side_margin).toInt()

                addItemDecoration(MarginItemDecorationHorizontal(0, margin, 0, 5))

                layoutManager = mVideoQueueLayoutManager

                // The category is given to the adapter before the adapter is attached to the list.
                mVideoQueueAdapter.category = HitplayCategory(id = categoryId, title = categoryTitle)

                adapter = mVideoQueueAdapter
            }
        }

        // Only a landscape start is applied here; in portrait the layout stays as inflated.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
            setOrientationView(resources.configuration.orientation)

        // Done once per creation; onNewIntent does not mark later releases as viewed.
        mViewModel.setReleaseAsViewed()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Cancels a pending countdown so it cannot tap the queue after the activity is gone.
        mHandler.removeCallbacks(mTimeTask)

        // The player is stopped before Mux stats are released, and is released after them.
        mPlayer?.stop()

        mMuxStats?.release()

        mPlayer?.release()
        // Cleared so later ?. calls skip the released player.
        mPlayer = null
    }

    override fun onNewIntent(intent: Intent?) {
        // setIntent is not called, so intent keeps the launch extras, and the category title used
        // in analytics stays the one the screen opened with.
        super.onNewIntent(intent)

        // A null intent or a missing id gives 0, and only positive ids reload the screen.
        val releaseId = intent?.getIntExtra(EXTRA_RELEASE_ID, 0) ?: 0

        if (releaseId > 0) {

            // Loads the new release, stores its id, invalidates the stored contributions data
            // source so its paged data can be loaded again, and reloads the queue with the
            // unchanged categoryId; the player built earlier is kept.
            mViewModel.apply {
                getRelease(releaseId)
                this.releaseId = releaseId
                mReleaseRecordDataSource?.invalidate()
                getCategoryReleases(categoryId)
            }

            (binding as ActivityScreeningRoomShowBinding).lytScroll.scrollTo(0, 0)
        }
    }

    override fun onPause() {
        super.onPause()

        // Turning off playWhenReady makes a ready player report STATE_READY with play false, which
        // sends the Pause event.
        mPlayer?.playWhenReady = false

        // Also cancels the countdown so a video cannot auto-advance while the activity is in the
        // background.
        hideInterstitial()
    }

    val onLoadReleaseObserver = Observer<HitplayRelease> {

        it?.let {

            it.run {

                binding.run {

                    tvTitle.text = title
                    tvDescription.text = description
                    tvLabelContributors.text = getString(R.string.screening_room_show_activity15, 0)

                    tvLabelLookingFor.text = getString(R.string.screening_room_show_activity10, 0)
                }
            }

            if (mPlayer == null)
                setupPlayer()
        }
    }

    /**
     * Landscape hides the scroll area, links the video container's bottom to the parent's bottom
     * and enters sticky immersive mode; portrait shows the scroll area, drops that bottom link and
     * clears all system UI flags. Any other orientation value changes nothing.
     */
    fun setOrientationView(orientation: Int) {

        binding.apply {

            // Each call clones the current constraints first, so only the bottom link of
            // lytVideoContainer changes.
            val constraint = ConstraintSet()

            when (orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> {

                    lytScroll.visibility = View.GONE

                    constraint.clone(lytParent)
                    constraint.connect(R.id.lytVideoContainer, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                    constraint.applyTo(lytParent)

                    window.decorView.systemUiVisibility = (
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            // Set the content to appear under the system bars so that the
                            // content doesn't resize when the system bars hide and show.
                            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            // Hide the nav bar and status bar
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_LOW_PROFILE
                        )
                }
                Configuration.ORIENTATION_PORTRAIT -> {

                    lytScroll.visibility = View.VISIBLE

                    constraint.clone(lytParent)
                    constraint.clear(R.id.lytVideoContainer, ConstraintSet.BOTTOM)
                    constraint.applyTo(lytParent)

                    window.decorView.systemUiVisibility = 0
                }
            }
        }
    }

    /**
     * submitData suspends, so each new PagingData is handed over in a coroutine tied to the
     * activity's lifecycle.
     */
    val onLoadContributionsObserver = Observer<PagingData<ReleaseRecord>> {
        lifecycleScope.launch { mContributionAdapter.submitData(it) }
    }

    /**
     * Fills the project texts and chips; when tags exist they replace the interest chips, e.g.
     * interests [a, b] with tags [x] leave only x shown.
     */
    val onLoadOpenProjectObserver = Observer<RecordProject> {

        it?.let {

            binding.apply {

                // The contributors label shows the size of this list, e.g. three entries give the
                // string formatted with 3.
                it.five_most_recent_project_videos.let {
                    tvLabelContributors.text = getString(R.string.screening_room_show_activity15, it.size)
                }

                tvOpenProjectTitle.text = it.title
                tvOpenProjectDescription.text = it.full_description
                tvOpenProjectType.text = it.project_type

                // category
                chgrpInterests.removeAllViews()
                // Interest chips are display only and follow the removal of whatever chips the
                // group held before.
                it.challenge_interest_types.forEach {

                    chgrpInterests.addView(
                        Chip(this@ScreeningRoomShowActivity).apply {
                            isClickable = false
                            text = it

                            setChipBackgroundColorResource(R.color.grey_30)
                        }
                    )

                }

            }

            // tag
            it.production_tags.let {
                // An empty tag list leaves the interest chips in place; otherwise they are cleared
                // again and clickable tag chips take their place.
                if (it.isNotEmpty())
                    binding.apply {

                        chgrpInterests.removeAllViews()
                        it.forEach { tag ->

                            chgrpInterests.addView(
                                Chip(this@ScreeningRoomShowActivity).apply {

                                    text = tag

                                    setChipBackgroundColorResource(R.color.grey_30)

                                    setOnClickListener {
                                        // The tag id is read from the view model's open project at
                                        // tap time and falls back to 0 when it or its production
                                        // is missing.
                                        TagShowActivity.getNewIntent(this@ScreeningRoomShowActivity, mViewModel.openProject.value?.production?.tag_id ?: 0, tag).run {
                                            this@ScreeningRoomShowActivity.startActivity(this)
                                        }
                                    }

                                })

                        }
                    }
            }
        }
    }

    val onLoadCategoryReleasesObserver = Observer<List<HitplayRelease>?> {
        it?.let { mVideoQueueAdapter.setDataList(it); mVideoQueueAdapter.notifyDataSetChanged() }
    }

    /**
     * Moves on by simulating a tap on the first queued item, so that item's own click handling
     * runs. Nothing happens when the queue is hidden or position 0 has no laid-out view holder,
     * such as an empty list or one scrolled away from its start.
     */
    fun playNextVideo() {

        binding.apply {

            if (rvVideoQueue.visibility == View.VISIBLE)
                rvVideoQueue.findViewHolderForAdapterPosition(0)?.run { itemView.performClick() }
        }
    }

    //region Player
    fun setupPlayer() {

        with(binding) {

            // Each call builds a new player and attaches it to playerView; the listener below is
            // added to this instance only.
            mPlayer = SimpleExoPlayer.Builder(this@ScreeningRoomShowActivity).build()
            playerView.player = mPlayer

            // add player event listeners
            mPlayer?.run {

                addListener(object : Player.EventListener {
                    // play carries playWhenReady, so STATE_READY with play true means playback has
                    // started and with play false means it is paused while ready.
                    override fun onPlayerStateChanged(play: Boolean, playbackState: Int) {

                        when (playbackState) {

                            // Playing hides the cover image and reports Play; ready but not
                            // playing reports Pause.
                            Player.STATE_READY -> {
                                if (play) {

                                    // Hide thumbnail
                                    imgCover.visibility = View.INVISIBLE

                                    mViewModel.getRelease().value?.run {

                                        // Properties come from the release value held at that
                                        // moment; when it is null no event is sent. Eight keys are
                                        // always present, and release_category makes nine when the
                                        // title is not blank.
                                        mutableMapOf<String, Any?>(
                                            "release_id" to id,
                                            "release_title" to title,
                                            "release_past_project_id" to melmenex_project_id,
                                            "release_new_project_id" to next_melmenex_project_id,
                                            "release_number_of_contributions" to contributions_count,
                                            "release_number_of_contributors" to contributors_count,
                                            "release_publish_date" to public_at,
                                            "release_complete_date" to published_at
                                        ).run {

                                            // intent is still the launching intent here, since
                                            // onNewIntent does not replace it.
                                            val categoryTitle = intent.getStringExtra(EXTRA_CATEGORY_TITLE) ?: ""

                                            if (categoryTitle.isNotBlank())
                                                put("release_category", categoryTitle)

                                            try {
                                                val analytics = Analytics.with(this@ScreeningRoomShowActivity)
                                                val properties = Properties()
                                                forEach { (key, value) -> properties[key] = value }
                                                analytics.track("Screening Room Video Play", properties, null)
                                            } catch (e: Exception) {
                                                Timber.w("Segment failed for event: Screening Room Video Play")
                                            }
                                        }
                                    }
                                } else {

                                    // Same properties as the Play event, sent as Pause.
                                    mViewModel.getRelease().value?.run {

                                        mutableMapOf<String, Any?>(
                                            "release_id" to id,
                                            "release_title" to title,
                                            "release_past_project_id" to melmenex_project_id,
                                            "release_new_project_id" to next_melmenex_project_id,
                                            "release_number_of_contributions" to contributions_count,
                                            "release_number_of_contributors" to contributors_count,
                                            "release_publish_date" to public_at,
                                            "release_complete_date" to published_at
                                        ).run {

                                            val categoryTitle = intent.getStringExtra(EXTRA_CATEGORY_TITLE) ?: ""

                                            if (categoryTitle.isNotBlank())
                                                put("release_category", categoryTitle)

                                            try {
                                                val analytics = Analytics.with(this@ScreeningRoomShowActivity)
                                                val properties = Properties()
                                                forEach { (key, value) -> properties[key] = value }
                                                analytics.track("Screening Room Video Pause", properties, null)
                                            } catch (e: Exception) {
                                                Timber.w("Segment failed for event: Screening Room Video Pause")
                                            }
                                        }
                                    }
                                }
                            }

                            // On end of media the interstitial is shown; with auto-play on, the
                            // ring is reset to 0, the countdown and cancel text appear and ticking
                            // starts, otherwise both are hidden and only the other interstitial
                            // actions stay usable.
                            Player.STATE_ENDED -> {

                                binding.run {
                                    vwInterstitial.root.visibility = View.VISIBLE
                                    if (swchVideoQueue.isChecked) {
                                        vwInterstitial.chipHeart.run {
                                            (this as CircularProgressBar).progress = 0f
                                            visibility = View.VISIBLE
                                        }
                                        vwInterstitial.tvCommentBody.visibility = View.VISIBLE
                                        mHandler.postDelayed(mTimeTask, 50)
                                    } else {
                                        (vwInterstitial.chipHeart as View).visibility = View.INVISIBLE
                                        vwInterstitial.tvCommentBody.visibility = View.INVISIBLE
                                    }
                                }

                                // Complete is reported whatever the auto-play setting, with the
                                // same properties as Play.
                                mViewModel.getRelease().value?.run {

                                    mutableMapOf<String, Any?>(
                                        "release_id" to id,
                                        "release_title" to title,
                                        "release_past_project_id" to melmenex_project_id,
                                        "release_new_project_id" to next_melmenex_project_id,
                                        "release_number_of_contributions" to contributions_count,
                                        "release_number_of_contributors" to contributors_count,
                                        "release_publish_date" to public_at,
                                        "release_complete_date" to published_at
                                    ).run {

                                        val categoryTitle = intent.getStringExtra(EXTRA_CATEGORY_TITLE) ?: ""

                                        if (categoryTitle.isNotBlank())
                                            put("release_category", categoryTitle)

                                        try {
                                            val analytics = Analytics.with(this@ScreeningRoomShowActivity)
                                            val properties = Properties()
                                            forEach { (key, value) -> properties[key] = value }
                                            analytics.track("Screening Room Video Complete", properties, null)
                                        } catch (e: Exception) {
                                            Timber.w("Segment failed for event: Screening Room Video Complete")
                                        }
                                    }
                                }
                            }
                        }
                    }
                })
            }
        }
    }
    //endregion

    //region On click listeners
    val onClickInterstitialReplayListener = View.OnClickListener {

        // The countdown is cancelled before seeking back to the start; playWhenReady is left
        // unchanged.
        hideInterstitial()

        mPlayer?.seekTo(0)
    }

    /**
     * Stops the countdown and hides the interstitial without moving on.
     */
    val onClickInterstitialCancelListener = View.OnClickListener { hideInterstitial() }

    /**
     * Moves on at once through playNextVideo, the same call the countdown makes when it finishes.
     */
    val onClickInterstitialNextListener = View.OnClickListener { playNextVideo() }

    // Shares the release's link, then tracks the share.
    val onClickShareListener: View.OnClickListener = TagShowClickListener(this)
    //endregion
}
