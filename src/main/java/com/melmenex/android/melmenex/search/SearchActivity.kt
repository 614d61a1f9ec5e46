/*
 * Runs a search screen with four tabs (hashtags, projects, records, people) that all read one
 * query from a SearchView and show paged results. Every trigger ends in submitSearchQuery: the
 * keyboard search key, an ACTION_SEARCH intent, a tab change, an interest chip, the sort spinner
 * or a pull to refresh. That method writes the query and filters into the SearchViewModel, then
 * either creates its LiveData of PagingData or invalidates the current source. Observers attach
 * the right footer-wrapped adapter to the shared result list and submit pages, while load-state
 * listeners switch between list, empty state, result count and refresh spinner. Tab, sort,
 * interest and first-run flags live in the view model so they survive activity re-creation.
 */
package com.melmenex.android.melmenex.search

import android.app.SearchManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.melmenex.android.data.api.dto.RequestRecordType
import com.melmenex.android.domain.entity.InterestType
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordAudio
import com.melmenex.android.domain.entity.RecordContribution
import com.melmenex.android.domain.entity.RecordDocument
import com.melmenex.android.domain.entity.RecordImage
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.domain.entity.RecordVideo
import com.melmenex.android.domain.entity.Tag
import com.melmenex.android.domain.entity.User
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.RecordCardListener
import com.melmenex.android.melmenex.common.RecordSortType
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseActivity
import com.melmenex.android.melmenex.common.paging.LoadStateAdapter
import com.melmenex.android.melmenex.common.recyclerview.DividerItemDecorator
import com.melmenex.android.melmenex.common.recyclerview.InlinePlayerViewModel
import com.melmenex.android.melmenex.common.recyclerview.MarginItemDecorationVertical
import com.melmenex.android.melmenex.common.recyclerview.adapter.FollowedUsersAdapter
import com.melmenex.android.melmenex.common.recyclerview.viewholder.FollowedUserViewHolder
import com.melmenex.android.melmenex.common.viewmodel.BookmarkViewModel
import com.melmenex.android.melmenex.common.viewmodel.HeartViewModel
import com.melmenex.android.melmenex.common.viewmodel.UserFollowViewModel
import com.melmenex.android.melmenex.common.recyclerview.adapter.RecordCardAdapterPaging
import com.melmenex.android.melmenex.databinding.ActivitySearchNewBinding
import com.melmenex.android.melmenex.di.ViewModelFactory
import com.melmenex.android.melmenex.signup.InterestTypeViewModel
import com.melmenex.android.melmenex.util.AppUtilityFuns
import com.melmenex.android.melmenex.util.OnSelectInterestFilterListener
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The base class supplies binding and mViewModel; mViewModel is cast to SearchViewModel wherever
 * its search fields are read or written.
 */
class SearchActivity constructor() : DaggerVmVbBaseActivity<SearchViewModel, ActivitySearchNewBinding>(SearchViewModel::class) {

