/*
 * Shows records in a vertical list that snaps to one item at a time, fed with paged data that
 * subclasses supply through loadRecords. onCreate must build the view models and then the adapter
 * before loadRecords runs, because loadRqvData submits pages straight into that adapter. The
 * adapter's callbacks store the tapped record in the view models, open bottom sheets or a
 * full-screen view, and send analytics events. A scroll listener keeps the player and the view
 * model pointed at the fully visible record. A local broadcast receiver is live only between
 * onPause and onResume and redraws rows when follow state changes elsewhere.
 */
package com.melmenex.android.melmenex.recordquickviewer

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.melmenex.android.domain.entity.Production
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordAudio
import com.melmenex.android.domain.entity.RecordDocument
import com.melmenex.android.domain.entity.RecordImage
import com.melmenex.android.domain.entity.RecordVideo
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseActivity
import com.melmenex.android.melmenex.common.recyclerview.InlinePlayerViewModel
import com.melmenex.android.melmenex.common.viewmodel.CommentViewModel
import com.melmenex.android.melmenex.common.viewmodel.DownloadViewModel
import com.melmenex.android.melmenex.common.viewmodel.HeartViewModel
import com.melmenex.android.melmenex.common.viewmodel.UserFollowViewModel
import com.melmenex.android.melmenex.databinding.ActivityRecordQuickViewerBinding
import com.melmenex.android.melmenex.di.ViewModelFactory
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Subclasses must implement loadRecords and may call initRqvAdapter once onCreate has created the
 * adapter.
 */
