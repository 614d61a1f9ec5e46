/*
 * Shows a user's profile screen: header fields, a website link, interest chips and a tab pager
 * whose tab titles carry superscript counts. Subclasses supply the user id through initActivity
 * and each loaded User through initProfile, and the view model holds the ids, data sources and
 * reload calls. initActivity must run before the first onPause, because onPause uses the inline
 * player view model it creates. The two local broadcast receivers copy heart and bookmark changes
 * into the view model's cached lists; they are registered in onPause and unregistered in onResume
 * and onDestroy, so they only receive broadcasts while the screen is paused.
 */
package com.melmenex.android.melmenex.profile

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.SuperscriptSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.material.appbar.AppBarLayout
import com.melmenex.android.data.RecordType
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.domain.entity.User
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseActivity
import com.melmenex.android.melmenex.common.baseclass.TabFragment
import com.melmenex.android.melmenex.common.recyclerview.InlinePlayerViewModel
import com.melmenex.android.melmenex.databinding.ActivityProfileBinding
import com.melmenex.android.melmenex.di.ViewModelFactory
import com.melmenex.android.melmenex.login.LoginActivityOnClickListener
import com.melmenex.android.melmenex.util.AppUtilityFuns

import javax.inject.Inject
import kotlin.math.abs
import kotlin.reflect.KClass

import timber.log.Timber

