/*
 * Drives the main project feed screen: a paged vertical list of feed cards, a horizontal carousel
 * of bookmarked records, a get started or daily warm up card at the top, and a filter title. Data
 * arrives through LiveData observers registered in onActivityCreated. These observers sit on the
 * shared MainViewModel and on the bookmark, warm up, interest, comment, heart and inline player
 * view models. They push PagingData into ProjectFeedAdapter, edit the carousel list in place and
 * redraw the top card. Pull to refresh, interest filter selection and the view model's refresh
 * flag each call refreshProjectFeed, which writes the filter and sort parameters and invalidates
 * the data source. onActivityCreated must run before onResume, onPause and the listeners, since it
 * sets the lateinit view models and the feed adapter they use.
 */
package com.melmenex.android.melmenex.main_new.projectfeed

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.preference.PreferenceManager
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.appbar.AppBarLayout
import com.melmenex.android.domain.ProjectFeedSortType
import com.melmenex.android.domain.ProjectFeedType
import com.melmenex.android.domain.entity.ForYouFeedItem
import com.melmenex.android.domain.entity.InterestType
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.RecordContainer
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.AppBarLiftOnScrollListener
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseFragment
import com.melmenex.android.melmenex.common.recyclerview.DividerItemDecorator
import com.melmenex.android.melmenex.common.recyclerview.InlinePlayerViewModel
import com.melmenex.android.melmenex.common.recyclerview.MarginItemDecorationHorizontal
import com.melmenex.android.melmenex.common.recyclerview.MarginItemDecorationVertical
import com.melmenex.android.melmenex.common.viewmodel.BookmarkViewModel
import com.melmenex.android.melmenex.common.viewmodel.CommentViewModel
import com.melmenex.android.melmenex.common.viewmodel.HeartViewModel
import com.melmenex.android.melmenex.common.viewmodel.RecyclerViewDialogViewModel
import com.melmenex.android.melmenex.contribution.ContributionActivity
import com.melmenex.android.melmenex.databinding.FragmentMainnavProjectBinding
import com.melmenex.android.melmenex.databinding.ViewToastPromptInterstitialWarmupBinding
import com.melmenex.android.melmenex.di.ViewModelFactory
import com.melmenex.android.melmenex.getstarted.PromptInterstitialViewModel
import com.melmenex.android.melmenex.login.DispatchObserver
import com.melmenex.android.melmenex.login.DispatchingClickListener
import com.melmenex.android.melmenex.login.LoginActivityClickListener
import com.melmenex.android.melmenex.login.LoginActivityLambda3
import com.melmenex.android.melmenex.login.LoginActivityOnClickListener
import com.melmenex.android.melmenex.main_new.MainViewModel
import com.melmenex.android.melmenex.main_new.getProjectOpenChallengeByInterest
import com.melmenex.android.melmenex.profile.PublicProfileClickListener
import com.melmenex.android.melmenex.projectshow.SharedClickListener
import com.melmenex.android.melmenex.signup.InterestTypeViewModel
import com.melmenex.android.melmenex.util.AppUtilityFuns
import com.melmenex.android.melmenex.util.OnSelectInterestFilterListener
import com.segment.analytics.Analytics
import com.segment.analytics.Properties

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Hosts the feed with MainViewModel as its main view model and FragmentMainnavProjectBinding as
 * its view binding, both handed to the base class; the binding is reached through mBinding, which
 * this code unwraps with !! wherever a view is expected.
 */
