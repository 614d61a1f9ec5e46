/*
 * Runs the Discover screen: a snapping featured-record carousel with inline autoplay, a row of
 * trending tag chips and a paged discover feed with pull-to-refresh. Data flows one way, from
 * LiveData on the shared MainViewModel through the three observers into the two adapters and the
 * ChipGroup. onActivityCreated must obtain the inline player, comment and heart ViewModels before
 * it builds FeaturedRecordAdapter, because the adapter and the listeners below read them. Scroll
 * state on the carousel picks the autoplay record, and taps and swipes are reported to Segment,
 * where a failure is only logged.
 */
package com.melmenex.android.melmenex.main_new.discover

import android.content.Intent
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.melmenex.android.domain.entity.DiscoverFeedItem
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordContribution
import com.melmenex.android.domain.entity.Tag
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseFragment
import com.melmenex.android.melmenex.common.recyclerview.InlinePlayerViewModel
import com.melmenex.android.melmenex.common.recyclerview.MarginItemDecorationVertical
import com.melmenex.android.melmenex.common.recyclerview.ScaleLayoutManager
import com.melmenex.android.melmenex.common.viewmodel.CommentViewModel
import com.melmenex.android.melmenex.common.viewmodel.HeartViewModel
import com.melmenex.android.melmenex.databinding.FragmentMainnavDiscoverBinding
import com.melmenex.android.melmenex.di.ViewModelFactory
import com.melmenex.android.melmenex.main_new.MainViewModel
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerFeaturedRecordActivity
import com.melmenex.android.melmenex.tagshow.ProductionTagShowActivity
import com.melmenex.android.melmenex.tagshow.TagShowActivity
import com.melmenex.android.melmenex.util.AppUtilityFuns
import com.melmenex.android.melmenex.util.getAdapterDataObserver
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Gets its MainViewModel through the base class, which exposes it as mViewModel and the inflated
 * binding as mBinding.
 */
class NavDiscoverFragment : DaggerVmVbBaseFragment<MainViewModel, FragmentMainnavDiscoverBinding>(MainViewModel::class) {

    @Inject
    lateinit var heartViewModelFactory: ViewModelFactory<HeartViewModel>

    @Inject
    lateinit var commentViewModelFactory: ViewModelFactory<CommentViewModel>

    @Inject
    lateinit var inlinePlayerViewModelFactory: ViewModelFactory<InlinePlayerViewModel>

    private lateinit var mInlinePlayerViewModel: InlinePlayerViewModel
    private lateinit var mHeartViewModel: HeartViewModel
    private lateinit var mCommentViewModel: CommentViewModel

    lateinit var mFeaturedRecordAdapter: FeaturedRecordAdapter
    lateinit var mDiscoverFeedAdapter: DiscoverFeedAdapter

    /**
     * Built when the fragment is constructed, so it outlives each view; onDestroyView detaches it
     * from the RecyclerView so a later view can take it.
     */
    private val mDiscoverFeedLayoutManager = LinearLayoutManager(context)
    /**
     * Lazy because requireContext() throws until the fragment is attached; it is first read in
     * onActivityCreated.
     */
    private val mFeaturedRecordLayoutManger by lazy { ScaleLayoutManager(requireContext()) }

    /**
     * Holds the coroutine running the latest submitData; keeping it lets the next emission cancel
     * the previous collection before starting its own.
     */
    var mDiscoverFeedJob: Job? = null
    private var mFeaturedRecordPagerSnapHelper = PagerSnapHelper()

    /**
     * submitData suspends while the PagingData is collected, so each new emission cancels the
     * previous job first and only one generation feeds the adapter.
     */
    private val onLoadDiscoverFeed = Observer<PagingData<DiscoverFeedItem>> { feed ->
        mDiscoverFeedJob?.cancel()
        mDiscoverFeedJob = lifecycleScope.launch {
            mDiscoverFeedAdapter.submitData(feed)
        }
    }

    /**
     * Each emission rebuilds every chip from scratch; a null list only clears the group.
     */
    private val onLoadTagsFeed = Observer<List<Tag>?> { tags ->
        (mBinding!!.lytTrendingTags.chgrpTrendingTags as ChipGroup).removeAllViews()

        tags?.forEachIndexed { index, tag ->
            val box = layoutInflater.inflate(R.layout.view_trending_tag, null) as Chip
            box.text = getString(R.string.dash_prefix, tag.text)

            // A positive production_id marks a production tag, which gets the production icon and,
            // in analytics, the "company" type.
            if (tag.production_id > 0) {
                // if it's a production tag
                box.setChipIconResource(R.drawable.ic_production_colored)
            } else {
                // if it's an usual tag
                box.setChipIconResource(R.drawable.ic_tag_colored)
            }

            box.setOnClickListener {
                if (tag.production_id == 0) {
                    // starts UGC tag activity
                    box.context.startActivity(
                        TagShowActivity.getNewIntent(
                            box.context,
                            tag.id,
                            tag.text,
                        ),
                    )
                } else {
                    // starts company tag activity
                    box.context.startActivity(
                        ProductionTagShowActivity.getNewIntent(
                            box.context,
                            tag.id,
                            tag.text,
                            tag.production_id,
                        ),
                    )
                }

                val tagType = if (tag.production_id > 0) "company" else "UGC"
                // slot is 1-based, so the first chip reports slot 1.
                val options = mutableMapOf(
                    "tag_name" to tag.text,
                    "slot" to index + 1,
                    "tag_type" to tagType,
                )

                // Any exception from Segment is caught and logged so a tap still opens the tag
                // screen.
                try {
                    val analytics = Analytics.with(box.context)
                    val properties = Properties()
                    for ((key, value) in options) {
                        properties.put(key, value)
                    }
                    analytics.track("Hashtag Tapped", properties, null)
                } catch (e: Exception) {
                    Timber.w("Segment failed for event: Hashtag Tapped")
                }
            }
            (mBinding!!.lytTrendingTags.chgrpTrendingTags as ChipGroup).addView(box)
        }
    }

