/*
 * Hosts the main screen, where a bottom navigation bar drives a four-page pager that cannot be
 * paged directly, and refreshNavState restyles the bar, toolbar and icons for the chosen tab.
 * onCreate stores push-notification extras as JSON in default shared preferences, loads the saved
 * auth token into the injected interceptor, creates the view models and wires the profile picture
 * and navigation. It then selects the tab the launching intent asks for, and onNewIntent repeats
 * that selection. Local broadcast receivers are added and removed across onResume, onPause and
 * onDestroy, so each lifecycle state listens to a different set. onStart passes the intent to
 * Branch unless the intent opts out, and the Branch callback either opens a deep link or stores it
 * until the user logs in.
 */
package com.melmenex.android.melmenex.main_new

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.iid.FirebaseInstanceId
import com.melmenex.android.data.util.TokenInterceptor
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.PushNotification
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.AppBarLiftOnScrollListener
import com.melmenex.android.melmenex.common.BranchHandlerActivity
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbLoginBaseActivity
import com.melmenex.android.melmenex.common.viewmodel.SessionViewModel
import com.melmenex.android.melmenex.databinding.ActivityMainNewBinding
import com.melmenex.android.melmenex.di.ViewModelFactory
import com.melmenex.android.melmenex.getstarted.PromptInterstitialViewModel
import com.melmenex.android.melmenex.preboarding.PreboardingActivity
import com.melmenex.android.melmenex.profile.OwnerProfileActivity
import com.melmenex.android.melmenex.pushnotification.NotificationBroadcastReceiver
import com.melmenex.android.melmenex.pushnotification.NotificationListener
import com.melmenex.android.melmenex.pushnotification.PushNotificationHandler
import com.melmenex.android.melmenex.signup.SignUpMainActivity
import com.melmenex.android.melmenex.util.AppUtilityFuns
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.branch.referral.Branch
import javax.inject.Inject
import timber.log.Timber

/**
 * Also serves as the notification listener and the app-bar lift listener for its pages. Both
 * callbacks touch binding and mViewModel, so they assume onCreate has already run.
 */