    companion object {
        /**
         * Each extra is put only when it carries information. A missing EXTRA_QUERY means no
         * initial query, which onCreate also uses to decide whether to load featured tags. A
         * missing EXTRA_IS_USER reads back as false.
         */
        fun getNewIntent(
            context: Context,
            query: String? = null,
            isUser: Boolean = false
        ): Intent {
            return Intent(context, SearchActivity::class.java).apply {
                if (query != null) {
                    putExtra("EXTRA_QUERY", query)
                }
                if (isUser) {
                    putExtra("EXTRA_IS_USER", true)
                }
            }
        }

        /**
         * Order matters: spinner row i maps to RECORD_SORT_TYPES[i], and index 0 (TRENDING) is the
         * default set on first creation and on every tab change. For example, picking row 1
         * selects NEWEST.
         */
        val RECORD_SORT_TYPES = listOf(
            RecordSortType.TRENDING,
            RecordSortType.NEWEST
        )

        /**
         * Shared by the hashtag list and the three record/user lists so they all show results the
         * same way. The empty state wins only when the source refresh has finished, no more pages
         * can be appended and the adapter holds no items; otherwise the list is shown. The count
         * stays hidden for a blank query. It is filled from the given total once refresh has
         * finished and prepend has reached its end. In any other state it keeps its current text,
         * which submitSearchQuery clears to empty.
         */
        private fun refreshSearchState(
            activity: SearchActivity,
            states: CombinedLoadStates,
            adapter: PagingDataAdapter<*, *>,
            getTotalSearchCount: () -> Int,
            rvResult: RecyclerView,
            vwEmptyState: View,
            tvResultCount: TextView
        ) {
            activity.apply {
                when {
                    states.source.refresh is LoadState.NotLoading &&
                            states.append.endOfPaginationReached &&
                            adapter.itemCount < 1 -> {
                        rvResult.visibility = View.GONE
                        vwEmptyState.visibility = View.VISIBLE
                        tvResultCount.visibility = View.INVISIBLE
                    }

                    else -> {
                        rvResult.visibility = View.VISIBLE
                        vwEmptyState.visibility = View.GONE

                        when {
                            (mViewModel as SearchViewModel).isBlankQuery ->
                                tvResultCount.visibility = View.INVISIBLE

                            states.source.refresh is LoadState.NotLoading &&
                                    states.prepend.endOfPaginationReached -> {
                                tvResultCount.visibility = View.VISIBLE
                                tvResultCount.text =
                                    getString(R.string.total_results, getTotalSearchCount())
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The view models built by these factories are fetched with ViewModelProvider in onCreate, so
     * the lateinit view model fields below must not be read before that.
     */
    @Inject
    lateinit var interestTypeViewModelFactory: ViewModelFactory<InterestTypeViewModel>
    @Inject
    lateinit var heartViewModelFactory: ViewModelFactory<HeartViewModel>
    @Inject
    lateinit var userFollowViewModelFactory: ViewModelFactory<UserFollowViewModel>
    @Inject
    lateinit var bookmarkViewModelFactory: ViewModelFactory<BookmarkViewModel>
    @Inject
    lateinit var inlinePlayerViewModelFactory: ViewModelFactory<InlinePlayerViewModel>

    private lateinit var mInlinePlayerViewModel: InlinePlayerViewModel
    private lateinit var mHeartViewModel: HeartViewModel
    private lateinit var mUserFollowViewModel: UserFollowViewModel
    private lateinit var mBookmarkViewModel: BookmarkViewModel
    /**
     * Assigned in onCreate because the records adapter needs the inline player view model and the
     * people adapter needs the follow listener. Both must be set before the lazy footer adapters
     * below are first read.
     */
    lateinit var searchRecordResultAdapter: RecordCardAdapterPaging
    lateinit var searchUserResultAdapter: FollowedUsersAdapter
    private lateinit var mTabHashtags: TabLayout.Tab
    lateinit var mTabProjects: TabLayout.Tab
    lateinit var mTabRecords: TabLayout.Tab
    private lateinit var mTabPeople: TabLayout.Tab

    /**
     * Each list gets its own layout manager. mSearchResultLayoutManager belongs to rvResult, which
     * projects, records and people share.
     */
    private val mTagsLayoutManager = LinearLayoutManager(this)
    private val mTagsAdapter = SearchTagAdapter()
    private val mFeaturedTagsLayoutManager = LinearLayoutManager(this)
    val mFeaturedTagsAdapter = SearchTagAdapter(true)
    private val mTagSearchResultLayoutManager = LinearLayoutManager(this)
    val mTagSearchResultAdapter = SearchTagAdapter()
    private val mRecentLayoutManager = LinearLayoutManager(this)
    private val mRecentAdapter = SearchTagAdapter()
    val mSearchResultLayoutManager = LinearLayoutManager(this)
    val searchProjectResultAdapter = RecordCardAdapterPaging()
    /**
     * Lazy, so each adapter is wrapped in a load-state footer once, on the first refreshAdapter
     * call, and the same wrapper is reused. Reading the records or people footer before onCreate
     * assigns its lateinit adapter would throw.
     */
    private val mProjectResultFooterAdapter by lazy {
        searchProjectResultAdapter.withLoadStateFooter(LoadStateAdapter())
    }
    private val mRecordResultFooterAdapter by lazy {
        searchRecordResultAdapter.withLoadStateFooter(LoadStateAdapter())
    }
    private val mUserResultFooterAdapter by lazy {
        searchUserResultAdapter.withLoadStateFooter(LoadStateAdapter())
    }

    /**
     * Holds the coroutine submitting the current PagingData. Both result observers cancel it
     * before launching a new one, so only one submission runs at a time across the three result
     * adapters.
     */
    var mSearchJob: Job? = null
    /**
     * True until the spinner's first onItemSelected, which is skipped because it is the spinner's
     * initial report, not a user choice.
     */
    private var mIsSortInit = true

    /**
     * Registered only between onPause and onResume, so it catches bookmark changes broadcast while
     * another screen is in front. Both extras are required; otherwise the intent is ignored. The
     * record is looked up by id in the records data source's cached items, and only a
     * RecordProject is changed in place. The change becomes visible when onResume redraws the
     * project adapter.
     */
    private val onBookmarkBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent ?: return

            if (
                intent.hasExtra("EXTRA_RECORD_ID") &&
                intent.hasExtra("EXTRA_IS_BOOKMARKED")
            ) {
                val mRecordId = intent.getIntExtra("EXTRA_RECORD_ID", 0)
                val mIsBookmarked = intent.getBooleanExtra("EXTRA_IS_BOOKMARKED", false)
                val record = (mViewModel as SearchViewModel)
                    .mSearchRecordsDataSource
                    ?.cachedItems
                    ?.find { it.id == mRecordId }
                        as? RecordProject ?: return

                //Update the cached record
                record.apply {
                    followed = mIsBookmarked
                }
            }
        }
    }

    /**
     * Builds the interest chips each time the interest types load. Choosing a chip goes to
     * onSelectInterestFilterListener and removing it goes to onUnselectInterestFilterListener.
     */
    private val onLoadInterestTypeObserver = Observer<List<InterestType>> { interestTypes ->
        AppUtilityFuns.initInterestFilterChipGroup(
            binding.vwInterestFilter,
            interestTypes,
            onSelectInterestFilterListener,
            onUnselectInterestFilterListener
        )
    }

    /**
     * A null tag list is shown as empty. PagingData.from wraps the static list so the paging tag
     * adapter can show featured tags.
     */
    private val onLoadFeaturedTagsObserver = Observer<List<Tag>?> { tags ->
        mFeaturedTagsAdapter.submitData(lifecycle, PagingData.from(tags.orEmpty()))
    }

    /**
     * Hashtag results go straight to their adapter, which sits on vwTagSearch's own list, not on
     * rvResult.
     */
    private val onLoadTagSearchResultObserver = Observer<PagingData<Tag>> { pagingData ->
        mTagSearchResultAdapter.submitData(lifecycle, pagingData)
    }

    /**
     * Projects and records share one LiveData, so the selected tab decides which adapter receives
     * the pages. refreshAdapter runs first so rvResult holds the current tab's footer-wrapped
     * adapter. The previous submit job is cancelled so an earlier stream stops being presented.
     */
    private val onLoadRecordSearchResultObserver = Observer<PagingData<Record>> { pagingData ->
        refreshAdapter()
        mSearchJob?.cancel()
        mSearchJob = lifecycleScope.launch {
            if (mTabProjects.isSelected) {
                searchProjectResultAdapter.submitData(pagingData)
            } else {
                searchRecordResultAdapter.submitData(pagingData)
            }
        }
    }

    /**
     * Same sequence as the record observer, for the people tab. Cancelling mSearchJob here also
     * stops a record submission still running from another tab.
     */
    private val onLoadUserSearchResultObserver = Observer<PagingData<User>> { pagingData ->
        refreshAdapter()
        mSearchJob?.cancel()
        mSearchJob = lifecycleScope.launch {
            searchUserResultAdapter.submitData(pagingData)
        }
    }

    private val recordCardListener = object : RecordCardListener {
        // Every bookmark is toggled, but only project bookmarks are tracked; other record types
        // send no event.
        override fun onClickBookmark(record: Record) {
            mBookmarkViewModel.toggleBookmark(record)

            if (record is RecordProject) {
                trackSegmentEvent(
                    "Search Bookmark Project",
                    mapOf(
                        "keyword" to binding.searchView.query.toString(),
                        "project_id" to record.id,
                        "project_type" to record.project_type,
                        "project_title" to record.title
                    )
                )
            }
        }

        // Hearting your own record toggles its showcase in your portfolio; ownership is found by
        // comparing the record owner's id with the stored user's id. Any other record gets a
        // normal heart. Either way one event is tracked.
        override fun onClickHeart(record: Record) {
            val me = AppPreferences.getUser(this@SearchActivity)
            val owner = record.user

            if (owner.id == me.id) {
                mHeartViewModel.toggleShowcaseRecord(
                    me.portfolio_id,
                    record.id
                )
            } else {
                mHeartViewModel.toggleRecordHeart(record, Segment.Screen.SEARCH)
            }

            Segment.trackEvent(
                this@SearchActivity,
                "Search Record Hearted",
                mutableMapOf(
                    "keyword" to binding.searchView.query.toString(),
                    "record_id" to record.id,
                    "record_title" to record.title,
                    "record_type" to Segment.getContributionType(record),
                    "record_create_date" to record.created_at
                ).apply {
                    // Contributions also report their latest challenge's id and interest.
                    if (record is RecordContribution) {
                        putAll(mapOf(
                            "challenge_id" to record.latest_challenge.id,
                            "challenge_type" to record.latest_challenge.interest
                        ))
                    }

                    // contribution_type is added only for the four media subtypes. For any other
                    // record, type is null and the key is left out.
                    val type = when (record) {
                        is RecordDocument -> "text"
                        is RecordImage -> "image"
                        is RecordAudio -> "audio"
                        is RecordVideo -> "video"
                        else -> null
                    }

                    type?.let { put("contribution_type", type) }
                }
            )
        }
    }

    /**
     * Every tab change starts from a clean filter: interest cleared, sort back to index 0 and the
     * spinner moved without animation. rvResult's adapter is detached before the new search so the
     * previous tab's results disappear; the result observer attaches the right adapter when pages
     * arrive. The selected position is saved in the view model so onCreate can restore it after
     * re-creation.
     */
    private val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            val mBinding = binding
            val mViewModel = mViewModel as SearchViewModel

            mViewModel.apply {
                //clear all filters/sort state
                currentInterest = null
                currentSortPosition = null
                currentRecordSortType = RECORD_SORT_TYPES[0]
                mBinding.spinSort.setSelection(0, false)

                mBinding.rvResult.adapter = null
                //reset data
                submitSearchQuery()

                //re-init filter/sort state
                mBinding.vwInterestFilter.apply {
                    (horizontalScrollView as View).visibility = View.VISIBLE
                    (chipRemoveFilter as View).visibility = View.GONE
                }

                selectedTabPosition = mBinding.tabLayout.selectedTabPosition
            }

            refreshUi()
            trackSegmentEvent(
                "Search Tab Tapped",
                mapOf(
                    "search_type" to getSearchType()
                )
            )
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {}
        override fun onTabReselected(tab: TabLayout.Tab?) {}
    }

    /**
     * The chosen interest is stored in the view model, and submitSearchQuery copies it into the
     * user or record filter. The hashtag branch passes only the query.
     */
    val onSelectInterestFilterListener = object : OnSelectInterestFilterListener {
        override fun onSelect(currentInterest: String?) {
            (mViewModel as SearchViewModel)
                .currentInterest = currentInterest

            submitSearchQuery()

            trackSegmentEvent(
                "Search Filtered by Interest",
                mapOf(
                    "search_type" to getSearchType()
                )
            )
        }
    }

    /**
     * Removing the chip clears the interest and searches again, without tracking an event.
     */
    val onUnselectInterestFilterListener = View.OnClickListener {
        (mViewModel as SearchViewModel).currentInterest = null
        submitSearchQuery()
    }

    private val onSortItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
            // Position indexes RECORD_SORT_TYPES. For example, with NEWEST current, choosing row 1
            // returns early. Choosing row 0 stores position 0 and TRENDING and resubmits.
            val mViewModel = mViewModel as SearchViewModel

            //The spinner reports its initial selection once; skip it and restore the last selected position
            if (mIsSortInit) {
                mIsSortInit = false
                // After re-creation the saved row is reapplied. If that fires another callback,
                // the equality check below stops a search because the sort type has not changed.
                mViewModel.currentSortPosition
                    ?.let {
                        binding.spinSort.setSelection(it, false)
                    }
                return
            }

            val newSortType = RECORD_SORT_TYPES[position]

            //Avoid resubmit a search query when nothing was changed
            if (newSortType == mViewModel.currentRecordSortType) {
                return
            }

            mViewModel.apply {
                currentSortPosition = position
                currentRecordSortType = newSortType
            }

            submitSearchQuery()
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    /**
     * Toggles the follow by user id, then tracks the keyword, user id and username.
     */
    private val onFollowUserListener = object : FollowedUserViewHolder.Listener {
        override fun onToggleFollow(followedUser: User) {
            mUserFollowViewModel.toggleUserFollow(followedUser.id)

            trackSegmentEvent(
                "Search Profile Followed",
                mapOf(
                    "keyword" to binding.searchView.query.toString(),
                    "user_id" to followedUser.id,
                    "name" to followedUser.username
                )
            )
        }
    }

    /**
     * Copies the map entry by entry into Segment Properties. Any exception from the analytics
     * client is logged as a warning and swallowed, so tracking does not interrupt the tap that
     * caused it.
     */
    private fun trackSegmentEvent(event: String, properties: Map<String, Any?>) {
        try {
            val analytics = Analytics.with(this)
            val segmentProperties = Properties()
            for ((key, value) in properties) {
                segmentProperties.putValue(key, value)
            }
            analytics.track(event, segmentProperties, null)
        } catch (e: Exception) {
            Timber.w("Segment failed for event: $event")
        }
    }

    /**
     * Gives the selected tab as an analytics label, or an empty string if none of the four tabs is
     * selected.
     */
    fun getSearchType(): String {
        return if (mTabHashtags.isSelected) {
            "hashtags"
        } else if (mTabProjects.isSelected) {
            "projects"
        } else if (mTabRecords.isSelected) {
            "records"
        } else if (mTabPeople.isSelected) {
            "people"
        } else {
            ""
        }
    }

    override fun getViewBinding(): ActivitySearchNewBinding = ActivitySearchNewBinding.inflate(layoutInflater)

    /**
     * Wires one paging adapter of the shared rvResult. The first listener updates list, empty
     * state and count through refreshSearchState using the given total. The second mirrors the
     * refresh load into the swipe spinner. The data observer scrolls to the top when the data
     * changes, which covers a new query. Called once per adapter in onCreate; each call adds
     * listeners rather than replacing them.
     */
    fun initSearchAdapter(
        adapter: PagingDataAdapter<*, *>,
        getTotalSearchCount: () -> Int
    ) {
        binding.apply {
            adapter.addLoadStateListener { states ->
                refreshSearchState(
                    this@SearchActivity,
                    states,
                    adapter,
                    getTotalSearchCount,
                    rvResult,
                    lytEmptyState,
                    tvResultCount
                )
            }
            adapter.addLoadStateListener { states ->
                refreshLayout.isRefreshing = states.refresh is LoadState.Loading
            }

            //When modifying search query, scroll to top of result list
            adapter.registerAdapterDataObserver(AppUtilityFuns.getAdapterDataObserver {
                mSearchResultLayoutManager.scrollToPosition(0)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.apply {
            setSupportActionBar(toolbar)
            supportActionBar?.apply {
                setDisplayShowTitleEnabled(false)
                setDisplayHomeAsUpEnabled(true)
            }
            // With no outline providers, the toolbar and app bar cast no elevation shadow.
            toolbar.outlineProvider = null
            lytAppBar.outlineProvider = null

            (mViewModel as SearchViewModel).apply {
                //Initial sort type when activity is first created
                if (currentRecordSortType == null) {
                    currentRecordSortType = RECORD_SORT_TYPES[0]
                }

                // Featured tags are loaded only when the screen was opened without a query.
                if (intent.getStringExtra("EXTRA_QUERY") == null) {
                    featuredTags.observe(this@SearchActivity, onLoadFeaturedTagsObserver)
                }

                // Observe results list
                searchRecordsResult?.observe(this@SearchActivity,
                    onLoadRecordSearchResultObserver
                )
                searchUserResult?.observe(this@SearchActivity,
                    onLoadUserSearchResultObserver
                )
            }

            //init jetpack's view model
            mInlinePlayerViewModel = ViewModelProvider(this@SearchActivity, inlinePlayerViewModelFactory)
                .get(InlinePlayerViewModel::class.java)
            mHeartViewModel = ViewModelProvider(this@SearchActivity, heartViewModelFactory)
                .get(HeartViewModel::class.java)
            mBookmarkViewModel = ViewModelProvider(this@SearchActivity, bookmarkViewModelFactory)
                .get(BookmarkViewModel::class.java)

            mUserFollowViewModel = ViewModelProvider(this@SearchActivity, userFollowViewModelFactory)
                .get(UserFollowViewModel::class.java)
            // The interest type view model is not kept in a field; only its interestTypes LiveData
            // is observed.
            ViewModelProvider(this@SearchActivity, interestTypeViewModelFactory)
                .get(InterestTypeViewModel::class.java).apply {
                    //Load interest types for filtering
                    interestTypes.observe(this@SearchActivity,
                        onLoadInterestTypeObserver
                    )
                }

            // Four tabs in fixed order: 0 hashtags, 1 projects, 2 records, 3 people. addTab
            // selects a tab only when the layout is empty, so the hashtag tab starts selected.
            mTabHashtags = tabLayout.newTab()
                .also {
                    it.text = getString(R.string.tab_tags)
                    tabLayout.addTab(it, tabLayout.tabCount == 0)
                }

            mTabProjects = tabLayout.newTab()
                .also {
                    it.text = getString(R.string.tab_projects)
                    tabLayout.addTab(it, tabLayout.tabCount == 0)
                }

            mTabRecords = tabLayout.newTab()
                .also {
                    it.text = getString(R.string.tab_records)
                    tabLayout.addTab(it, tabLayout.tabCount == 0)
                }

            mTabPeople = tabLayout.newTab()
                .also {
                    it.text = getString(R.string.tab_people)
                    tabLayout.addTab(it, tabLayout.tabCount == 0)
                }

            //Init current tab when re-create activity
            tabLayout.getTabAt((mViewModel as SearchViewModel).selectedTabPosition)
                ?.select()

            // The listener is added after the restoring select, so restoring a tab neither resets
            // filters nor starts a search.
            tabLayout.addOnTabSelectedListener(onTabSelectedListener)
            
            //For Tags tab
            vwTagSearch.apply {
                (lytAppBar as View).outlineProvider = null

                rvFeatured.apply {
                    layoutManager = mFeaturedTagsLayoutManager
                    getDrawable(R.drawable.shape_divider_recyclerview)?.let {
                        addItemDecoration(
                            DividerItemDecorator(it)
                        )
                    }
                    adapter = mFeaturedTagsAdapter
                }

                (rvRecent as RecyclerView).apply {
                    // Recent tags are read as a JSON array from the default shared preferences,
                    // with a missing value read as "[]". A parse failure or null result gives an
                    // empty list, which hides the recent list entirely.
                    val listRecentTags: List<Tag> = try {
                        val recentTags = PreferenceManager.getDefaultSharedPreferences(this@SearchActivity)
                            .getString(
                                "recent_tags",
                                null
                            ) ?: "[]"

                        Moshi.Builder()
                            .build()
                            .adapter<List<Tag>>(
                                Types.newParameterizedType(
                                    List::class.java,
                                    Tag::class.java
                                )
                            ).fromJson(recentTags) ?: ArrayList()
                    } catch (e: Exception) {
                        ArrayList()
                    }

                    if (listRecentTags.isNotEmpty()) {
                        layoutManager = mRecentLayoutManager
                        getDrawable(R.drawable.shape_divider_recyclerview)?.let {
                            addItemDecoration(
                                DividerItemDecorator(it)
                            )
                        }
                        // submitData here is the suspending overload, so it runs in a coroutine on
                        // the lifecycle scope.
                        lifecycleScope.launch {
                            mRecentAdapter.submitData(PagingData.from(listRecentTags))
                        }
                        adapter = mRecentAdapter
                    } else {
                        visibility = View.GONE
                    }
                }

                (rvResult as RecyclerView).apply {
                    layoutManager = mTagSearchResultLayoutManager
                    getDrawable(R.drawable.shape_divider_recyclerview)?.let {
                        addItemDecoration(
                            DividerItemDecorator(it, true)
                        )
                    }
                }

                // The hashtag list uses the same visibility rules as the other tabs, through
                // vwTagSearch's own views and tagResultTotal.
                mTagSearchResultAdapter.apply {
                    addLoadStateListener { states ->
                        refreshSearchState(
                            this@SearchActivity,
                            states,
                            mTagSearchResultAdapter,
                            (mViewModel as SearchViewModel)::tagResultTotal,
                            vwTagSearch.rvResult as RecyclerView,
                            vwTagSearch.lytEmptyState,
                            vwTagSearch.tvResultCount as TextView
                        )
                    }
                    addLoadStateListener { states ->
                        (vwTagSearch.refreshLayout as SwipeRefreshLayout).isRefreshing = states.refresh is LoadState.Loading
                    }

                    //When modifying search query, scroll to top of result list
                    registerAdapterDataObserver(AppUtilityFuns.getAdapterDataObserver {
                        mTagSearchResultLayoutManager.also {
                            it.scrollToPosition(0)
                        }
                    })
                }

                //Init search result list
                (vwTagSearch.rvResult as RecyclerView).adapter = mTagSearchResultAdapter.withLoadStateFooter(
                    LoadStateAdapter()
                )

                //Init refresh layout
                (refreshLayout as SwipeRefreshLayout).setOnRefreshListener(
                    SwipeRefreshLayout.OnRefreshListener {
                        // Pull to refresh on hashtags reloads the current tag source directly
                        // instead of resubmitting the query.
                        mTagSearchResultAdapter.refresh()
                    }
                )
            }

            //Sort spinner
            spinSort.apply {
                // Spinner rows are the sort types' names in RECORD_SORT_TYPES order, keeping row
                // index and list index aligned.
                adapter =
                    AppUtilityFuns.getSortArrayAdapter(
                        this@SearchActivity,
                        RECORD_SORT_TYPES.map { it.data.name }
                    )
                onItemSelectedListener = onSortItemSelectedListener
            }

            //For projects tab
            searchProjectResultAdapter.apply {
                listener = recordCardListener
                screen = Segment.Screen.SEARCH
                // Projects and records both report recordResultTotal because they share one
                // source.
                initSearchAdapter(
                    this,
                    (mViewModel as SearchViewModel)::recordResultTotal
                )
            }

            //For records tab
            searchRecordResultAdapter = RecordCardAdapterPaging(mInlinePlayerViewModel,
                this@SearchActivity
            ).also {
                it.listener = recordCardListener
                it.screen = Segment.Screen.SEARCH
                initSearchAdapter(
                    it,
                    (mViewModel as SearchViewModel)::recordResultTotal
                )
            }

            //For people tab
            searchUserResultAdapter = FollowedUsersAdapter(
                onFollowUserListener
            ).also {
                it.screen = Segment.Screen.SEARCH
                initSearchAdapter(
                    it,
                    (mViewModel as SearchViewModel)::userResultTotal
                )
            }

            //Padding for all tabs
            rvResult.apply {
                val cardPadding = resources.getDimension(R.dimen.mainnav_project_feed_margin_top).toInt()
                val cardSideMargin = resources.getDimension(R.dimen.global_side_margin).toInt()
                val cardBottomPadding = resources.getDimension(R.dimen.mainnav_project_feed_margin_bottom).toInt()
                addItemDecoration(
                    MarginItemDecorationVertical(
                        marginTop = cardPadding,
                        marginLeftRight = cardSideMargin,
                        marginBottom = cardBottomPadding
                    )
                )
                layoutManager = mSearchResultLayoutManager
            }

            //Init refresh layout
            refreshLayout.setOnRefreshListener(
                SwipeRefreshLayout.OnRefreshListener {
                    // Pulling the shared list reruns the full search for the current tab.
                    submitSearchQuery()
                }
            )

            //Init search criteria
            (getSystemService(Context.SEARCH_SERVICE) as SearchManager).also { searchManager ->
                searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
            }
            // The search key submits and consumes the event. Any other action returns false so the
            // view handles it normally.
            searchView.findViewById<SearchView.SearchAutoComplete>(R.id.search_src_text)!!.setOnEditorActionListener(
                TextView.OnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        submitSearchQuery()
                        true
                    } else {
                        false
                    }
                }
            )

            //Check current query only when create new activity
            if ((mViewModel as SearchViewModel).isInitialQuery) {
                //Consume the initial query only once
                (mViewModel as SearchViewModel).isInitialQuery = false
                // The extra is placed in the view without submitting it, then searched once here.
                // The flag above stops a re-created activity from running it again.
                intent.getStringExtra("EXTRA_QUERY")?.also { query ->
                    searchView.setQuery(query, false)
                    submitSearchQuery()
                }
            }
            // Runs even without a query so the views match the restored or default tab.
            refreshUi()

            // Opening with EXTRA_IS_USER switches once to the people tab at index 3. Because the
            // listener is already attached, this resets filters and runs a search. The view model
            // flag stops a re-created activity from forcing the tab again.
            if ((mViewModel as SearchViewModel).isInitialTabPosition &&
                intent.getBooleanExtra("EXTRA_IS_USER", false)
            ) {
                (mViewModel as SearchViewModel).isInitialTabPosition = false
                tabLayout.getTabAt(3)?.select()
            }

            try {
                // Screen tracking failures are logged and ignored, as in trackSegmentEvent.
                Analytics.with(this@SearchActivity).screen(null, "Search Screen", null, null)
            } catch (e: Exception) {
                Timber.w("Segment failed for event: Search Screen")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here covers the activity being destroyed while paused, when the receiver
        // is still registered.
        LocalBroadcastManager.getInstance(this@SearchActivity)
            .unregisterReceiver(onBookmarkBroadcastReceiver)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only ACTION_SEARCH intents with a query replace the query and search; other intents
        // change nothing here.
        if (intent?.action == Intent.ACTION_SEARCH) {
            intent.getStringExtra(SearchManager.QUERY)?.let { query ->
                binding.searchView.setQuery(query, false)
                submitSearchQuery()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves like back.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // The bookmark receiver listens from pause until resume. Its action filter is the
        // BookmarkViewModel class name. The inline player is paused as well.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            onBookmarkBroadcastReceiver,
            IntentFilter(BookmarkViewModel::class.java.name)
        )
        mInlinePlayerViewModel.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        // Redraws project cards so bookmark flags changed by the receiver while paused become
        // visible, then stops listening.
        searchProjectResultAdapter.notifyDataSetChanged()

        LocalBroadcastManager.getInstance(this).unregisterReceiver(onBookmarkBroadcastReceiver)
    }

    fun refreshAdapter() {
        binding.apply {
            // Each adapter is wrapped in its load-state footer once and reused. The hashtag tab
            // gets no adapter here because it uses vwTagSearch.
            rvResult.adapter = when {
                mTabProjects.isSelected -> mProjectResultFooterAdapter
                mTabRecords.isSelected -> mRecordResultFooterAdapter
                mTabPeople.isSelected -> mUserResultFooterAdapter
                else -> null
            }
        }
    }

    /**
     * Only toggles views and loads nothing. On the hashtag tab the featured/recent area stays
     * visible while isShowRecent is true, which submitSearchQuery clears on the first non-blank
     * query.
     */
    fun refreshUi() {
        binding.apply {
            if (mTabHashtags.isSelected) {
                lytRecordUserSearch.visibility = View.GONE
                vwTagSearch.root.visibility = View.VISIBLE

                //Check whether display recent tags or search result / featured tags
                (vwTagSearch.scrlFeatured as NestedScrollView).visibility =
                    if ((mViewModel as SearchViewModel).isShowRecent) View.VISIBLE else View.GONE
            } else {
                lytRecordUserSearch.visibility = View.VISIBLE
                vwTagSearch.root.visibility = View.GONE
                refreshLayout.visibility = View.VISIBLE

                //The People tab has no sort mode
                spinSort.visibility = if (mTabPeople.isSelected) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Clears both count texts, records whether the query is blank and, for a non-blank query,
     * stops showing featured and recent tags. The first search on a tab creates its LiveData.
     * Later searches refresh or invalidate the existing source so the same observer gets new
     * pages. Blank queries still run; people and records then send a null query. Afterwards it
     * updates views, hides the keyboard and tracks the search.
     */
    fun submitSearchQuery() {
        binding.apply {
            //Hide any previous result
            tvResultCount.text = ""
            (vwTagSearch.tvResultCount as TextView).text = ""

            //Validate query value
            val queryValue = searchView.query.toString()
            mViewModel.isBlankQuery = queryValue.isBlank()

            //Don't show featured tags after submit query
            if (!mViewModel.isBlankQuery) {
                mViewModel.isShowRecent = false
            }

            when {
                mTabHashtags.isSelected -> {
                    mViewModel.apply {
                        searchQuery = queryValue
                        // With no tag paging source yet, no tag search has run, so the LiveData is
                        // observed now. Afterwards, refreshing the adapter reloads with the new
                        // searchQuery.
                        if (mSearchTagPagingSource == null) {
                            //Call API and observe data
                            searchTagResult.observe(
                                this@SearchActivity,
                                onLoadTagSearchResultObserver
                            )

                        } else {
                            mTagSearchResultAdapter.refresh()

                        }
                    }
                }

                mTabPeople.isSelected -> {
                    mViewModel.apply {
                        // Blank text such as "   " is sent as a null query.
                        mSearchUsersFilter.query = if (queryValue.isBlank()) null else queryValue
                        mSearchUsersFilter.interest = currentInterest

                        if (searchUserResult == null) {
                            searchUserResult = AppUtilityFuns.getPagingDataLiveData(
                                searchUser(),
                                viewModelScope
                            )
                        } else {
                            mSearchUsersDataSource?.invalidate()
                        }

                        // Observe results list
                        searchUserResult?.observe(this@SearchActivity,
                            onLoadUserSearchResultObserver
                        )
                    }
                }

                else -> {
                    // Inside with, this is whether the projects tab is selected: true restricts
                    // the filter to the project type, false sends a null type for the records tab.
                    with(mTabProjects.isSelected) {
                        mViewModel.also { mViewModel ->
                            mViewModel.mSearchRecordsFilter.query =
                                if (queryValue.isBlank()) null else queryValue
                            mViewModel.mSearchRecordsFilter.interest = mViewModel.currentInterest
                            mViewModel.mSearchRecordsFilter.type = if (this)
                                RequestRecordType.PROJECT.value
                            else
                                null
                            // The sort comes from the view model, which onCreate and each tab
                            // change set to TRENDING by default.
                            mViewModel.mSearchRecordsFilter.sort = mViewModel.currentRecordSortType?.data?.value

                            if (mViewModel.searchRecordsResult == null) {
                                mViewModel.searchRecordsResult = AppUtilityFuns.getPagingDataLiveData(
                                    mViewModel.searchRecords(),
                                    mViewModel.viewModelScope
                                )
                            } else {
                                mViewModel.mSearchRecordsDataSource?.invalidate()
                            }

                            // Observe results list
                            mViewModel.searchRecordsResult?.observe(this@SearchActivity,
                                onLoadRecordSearchResultObserver
                            )
                        }
                    }
                }
            }

            //after execute search function, show appropriate view
            refreshUi()

            // Hides the keyboard after every submission, including a tab change or a pull to
            // refresh.
            AppUtilityFuns.hideKeyboard(this@SearchActivity)

            trackSegmentEvent(
                "Search Started",
                mapOf(
                    "keyword" to queryValue,
                    "search_type" to getSearchType()
                )
            )
        }
    }
}