abstract class RecordQuickViewerActivity :
    DaggerVmVbBaseActivity<RecordQuickViewerViewModel, ActivityRecordQuickViewerBinding>(
        RecordQuickViewerViewModel::class
    ) {

    @Inject
    lateinit var inlinePlayerViewModelFactory: ViewModelFactory<InlinePlayerViewModel>

    @Inject
    lateinit var userFollowViewModelFactory: ViewModelFactory<UserFollowViewModel>

    @Inject
    lateinit var heartViewModelFactory: ViewModelFactory<HeartViewModel>

    @Inject
    lateinit var commentViewModelFactory: ViewModelFactory<CommentViewModel>

    @Inject
    lateinit var downloadViewModelFactory: ViewModelFactory<DownloadViewModel>

    override fun getViewBinding(): ActivityRecordQuickViewerBinding =
        ActivityRecordQuickViewerBinding.inflate(layoutInflater)

    /**
     * Each one is obtained in onCreate through ViewModelProvider(this, factory), so it is scoped
     * to this activity, and it is uninitialized before that point.
     */
    private lateinit var mInlinePlayerViewModel: InlinePlayerViewModel
    private lateinit var mUserFollowViewModel: UserFollowViewModel
    private lateinit var mHeartViewModel: HeartViewModel
    private lateinit var mCommentViewModel: CommentViewModel
    private lateinit var mDownloadViewModel: DownloadViewModel

    /**
     * Public lateinit, so reading it before onCreate has run throws.
     */
    lateinit var mRecordQuickViewerAdapter: RecordQuickViewerAdapter
    private lateinit var mRecordQuickViewerLayoutManager: RecyclerView.LayoutManager

    /**
     * Holds the coroutine that is currently feeding the adapter, so that a newer PagingData can
     * cancel the older one.
     */
    private var mQuickViewerRecordsJob: Job? = null

    /**
     * Adapter position scrolled to when the first batch arrives, and the position that the
     * swipe-up hint stays visible on; defaults to 0.
     */
    var startPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All of these view models must exist before the adapter is built below, because it takes
        // them as constructor arguments.
        mInlinePlayerViewModel = ViewModelProvider(this, inlinePlayerViewModelFactory).get(InlinePlayerViewModel::class.java)
        mUserFollowViewModel = ViewModelProvider(this, userFollowViewModelFactory).get(UserFollowViewModel::class.java)
        mUserFollowViewModel.userFollowResult.observe(this, onUserFollowResultObserver)
        mHeartViewModel = ViewModelProvider(this, heartViewModelFactory).get(HeartViewModel::class.java)
        mCommentViewModel = ViewModelProvider(this, commentViewModelFactory).get(CommentViewModel::class.java)

        mDownloadViewModel = ViewModelProvider(this, downloadViewModelFactory).get(DownloadViewModel::class.java)

        binding.imgClose.setOnClickListener {
            finish()
        }
        binding.imgSwipeUp.setOnClickListener {
            binding.imgSwipeUp.visibility = View.GONE
        }

        // The comment and remix callbacks store the tapped record in this activity's view model
        // before they show their dialog, so the record is already set when the dialog opens.
        mRecordQuickViewerAdapter =
            RecordQuickViewerAdapter(
                mViewModel,
                mInlinePlayerViewModel,
                mCommentViewModel,
                mHeartViewModel,
                this,
                onCommentClicked = {
                    mViewModel.updateCurrentRecord(it)
                    mCommentViewModel.updateCurrentRecordId(it.id)
                    RecordQuickViewerCommentsBottomDialogFragment().show(
                        supportFragmentManager,
                        "record_quick_viewer_comments_bottom_dialog_fragment"
                    )
                    Segment.trackEvent(
                        this,
                        "Quickviewer Comment Button Tapped",
                        mutableMapOf<String, Any?>(
                            "record_id" to it.id,
                            "record_type" to Segment.getContributionType(it)
                        ).apply {
                            Segment.addRecordContributionProperties(this, it)
                        }
                    )
                },
                onRemixClicked = {
                    mViewModel.updateCurrentRecord(it)
                    mDownloadViewModel.downloadUrl.value = null
                    mDownloadViewModel.clearDownloadedRecordFilePath()
                    RecordQuickViewerRemixesBottomDialogFragment().show(
                        supportFragmentManager,
                        "record_quick_viewer_remixes_bottom_dialog_fragment"
                    )
                    Segment.trackEvent(
                        this,
                        "Remix Button Tapped",
                        mutableMapOf<String, Any?>(
                            "record_id" to it.id,
                            "record_type" to Segment.getContributionType(it)
                        ).apply {
                            Segment.addRecordContributionProperties(this, it)
                            Segment.addScreenProperty(this, Segment.Screen.RECORD_QUICKVIEWER)
                        }
                    )
                },
                onFollowToggled = { mUserFollowViewModel.toggleUserFollow(it.id) },
                onRecordDocumentClicked = {
                    mViewModel.updateCurrentRecord(it)
                    RecordQuickViewerExpandedContentFragment().show(
                        supportFragmentManager,
                        "record_quick_viewer_expanded_content_fragment"
                    )
                    Segment.recordFullScreenTapped(this, it, Segment.Screen.RECORD_QUICKVIEWER)
                },
                onRecordImageClicked = {
                    mViewModel.updateCurrentRecord(it)
                    RecordQuickViewerExpandedContentFragment().show(
                        supportFragmentManager,
                        "record_quick_viewer_expanded_content_fragment"
                    )
                    Segment.recordFullScreenTapped(this, it, Segment.Screen.RECORD_QUICKVIEWER)
                },
                onRecordContentExpanded = {
                    binding.imgClose.visibility = if (it) View.INVISIBLE else View.VISIBLE
                    binding.rvRecords.suppressLayout(it)
                }
            ).apply {
                // The toast appears only when the refresh has finished, appending has reached its
                // end, and the adapter still holds no items, meaning the whole result came back
                // empty.
                addLoadStateListener { loadStates: CombinedLoadStates ->
                    if (loadStates.source.refresh is LoadState.NotLoading && loadStates.append.endOfPaginationReached) {
                        if (mRecordQuickViewerAdapter.itemCount < 1) {
                            Toast.makeText(this@RecordQuickViewerActivity, getString(R.string.toast_something_went_wrong), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }

        // Makes each scroll settle on a single item, which the first-completely-visible lookup in
        // the scroll listener relies on.
        PagerSnapHelper().attachToRecyclerView(binding.rvRecords)
        mRecordQuickViewerLayoutManager = LinearLayoutManager(this)
        binding.rvRecords.run {
            layoutManager = mRecordQuickViewerLayoutManager
            adapter = mRecordQuickViewerAdapter.apply {
                // Registered before any data is submitted, so the first insert batch is guaranteed
                // to reach onAdapterDataObserver.
                registerAdapterDataObserver(onAdapterDataObserver)
            }
            addOnScrollListener(onScrollListener)
        }

        loadRecords()
    }

    override fun onPause() {
        super.onPause()
        // Listen for follow changes made on other screens while this one is in the background
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(
                onFollowBroadcastReceiver,
                IntentFilter(UserFollowViewModel::class.java.canonicalName)
            )
        // Playback is paused through the shared player view model.
        mInlinePlayerViewModel.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        // Removing the receiver on return to the foreground keeps it active only while the screen
        // is paused.
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(onFollowBroadcastReceiver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also removes the receiver for the case where the activity is destroyed without resuming
        // first.
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(onFollowBroadcastReceiver)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 1000 that carry a Uri are handled. A document record gets
        // a toast, image, audio and video records are downloaded to that Uri, and any other record
        // type or a null record is ignored.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK && data != null && data.data != null) {
                mViewModel.record.value?.let {
                    when {
                        it is RecordDocument -> {
                            Toast.makeText(this, R.string.toast_remix_text_unavailable, Toast.LENGTH_SHORT).show()
                        }
                        it is RecordImage || it is RecordAudio || it is RecordVideo -> {
                            mDownloadViewModel.downloadRecord(it, data.data!!)
                        }
                    }
                }
            }
        }
    }

    /**
     * A ready-made observer that subclasses can attach to a LiveData of PagingData. It forwards
     * each emission to loadRqvData.
     */
    val onLoadQuickViewerRecordsObserver: Observer<PagingData<Record>> =
        Observer<PagingData<Record>> { pagingData: PagingData<Record> ->
            loadRqvData(pagingData)
        }

    fun loadRqvData(pagingData: PagingData<Record>) {
        // submitData suspends for as long as a PagingData generation is live, so the previous job
        // is cancelled so that only the newest data feeds the adapter. The progress bar is hidden
        // as soon as the launch is made, not when items arrive.
        mQuickViewerRecordsJob?.cancel()
        mQuickViewerRecordsJob =
            lifecycleScope.launch {
                mRecordQuickViewerAdapter.submitData(pagingData)
            }
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Ensures the scroll to startPosition and the hint check happen only for the first inserted
     * batch.
     */
    private var isFirstItemRangeInserted = true

    private val onAdapterDataObserver =
        object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                if (!isFirstItemRangeInserted) {
                    return
                }
                isFirstItemRangeInserted = false
                // The first batch counts only if it starts at position 0. The hint needs more than
                // one item, since otherwise there is nothing to swipe to. A stored counter limits
                // it to two showings: counts 0 and 1 show it and become 1 and 2, and from 2 onward
                // it is skipped.
                if (positionStart == 0) {
                    if (itemCount > 1) {
                        val preferences = PreferenceManager.getDefaultSharedPreferences(this@RecordQuickViewerActivity)
                        val completeCount = preferences.getInt("quickviewer_swipeup_alert_complete_count", 0)
                        if (completeCount < 2) {
                            binding.imgSwipeUp.visibility = View.VISIBLE
                            val newCompleteCount = 1 + preferences.getInt("quickviewer_swipeup_alert_complete_count", 0)
                            preferences.edit().putInt("quickviewer_swipeup_alert_complete_count", newCompleteCount).apply()
                        }
                    }
                    // Runs even for a single item, as long as the batch started at 0.
                    mRecordQuickViewerLayoutManager.scrollToPosition(startPosition)
                }
            }
        }

    private val onScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The cast holds because onCreate installs a LinearLayoutManager.
                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                val position =
                    linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                // The position is -1 when no item is fully visible, for example mid-swipe. peek
                // reads an item without triggering page loads and returns null for placeholders.
                // On every scroll callback with a fully visible item, the player, the current
                // record and the view event are all updated.
                if (position >= 0) {
                    val record = mRecordQuickViewerAdapter.peek(position) ?: return
                    mInlinePlayerViewModel.updateCurrentAutoPlayRecord(record)
                    mViewModel.currentViewingRecord = record
                    Segment.recordViewedNew(this@RecordQuickViewerActivity, record, Segment.Screen.RECORD_QUICKVIEWER)
                }

                // Any change away from startPosition hides the hint, and that includes -1 while an
                // item is partly scrolled. For example, with startPosition 3 the hint is hidden as
                // soon as the list starts moving.
                if (binding.imgSwipeUp.visibility == View.VISIBLE && position != startPosition) {
                    binding.imgSwipeUp.visibility = View.GONE
                }
            }
        }

    private val onFollowBroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context?,
                intent: Intent?
            ) {
                when {
                    intent == null                                                       -> {}
                    // The extra values are not read. Having both extras present is enough to
                    // rebind every row.
                    intent.hasExtra("EXTRA_USER_ID") && intent.hasExtra("EXTRA_IS_FOLLOWED") -> {
                        mRecordQuickViewerAdapter.notifyDataSetChanged()
                    }
                    else                                                                 -> {}
                }
            }
        }

    private val onUserFollowResultObserver: Observer<Boolean?> =
        Observer<Boolean?> {}

    /**
     * The production is applied only when tag_id is nonzero and tag_name is not blank; otherwise
     * the adapter keeps whatever production it already had. This must be called after onCreate,
     * because the adapter is lateinit.
     */
    protected fun initRqvAdapter(production: Production) {
        if (production.tag_id != 0 && production.tag_name.isNotBlank()) {
            mRecordQuickViewerAdapter.production = production
        }
    }

    /**
     * Called at the end of onCreate once the adapter exists. Records are expected to reach the
     * adapter through loadRqvData or onLoadQuickViewerRecordsObserver.
     */
    protected abstract fun loadRecords()
}