    /**
     * A null list leaves the carousel unchanged.
     */
    private val onLoadFeaturedRecords = Observer<List<Record>?> { records ->
        records?.let {
            mFeaturedRecordAdapter.submitList(records) {
                // Scrolls only after the list is committed, and skips an empty list to avoid
                // dividing by zero. The position is a multiple of size near the middle of the int
                // range, so it maps to the first record with room to swipe both ways: for 5
                // records, 2147483647 / 5 / 2 * 5 = 1073741820, and 1073741820 % 5 = 0.
                records.size.takeIf { it != 0 }?.let { size ->
                    mFeaturedRecordLayoutManger.scrollToPositionWithOffset(
                        Int.MAX_VALUE / size / 2 * size,
                        AppUtilityFuns.dpToInt(mBinding!!.rvFeaturedRecords.context, 12),
                    )
                }
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMainnavDiscoverBinding {
        return FragmentMainnavDiscoverBinding.inflate(inflater, container, false)
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and a
     * recreated view registers fresh ones.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activity?.let { activity ->
            mViewModel.discoverFeed.observe(viewLifecycleOwner, onLoadDiscoverFeed)
            mViewModel.featuredRecords.observe(viewLifecycleOwner, onLoadFeaturedRecords)
            mViewModel.tagsFeed.observe(viewLifecycleOwner, onLoadTagsFeed)

            mInlinePlayerViewModel = ViewModelProvider(this, inlinePlayerViewModelFactory).get(
                InlinePlayerViewModel::class.java,
            )

            // Scoped to the activity rather than the fragment, so the comment dialog and any other
            // component asking the activity for it share the selected record id.
            mCommentViewModel = ViewModelProvider(activity, commentViewModelFactory).get(
                CommentViewModel::class.java,
            )

            mHeartViewModel = ViewModelProvider(this, heartViewModelFactory).get(HeartViewModel::class.java)
        }

        val binding = mBinding!!

        /* Instantiate featured records RecyclerView */
        binding.rvFeaturedRecords.let { rv ->
            rv.layoutManager = mFeaturedRecordLayoutManger
            // Needs mInlinePlayerViewModel and mCommentViewModel from the block above; if activity
            // was null they are still uninitialized and these lateinit reads throw.
            mFeaturedRecordAdapter = FeaturedRecordAdapter(
                mInlinePlayerViewModel,
                viewLifecycleOwner,
                mCommentViewModel.incrementCommentCountRecordId,
                featuredRecordListener,
            )
            // Recenters the carousel whenever the adapter data changes, as described at
            // featuredRecordDataObserver.
            mFeaturedRecordAdapter.registerAdapterDataObserver(featuredRecordDataObserver)
            rv.adapter = mFeaturedRecordAdapter
            // Snapping makes each swipe end on a single card, which is what the IDLE branch of the
            // scroll listener reads.
            mFeaturedRecordPagerSnapHelper.attachToRecyclerView(rv)
            rv.addOnScrollListener(onFeaturedRecordOnScrollListener)
        }

        /* Instantiate discover feed RecyclerView */
        binding.rvDiscoverFeed.let { rv ->
            val context = rv.context
            val marginTop = AppUtilityFuns.dpToInt(context, 40)
            rv.addItemDecoration(MarginItemDecorationVertical(marginTop = marginTop))
            rv.layoutManager = mDiscoverFeedLayoutManager
            mDiscoverFeedAdapter =
                DiscoverFeedAdapter(Segment.Screen.DISCOVER)
            // Only the refresh state drives the spinner, so appending further pages does not show
            // it.
            mDiscoverFeedAdapter.addLoadStateListener {
                binding.refreshLayout.isRefreshing = it.refresh is LoadState.Loading
            }
            rv.adapter = mDiscoverFeedAdapter
            // Keeps up to 50 offscreen item views bound, so scrolling back does not rebind them.
            rv.setItemViewCacheSize(50)
        }

        binding.refreshLayout.setOnRefreshListener {
            mDiscoverFeedAdapter.refresh()
        }
    }

    /**
     * Detaches the adapters and layout manager before super so the RecyclerViews drop them; the
     * fragment-lifetime layout managers and adapters would otherwise keep references into the
     * destroyed view.
     */
    override fun onDestroyView() {
        mBinding!!.rvDiscoverFeed.layoutManager = null
        mBinding!!.rvDiscoverFeed.adapter = null
        mBinding!!.rvFeaturedRecords.layoutManager = null
        mBinding!!.rvFeaturedRecords.adapter = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Stops inline playback whenever the fragment leaves the foreground.
        mInlinePlayerViewModel.onPause(activity)
    }

    override fun onResume() {
        super.onResume()
        activity?.let { activity ->
            try {
                // Reports a Discover screen view on every resume, not only the first.
                Analytics.with(activity).screen(null, "Discover", null, null)
            } catch (e: Exception) {
                Timber.w("Segment failed for event: Discover")
            }
        }
    }



    /** Interactions */

    private val featuredRecordListener = object : FeaturedRecordBaseViewHolder.FeaturedRecordListener {
        override fun onClickHeart(record: Record) {
            mHeartViewModel.toggleRecordHeart(record, Segment.Screen.DISCOVER)
        }

        override fun onCommentClicked(record: Record) {
            // Sets the record on the activity-scoped CommentViewModel before showing the dialog.
            mCommentViewModel.updateCurrentRecordId(record.id)
            FeaturedRecordCommentsBottomDialogFragment().show(
                parentFragmentManager,
                "featured_record_comments_bottom_dialog_fragment",
            )
        }

        override fun onRecordClicked(record: Record, position: Int) {
            // since records are endless RecyclerView all records feed with corresponding index
            val indexInFeed = position % mFeaturedRecordAdapter.currentList.size
            activity?.let { activity ->
                val quickView = Intent(activity, RecordQuickViewerFeaturedRecordActivity::class.java).apply {
                    putExtra(
                        "EXTRA_STARTING_POSITION",
                        indexInFeed,
                    )
                }
                activity.startActivity(quickView)

                // analytics
                val featureType = Segment.getFeatureType(record)
                val options = mutableMapOf<String, Any>(
                    "record_id" to record.id,
                    "record_type" to record.type,
                    "curator_id" to record.featured_comment.user_id,
                    "feature_type" to featureType,
                )

                // Challenge fields are added only for contributions whose latest challenge id is
                // positive.
                if (record is RecordContribution) {
                    val challenge = record.latest_challenge
                    val challengeId = challenge.id
                    if (challengeId > 0) {
                        options.putAll(
                            arrayOf(
                                "challenge_id" to challengeId,
                                "challenge_type" to challenge.interest,
                            ),
                        )
                    }
                }

                Segment.trackEvent(
                    activity,
                    "Featured Tapped",
                    options,
                )
            }
        }
    }

    private val onFeaturedRecordOnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            when (newState) {
                // Fires when a swipe has settled; findFirstCompletelyVisibleItemPosition returns a
                // negative value when no card is fully shown, and that case is skipped.
                RecyclerView.SCROLL_STATE_IDLE -> {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val firstCompletelyVisibleItemPosition =
                        layoutManager.findFirstCompletelyVisibleItemPosition()

                    if (firstCompletelyVisibleItemPosition >= 0) {
                        val item = mFeaturedRecordAdapter.getItem(firstCompletelyVisibleItemPosition)
                        val id = item.id
                        val autoPlayRecord = mInlinePlayerViewModel.autoPlayRecord.value

                        // Pauses and switches autoplay only when the settled card differs from the
                        // current one, so settling back on the same card does not restart it.
                        // "Featured Swiped" is still sent on every settle.
                        if (autoPlayRecord == null || id != autoPlayRecord.id) {
                            mInlinePlayerViewModel.onPause(activity);
                            mInlinePlayerViewModel.updateCurrentAutoPlayRecord(item)
                        }

                        activity?.let { activity ->
                            val featureType = Segment.getFeatureType(item)
                            Segment.trackEvent(
                                activity,
                                "Featured Swiped",
                                mutableMapOf("feature_type" to featureType),
                            )
                        }
                    }
                }

                // Gives a haptic tick each time the carousel starts settling after a swipe.
                RecyclerView.SCROLL_STATE_SETTLING -> {
                    mBinding!!.rvFeaturedRecords.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                }
            }
        }
    }

    /**
     * Repeats the centering done in onLoadFeaturedRecords, here whenever the adapter reports a
     * data change; it is skipped while detached because dpToInt needs the activity, and for an
     * empty list.
     */
    private val featuredRecordDataObserver = getAdapterDataObserver {
        activity?.let { activity ->
            // Set center position of limited featured records
            mFeaturedRecordAdapter.currentList.size.takeIf { it != 0 }?.let { size ->
                val start = Int.MAX_VALUE / size / 2
                mFeaturedRecordLayoutManger.scrollToPositionWithOffset(
                    start * size,
                    AppUtilityFuns.dpToInt(activity, 12),
                )
            }
        }
    }
}