abstract class ProfileActivity :
  DaggerVmVbBaseActivity<ProfileViewModel, ActivityProfileBinding>(ProfileViewModel::class) {

  /**
   * Lets the first onResume skip reloading; every later resume reloads the owner through
   * getLoggedInUser, or any other user through loadUser.
   */
  var mIsInitialLoad = true
  lateinit var tabAdapter: ProfileTabAdapter

  @Inject
  lateinit var inlinePlayerViewModelFactory: ViewModelFactory<InlinePlayerViewModel>
  lateinit var mInlinePlayerViewModel: InlinePlayerViewModel
  /**
   * Ignores a broadcast unless all three extras are present, then applies the same heart state to
   * the showcase list, the records list and the hearts list.
   */
  val onHeartBroadcastReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
      if (intent == null) {
        return
      }
      if (intent.hasExtra("EXTRA_RECORD_ID") &&
        intent.hasExtra("EXTRA_IS_HEARTED") &&
        intent.hasExtra("EXTRA_HEART_COUNT")
      ) {
        val recordId = intent.getIntExtra("EXTRA_RECORD_ID", 0)
        val isHearted = intent.getBooleanExtra("EXTRA_IS_HEARTED", false)
        val heartCount = intent.getIntExtra("EXTRA_HEART_COUNT", 0)
        with(mViewModel) {
          updateRecordListHeartState(
            mShowcaseDataSource, recordId, isHearted, heartCount
          )
          updateRecordListHeartState(
            mRecordDataSource, recordId, isHearted, heartCount
          )
          updateHeartListHeartState(
            recordId, isHearted, heartCount
          )
        }
      }
    }
  }

  /**
   * Only updates project items already held in the project data source's cache; if the data source
   * is null or no cached item has the id, it returns without changing anything.
   */
  val onBookmarkBroadcastReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
      if (intent == null) {
        return
      }
      if (intent.hasExtra("EXTRA_RECORD_ID") &&
        intent.hasExtra("EXTRA_IS_BOOKMARKED")
      ) {
        val recordId = intent.getIntExtra("EXTRA_RECORD_ID", 0)
        val isBookmarked = intent.getBooleanExtra("EXTRA_IS_BOOKMARKED", false)
        val record = mViewModel.mProjectDataSource?.cachedItems.orEmpty().firstOrNull { record ->
          record.id == recordId
        } ?: return
        (record as RecordProject).followed = isBookmarked
      }
    }
  }

  override fun getViewBinding(): ActivityProfileBinding =
    ActivityProfileBinding.inflate(layoutInflater)

  /**
   * A userId of 0 shows a toast and finishes the activity before the id is stored, so the message
   * button is never wired for it.
   */
  fun initActivity(userId: Int) {
    mInlinePlayerViewModel = ViewModelProvider(
      this, inlinePlayerViewModelFactory
    ).get(InlinePlayerViewModel::class.java)

    if (userId == 0) {
      Toast.makeText(mViewModel.context, R.string.toast_something_went_wrong, Toast.LENGTH_SHORT)
        .show()
      finish()
      return
    }
    mViewModel.userId = userId

    binding.imgMessage.setOnClickListener(ProfileClickListener(mActivity = this, mId = userId))
  }

  /**
   * This may run again after each reload, but the adapter and its set of tabs are created only on
   * the first call, using that user's portfolio_count. The tab count labels are refreshed on every
   * call.
   */
  fun initProfile(user: User) {
    mViewModel.collectionId = user.portfolio_id

    binding.apply {
      tvTitle.text = user.username
      AppUtilityFuns.glideLoad(imgProfilePicture, user.portrait_url, true)

      // Users with a category get a star next to their name.
      val isVerified = user.category.isNotBlank()
      if (isVerified) {
        imgStar.visibility = View.VISIBLE
        imgTitleStar.visibility = View.VISIBLE
      }

      tvUsername.text = user.username
      tvJoinDate.text = resources.getString(R.string.label_join_date, user.created_at)

      tvLocation.initTextView(user.location)
      tvBio.initTextView(user.bio)
      tvWebsite.initTextView(user.url)

      AppUtilityFuns.initInterestDotChipGroup(chgrpInterests, user.interests)

      // The adapter must exist before the updateTabCountLabel calls below, because they read
      // tabAdapter.fragmentList.
      if (vwpgTabContent.adapter == null) {
        tabAdapter = ProfileTabAdapter(
          supportFragmentManager, user.portfolio_count > 0
        )
        vwpgTabContent.adapter = tabAdapter
        tabLayout.setupWithViewPager(vwpgTabContent)
      }

      updateTabCountLabel(ProfileShowcaseFragment::class, user.portfolio_count)
      updateTabCountLabel(ProfileRecordsFragment::class, user.records_count)
      updateTabCountLabel(
        ProfileProjectsFragment::class, user.record_types_count[RecordType.PROJECT.value] ?: 0
      )
      updateTabCountLabel(ProfileHeartsFragment::class, user.hearted_count)
    }
  }

  /**
   * Text that is empty or only whitespace hides the view entirely (GONE), so it takes no layout
   * space.
   */
  fun TextView.initTextView(text: String) {
    if (!text.isBlank()) {
      this.text = text
      this.visibility = View.VISIBLE
    } else {
      this.visibility = View.GONE
    }
  }

  val onAppBarOffsetChangedListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
    // Show the title bar only while the app bar is fully collapsed
    if (abs(verticalOffset) == appBarLayout.totalScrollRange) {
      binding.lytTitle.visibility = View.VISIBLE
    } else {
      binding.lytTitle.visibility = View.GONE
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding.lytAppBar.addOnOffsetChangedListener(onAppBarOffsetChangedListener)
    // The field is only made visible when user.url is not blank. The listener adds a scheme to
    // bare text such as example.com and opens no url that is still invalid.
    binding.tvWebsite.setOnClickListener(LoginActivityOnClickListener(binding, this))
  }

  override fun onDestroy() {
    super.onDestroy()
    LocalBroadcastManager.getInstance(this)
      .unregisterReceiver(onHeartBroadcastReceiver)
    LocalBroadcastManager.getInstance(this).unregisterReceiver(onBookmarkBroadcastReceiver)
  }

  override fun onPause() {
    super.onPause()
    LocalBroadcastManager.getInstance(this).registerReceiver(
      onHeartBroadcastReceiver,
      IntentFilter("com.melmenex.android.melmenex.common.viewmodel.HeartViewModel")
    )
    LocalBroadcastManager.getInstance(this).registerReceiver(
      onBookmarkBroadcastReceiver,
      IntentFilter("com.melmenex.android.melmenex.common.viewmodel.BookmarkViewModel")
    )
    mInlinePlayerViewModel.onPause(this)
  }

  override fun onResume() {
    super.onResume()
    if (mIsInitialLoad) {
      mIsInitialLoad = false
    } else {
      if (mViewModel.isOwner) {
        mViewModel.getLoggedInUser()
      } else {
        mViewModel.loadUser()
      }
    }
    // Unregistering receivers that were never registered, as on the first resume, is allowed by
    // LocalBroadcastManager and does nothing.
    LocalBroadcastManager.getInstance(this).unregisterReceiver(onHeartBroadcastReceiver)
    LocalBroadcastManager.getInstance(this).unregisterReceiver(onBookmarkBroadcastReceiver)
  }

  /**
   * Updates the label of the tab holding a fragment of class [kc], appending [count] in
   * superscript after the tab title. Counts above 999 are shown in thousands with a "k" suffix.
   * If [count] is 0 or less, only the title is shown.
   */
  fun updateTabCountLabel(
    kc: KClass<out TabFragment<*, *>>,
    count: Int
  ) {
    // Tabs are matched by exact runtime class, so a subclass of kc does not match it.
    val position = tabAdapter.fragmentList.indexOfFirst { fragment -> fragment::class == kc }

    if (position < 0) {
      Timber.e("Failed to update tab count. Could not find TabFragment of type $kc")
      return
    }

    val tab = binding.tabLayout.getTabAt(position)
    if (tab == null) {
      Timber.e("Failed to update tab count. Tab at index $position is null")
      return
    }

    val title = tabAdapter.fragmentList[position].title
    // Integer division truncates: 1500 and 1999 both become "1k", while 999 stays "999".
    val countText: String = if (count > 999) {
      "${count / 1000}k"
    } else {
      count.toString()
    }

    tab.text = if (count > 0) {
      // Both spans cover only the digits, from title.length to the end of the text. For example,
      // the title "Records" with count "42" gives a span from 7 to 9.
      SpannableStringBuilder("$title$countText").also {
        sb ->
        val superscriptSpan = SuperscriptSpan()
        val relativeSpan = RelativeSizeSpan(0.6f)

        // Set numbers to superscript
        sb.setSpan(superscriptSpan, title.length, title.length + countText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.setSpan(relativeSpan, title.length, title.length + countText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      }
    } else {
      title
    }
  }
}
