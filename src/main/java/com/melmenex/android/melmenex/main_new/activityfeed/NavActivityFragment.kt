/*
 * Shows a paged, filterable list of activity notifications from the shared main view model in a
 * RecyclerView with pull-to-refresh. Setup happens once the activity exists. It observes the
 * paging stream and the scroll-to-top flag, fills the filter spinner, and wires the adapter,
 * layout manager and refresh layout together. Changing the filter or pulling to refresh sets the
 * view model's filter field and invalidates its data source, and new PagingData then reaches the
 * adapter through the observer. While resumed, the app bar offset drives the host activity's
 * lift-on-scroll state, and notifications are cleared on every resume.
 */
package com.melmenex.android.melmenex.main_new.activityfeed

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.appbar.AppBarLayout
import com.melmenex.android.data.api.dto.NotificationRequestFilterType
import com.melmenex.android.domain.entity.Notification
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.AppBarLiftOnScrollListener
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseFragment
import com.melmenex.android.melmenex.common.recyclerview.MarginItemDecorationVertical
import com.melmenex.android.melmenex.databinding.FragmentMainnavActivityBinding
import com.melmenex.android.melmenex.main_new.MainViewModel
import com.melmenex.android.melmenex.main_new.clearNotifications
import com.melmenex.android.melmenex.util.AppUtilityFuns
import com.segment.analytics.Analytics

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

class NavActivityFragment : DaggerVmVbBaseFragment<MainViewModel, FragmentMainnavActivityBinding>(MainViewModel::class) {

    lateinit var activityFeedAdapter: ActivityFeedAdapterPaging
    /**
     * Built once per fragment instance and reused across view recreations, so its scroll state is
     * what onSaveInstanceState writes.
     */
    val activityFeedLayoutManager =
        LinearLayoutManager(context)
    var mActivityNotificationJob: Job? = null

    var savedActivityLayoutManagerState: Parcelable? = null

    override fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentMainnavActivityBinding {
        return FragmentMainnavActivityBinding.inflate(inflater, parent, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Returns early when detached, because the spinner adapter needs the activity as its
        // context.
        val activity = this.activity ?: return

        mBinding!!.apply {
            with(mViewModel) {

                activityNotifications.observe(
                    viewLifecycleOwner,
                    onLoadActivityNotificationObserver
                )

                scrollToTop.observe(viewLifecycleOwner, onScrollToTopObserver)

                spinFilter.apply {
                    adapter = AppUtilityFuns.getSortArrayAdapter(
                        activity,
                        FILTER_TYPES.map { it?.name ?: "All" })
                    // Restores the remembered position before the listener is attached. If a
                    // selection callback still fires for it, the listener returns early because
                    // the type already matches the view model's.
                    setSelection(
                        mViewModel.currentActivityTypePosition, false
                    )
                    onItemSelectedListener = onFilterItemSelectListener
                }

                // A new adapter is made for each view, so the lateinit field is reassigned every
                // time the view is recreated.
                activityFeedAdapter =
                    ActivityFeedAdapterPaging()

                AppUtilityFuns.initPagingRecyclerView(
                    rvActivityFeed,
                    activityFeedAdapter,
                    activityFeedLayoutManager,
                    tvEmptyActivity,
                    refreshLayout
                )

                rvActivityFeed.apply {
                    addItemDecoration(
                        MarginItemDecorationVertical(
                            marginLeftRight = resources.getDimension(R.dimen.global_side_margin).toInt(),
                            marginBottom = resources.getDimension(R.dimen.global_mini_card_margin_bottom).toInt()
                        )
                    )
                }

                refreshLayout.setOnRefreshListener { refreshNotifications() }

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the layout manager state under the same key that onSaveInstanceState writes. It is
        // null on first creation.
        savedActivityLayoutManagerState = savedInstanceState?.getParcelable("STATE_ACTIVITY_LIST")
    }

    override fun onDestroyView() {
        // Detaches the layout manager because it outlives the view, and a layout manager can be
        // attached to only one RecyclerView at a time.
        mBinding!!.rvActivityFeed.apply {
            layoutManager = null
            adapter = null
        }
        super.onDestroyView()
        // The observer field is shared across views, so it is removed explicitly here.
        mViewModel.activityNotifications.removeObserver(onLoadActivityNotificationObserver)
    }

    override fun onPause() {
        super.onPause()
        // Mirrors onResume, which adds this listener only when the host implements the interface.
        if (activity is AppBarLiftOnScrollListener) {
            mBinding!!.lytAppBar.removeOnOffsetChangedListener(onAppBarOffsetListener)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs in the view model's scope, so clearing continues even if this fragment pauses
        // first.
        mViewModel.viewModelScope.launch { mViewModel.clearNotifications() }

        if (activity is AppBarLiftOnScrollListener) {
            mBinding!!.lytAppBar.apply {
                addOnOffsetChangedListener(onAppBarOffsetListener)
                // height minus bottom equals minus top. An expanded bar at top 0 gives 0, which
                // turns lifting off. A bar scrolled to top -20 gives 20, which turns lifting on.
                refreshAppBarState(height - bottom)
            }

        }

        activity?.run {
            try {
                Analytics.with(this).track("Activity List Screen", null, null)
            } catch (e: Exception) {
                Timber.w("Segment failed for event: " + "Activity List Screen")
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("STATE_ACTIVITY_LIST", activityFeedLayoutManager.onSaveInstanceState())
    }

    /**
     * The cast throws if the host lacks the interface, so callers check that first. 0 means the
     * bar is fully expanded, and any other offset means it is partly collapsed.
     */
    fun refreshAppBarState(i: Int) {
        (activity as AppBarLiftOnScrollListener).run {
            if (i == 0) {
                setLiftOnScroll(false)
            } else {
                setLiftOnScroll(true)
            }
        }
    }

    fun refreshNotifications() {
        mViewModel.run {
            // Sets the filter type before invalidating. If no data source exists yet, the safe
            // call skips invalidation.
            mActivityNotificationFilterType = mViewModel.currentActivityType
            mActivityNotificationDataSource?.invalidate()
        }
    }

    private val onLoadActivityNotificationObserver =
        Observer<PagingData<Notification>> { notifications ->
            viewLifecycleOwner.lifecycleScope.launch {
                activityFeedAdapter.submitData(notifications)
            }
        }

    private val onScrollToTopObserver = Observer<Boolean> {
        // Only true scrolls the list, and false or null values are ignored.
        if (it == true) {
            mBinding!!.rvActivityFeed.smoothScrollToPosition(0)
        }
    }

    private val onAppBarOffsetListener =
        AppBarLayout.OnOffsetChangedListener { _, i ->
            refreshAppBarState(i)
        }

    private val onFilterItemSelectListener =
        object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The position indexes FILTER_TYPES directly. For example, position 0 gives null,
                // meaning all types, and position 2 gives HEARTS.
                val activityType = FILTER_TYPES[position]

                // Reselecting the current type, including the restored selection, triggers no
                // refresh.
                if (activityType == mViewModel.currentActivityType) return

                mViewModel.run {
                    currentActivityTypePosition = position
                    currentActivityType = activityType
                }

                refreshNotifications()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

    companion object {
        /**
         * The order here fixes the spinner labels and the positions that the view model stores.
         */
        private val FILTER_TYPES: List<NotificationRequestFilterType?> =
            listOf(
                null,
                NotificationRequestFilterType.CONTRIBUTIONS,
                NotificationRequestFilterType.HEARTS,
                NotificationRequestFilterType.MESSAGES,
                NotificationRequestFilterType.REMIXES
            )

    }
}