class MainActivity : DaggerVmVbLoginBaseActivity<MainViewModel, ActivityMainNewBinding>(
    MainViewModel::class
), NotificationListener, AppBarLiftOnScrollListener {
    companion object {
        private const val EXTRA_SKIP_BRANCH = "EXTRA_SKIP_BRANCH"
        private const val EXTRA_SELECTED_INDEX = "EXTRA_SELECTED_INDEX"
        private const val NOTIFICATION_TOTAL = "notification_total"

        /**
         * With the defaults, the result opens the Project tab in a fresh task and skips Branch
         * handling.
         */
        fun getNewIntent(
            context: Context,
            skipBranch: Boolean = true,
            selectedIndex: Int = 0,
            clearTask: Boolean = true
        ) = Intent(context, MainActivity::class.java).apply {
            // With clearTask the task is wiped and this activity becomes its root. Otherwise,
            // activities above an existing instance are finished, and SINGLE_TOP hands that
            // instance the intent through onNewIntent instead of recreating it.
            flags = if (clearTask) {
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            } else {
                Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            // onStart reads this flag with a default of false. An intent built without this helper
            // therefore still goes through Branch handling.
            putExtra(EXTRA_SKIP_BRANCH, skipBranch)
            // selectTabFromIntent consumes this extra. A value of -1, or a missing extra, leaves
            // the current tab as it is.
            putExtra(EXTRA_SELECTED_INDEX, selectedIndex)
        }
    }

    /**
     * Glide shows the fallback shape when the stored portrait URL is null. DATA caches the fetched
     * source rather than the cropped result. The photo-updated receiver calls this again, which
     * reloads the image and replaces the same click listener.
     */
    private fun initProfilePic() = with(binding) {
        // Init profile image
        Glide
            .with(this@MainActivity)
            .load(AppPreferences.getUser(this@MainActivity).portrait_url)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .fitCenter()
            .circleCrop()
            .fallback(R.drawable.shape_username_circle)
            .into(imgProfile).also {
                imgProfile.setOnClickListener(onClickProfile)
            }
    }

    /**
     * The flag defaults to false, so a user with no stored flag records a first-open event and
     * goes through preboarding before reaching sign-up.
     */
    fun navigateToSignUp() {
        if (AppPreferences.getPreferences(this).getBoolean("preboarding_completed", false)) {
            startActivity(Intent(this, SignUpMainActivity::class.java))
        } else {
            Segment.appFirstOpened(this, AppPreferences.getUser(this))
            startActivity(Intent(this, PreboardingActivity::class.java))
        }
    }

    /**
     * The injected factories are only used in onCreate. The view models built from them live in
     * the lateinit fields below, which the receivers and callbacks read later.
     */
    @Inject
    lateinit var promptInterstitialViewModelFactory: ViewModelFactory<PromptInterstitialViewModel>

    lateinit var mPromptInterstitialViewModel: PromptInterstitialViewModel

    @Inject
    lateinit var sessionVmFactory: ViewModelFactory<SessionViewModel>
    lateinit var mSessionViewModel: SessionViewModel

    /**
     * onCreate fills its token from the saved auth_token preference before any view model is
     * created.
     */
    @Inject
    lateinit var tokenInterceptor: TokenInterceptor

    /**
     * Built during construction around the support fragment manager, and attached to the pager in
     * onCreate.
     */
    private val mMainNavigationAdapter = MainNavigationAdapter(supportFragmentManager)

    private var isNavItemSelectedListenerInit = true

    override fun getViewBinding() = ActivityMainNewBinding.inflate(layoutInflater)

    /**
     * setTheme comes before super.onCreate so the app theme is in place before the base class does
     * its creation work.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)

        // If the app was opened from a push notification, cache it for the redirect
        if (intent.getStringExtra(PushNotificationHandler.FieldName.MESSAGE_ID.value)?.isNotBlank() == true) {
            with(intent) {
                val notification = PushNotification(
                    messageId = getStringExtra(PushNotificationHandler.FieldName.MESSAGE_ID.value)
                        .orEmpty(),
                    notificationType = getStringExtra(PushNotificationHandler.FieldName.NOTIFICATION_TYPE.value)
                        .orEmpty(),
                    releaseIds = getStringExtra(PushNotificationHandler.FieldName.RELEASE_IDS.value)?.let {
                        // For example, a RELEASE_IDS extra of "[3,7]" becomes listOf(3, 7). A
                        // missing extra, or a JSON null, becomes an empty list through the elvis
                        // below.
                        val moshi = Moshi.Builder().build()
                        // List<Int> is erased at runtime, so Moshi needs the parameterized type
                        // built explicitly. javaObjectType gives the boxed Integer element type
                        // that the list holds.
                        val type = Types.newParameterizedType(List::class.java, Int::class.javaObjectType)
                        val adapter = moshi.adapter<List<Int>>(type)
                        adapter.fromJson(it)
                    } ?: emptyList(),
                    url = getStringExtra(PushNotificationHandler.FieldName.URL.value).orEmpty()
                )
                // Stored under push_notification_redirect. apply() writes asynchronously, so
                // onCreate carries on without waiting for the disk write.
                Moshi.Builder().build().adapter(PushNotification::class.java).toJson(notification).let {
                    PreferenceManager.getDefaultSharedPreferences(this@MainActivity).run {
                        edit().putString("push_notification_redirect", it).apply()
                    }
                }
            }
        }

        // The fetch is asynchronous, and its result reaches a listener constructed with this
        // activity.
        FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener(
            InstanceIdCompleteListener(this)
        )

        // The root view is hidden at creation. No method in this class makes it visible again.
        binding.rootView.visibility = View.INVISIBLE

        // Empty or whitespace-only tokens become null, just like a missing one. For example, "  "
        // gives null and "abc" gives "abc".
        tokenInterceptor.token = PreferenceManager.getDefaultSharedPreferences(this).getString("auth_token", null)?.let {
            if (it.isBlank()) {
                null
            } else {
                it
            }
        }

        // The session LiveData is observed with this activity as its lifecycle owner, so the
        // observer is tied to this activity's lifecycle.
        mSessionViewModel =
            ViewModelProvider(this, sessionVmFactory).get(SessionViewModel::class.java).apply {
                sessionActive.observe(this@MainActivity, onCheckSessionObserver)
            }

        mPromptInterstitialViewModel =
            ViewModelProvider(this, promptInterstitialViewModelFactory).get(PromptInterstitialViewModel::class.java)

        initProfilePic()

        binding.vwSearchClickOverlay.setOnClickListener(onClickSearchListener)

        // The item listener is attached before selectTabFromIntent runs. Setting selectedItemId
        // there triggers that listener, which moves the pager and restyles the bar.
        with (binding) {
            navMain.setOnNavigationItemSelectedListener(onMainNavigationItemSelectedListener)
            // With paging disabled, the page changes only through the setCurrentItem calls in the
            // navigation listener.
            vwpgContent.pagingEnabled = false
            vwpgContent.adapter = mMainNavigationAdapter
        }

        selectTabFromIntent(intent)

        // This receiver stays registered for the activity's whole life and is removed in
        // onDestroy.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(
                onProfilePhotoUpdatedBroadcastReceiver,
                IntentFilter("com.melmenex.android.melmenex.profile.usersettings.ProfilePhotoUploadService")
            )
    }

    /**
     * Runs when the activity comes back from being stopped, not on its first start, so the session
     * is checked again after other screens were on top.
     */
    override fun onRestart() {
        super.onRestart()
        mSessionViewModel.checkSession()
    }

    /**
     * Swaps receivers for the background: notification updates stop, and bookmark changes made on
     * other screens start reaching this activity until onResume removes the receiver again.
     */
    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationBroadcastReceiver)
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(
                onBookmarkBroadcastReceiver,
                IntentFilter("com.melmenex.android.melmenex.common.viewmodel.BookmarkViewModel")
            )
    }

    /**
     * LocalBroadcastManager does nothing for a receiver that isn't registered. All three calls can
     * therefore run whatever state the activity was in.
     */
    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(onProfilePhotoUpdatedBroadcastReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(onBookmarkBroadcastReceiver)
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(onReleaseManagerBroadcastReceiver)
    }

    // Receives notification update broadcasts while the activity is resumed
    @Inject
    lateinit var notificationBroadcastReceiver: NotificationBroadcastReceiver

    /**
     * Notification updates are listened for only between this call and onPause.
     */
    override fun onResume() {
        super.onResume()

        LocalBroadcastManager.getInstance(this).registerReceiver(
            notificationBroadcastReceiver,
            IntentFilter("com.melmenex.android.melmenex.notification_update")
        )

        // On the first resume this receiver was never registered, and the unregister call does
        // nothing.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(onBookmarkBroadcastReceiver)
        // The release receiver stays registered in the background, until onDestroy; unregistering
        // first keeps one registration across resumes.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(onReleaseManagerBroadcastReceiver)
        LocalBroadcastManager.getInstance(this).registerReceiver(
            onReleaseManagerBroadcastReceiver,
            IntentFilter("com.melmenex.android.melmenex.uploadprogress")
        )

        // Runs on every resume, so user info is reloaded each time the screen returns to the
        // foreground.
        mViewModel.updateLatestUserInfo()
    }

    /**
     * This reads getIntent(). onNewIntent never calls setIntent, so a later onStart still sees the
     * intent that created the activity.
     */
    override fun onStart() {
        super.onStart()
        if (!intent.getBooleanExtra(EXTRA_SKIP_BRANCH, false)) {
            Branch.getInstance().let {
                it.readAndStripParam(intent.data, this)
                it.initUserSessionInternal(branchListener, this)
            }
        }
    }

    /**
     * Clearing the tint list lets each icon keep its own colours. Only the active icon is tinted
     * with primary_text. An itemId that matches no branch only clears the tint.
     */
    fun refreshNavState(@IdRes itemId: Int) {
        val targetMenu = binding.navMain.menu
        val projectItem = targetMenu.findItem(R.id.actionProject)
        val discoverItem = targetMenu.findItem(R.id.actionDiscover)
        val activityItem = targetMenu.findItem(R.id.actionActivity)
        val screeningRoomItem = targetMenu.findItem(R.id.actionScreeningRoom)

        binding.navMain.itemIconTintList = null

        // In the three non-Activity branches, the Activity icon shows its alert variant when
        // notification_total is above 0. For example, 3 shows the alert icon, and 0 or a missing
        // value shows the plain one.
        when (itemId) {
            R.id.actionProject -> {
                binding.navMain.background = ColorDrawable(ContextCompat.getColor(this, R.color.white))
                binding.navMain.itemBackground = ColorDrawable(ContextCompat.getColor(this, R.color.white))
                binding.navMain.itemTextColor = ContextCompat.getColorStateList(this, R.color.selector_main_navigation_color)
                binding.toolbar.visibility = View.GONE

                projectItem?.icon = resources.getDrawable(R.drawable.ic_projects_active, theme).apply { setTint(ContextCompat.getColor(this@MainActivity, R.color.primary_text)) }
                discoverItem?.icon = resources.getDrawable(R.drawable.ic_discover_inactive, theme)
                screeningRoomItem?.icon = resources.getDrawable(R.drawable.ic_screening_room_inactive, theme)
                activityItem?.icon =  resources.getDrawable(
                    if (PreferenceManager.getDefaultSharedPreferences(this).getInt(
                            NOTIFICATION_TOTAL,
                            0
                        ) > 0
                    ) R.drawable.ic_activity_inactive_alert else R.drawable.ic_activity_inactive,
                    theme
                )
            }

            R.id.actionDiscover -> {
                binding.navMain.background = ColorDrawable(ContextCompat.getColor(this, R.color.white))
                binding.navMain.itemBackground = ColorDrawable(ContextCompat.getColor(this, R.color.white))
                binding.navMain.itemTextColor = ContextCompat.getColorStateList(this, R.color.selector_main_navigation_color)
                binding.toolbar.visibility = View.VISIBLE
                binding.groupSearchBar.visibility = View.VISIBLE
                binding.toolbar.elevation = 0f

                projectItem?.icon = resources.getDrawable(R.drawable.ic_projects_inactive, theme)
                discoverItem?.icon = resources.getDrawable(R.drawable.ic_discover_active, theme).apply { setTint(ContextCompat.getColor(this@MainActivity, R.color.primary_text)) }
                screeningRoomItem?.icon = resources.getDrawable(R.drawable.ic_screening_room_inactive, theme)
                activityItem?.icon = resources.getDrawable(
                    if (PreferenceManager.getDefaultSharedPreferences(this).getInt(
                            NOTIFICATION_TOTAL,
                            0
                        ) > 0
                    ) R.drawable.ic_activity_inactive_alert else R.drawable.ic_activity_inactive,
                    theme
                )
            }

            // When the Activity tab is current, it shows its active icon whatever the notification
            // count, and the search bar is hidden.
            R.id.actionActivity -> {
                binding.navMain.background = ColorDrawable(ContextCompat.getColor(this, R.color.white))
                binding.navMain.itemBackground = ColorDrawable(ContextCompat.getColor(this, R.color.white))
                binding.navMain.itemTextColor = ContextCompat.getColorStateList(this, R.color.selector_main_navigation_color)
                binding.toolbar.visibility = View.VISIBLE
                binding.groupSearchBar.visibility = View.GONE

                projectItem?.icon = resources.getDrawable(R.drawable.ic_projects_inactive, theme)
                discoverItem?.icon = resources.getDrawable(R.drawable.ic_discover_inactive, theme)
                screeningRoomItem?.icon = resources.getDrawable(R.drawable.ic_screening_room_inactive, theme)
                activityItem?.icon = resources.getDrawable(R.drawable.ic_activity_active, theme).apply { setTint(ContextCompat.getColor(this@MainActivity, R.color.primary_text)) }
            }

            // Screening Room is the only dark style: black backgrounds, the dark text selector,
            // and an active icon drawn for dark backgrounds.
            R.id.actionScreeningRoom -> {
                binding.navMain.background = ColorDrawable(ContextCompat.getColor(this, R.color.black))
                binding.navMain.itemBackground = ColorDrawable(ContextCompat.getColor(this, R.color.black))
                binding.navMain.itemTextColor = ContextCompat.getColorStateList(this, R.color.selector_main_navigation_color_dark)
                binding.toolbar.visibility = View.GONE

                projectItem?.icon = resources.getDrawable(R.drawable.ic_projects_inactive, theme)
                discoverItem?.icon = resources.getDrawable(R.drawable.ic_discover_inactive, theme)
                screeningRoomItem?.icon = resources.getDrawable(R.drawable.ic_screening_room_active_onodark, theme)
                activityItem?.icon =  resources.getDrawable(
                    if (PreferenceManager.getDefaultSharedPreferences(this).getInt(
                            NOTIFICATION_TOTAL,
                            0
                        ) > 0
                    ) R.drawable.ic_activity_inactive_alert else R.drawable.ic_activity_inactive,
                    theme
                )
            }
        }
    }

    /**
     * Reached when an intent from getNewIntent(clearTask = false) lands on the existing instance.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        selectTabFromIntent(intent)
    }

    /**
     * The extra is removed after use, so the same intent does not reselect the tab later. Indexes
     * 0 to 3 map to Project, Discover, Activity and Screening Room, and any other value, such as
     * 7, selects Project. The raw index is still stored in currentSelectedIndex.
     */
    private fun selectTabFromIntent(intent: Intent?) {
        val selectedIndex = intent?.getIntExtra(EXTRA_SELECTED_INDEX, -1)
            ?: return
        if (selectedIndex != -1) {
            intent.removeExtra(EXTRA_SELECTED_INDEX)
            mViewModel.currentSelectedIndex = selectedIndex

            binding.navMain.apply {
                selectedItemId = when (mViewModel.currentSelectedIndex) {
                    0 -> R.id.actionProject
                    1 -> R.id.actionDiscover
                    2 -> R.id.actionActivity
                    3 -> R.id.actionScreeningRoom
                    else -> R.id.actionProject
                }
            }
        }
    }

    /**
     * A lifted toolbar gets 2dp of elevation, and an unlifted one gets 0dp.
     */
    override fun setLiftOnScroll(_lifted: Boolean) {
        binding.toolbar.elevation = if (_lifted) {
            AppUtilityFuns.dpToFloat(this@MainActivity, 2)
        } else AppUtilityFuns.dpToFloat(this@MainActivity, 0)
    }

    /**
     * Property initializers run during construction, so this observer exists before onCreate
     * subscribes it.
     */
    private val onCheckSessionObserver = MainActivityObserver(this)

    /**
     * Reacts only when the message extra is exactly "Refresh". Any other value, or a missing
     * extra, is ignored.
     */
    private val onReleaseManagerBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.getStringExtra("com.melmenex.android.melmenex.message")) {
                "Refresh" -> {
                    mViewModel.updateLatestUserInfo()
                    mPromptInterstitialViewModel.updateTotalWarmupCompleted()
                }

                else -> null
            }
        }
    }

    /**
     * Any broadcast on its filter reloads the portrait from the stored user.
     */
    private val onProfilePhotoUpdatedBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            initProfilePic()
        }
    }

    private val onBookmarkBroadcastReceiver = BookmarkBroadcastReceiver()

    /**
     * Registered only while the activity is paused: a bookmark changed on another screen reloads
     * the project feed, whose cards show the bookmark state.
     */
    inner class BookmarkBroadcastReceiver : BroadcastReceiver() {
        // Only checks that both extras are present. Their values are never read.
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.hasExtra("EXTRA_RECORD_ID") == true && intent.hasExtra("EXTRA_IS_BOOKMARKED")) {
                mViewModel.refreshProjectFeed()
            }
        }
    }

    /**
     * A count of 0 or below changes nothing here. A positive count clears the filter, invalidates
     * the data source if one exists, and redraws the nav bar for the current tab so the Activity
     * icon can show its alert.
     */
    override fun onNotificationUpdate() {
        // Reload the activity notifications and nav icons when there are notifications
        PreferenceManager.getDefaultSharedPreferences(this).apply {
            if (getInt(NOTIFICATION_TOTAL, 0) > 0) {
                mViewModel.mActivityNotificationFilterType = null
                mViewModel.mActivityNotificationDataSource?.invalidate()
                refreshNavState(binding.navMain.selectedItemId)
            }
        }
    }

    /**
     * Errors are logged except for code -118, and then handling stops. Otherwise, a link is acted
     * on only when +clicked_branch_link is true and $canonical_url is present. Any exception
     * thrown while reading the JSON is caught and logged.
     */
    private val branchListener = Branch.BranchReferralInitListener { jsonObject, error ->
        try {
            if (error != null) {
                // Log Branch errors, except error code -118
                if (error.errorCode_ != -118) {
                    // The empty spread passes no format arguments along with the message.
                    Timber.tag("BRANCH SDK").e(error.errorMessage_, *arrayOf())
                }
                return@BranchReferralInitListener
            }

            if (jsonObject != null) {
                if (jsonObject.has("+clicked_branch_link") && jsonObject.getBoolean("+clicked_branch_link")) {
                    if (jsonObject.has("\$canonical_url")) {
                        jsonObject.getString("\$canonical_url").let { deepLink ->
                            if (AppPreferences.isLoggedIn(this@MainActivity)) {
                                startActivity(
                                    Intent(
                                        this@MainActivity,
                                        BranchHandlerActivity::class.java
                                    ).apply {
                                        putExtra("EXTRA_DEEP_LINK", deepLink)
                                    })
                            } else {
                                AppPreferences.setDeferredDeepLink(this@MainActivity, deepLink)
                            }
                        }
                    }
                }
            }

        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    /**
     * Logged-out users are sent to sign-up instead of a profile.
     */
    val onClickProfile = View.OnClickListener {
        if (!AppPreferences.isLoggedIn(this@MainActivity)) {
            navigateToSignUp()
        } else {
            startActivity(OwnerProfileActivity.getNewIntent(this@MainActivity))
        }
    }

    /**
     * Opens search; refreshNavState shows the search bar on Discover and hides it on Activity.
     */
    val onClickSearchListener: View.OnClickListener = MainActivityClickListener(this)

    /**
     * Pager pages are Project 0, Discover 1, Activity 2 and Screening Room 3. Tapping the tab that
     * is already current asks the tabs to scroll to the top.
     */
    private val onMainNavigationItemSelectedListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
        if (mViewModel.currentNavigationItem == item.itemId) {
            // Reselecting the current tab leaves the pager alone and only raises the scroll-to-top
            // signal, which is set to true on every reselect.
            mViewModel.mScrollToTop.value = true
        } else {
            when(item.itemId) {
                R.id.actionDiscover -> binding.vwpgContent.setCurrentItem(1, true)
                R.id.actionProject -> binding.vwpgContent.setCurrentItem(0, true)
                R.id.actionActivity -> binding.vwpgContent.setCurrentItem(2, true)
                R.id.actionScreeningRoom -> binding.vwpgContent.setCurrentItem(3, true)
                else -> binding.vwpgContent.setCurrentItem(0, true)
            }
        }

        // refreshNavState also flattens the toolbar on Discover. This line does it again during
        // the listener call.
        if (item.itemId == R.id.actionDiscover) {
            binding.toolbar.elevation = 0f
        }

        // The tab is recorded after the comparison above, so the next tap on the same item counts
        // as a reselect.
        mViewModel.currentNavigationItem = item.itemId

        refreshNavState(item.itemId)

        // Returning true tells the bottom navigation to show the tapped item as selected.
        true
    }
}