class NavProjectFragment :
    DaggerVmVbBaseFragment<MainViewModel, FragmentMainnavProjectBinding>(MainViewModel::class) {

    /**
     * Factories injected by Dagger; each is used once in onActivityCreated to obtain its view
     * model, scoped either to the activity or to this fragment.
     */
    @Inject
    lateinit var interestTypeViewModelFactory: ViewModelFactory<InterestTypeViewModel>
    @Inject
    lateinit var bookmarkViewModelFactory: ViewModelFactory<BookmarkViewModel>
    @Inject
    lateinit var rvDialogViewModelFactory: ViewModelFactory<RecyclerViewDialogViewModel>
    @Inject
    lateinit var promptInterstitialViewModelFactory: ViewModelFactory<PromptInterstitialViewModel>
    @Inject
    lateinit var inlinePlayerViewModelFactory: ViewModelFactory<InlinePlayerViewModel>
    @Inject
    lateinit var commentViewModelFactory: ViewModelFactory<CommentViewModel>
    @Inject
    lateinit var heartViewModelFactory: ViewModelFactory<HeartViewModel>

    // bookmark carousel fields
    private lateinit var mBookmarkViewModel: BookmarkViewModel
    /**
     * Injected carousel adapter whose data list is edited in place by addToBookmarkCarousel and
     * removeFromBookmarkCarousel, each edit followed by notifyDataSetChanged.
     */
    @Inject
    lateinit var bookmarkCarouselAdapter: BookmarkCarouselAdapter
    /**
     * Horizontal, non reversed layout manager for the carousel; it is created with the fragment,
     * attached to rvBookmarks in onActivityCreated and detached in onDestroyView so a later view
     * can take it again.
     */
    private val bookmarkCarouselLayoutManager = LinearLayoutManager(
        context,
        LinearLayoutManager.HORIZONTAL,
        false
    )
    /**
     * Built in onActivityCreated from the carousel's right and top/bottom margin dimensions.
     */
    private lateinit var mBookmarkCarouselMarginItemDecoration: MarginItemDecorationHorizontal

    /**
     * Activity scoped warm up view model; its totalWarmupCompleted value decides which part of the
     * get started card is shown, and its interests go into the completed event.
     */
    private lateinit var mPromptInterstitialViewModel: PromptInterstitialViewModel
    /**
     * Last toast shown by buildPromptInterstitialCustomToast, kept so a new one is skipped while
     * this one's view is still on screen.
     */
    private var mPromptInterstitialToast: Toast? = null
    /**
     * Binding of the custom toast layout; set on each toast build and cleared in onDestroyView.
     */
    private var mCustomToastBinding: ViewToastPromptInterstitialWarmupBinding? = null

    /**
     * Feed scroll state read from the saved bundle in onCreate; it is applied and set back to null
     * once the adapter first receives items.
     */
    var savedProjectFeedLayoutManagerState: Parcelable? = null

    // project feed recyclerview fields
    lateinit var mProjectFeedAdapter: ProjectFeedAdapter
    /**
     * Feed layout manager kept across view recreation; its state is saved in onSaveInstanceState,
     * and it finds the first fully visible card for scroll to top.
     */
    val projectFeedLayoutManager = LinearLayoutManager(context)

    /**
     * Coroutine feeding the current PagingData into the adapter; the old one is cancelled and
     * replaced on every new emission.
     */
    var mProjectFeedJob: Job? = null

    // inline play fields
    private lateinit var mInlinePlayerViewModel: InlinePlayerViewModel

    /**
     * Obtained from the activity scope, so other screens of the same activity get the same
     * instance; the adapter reads its incrementCommentCountRecordId and comment taps set its
     * current record id.
     */
    private lateinit var mCommentViewModel: CommentViewModel

    /**
     * Fragment scoped; heart taps on feed cards toggle a record's heart through it with the HOME
     * screen tag.
     */
    private lateinit var mHeartViewModel: HeartViewModel

    // scroll to top snapping
    private var isSnapHelperAttached: Boolean = false
    /**
     * Page snapping for the feed; it is attached only while the list is scrolled past the first
     * card, and isSnapHelperAttached keeps attachToRecyclerView from being repeated.
     */
    private val mSnapHelper = PagerSnapHelper()

    ////////////////////////////////////////////////////////////////////////////////
    // overrides
    ////////////////////////////////////////////////////////////////////////////////
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentMainnavProjectBinding.inflate(inflater, container, false)

    /**
     * Reads back the scroll state stored by onSaveInstanceState; on a fresh start the bundle is
     * null and the field stays null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedProjectFeedLayoutManagerState =
            savedInstanceState?.getParcelable(EXTRA_PROJECT_FEED_LIST_STATE)
    }

    /**
     * Registers every observer and builds both lists. Observers use viewLifecycleOwner, so they
     * stop with the view and are registered again when a new view is made; view models taken with
     * activity are shared across the activity, those taken with this live with the fragment.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Nothing is set up without an attached activity, which the activity scoped view models
        // and the drawable and color lookups need.
        activity?.let { activity ->
            // obtain view model for forYou
            mViewModel.projectFeeds.observe(viewLifecycleOwner, onLoadProjectFeedsObserver)
            mViewModel.scrollToTop.observe(viewLifecycleOwner, onScrollToTopObserver)
            mViewModel.refreshProjectFeedFlag.observe(
                viewLifecycleOwner,
                onRefreshProjectFeedObserver
            )
            // userInfoUpdated and totalWarmupCompleted both end in
            // updateGetStartedAndDailyWarmUpsInfo, which redraws the get started card.
            mViewModel.userInfoUpdated.observe(viewLifecycleOwner, onUserInfoUpdatedObserver)
            mViewModel.projectOpenChallengeByInterest.observe(
                viewLifecycleOwner,
                onOpenProjectChallengeByInterestObserver
            )
            // obtain view model for forYou bookmarks
            mBookmarkViewModel = ViewModelProvider(
                activity,
                bookmarkViewModelFactory
            ).get(BookmarkViewModel::class.java).apply {
                subsetBookmarkedProjects.observe(
                    viewLifecycleOwner,
                    onLoadBookmarkedProjectsObserver
                )
                bookmarkResult.observe(
                    viewLifecycleOwner,
                    onUpdateRecordBookmarkStateObserver
                )
            }
            // obtain view model for project customization options
            ViewModelProvider(activity, rvDialogViewModelFactory)
                .get(RecyclerViewDialogViewModel::class.java)
            // obtain view model for project interest filters
            ViewModelProvider(this, interestTypeViewModelFactory)
                .get(InterestTypeViewModel::class.java).apply {
                    interestTypes
                        .observe(viewLifecycleOwner, onLoadInterestTypeObserver)
                }
            // obtain view model for project warm ups
            ViewModelProvider(activity, promptInterstitialViewModelFactory)
                .get(PromptInterstitialViewModel::class.java)
                .apply {
                    this.totalWarmupCompleted.observe(
                        viewLifecycleOwner,
                        onTotalWarmupCompletedObserver
                    )
                }.also {
                    // Kept in a field because updateGetStartedAndDailyWarmUpsInfo later reads its
                    // totalWarmupCompleted value and interests.
                    mPromptInterstitialViewModel = it
                }
            // obtain view model for inline playback
            mInlinePlayerViewModel = ViewModelProvider(
                this, inlinePlayerViewModelFactory
            ).get(InlinePlayerViewModel::class.java)

            mCommentViewModel = ViewModelProvider(activity, commentViewModelFactory)
                .get(CommentViewModel::class.java)

            mHeartViewModel = ViewModelProvider(this, heartViewModelFactory)
                .get(HeartViewModel::class.java)

            // bookmark carousel item decoration setup
            val rightMargin = resources
                .getDimension(R.dimen.mainnav_project_bookmark_margin_right).toInt()
            // getDimension returns pixels as a float and toInt drops the fraction, so 12.6 pixels
            // becomes 12.
            val topBottomMargin = resources
                .getDimension(R.dimen.mainnav_project_bookmark_margin_topbottom).toInt()
            mBookmarkCarouselMarginItemDecoration = MarginItemDecorationHorizontal(
                rightMargin = rightMargin,
                topBottomMargin = topBottomMargin
            )

            // project feed item decoration setup
            val topMargin = resources
                .getDimension(R.dimen.global_top_margin).toInt()
            val sideMargin = resources
                .getDimension(R.dimen.global_side_margin).toInt()
            val bottomMargin = resources.getDimension(R.dimen.mainnav_project_feed_margin_bottom)
                .toInt()
            // Margins around each feed card; the divider drawable is added as a second decoration
            // on the same list below.
            val mProjectFeedMarginItemDecoration = MarginItemDecorationVertical(
                marginTop = topMargin,
                marginLeftRight = sideMargin,
                marginBottom = bottomMargin
            )

            mBinding!!.let { binding ->
                // get started ui setup
                binding.vwGetStarted.apply {
                    // Loads the stored user's portrait URL into a circle; Glide shows the circle
                    // shape drawable as the fallback when that URL is null, and caches the fetched
                    // original data on disk.
                    Glide.with(this@NavProjectFragment)
                        .load(AppPreferences.getUser(activity).portrait_url)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .fitCenter()
                        .circleCrop()
                        .fallback(R.drawable.shape_username_circle)
                        .into(this.imgProfile as ImageView)

                    (this.imgProfile as View).setOnClickListener(onProfileIconClickListener)
                    (this.btnGetStarted as View).setOnClickListener(onGetStartedClickListener)
                    (this.vwDailyWarmUpStart as View).setOnClickListener(onDailyWarmUpClickListener)
                    this.imgDailyWarmUpCompleted.setOnClickListener(
                        onDailyWarmUpCompletedClickListener
                    )
                    // The whole card root is clickable as well as the profile image, button, warm
                    // up start view and completed icon set just above.
                    this.root.setOnClickListener(onGetStartedDailyWarmUpCardClickListener)
                }
                // bookmarks recycler view setup
                binding.rvBookmarks.apply {
                    this.addItemDecoration(mBookmarkCarouselMarginItemDecoration)
                    this.layoutManager = bookmarkCarouselLayoutManager
                    this.adapter = bookmarkCarouselAdapter
                }
                // project feeds recycler view setup
                mProjectFeedAdapter = ProjectFeedAdapter(
                    mInlinePlayerViewModel, viewLifecycleOwner,
                    mCommentViewModel.incrementCommentCountRecordId, {
                        mCommentViewModel.updateCurrentRecordId(it.id)
                        val projectFeedCommentsFragment = ProjectFeedCommentsBottomDialogFragment()
                        projectFeedCommentsFragment.show(
                            parentFragmentManager,
                            "project_feed_comments_bottom_dialog_fragment"
                        )
                    }
                )
                // Heart taps and challenge lookups from the cards arrive through
                // projectFeedListener.
                mProjectFeedAdapter.listener = projectFeedListener
                // The saved scroll state is applied once the first items reach the adapter.
                savedProjectFeedLayoutManagerState?.let { state ->
                    mProjectFeedAdapter.registerAdapterDataObserver(
                        object : RecyclerView.AdapterDataObserver() {
                            // Runs on the first insertion only: the observer removes itself, so
                            // later page loads never reset the scroll position, and the state is
                            // cleared so a later view does not restore it again.
                            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                                mProjectFeedAdapter.unregisterAdapterDataObserver(this)
                                projectFeedLayoutManager.onRestoreInstanceState(state)
                                savedProjectFeedLayoutManagerState = null
                            }
                        }
                    )
                }
                binding.rvProjectFeed.apply {
                    // Shared helper that wires the adapter, layout manager, empty list group and
                    // refresh layout onto the feed list.
                    AppUtilityFuns.initPagingRecyclerView(
                        this,
                        mProjectFeedAdapter,
                        projectFeedLayoutManager,
                        binding.groupEmptyList,
                        binding.refreshLayout
                    )
                    // The divider decoration is added only when the drawable resolves to non null.
                    ContextCompat.getDrawable(activity, R.drawable.shape_divider_project_feed)?.let {
                        this.addItemDecoration(DividerItemDecorator(divider = it))
                    }
                    // Snapping, auto play selection and card view analytics all hang on this
                    // scroll listener.
                    this.addOnScrollListener(onProjectFeedsOnScrollListener)
                }
                // refresh layout setup
                binding.refreshLayout.apply {
                    this.setOnRefreshListener {
                        // Pull to refresh goes through the same reload as filter changes.
                        refreshProjectFeed()
                    }
                    // The spinner starts on before the first page arrives; refreshProjectFeed sets
                    // it on again for each reload.
                    this.isRefreshing = true
                }
                // The filter title is drawn once here and again on every refreshProjectFeed.
                updateForYouFiltersTitle()
                binding.imgFilter.setOnClickListener(PublicProfileClickListener(activity))
            }
        }
    }

    /**
     * Clears the layout managers and adapters from both lists before the base class drops the
     * view. The layout managers and the carousel adapter are fields that outlive the view, and a
     * LayoutManager can be attached to only one RecyclerView, so releasing them lets the next view
     * attach them.
     */
    override fun onDestroyView() {
        mBinding!!.let { binding ->
            binding.rvBookmarks.apply {
                this.layoutManager = null
                this.adapter = null
            }
            binding.rvProjectFeed.apply {
                this.layoutManager = null
                this.adapter = null
            }
        }
        super.onDestroyView()
        mCustomToastBinding = null
    }

    /**
     * Reloads bookmarks, rebinds the feed, recolors the get started card for the time of day,
     * dates it, hooks the app bar offset listener and logs a screen view.
     */
    override fun onResume() {
        super.onResume()

        // Asks for bookmarks with both arguments null; results return through
        // subsetBookmarkedProjects.
        mBookmarkViewModel.getBookmarks(null, null)

        // Full rebind of the feed cards every time the screen resumes.
        mProjectFeedAdapter.notifyDataSetChanged()

        // Hours 2 to 9 count as morning, 10 to 17 as afternoon, and the rest, 18 to 23 plus 0 and
        // 1, as night; at 1:30 the hour is 1, so the card turns purple.
        val timeOfDay = when (LocalDateTime.now().hour) {
            in 2..9 -> TimeOfDay.MORNING
            in 10..17 -> TimeOfDay.AFTERNOON
            else -> TimeOfDay.NIGHT
        }

        activity?.let { activity ->
            mBinding!!.let { binding ->
                binding.vwGetStarted.apply {
                    // Each time of day sets its own card background drawable and tint for the warm
                    // up start arrow.
                    when (timeOfDay) {
                        TimeOfDay.MORNING -> {
                            this.root.background = resources.getDrawable(
                                R.drawable.drawable_bg_get_started_orange,
                                null
                            )
                            (this.imgDailyWarmUpStartArrow as ImageView).imageTintList =
                                ContextCompat.getColorStateList(activity, R.color.writing)
                        }
                        TimeOfDay.AFTERNOON -> {
                            this.root.background = resources.getDrawable(
                                R.drawable.drawable_bg_get_started_blue,
                                null
                            )
                            (this.imgDailyWarmUpStartArrow as ImageView).imageTintList =
                                ContextCompat.getColorStateList(activity, R.color.video_editing)
                        }
                        TimeOfDay.NIGHT -> {
                            this.root.background = resources.getDrawable(
                                R.drawable.drawable_bg_get_started_purple,
                                null
                            )
                            (this.imgDailyWarmUpStartArrow as ImageView).imageTintList =
                                ContextCompat.getColorStateList(activity, R.color.filming)
                        }
                    }
                }
            }
        }

        // Short weekday, short month and two digit day in the default locale; the same text goes
        // on both the pending and the completed warm up views.
        val todaysDate = LocalDate.now().format(DateTimeFormatter.ofPattern("EEE, MMM dd"))
        mBinding!!.let { binding ->
            binding.vwGetStarted.apply {
                this.tvDailyWarmUpDate.text = todaysDate
                this.tvDailyWarmUpCompletedDate.text = todaysDate
            }
        }

        activity?.let {
            // Only activities implementing AppBarLiftOnScrollListener get the offset listener;
            // refreshAppBarState casts to that type, so this check guards the cast.
            if (it is AppBarLiftOnScrollListener) {
                // Height minus bottom equals minus the bar's top, so a bar sitting at top 0 passes
                // offset 0 and lift on scroll is turned off.
                mBinding!!.let { binding ->
                    binding.lytAppBar.addOnOffsetChangedListener(onAppBarOffsetListener)
                    // refresh the state of the app bar
                    this.refreshAppBarState(binding.lytAppBar.height - binding.lytAppBar.bottom)
                }
            }
        }

        // Segment tracking
        val activity = activity
        if (activity != null) {
            // Analytics failures are logged and swallowed so they never stop onResume.
            try {
                Analytics.with(activity).track("Project List Screen", null, null)
            } catch (e: Exception) {
                Timber.w("Segment failed for event: Project List Screen")
            }
        }
    }

    /**
     * Removes the same listener instance added in onResume, so removal matches the registration,
     * and pauses inline playback.
     */
    override fun onPause() {
        super.onPause()
        activity?.let {
            if (it is AppBarLiftOnScrollListener) {
                mBinding!!.let { binding ->
                    binding.lytAppBar.removeOnOffsetChangedListener(onAppBarOffsetListener)
                }
            }
        }
        mInlinePlayerViewModel.onPause(activity)
    }

    /**
     * Stores the feed layout manager state under EXTRA_PROJECT_FEED_LIST_STATE for onCreate to
     * read back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(
            EXTRA_PROJECT_FEED_LIST_STATE,
            projectFeedLayoutManager.onSaveInstanceState()
        )
    }

    ////////////////////////////////////////////////////////////////////////////////
    // observers, listeners
    ////////////////////////////////////////////////////////////////////////////////
    private val onLoadInterestTypeObserver = NavProjectFragmentObserver(this, 0)

    // Fills the carousel with up to ten bookmarks and the view-all tile, and hides its spinner.
    private val onLoadBookmarkedProjectsObserver = DispatchObserver(this)

    /**
     * A result that is a RecordContainer with followed true goes to the front of the carousel; any
     * other record, including a plain Record that is not a RecordContainer, is removed by id. A
     * null result does nothing.
     */
    private val onUpdateRecordBookmarkStateObserver = Observer<Record?> { result ->
        result?.let {
            if ((result as? RecordContainer)?.followed == true) {
                addToBookmarkCarousel(result)
            } else {
                removeFromBookmarkCarousel(result)
            }
        }
    }

    /**
     * Null and false are ignored; only true reloads the feed.
     */
    private val onRefreshProjectFeedObserver = Observer<Boolean?> { refresh ->
        if (refresh == true) {
            refreshProjectFeed()
        }
    }

    /**
     * submitData suspends while it collects a PagingData, so the previous job is cancelled first
     * and only the latest PagingData is collected; the job runs in the view lifecycle scope and
     * ends with the view.
     */
    private val onLoadProjectFeedsObserver = Observer<PagingData<ForYouFeedItem>?> { forYouFeeds ->
        forYouFeeds?.let {
            mProjectFeedJob?.cancel()
            mProjectFeedJob = viewLifecycleOwner.lifecycleScope.launch {
                mProjectFeedAdapter.submitData(it)
            }
        }
    }

    /**
     * Acts only on true while the fragment is resumed. If the first card is already fully visible
     * the view model is told the tab reached the top; otherwise the list smooth scrolls to
     * position 0 without that call.
     */
    private val onScrollToTopObserver = Observer<Boolean?> { scrollToTop ->
        if (scrollToTop == true && isResumed) {
            if (projectFeedLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                mViewModel.onTabScrolledToTop()
            } else {
                mBinding?.let { binding ->
                    binding.rvProjectFeed.smoothScrollToPosition(0)
                }
            }
        }
    }

    /**
     * Ignores null and needs an attached activity; the intent carries the challenge's interest and
     * id.
     */
    private val onOpenProjectChallengeByInterestObserver = Observer<RecordChallenge?> { challenge ->
        challenge?.let {
            activity?.let { activity ->
                // Opens the contribution screen of the open challenge found for the interest
                startActivity(ContributionActivity.getNewIntent(activity, it.interest, it.id))
            }
        }
    }

    /**
     * The value is ignored; any emission, even false or null, redraws the card.
     */
    private val onUserInfoUpdatedObserver = Observer<Boolean?> {
        updateGetStartedAndDailyWarmUpsInfo()
    }

    /**
     * Redraws the card, then on a total of exactly 3 shows the unlocked toast once: the
     * unlocked_daily_warm_up flag in default shared preferences is set afterwards, so later totals
     * of 3 skip it. updateGetStartedAndDailyWarmUpsInfo runs the same check on records_count with
     * the same flag, so whichever meets its condition first shows the toast.
     */
    private val onTotalWarmupCompletedObserver = Observer<Int?> { total ->
        updateGetStartedAndDailyWarmUpsInfo()
        if (activity != null) {
            if (total == 3) {
                activity?.let {
                    val preferences = PreferenceManager.getDefaultSharedPreferences(it)
                    if (!preferences.getBoolean("unlocked_daily_warm_up", false)) {
                        buildPromptInterstitialCustomToast(R.string.label_toast_unlocked_warm_up)
                        PreferenceManager.getDefaultSharedPreferences(it)
                            .edit()
                            .putBoolean("unlocked_daily_warm_up", true)
                            .apply()
                    }
                }
            }
        }
    }

    /**
     * Chooses what the get started card shows. An account with is_account_mature set in app
     * preferences gets the warm up views picked by the completed count; otherwise the new user
     * views are filled from records_count. Each branch sets the three visibility groups so exactly
     * one is visible and moves the curve shape below that group's last element.
     */
    fun updateGetStartedAndDailyWarmUpsInfo() {
        activity?.let { activity ->
            mBinding!!.let { binding ->
                binding.vwGetStarted.apply {
                    val user = AppPreferences.getUser(activity)
                    val isMature =
                        AppPreferences.getPreferences(activity)
                            .getBoolean("is_account_mature", false)

                    if (isMature) {
                        this.tvTitle.text = getString(R.string.label_lets_create)

                        // A mature user with exactly 3 records triggers the same one time unlock
                        // toast as a warm up total of 3.
                        if (user.records_count == 3) {
                            activity?.let {
                                val preferences = PreferenceManager.getDefaultSharedPreferences(it)
                                if (!preferences.getBoolean("unlocked_daily_warm_up", false)) {
                                    buildPromptInterstitialCustomToast(R.string.label_toast_unlocked_warm_up)
                                    PreferenceManager.getDefaultSharedPreferences(it)
                                        .edit()
                                        .putBoolean("unlocked_daily_warm_up", true)
                                        .apply()
                                }
                            }
                        }

                        // A value not yet set counts as 0. Totals 0 to 2 pick a matching
                        // description and the pending view; any other total, such as 3, shows the
                        // completed view.
                        val total = mPromptInterstitialViewModel.totalWarmupCompleted.value ?: 0
                        when (total) {
                            0 -> {
                                tvDailyWarmUpTitle.text =
                                    getString(R.string.label_warm_up_description_0)
                                showDailyWarmUpsUi()
                            }
                            1 -> {
                                tvDailyWarmUpTitle.text =
                                    getString(R.string.label_warm_up_description_1)
                                showDailyWarmUpsUi()
                            }
                            2 -> {
                                tvDailyWarmUpTitle.text =
                                    getString(R.string.label_warm_up_description_2)
                                showDailyWarmUpsUi()
                            }
                            else -> {
                                // go through warmup ui to see if you need to show the completed
                                // interstitial toast
                                groupNewUserUi.visibility = View.GONE
                                groupDailyWarmUpsUi.visibility = View.GONE
                                groupDailyWarmUpsCompleteUi.visibility = View.VISIBLE
                                // In the completed state the curve shape hangs below the completed
                                // icon.
                                adjustCurveBarConstraint(imgDailyWarmUpIconCompleted)
                                activity?.let { activity ->
                                    val preferences =
                                        PreferenceManager.getDefaultSharedPreferences(activity)

                                    // Stays false when the stored date is missing or cannot be
                                    // parsed: LocalDate.parse then throws and the empty catch
                                    // keeps the default, so the finish counts as new.
                                    var didFinishWarmUpsToday = false
                                    val today = LocalDate.now()
                                    val formatter = DateTimeFormatter.ofPattern("yyyyMMdd")
                                    try {
                                        val date = LocalDate.parse(
                                            preferences.getString(
                                                "last_finished_daily_warm_up_date",
                                                null
                                            ), formatter
                                        )
                                        if (date != null) {
                                            // Zero days between the stored date and today means
                                            // the warm ups were already finished today; a date
                                            // from yesterday gives 1 and leaves the flag false.
                                            if (ChronoUnit.DAYS.between(date, today) == 0L) {
                                                didFinishWarmUpsToday = true
                                            }
                                        }
                                    } catch (e: Exception) { }

                                    // The first completed redraw on a day stores that day as
                                    // yyyyMMdd, shows the finished toast and sends Warm Ups
                                    // Completed with the interests; later redraws that day find
                                    // the stored date and skip all three. If the preference write
                                    // throws, the date is not stored and the toast and event can
                                    // repeat.
                                    if (!didFinishWarmUpsToday) {
                                        // remember today as the day the warm ups were finished
                                        try {
                                            val todayString = today.format(formatter)
                                            PreferenceManager.getDefaultSharedPreferences(activity)
                                                .edit()
                                                .putBoolean("finished_daily_warm_up", true)
                                                .putString(
                                                    "last_finished_daily_warm_up_date",
                                                    todayString
                                                )
                                                .apply()
                                        } catch (e: Exception) { }

                                        buildPromptInterstitialCustomToast(R.string.label_toast_warm_up_finished)
                                        val interests = mPromptInterstitialViewModel.interests
                                        // Event properties are built from a map so each key goes
                                        // through Properties.putValue; the same pattern is used
                                        // for Interest Tapped.
                                        val map = mutableMapOf<String, Any?>("interests" to interests)
                                        try {
                                            val analytics = Analytics.with(activity)
                                            val properties = Properties()
                                            for ((key, value) in map) {
                                                properties.putValue(key, value)
                                            }
                                            analytics.track("Warm Ups Completed", properties, null)
                                        } catch (e: Exception) {
                                            Timber.w("Segment failed for event: Warm Ups Completed")
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // New user text by record count: 0, 1 and 2 each have their own
                        // description and button label, and any other count, including 3 or more,
                        // reuses the count 0 text.
                        when (user.records_count) {
                            0 -> {
                                this.tvTitle.text = getString(R.string.label_welcome)
                                this.tvDescription.text =
                                    getString(R.string.label_contribution_description_0)
                                (btnGetStarted as Button).text =
                                    getString(R.string.label_get_started)
                            }
                            1 -> {
                                this.tvTitle.text = getString(R.string.label_welcome)
                                this.tvDescription.text =
                                    getString(R.string.label_contribution_description_1)
                                (btnGetStarted as Button).text =
                                    getString(R.string.label_keep_going)
                            }
                            2 -> {
                                this.tvTitle.text = getString(R.string.label_welcome)
                                this.tvDescription.text =
                                    getString(R.string.label_contribution_description_2)
                                (btnGetStarted as Button).text =
                                    getString(R.string.label_lets_go)
                            }
                            else -> {
                                this.tvTitle.text = getString(R.string.label_welcome)
                                this.tvDescription.text =
                                    getString(R.string.label_contribution_description_0)
                                (btnGetStarted as Button).text =
                                    getString(R.string.label_get_started)
                            }
                        }

                        // The new user group is the visible one here, and the curve shape hangs
                        // below the get started button.
                        groupNewUserUi.visibility = View.VISIBLE
                        groupDailyWarmUpsUi.visibility = View.GONE
                        groupDailyWarmUpsCompleteUi.visibility = View.GONE
                        adjustCurveBarConstraint(btnGetStarted as View)
                    }
                }
            }
        }
    }

    /**
     * Shows only the pending warm up group and moves the curve shape below the warm up date.
     */
    private fun showDailyWarmUpsUi() {
        mBinding!!.let { binding ->
            binding.vwGetStarted.apply {
                groupNewUserUi.visibility = View.GONE
                groupDailyWarmUpsUi.visibility = View.VISIBLE
                groupDailyWarmUpsCompleteUi.visibility = View.GONE
                adjustCurveBarConstraint(tvDailyWarmUpDate)
            }
        }
    }

    /**
     * Passes the bar's current vertical offset straight on; it is registered in onResume and
     * removed in onPause.
     */
    private val onAppBarOffsetListener = AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
        refreshAppBarState(verticalOffset)
    }

    /**
     * Click handlers for the parts of the get started card, each built with this fragment and
     * wired in onActivityCreated.
     */
    private val onProfileIconClickListener: View.OnClickListener = LoginActivityLambda3(this)

    private val onGetStartedClickListener: View.OnClickListener = DispatchingClickListener(this)

    private val onDailyWarmUpClickListener: View.OnClickListener = LoginActivityOnClickListener(this)

    private val onDailyWarmUpCompletedClickListener: View.OnClickListener = LoginActivityClickListener(this)

    // taps on the get started card go where its visible group leads
    private val onGetStartedDailyWarmUpCardClickListener: View.OnClickListener = PublicProfileClickListener(this)

    /**
     * Callbacks from feed card view holders; the challenge lookup is launched in the main view
     * model's scope, not the view's, and heart taps go to the heart view model.
     */
    private val projectFeedListener = object : ProjectFeedBaseViewHolder.ProjectFeedListener {
        override fun getProjectOpenChallengeByInterest(position: Int, interestType: Int) {
            mViewModel.viewModelScope.launch { mViewModel.getProjectOpenChallengeByInterest(position, interestType) }
        }

        override fun onClickHeart(record: Record) {
            mHeartViewModel.toggleRecordHeart(record, Segment.Screen.HOME)
        }
    }

    /**
     * Stores the chosen interest, which may be null, on the view model, reloads the feed, and
     * sends Interest Tapped with the interest and the HOME screen value; the event is skipped
     * without an activity.
     */
    val onSelectInterestFilterListener = object : OnSelectInterestFilterListener {
        override fun onSelect(currentInterestFilter: String?) {
            mViewModel.currentInterestFilter = currentInterestFilter
            refreshProjectFeed()
            val activity = activity
            if (activity != null) {
                val map = mutableMapOf<String, Any?>("interest" to currentInterestFilter)
                map["from_screen"] = Segment.Screen.HOME.value
                try {
                    val analytics = Analytics.with(activity)
                    val properties = Properties()
                    for ((key, value) in map) {
                        properties.putValue(key, value)
                    }
                    analytics.track("Interest Tapped", properties, null)
                } catch (e: Exception) {
                    Timber.w("Segment failed for event: Interest Tapped")
                }
            }
        }
    }

    /**
     * Unselecting clears the interest filter and reloads the feed.
     */
    val onUnselectInterestFilterListener: View.OnClickListener = SharedClickListener(this)

    /**
     * Handles snapping on every scroll step, and auto play plus card view analytics when scrolling
     * stops.
     */
    private val onProjectFeedsOnScrollListener = (object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val firstCompletelyVisibleItemPosition =
                (recyclerView.layoutManager as LinearLayoutManager)
                    .findFirstCompletelyVisibleItemPosition()

            // Position 0 fully visible detaches the snap helper; any later position attaches it
            // once; -1, when no card is fully visible, leaves it as it is.
            when {
                firstCompletelyVisibleItemPosition == 0 -> {
                    mSnapHelper.attachToRecyclerView(null)
                    isSnapHelperAttached = false
                }
                firstCompletelyVisibleItemPosition > 0 -> {
                    if (!isSnapHelperAttached) {
                        mSnapHelper.attachToRecyclerView(recyclerView)
                        isSnapHelperAttached = true
                    }
                }
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Work runs only when scrolling settles, so each stop, not each scrolled pixel, counts
            // as one card view.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val firstCompleteVisibleItemPosition =
                    (recyclerView.layoutManager as LinearLayoutManager)
                        .findFirstCompletelyVisibleItemPosition()
                // -1 means no card is fully visible and nothing happens. peek reads a loaded item
                // without triggering a page load, and a null placeholder skips both auto play and
                // analytics.
                if (firstCompleteVisibleItemPosition >= 0) {
                    (mProjectFeedAdapter.peek(firstCompleteVisibleItemPosition)
                            as ForYouFeedItem?)
                        ?.let { visibleFeedItem ->
                            visibleFeedItem.contribution?.let { visibleAutoPlayRecord ->
                                val visibleAutoPlayRecordId = visibleAutoPlayRecord.id
                                mInlinePlayerViewModel.let { viewModel ->
                                    val currentRecordToAutoPlay =
                                        viewModel.autoPlayRecord.value

                                    // Playback switches only when no auto play record is set or
                                    // the visible card's record has a different id; the old one is
                                    // paused first. A card without a contribution leaves playback
                                    // alone.
                                    if (currentRecordToAutoPlay == null ||
                                        visibleAutoPlayRecordId != currentRecordToAutoPlay.id
                                    ) {
                                        viewModel.onPause(activity)
                                        viewModel.updateCurrentAutoPlayRecord(visibleAutoPlayRecord)
                                    }
                                }
                            }
                            activity?.let { activity ->
                                val map = mutableMapOf<String, Any?>()
                                val project = visibleFeedItem.project
                                val prompt = visibleFeedItem.challenge
                                val record = visibleFeedItem.contribution

                                // type is project for a project id above 0, and prompt for any
                                // other id or no project; interests come from the project, or from
                                // the challenge's interest when there is no project.
                                project?.let {
                                    if (it.id > 0) {
                                        map["type"] = "project"
                                    } else {
                                        map["type"] = "prompt"
                                    }
                                    map["interests"] = it.challenge_interest_types
                                } ?: map.put("type", "prompt")

                                prompt?.let {
                                    map["challenge_id"] = it.id
                                    map["challenge_type"] = it.interest
                                    if (project == null) {
                                        map["interests"] = it.interest
                                    }
                                }

                                if (record != null) {
                                    map["record_id"] = record.id
                                    map["record_type"] = Segment.getContributionType(record)
                                }

                                // The index is one based: the card at position 0 is sent as 1,
                                // position 4 as 5.
                                map["card_index"] = firstCompleteVisibleItemPosition + 1

                                Segment.addScreenProperty(map, Segment.Screen.HOME)
                                Segment.trackEvent(activity, "Project Card Viewed", map)
                            }
                        }
                }
            }
        }
    })

    ////////////////////////////////////////////////////////////////////////////////
    // public functions
    ////////////////////////////////////////////////////////////////////////////////
    fun refreshProjectFeed() {
        // Shows the spinner, maps the current project type to a feed type, writes the filters into
        // the view model's parameters object, then invalidates the current data source.
        mBinding!!.refreshLayout.isRefreshing = true
        // No current type gives id 0, which falls through to FOR_YOU.
        val projectType = mViewModel.currentProjectType?.id ?: 0
        // Ids above 0 are projects, -1001 prompts, -1002 all, and every other id, including 0 and
        // other negatives, the for you feed.
        val projectFeedType = when {
            projectType > 0 -> ProjectFeedType.PROJECTS // project id is greater than 0 == project
            projectType == -1001 -> ProjectFeedType.PROMPTS
            projectType == -1002 -> ProjectFeedType.ALL
            else -> ProjectFeedType.FOR_YOU
        }
        // Only a real project passes its title as the project type filter; the other feeds send
        // null.
        val projectTitle = if (projectType > 0) {
            mViewModel.currentProjectType?.title
        } else {
            null
        }

        updateForYouFiltersTitle()

        // The parameters object is edited in place, not replaced, and must be filled before
        // invalidate is called.
        val parameters = mViewModel.mProjectFeedFilterSortParameters
        parameters.projectFeedType = projectFeedType
        parameters.sortType = mViewModel.currentSortType
        parameters.interestType = mViewModel.currentInterestFilter
        parameters.projectType = projectTitle
        mViewModel.mProjectFeedDataSource?.invalidate()
    }

    // bookmark carousel
    fun addToBookmarkCarousel(bookmark: Record) {
        // With more than 10 entries, the entry at index 9 is removed before the new bookmark goes
        // to index 0; 11 entries become 10, then 11 again after the add.
        if (bookmarkCarouselAdapter.data.size > 10) {
            bookmarkCarouselAdapter.data.removeAt(9)
        }
        bookmarkCarouselAdapter.data.add(0, bookmark)
        bookmarkCarouselAdapter.notifyDataSetChanged()
        // Adding always shows the label and carousel, which removeFromBookmarkCarousel may have
        // hidden.
        mBinding!!.let { binding ->
            binding.tvLabelBookmarks.visibility = View.VISIBLE
            binding.rvBookmarks.visibility = View.VISIBLE
        }
    }

    fun removeFromBookmarkCarousel(recordRemovedFromBookmark: Record) {
        // Matches by id, so a different Record instance for the same record still removes the
        // entry; -1 means not found and nothing is removed.
        val indexToRemoveBookmark = bookmarkCarouselAdapter.data.indexOfFirst { bookmark ->
            bookmark.id == recordRemovedFromBookmark.id
        }
        if (indexToRemoveBookmark > -1) {
            bookmarkCarouselAdapter.data.removeAt(indexToRemoveBookmark)
            bookmarkCarouselAdapter.notifyDataSetChanged()
        }
        // The label and carousel hide whenever a single entry remains, even if nothing was removed
        // on this call.
        if (bookmarkCarouselAdapter.data.size == 1) {
            mBinding!!.let { binding ->
                binding.tvLabelBookmarks.visibility = View.GONE
                binding.rvBookmarks.visibility = View.GONE
            }
        }
    }

    // app bar fns
    fun refreshAppBarState(verticalOffset: Int) {
        (activity as AppBarLiftOnScrollListener).let {
            // Offset 0 means the bar is fully expanded, so lift on scroll is off; any other offset
            // turns it on. The cast needs an AppBarLiftOnScrollListener activity, which both
            // callers check first.
            if (verticalOffset == 0) {
                it.setLiftOnScroll(false)
            } else {
                it.setLiftOnScroll(true)
            }
        }
    }

    // get started ui
    private fun adjustCurveBarConstraint(view: View) {
        // Clones the card's current constraints so only the curve shape's top link changes, pins
        // its top to the bottom of view, then applies the set.
        mBinding!!.vwGetStarted.let { binding ->
            val set = ConstraintSet()
            set.clone(binding.constraintRoot)
            set.connect(binding.imgCurveShape.id, ConstraintSet.TOP, view.id, ConstraintSet.BOTTOM)
            set.applyTo(binding.constraintRoot)
        }
    }

    /**
     * Builds the project title and sort title, separated by a space, for the filter bar, with the
     * project title, or the for you label when no project type is set, in bold and primary text
     * color. An unknown sort type gives an empty sort title, leaving a trailing space.
     */
    private fun updateForYouFiltersTitle() {
        val projectTitle = mViewModel.currentProjectType?.title
            ?: getString(R.string.main_nav_project_filter_for_you)
        val sortTitle = when (mViewModel.currentSortType) {
            ProjectFeedSortType.NEW -> getString(R.string.string_new)
            ProjectFeedSortType.ACTIVE -> getString(R.string.active)
            else -> ""
        }

        val spannableString = SpannableString("$projectTitle $sortTitle")

        // bold the project title
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            projectTitle.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        // color the project title with the primary text color
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.primary_text)),
            0,
            projectTitle.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        mBinding!!.let { binding ->
            binding.tvFilterTitle.text = spannableString
        }
    }

    /**
     * Returns early while the previous toast's view is still shown, so repeated triggers don't
     * stack toasts. Otherwise inflates the custom layout, sets the message from the string
     * resource id and shows a long toast at the top, 40 pixels down.
     */
    private fun buildPromptInterstitialCustomToast(title: Int) {
        if (mPromptInterstitialToast?.view?.isShown == true) return

        ViewToastPromptInterstitialWarmupBinding.inflate(layoutInflater).let { binding ->
            mCustomToastBinding = binding
            binding.tvMessage.apply {
                this.text = getString(title)
            }
            Toast(activity).apply {
                this.setGravity(Gravity.TOP, 0, 40)
                this.duration = Toast.LENGTH_LONG
                this.view = mCustomToastBinding!!.root
            }.also {
                it.show()
                mPromptInterstitialToast = it
            }
        }
    }

    /**
     * EXTRA_PROJECT_FEED_LIST_STATE is the bundle key for the feed scroll state; TimeOfDay selects
     * the get started card's colors in onResume.
     */
    companion object {
        private const val EXTRA_PROJECT_FEED_LIST_STATE = "STATE_PROJECT_FEED_LIST"

        enum class TimeOfDay {
            MORNING,
            AFTERNOON,
            NIGHT
        }
    }
}
