/*
 * Collects top-level helpers that Android screens call to set up views, load images, page lists,
 * navigate, request permissions, store the logged-in user and report share events. The helpers
 * keep no state of their own. Persistent state lives in AppPreferences and in shared preferences,
 * which several helpers read or write: the current user's id, favorite records and the auth token.
 * The plain functions hold the logic. The extension functions near the end and the AppUtilityFuns
 * object only forward to them, so a change belongs in the plain form. The paging helpers pair up:
 * getPagingDataLiveData or getPagingData builds the stream, and initPagingRecyclerView wires the
 * adapter that consumes it into a list.
 */
package com.melmenex.android.melmenex.util

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.preference.PreferenceManager
import android.util.TypedValue
import android.view.MotionEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import androidx.paging.liveData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.apptimize.ApptimizeVar
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.snackbar.Snackbar
import com.melmenex.android.data.api.dto.LoginResponseUser
import com.melmenex.android.data.util.TokenInterceptor
import com.melmenex.android.domain.entity.InterestType
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordAudio
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.RecordContribution
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.domain.entity.User
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.HRApplication
import com.melmenex.android.melmenex.Interest
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.BranchHandlerActivity
import com.melmenex.android.melmenex.common.RecordCardListener
import com.melmenex.android.melmenex.common.SortArrayAdapter
import com.melmenex.android.melmenex.common.customview.FollowButton
import com.melmenex.android.melmenex.common.paging.LoadStateAdapter
import com.melmenex.android.melmenex.databinding.ViewInterestFilterBinding
import com.melmenex.android.melmenex.databinding.ViewRecordCardInfoBinding
import com.melmenex.android.melmenex.databinding.ViewUserCardBinding
import com.melmenex.android.melmenex.login.LoginActivity
import com.melmenex.android.melmenex.login.LoginActivityOnClickListener
import com.melmenex.android.melmenex.main_new.MainActivity
import com.melmenex.android.melmenex.profile.OwnerProfileActivity
import com.melmenex.android.melmenex.profile.PublicProfileActivity
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/** Fills [binding]'s interest chip group with a chip for each of [interests]. */
fun initInterestFilterChipGroup(
    binding: ViewInterestFilterBinding,
    interests: List<InterestType>?,
    onSelectInterest: OnSelectInterestFilterListener,
    onRemoveFilter: View.OnClickListener
) {
    // Each interest becomes a chip inflated from view_chip_interest_filter. The chips are appended
    // to whatever the group already holds, because the group is not emptied first.
    val chipGroup = binding.chgrpInterests as ChipGroup
    interests?.forEach { interest ->
        val chipInterest = LayoutInflater.from(chipGroup.context).inflate(R.layout.view_chip_interest_filter, chipGroup, false) as Chip
        // The interest's description serves as the tag. It is passed to Interest for the label and
        // colour and handed back to onSelectInterest, so one string drives both display and
        // filtering.
        val apiTag = interest.description
        val interestObj = Interest(apiTag)
        chipInterest.text = interestObj.name
        chipInterest.setTextColor(ContextCompat.getColor(chipInterest.context, interestObj.color))
        chipInterest.elevation = dpToFloat(chipInterest.context, 2)
        // A tap swaps the chip row for the remove filter chip before notifying the caller, so the
        // active filter is already shown when onSelect runs.
        chipInterest.setOnClickListener {
            showActiveFilter(binding, apiTag)
            onSelectInterest.onSelect(apiTag)
        }
        chipGroup.addView(chipInterest)
    }

    val removeFilterChip = binding.chipRemoveFilter as Chip
    // Closing the active filter hides its chip and brings the interest chips back
    removeFilterChip.setOnCloseIconClickListener { bttn ->
        removeFilterChip.visibility = View.GONE
        // Setting VISIBLE undoes the INVISIBLE set in showActiveFilter. The interest chips were
        // never removed, so nothing has to be rebuilt.
        val filterRecyclerLayout = binding.horizontalScrollView as View
        filterRecyclerLayout.visibility = View.VISIBLE
        onRemoveFilter.onClick(bttn)
    }
}

/** Replaces the interest chip scroll view with the remove filter chip depicting
 * the info given by [interestTag]. */
fun showActiveFilter(binding: ViewInterestFilterBinding, interestTag: String) {
    val interest = Interest(interestTag)
    val filterInterestChipScrollView = binding.horizontalScrollView as View
    // INVISIBLE rather than GONE keeps the scroll view's space in the layout while the remove chip
    // is shown.
    filterInterestChipScrollView.visibility = View.INVISIBLE
    val removeFilterChip = binding.chipRemoveFilter as Chip
    // One remove chip is reused for whichever interest is active, taking that interest's colour
    // and name each time.
    removeFilterChip.setChipBackgroundColorResource(interest.color)
    removeFilterChip.text = interest.name
    removeFilterChip.visibility = View.VISIBLE
}

/**
 * Builds a cached LiveData of PagingData from the given PagingSource factory
 */

fun <T: Any> getPagingDataLiveData(pagerMethod: () -> PagingSource<Int, T>, scope: CoroutineScope): LiveData<PagingData<T>> = Pager(
    config = PagingConfig(pageSize = 25,
        enablePlaceholders = false),
    pagingSourceFactory = pagerMethod
).liveData.cachedIn(scope)

/**
 * Converts through dpToFloat and truncates toward zero. For example, 3 dp at density 1.5 is 4.5
 * px, which is returned as 4.
 */
fun dpToInt(context: Context, dp: Int): Int {
    return dpToFloat(context, dp).toInt()
}

fun dpToFloat(context: Context, dp: Int): Float {
    // applyDimension multiplies by the density of the display behind context, so the result is
    // device dependent. For example, 2 dp at density 3.0 gives 6.0.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)
}

/**
 * Sets the layout manager, optionally drives an empty layout and a swipe refresh spinner from load
 * states, scrolls to the top on a full data change, and installs the adapter behind a load state
 * footer. Both optional views default to null, and no listener is added for a view that is null.
 */
fun initPagingRecyclerView(
    recyclerView: RecyclerView,
    adapter: PagingDataAdapter<*, *>,
    layoutManager: RecyclerView.LayoutManager,
    emptyListLayout: View? = null,
    swipeRefresh: SwipeRefreshLayout? = null
) {
    recyclerView.layoutManager = layoutManager

    if (emptyListLayout != null) {
        adapter.addLoadStateListener {
            // The source's own refresh state is read rather than the combined one, so the empty
            // layout follows what the PagingSource itself reports.
            val refreshLoadState = it.source.refresh

            // The empty layout needs all three conditions: refresh finished without error, no
            // further pages to append, and no items. An error or a pending append keeps the list
            // shown.
            if (refreshLoadState is LoadState.NotLoading && it.append.endOfPaginationReached && adapter.itemCount < 1) {
                recyclerView.visibility = View.GONE
                emptyListLayout.visibility = View.VISIBLE
            } else {
                recyclerView.visibility = View.VISIBLE
                emptyListLayout.visibility = View.GONE // Ensure list is visible if data is available
            }
        }
    }

    if (swipeRefresh != null) {
        adapter.addLoadStateListener {
            // The spinner follows the combined refresh state. It is on while a refresh loads and
            // off after both success and error.
            swipeRefresh.isRefreshing = it.refresh is LoadState.Loading
        }
    }



    // Only onChanged is overridden, so the jump to position 0 happens on whole data set changes.
    // Item range insertions and removals do not trigger it.
    adapter.registerAdapterDataObserver(getAdapterDataObserver {
        layoutManager.scrollToPosition(0)
    })

    // recyclerView.adapter ends up as the concatenated adapter from withLoadStateFooter, not the
    // paging adapter. Callers that need the paging adapter must keep their own reference.
    recyclerView.adapter = adapter.withLoadStateFooter(LoadStateAdapter())
}

/** [RecyclerView.AdapterDataObserver] shorthand. */
fun getAdapterDataObserver(
    action: () -> Unit
): RecyclerView.AdapterDataObserver = object : RecyclerView.AdapterDataObserver() {
    // The range callbacks keep the base class's empty behaviour, so action runs only for a full
    // change notification.
    override fun onChanged() {
        action()
    }
}

/**
 * Fills [chipGroup] with a clickable hash tag chip for each entry of [interestList].
 */
fun initHashTagChipGroup(context: Context, chipGroup: ChipGroup, interestList: List<String>, @ColorRes color: Int) {
    // Existing chips are removed first, so calling again with a new list replaces the tags rather
    // than adding to them.
    chipGroup.removeAllViews()

    for (hashTag in interestList) {
        val chip = LayoutInflater.from(context).inflate(R.layout.view_chip_hash_tag, chipGroup, false) as Chip
        // The displayed text gets a hash prefix, while the click listener gets the raw tag. For
        // example, guitar is shown as #guitar but passed on as guitar.
        chip.text = "#$hashTag"
        chip.setChipBackgroundColorResource(color)
        chip.setOnClickListener(AppUtilityClickListener(context, hashTag))
        chipGroup.addView(chip)
    }

}

/**
 * Rebuilds chipGroup from interestList with one dot chip per entry, each styled by
 * initInterestDotChip without the challenge prompt.
 */
fun initInterestDotChipGroup(chipGroup: ChipGroup, interestList: List<String>) {
    chipGroup.removeAllViews()

    for (interest in interestList) {
        val chip = LayoutInflater.from(chipGroup.context).inflate(R.layout.view_chip_interest_dot, chipGroup, false) as Chip
        initInterestDotChip(chip, interest, false)
        chipGroup.addView(chip)
    }
}

/**
 * Labels the chip with the interest's name, wrapped in the challenge_prompt string when
 * isChallenge is set. The chip's icon is tinted with the interest's colour, and the background is
 * left as the layout defines it.
 */
fun initInterestDotChip(chip: Chip, filterName: String, isChallenge: Boolean) {
    val interestObj = Interest(filterName)
    chip.text = if (isChallenge) {
        chip.context.getString(R.string.challenge_prompt, interestObj.name)
    } else {
        interestObj.name
    }
    chip.setChipIconTintResource(interestObj.color)
}

/**
 * Maps a deep link's path to an object that carries only an id. For example, /challenges/42 yields
 * a RecordChallenge with id 42, and /records/7/comments yields a Record with id 7, since segments
 * after the id are ignored. The result is null for a null link, a short path, a non-numeric id
 * such as /users/abc, or an unknown first segment.
 */
fun extractDeepLinkDataObject(deepLink: String?): Any? {

    deepLink ?: return null

    val uri = Uri.parse(deepLink)
    // A link without a path becomes an empty list, which the size check below turns into null.
    val pathSegments = uri?.path?.split("/") ?: emptyList()
    if (pathSegments.size < 3) {
        return null
    }

    // pathSegments are ["", "{redirect_object}", "{object_id}"]
    val redirectObject = pathSegments[1]
    val objectId = pathSegments[2].toIntOrNull() ?: return null
    return when(redirectObject) {
        "challenges" -> RecordChallenge().apply { id = objectId }
        "projects" -> RecordProject().apply { id = objectId }
        "users" -> User(id = objectId)
        "records" -> Record(id = objectId)
        else -> null
    }
}

/**
 * Does nothing for a null dialog. Otherwise the keyboard is hidden using the window of the view
 * currently focused in the dialog.
 */
fun hideKeyboard(dialog: Dialog?) {
    dialog ?: return
    val imm = dialog.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(dialog.currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

fun hideKeyboard(activity: Activity?) {
    activity ?: return
    // Focus moves to the content root before hiding, so a text field that held focus gives it up
    // and the token below comes from the root's window.
    activity.findViewById<View>(android.R.id.content)?.requestFocus()
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(activity.currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

fun showKeyboard(activity: Activity?, editTextField: EditText) {
    activity ?: return
    // The field must hold focus before showSoftInput, because the input method attaches to the
    // focused view. SHOW_IMPLICIT marks the request as one the user did not explicitly make.
    editTextField.requestFocus()
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(editTextField, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * State 0 shows only the empty view, and 1 to 3 show only the list. Any other value, including a
 * negative one, shows the list together with the error view. A null empty or error view is
 * skipped.
 */
fun setRecyclerViewVisibilityState(state: Int, recyclerView: RecyclerView, emptyView: View?, errorView: View?) {
    when (state) {
        0 -> {
            recyclerView.visibility = View.GONE
            emptyView?.visibility = View.VISIBLE
            errorView?.visibility = View.GONE
        }
        in 1..3 -> {
            recyclerView.visibility = View.VISIBLE
            emptyView?.visibility = View.GONE
            errorView?.visibility = View.GONE
        }
        else -> {
            recyclerView.visibility = View.VISIBLE
            emptyView?.visibility = View.GONE
            errorView?.visibility = View.VISIBLE
        }

    }
}

fun glideLoad(view: ImageView, url: String, isCircle: Boolean = false) {
    // The string is parsed to a Uri and handed to the Uri overload, which builds the Glide
    // request.
    glideLoad(view, Uri.parse(url), isCircle)
}

fun glideLoad(view: ImageView, uri: Uri, isCircle: Boolean = false) {
    // Requests a Drawable, so the shared overload below can apply the common cache, scale and crop
    // options.
    val builder = Glide.with(view.context)
        .asDrawable().load(uri)
    glideLoad(view, builder, isCircle)
}

/**
 * Factored common Glide options
 */
fun glideLoad(view: ImageView, builders: RequestBuilder<Drawable>, isCircle: Boolean) {
    // DATA keeps only the original downloaded data in the disk cache. fitCenter scales the image
    // to fit inside the view while keeping its aspect ratio.
    var requestBuilder = builders
        .diskCacheStrategy(DiskCacheStrategy.DATA)
        .fitCenter()
    // The circle crop is added last and only when isCircle is set, as it is for user avatars.
    if (isCircle) requestBuilder = requestBuilder.apply(RequestOptions.circleCropTransform())
    requestBuilder.into(view)
}

/** Binds author, title and heart state of [record] to [binding]. */
fun initRecordCardInfo(
    binding: ViewRecordCardInfoBinding,
    record: Record,
    listener: RecordCardListener,
    showOwnHeart: Boolean
) {
    val user = record.user
    // The author's avatar is always loaded as a circle.
    glideLoad(binding.imgAvatar, user.portrait_url, true)
    (binding.tvUsername as TextView).text = user.username
    binding.tvTitle.text = record.title
    // The heart is hidden on the current user's own records unless [showOwnHeart] is set
    if (record.user.id == AppPreferences.getUser(binding.root.context).id && !showOwnHeart) {
        binding.imgHeart.visibility = View.GONE
        binding.tvHeartsCount.visibility = View.GONE
    } else {
        binding.imgHeart.visibility = View.VISIBLE
        binding.tvHeartsCount.visibility = View.VISIBLE
        val heartButton = binding.imgHeart
        // A record counts as hearted if either the server's flag says so or its id is in the
        // locally stored favorites.
        val isInFavorites = AppPreferences.getFavoriteRecords(heartButton.context).contains(record.id)
        val isHearted = record.hearted || isInFavorites
        // The tag stores the current hearted state as a Boolean. The click handler reads it to
        // pick a branch, so it must be set before any click can arrive.
        heartButton.tag = isHearted
        heartButton.setColorFilter(
            ContextCompat.getColor(
                heartButton.context,
                if (isHearted) R.color.cinnabar else R.color.quicksilver
            )
        )
        heartButton.setOnClickListener { v ->
            if (heartButton.tag as Boolean) { //Set dislike
                AppUtilityFunsClickListener(heartButton, record, binding, listener).onClick(v)
            } else { //Set favorite
                // The listener paints the heart, counts it and tells [listener]; the animation
                // follows.
                AppUtilityFunsClickListener(heartButton, record, binding, listener).onClick(v)
                heartButton.apply {
                    val expandAnim = AnimationUtils.loadAnimation(
                        heartButton.context, R.anim.scale_anim_diminish_heart
                    )
                    val scaleAnim = AnimationUtils.loadAnimation(
                        heartButton.context, R.anim.scale_anim_expand
                    )
                    // The heart grows (scale_anim_expand), then shrinks back (scale_anim_diminish_heart).
                    scaleAnim.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {}
                        override fun onAnimationRepeat(animation: Animation?) {}
                        override fun onAnimationEnd(animation: Animation?) {
                            heartButton.startAnimation(expandAnim)
                        }
                    })
                    // The grow animation starts first, and its listener starts the shrink
                    // animation when it ends.
                    this.startAnimation(scaleAnim)
                    this.setColorFilter(
                        ContextCompat.getColor(
                            this.context,
                            R.color.cinnabar
                        )
                    )
                    // With the tag true, the next tap takes the first branch.
                    this.tag = true
                }
            }
        }
        val tvHeartsCount = binding.tvHeartsCount
        // A zero count is INVISIBLE rather than GONE, which keeps its space in the layout. Larger
        // counts are shortened by getFormattedCount, so 2500 shows as 2k.
        tvHeartsCount.visibility = if (record.hearts_count == 0) View.INVISIBLE else View.VISIBLE
        tvHeartsCount.text = getFormattedCount(record.hearts_count)
    }
}

fun navigateToUserProfile(context: Context, userId: Int, screen: Segment.Screen?) {
    // The logged-in user's own id opens the owner profile, and any other id opens the public
    // profile. Only the public case reports memberTapped, with screen passed through as given,
    // possibly null.
    if (userId == AppPreferences.getUser(context).id) {
        context.startActivity(OwnerProfileActivity.getNewIntent(context))
    } else {
        context.startActivity(PublicProfileActivity.getNewIntent(context, userId))
        Segment.memberTapped(context, userId, screen)
    }
}

fun getDividerItemDecoration(context: Context): DividerItemDecoration {
    val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
    // If shape_divider cannot be loaded, the decoration keeps its default drawable.
    ContextCompat.getDrawable(context, R.drawable.shape_divider)?.let { divider.setDrawable(it) }
    return divider
}

/** Gets a filter adapter for [data], using right-aligned item layouts when [isSort] is set. */
fun <T> getFilterArrayAdapter(context: Context, data: List<T>, isSort: Boolean): ArrayAdapter<T> {
    // isSort selects right-aligned layouts for both the closed spinner view and its drop-down
    // rows.
    val adapter = ArrayAdapter<T>(
        context,
        if (isSort) R.layout.spinner_item_filter_rightalign else R.layout.spinner_item_filter,
        data
    )
    adapter.setDropDownViewResource(
        if (isSort) R.layout.spinner_item_dropdown_rightalign else R.layout.spinner_item_dropdown
    )
    return adapter
}

fun getSortArrayAdapter(context: Context, data: List<String>): SortArrayAdapter {
    // Uses the same right-aligned drop-down rows that getFilterArrayAdapter uses when isSort is
    // set.
    val adapter = SortArrayAdapter(context, data)
    adapter.setDropDownViewResource(R.layout.spinner_item_dropdown_rightalign)
    return adapter
}

/**
 * Rounds a duration in seconds to whole minutes, with half a minute rounding up and a floor of 1.
 * For example, 45 s gives 1, 89 s gives 1, 90 s gives 2 and 150 s gives 3. Any value under 60,
 * including zero or a negative one, gives 1.
 */
fun getVideoLengthString(seconds: Int): Long {
    if (seconds < 60) {
        return 1
    } else {
        val minutes = TimeUnit.SECONDS.toMinutes(seconds.toLong())
        val remainingSeconds = seconds - TimeUnit.MINUTES.toSeconds(minutes)
        return if (remainingSeconds < 30) minutes else minutes + 1
    }
}

/**
 * A plain substring test: any URL that contains the fixed host text anywhere counts as a default
 * asset.
 */
fun isDefaultAsset(url: String) = url.contains("assets.collab.example")

fun glideLoadAudioCover(img: ImageView, data: RecordAudio) {
    // A default cover is replaced by a gradient chosen from the record's id, so the same audio
    // record always shows the same gradient. Other covers load through glideLoad as circles.
    if (isDefaultAsset(data.cover_url_best)) {
        // For example, id 12 gives 12 % 5 = 2, the green gradient.
        val gradient = getGradient(data.id)
        // The gradient is a drawable resource id, loaded as a bitmap and circle cropped like the
        // real covers.
        Glide.with(img.context)
            .asBitmap()
            .load(gradient)
            .fitCenter()
            .apply(RequestOptions.circleCropTransform())
            .into(img)
    } else {
        glideLoad(img, data.cover_url_best, true)
    }
}

fun getCurrentDateString(formatter: String): String {
    // formatter is a DateTimeFormatter pattern, and ofPattern throws IllegalArgumentException for
    // a malformed one. The date is today's date in the system default time zone.
    val pattern = DateTimeFormatter.ofPattern(formatter)
    return LocalDate.now().format(pattern)
}

/**
 * Counts above 999 are divided by 1,000 with integer division and given a k suffix, truncating
 * rather than rounding. So 999 gives 999, 1,000 and 1,999 both give 1k, and 12,345 gives 12k.
 * Negative counts are printed unchanged.
 */
fun getFormattedCount(count: Int): String {
    return if (count > 999) {
        val num = count / 1_000
        "${num}k"
    } else {
        "$count"
    }
}

/**
 * Stores what the app keeps about the logged-in user from a login response. That covers the user
 * object, token, subscriptions, favorites, notification and unread totals, admin and feature
 * abilities, and a maturity flag derived from account age and record count.
 */
fun setAppPreferenceUser(
    context: Context,
    user: LoginResponseUser,
    interceptor: TokenInterceptor? = null
) {
    AppPreferences.setUser(context, user)
    // Each write is its own apply call. apply updates the in-memory preferences at once and writes
    // to disk in the background, so later reads in this process see the values immediately.
    AppPreferences.getPreferences(context).edit()
        .putString("auth_token", user.auth_token)
        .apply()
    // When an interceptor is given it gets the token at once, so requests it handles from now on
    // carry the new token.
    interceptor?.token = user.auth_token
    AppPreferences.setSubscriptions(context, user.subscribed_users)
    AppPreferences.setFavoriteRecords(context, user.favorite_records)
    AppPreferences.setNotificationTotal(context, user.notification_counts.total)
    AppPreferences.getPreferences(context).edit()
        .putInt("unread_messages", user.unread_messages_count)
        .apply()
    AppPreferences.getPreferences(context).edit()
        .putBoolean("is_admin", user.abilities.admin)
        .apply()
    AppPreferences.getPreferences(context).edit()
        .putBoolean("can_feature", user.abilities.feature)
        .apply()
    // Maturity is evaluated only for a non-blank created_at. Otherwise is_account_mature is left
    // as it was.
    user.created_at.takeIf { it.isNotBlank() }?.run {
        try {
            // The date is expected as a full US month name, then the day, then the year, as in
            // March 5, 2021. Any other format throws and is logged below.
            val dateFormatter = DateTimeFormatter.ofPattern("MMMM d, y", Locale.US)
            val createdDate: LocalDate? = LocalDate.parse(this, dateFormatter)

            createdDate?.run {
                val todaysDate = LocalDate.now()
                val daysSince = ChronoUnit.DAYS.between(createdDate, todaysDate).toInt()
                val daysCondition = (daysSince >= 30)

                val recordCountCondition = (user.records_count >= 3)

                // Either condition is enough. An account 10 days old with 3 records is mature, one
                // 45 days old with no records is mature, and one 10 days old with 2 records is
                // not.
                val isMature = recordCountCondition || daysCondition
                AppPreferences.getPreferences(context).edit()
                    .putBoolean("is_account_mature", isMature).apply()
            }
        } catch (e: Exception) {
            // A parse failure leaves is_account_mature unchanged, while everything stored above
            // has already been written.
            Timber.e(e, "Failed to setIsAccountMature")
        }
    }
}

fun createFile(activity: Activity, resultRequest: Int, fileName: String) {
    // Opens the system picker to create a document, suggesting fileName and allowing any MIME
    // type. The chosen location comes back to the activity's onActivityResult under resultRequest.
    Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
        addCategory(Intent.CATEGORY_OPENABLE)
        type = "*/*"
        putExtra(Intent.EXTRA_TITLE, fileName)
        activity.startActivityForResult(this, resultRequest)
    }
}

fun startMainBranchActivity(context: Context, deepLink: String) {
    val prefs = PreferenceManager.getDefaultSharedPreferences(context)
    // The deferred_deep_link value in the default shared preferences is overwritten before either
    // activity starts.
    prefs.edit().putString("deferred_deep_link", "").apply()
    // Open the main screen, then let the Branch handler process the deep link.
    context.startActivity(MainActivity.getNewIntent(context))

    // The link travels in the EXTRA_DEEP_LINK extra. This second start places the handler above
    // MainActivity.
    val branchIntent = Intent(context, BranchHandlerActivity::class.java)
    branchIntent.putExtra("EXTRA_DEEP_LINK", deepLink)
    context.startActivity(branchIntent)
}

suspend fun getGoogleAccessToken(
    context: Context,
    account: GoogleSignInAccount
): String = withContext(Dispatchers.IO) {
    try {
        GoogleAuthUtil.getToken(context, account.account, "oauth2:")
    } catch (e: Exception) {
        ""
    }
}

fun requestPermissionReadExternalStorage(activity: Activity, permissionReadRequestCode: Int, fragment: Fragment?): Boolean {
    // Asks for READ_EXTERNAL_STORAGE through requestPermission.
    return requestPermission(activity, permissionReadRequestCode, Manifest.permission.READ_EXTERNAL_STORAGE, fragment)
}

fun requestPermission(activity: Activity, permissionCode: Int, permissionStr: String, fragment: Fragment?): Boolean {
    // The result reflects the grant state at call time. When the permission is missing, a request
    // starts and false is returned; the user's answer arrives later in onRequestPermissionsResult.
    val permissionGranted = ContextCompat.checkSelfPermission(activity, permissionStr) == PackageManager.PERMISSION_GRANTED
    if (!permissionGranted) {
        // With a fragment the request goes through it, so the fragment receives the result
        // callback. Otherwise the activity receives it.
        if (fragment != null) {
            fragment.requestPermissions(arrayOf(permissionStr), permissionCode)
        } else {
            ActivityCompat.requestPermissions(activity, arrayOf(permissionStr), permissionCode)
        }
    }
    return permissionGranted
}

fun getGradient(number: Int): Int {
    val gradients = arrayOf(
        R.drawable.ic_gradient_blue,
        R.drawable.ic_gradient_blue_tan,
        R.drawable.ic_gradient_green,
        R.drawable.ic_gradient_orange,
        R.drawable.ic_gradient_red_blue,
    )
    // Picks one of five gradients by number modulo 5. For example, 0 gives blue, 4 gives red_blue,
    // and 7 gives 7 % 5 = 2, which is green.
    return gradients[number % gradients.size]
}

fun getAvatarIcon(number: Int): Int {
    val icons = arrayOf(
        R.drawable.ic_avatar_face_1,
        R.drawable.ic_avatar_face_2,
        R.drawable.ic_avatar_face_3,
        R.drawable.ic_avatar_face_4,
        R.drawable.ic_avatar_face_5,
        R.drawable.ic_avatar_face_6,
        R.drawable.ic_avatar_face_7,
        R.drawable.ic_avatar_face_8,
        R.drawable.ic_avatar_face_9,
        R.drawable.ic_avatar_face_10,
        R.drawable.ic_avatar_face_11,
        R.drawable.ic_avatar_face_12,
        R.drawable.ic_avatar_face_13,
        R.drawable.ic_avatar_face_14,
        R.drawable.ic_avatar_face_15,
        R.drawable.ic_avatar_face_16,
    )
    // Picks one of sixteen faces by number modulo 16. For example, 17 gives 17 % 16 = 1, which is
    // the second face.
    return icons[number % icons.size]
}

fun initUserAvatar(
    img: ImageView,
    id: Int,
    imgUrl: String,
    screen: Segment.Screen? = null,
    area: Segment.ProjectArea? = null,
    name: String = ""
) {
    // Loads imgUrl as a circle, then attaches an AppUtilityFunsProfileClickListener built from id,
    // screen, area and name, replacing any earlier click listener on img.
    glideLoad(img, imgUrl, true)
    img.setOnClickListener(AppUtilityFunsProfileClickListener(id, screen, area, name))
}

fun initUserCardView(
    binding: ViewUserCardBinding,
    user: User,
    followCallback: FollowButton.OnFollowUserListener? = null,
    preventProfileNav: Boolean = false,
    screen: Segment.Screen?
) {
    val imgAvatar = binding.imgAvatar as ImageView
    val tvUsername = binding.tvUsername as TextView
    val tvUserRole = binding.tvUserRole as TextView
    // With preventProfileNav set, the avatar, name and role are made non-clickable and
    // non-focusable. Otherwise one shared listener on all three opens the user's profile.
    if (preventProfileNav) {
        imgAvatar.apply { isClickable = false; isFocusable = false }
        tvUsername.apply { isClickable = false; isFocusable = false }
        tvUserRole.apply { isClickable = false; isFocusable = false }
    } else {
        View.OnClickListener { v ->
            if (v.id in arrayOf(imgAvatar.id, tvUserRole.id, tvUsername.id)) {
                navigateToUserProfile(v.context, user.id, screen)
            }
        }.apply {
            imgAvatar.setOnClickListener(this)
            tvUsername.setOnClickListener(this)
            tvUserRole.setOnClickListener(this)
        }
    }

    glideLoad(imgAvatar, user.portrait_url, isCircle = true)
    tvUsername.text = user.username
    // A blank category becomes null, which clears the role text and hides the role view as GONE.
    // Otherwise the category is shown.
    tvUserRole.text = user.category.takeIf { it.isNotBlank() }
        .also { tvUserRole.visibility = if (it.isNullOrBlank()) View.GONE else View.VISIBLE }
    (binding.btnFollow as View).visibility = View.GONE
}

fun initShowMoreButton(btn: TextView, textView: TextView) {
    // Waits for layout because lineCount is only known once the text has been laid out. btn gets
    // the show_more label and LoginActivityOnClickListener only when the text exceeds maxLines.
    val observer = textView.viewTreeObserver
    observer.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The listener removes itself on the first layout pass, so the check runs only once
            // and later layouts do not change the button.
            textView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            if (textView.lineCount <= textView.maxLines) {
                btn.visibility = View.GONE
            } else {
                btn.visibility = View.VISIBLE
                btn.text = btn.context.getString(R.string.show_more)
                btn.setOnClickListener(LoginActivityOnClickListener(btn, textView))
            }
        }
    })
}

/** Shares a link to [record] and tracks the share events. */
fun shareRecord(context: Context, record: Record, screen: Segment.Screen?) {
    // RecordProject is tested first, then RecordChallenge, and any other record uses the records
    // path.
    val isProject = record is RecordProject
    val path = when {
        isProject -> "projects"
        record is RecordChallenge -> "challenges"
        else -> "records"
    }
    // A challenge with id 42 gets a link ending in /challenges/42, the same path form that
    // extractDeepLinkDataObject parses back.
    val shareUrl = "https://collab.example/$path/${record.id}"
    val shareIntent = Intent(Intent.ACTION_SEND)
    shareIntent.putExtra(Intent.EXTRA_TEXT, shareUrl)
    shareIntent.type = "text/plain"
    // The tracking below runs right after the chooser starts, whether or not the user completes
    // the share.
    context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.label_share_with)))

    // Share Tapped properties depend on the record type. Projects describe themselves, challenges
    // describe their project, and contributions describe their latest challenge and its project.
    // Other records send only the screen property.
    val properties: MutableMap<String, Any?> = when (record) {
        is RecordProject -> mutableMapOf<String, Any?>(
            "project_id" to record.id,
            "project_title" to record.title,
            "project_type" to record.project_type,
            "share_item" to "project"
        ).also { Segment.addProductionProperties(it, record.production) }
        is RecordChallenge -> mutableMapOf(
            "project_id" to record.project.id,
            "project_title" to record.project.title,
            "project_type" to record.project.project_type,
            "challenge_id" to record.id,
            "challenge_type" to record.interest,
            "share_item" to "step"
        )
        is RecordContribution -> mutableMapOf(
            "project_id" to record.latest_challenge.project.id,
            "project_title" to record.latest_challenge.project.title,
            "project_type" to record.latest_challenge.project.project_type,
            "challenge_id" to record.latest_challenge.id,
            "challenge_type" to record.latest_challenge.interest,
            "record_id" to record.id,
            "record_type" to Segment.getContributionType(record),
            "share_item" to "record"
        )
        else -> LinkedHashMap()
    }
    // The screen property is added to every Share Tapped event, whatever the record type.
    Segment.addScreenProperty(properties, screen)
    Segment.trackEvent(context, "Share Tapped", properties)

    // The stored user's id is sent as user_id only on Challenge Shared events.
    val user = AppPreferences.getUser(context)
    // Challenges, projects and contributions also get a second, type-specific event after Share
    // Tapped; other record types get none.
    when (record) {
        is RecordChallenge -> {
            val challengeProperties = mutableMapOf<String, Any?>(
                "user_id" to user.id,
                "challenge_id" to record.id,
                "challenge_title" to record.title,
                "challenge_type" to record.interest,
                "creator_id" to record.user.id
            )
            val project = record.project
            // Project fields are added only for a positive project id.
            if (project.id > 0) {
                challengeProperties.putAll(mapOf("project_id" to project.id, "project_type" to project.project_type))
            }
            Segment.trackEvent(context, "Challenge Shared", challengeProperties)
        }
        is RecordProject -> {
            val projectProperties = mutableMapOf<String, Any?>(
                "project_id" to record.id,
                "project_type" to record.type
            )
            Segment.addProductionProperties(projectProperties, record.production)
            Segment.trackEvent(context, "Project Shared", projectProperties)
        }
        is RecordContribution -> {
            val recordProperties = mutableMapOf<String, Any?>(
                "record_id" to record.id,
                "record_type" to Segment.getContributionType(record),
                "record_title" to record.title,
                "creator_id" to record.user.id
            )
            val latestChallenge = record.latest_challenge
            // Challenge fields always come from the contribution's latest challenge.
            recordProperties.putAll(mapOf("challenge_id" to latestChallenge.id, "challenge_type" to latestChallenge.interest))
            val project = latestChallenge.project
            if (project.id > 0) {
                recordProperties.putAll(mapOf("project_id" to project.id, "project_type" to project.project_type))
            }
            Segment.addScreenProperty(recordProperties, screen)
            Segment.trackEvent(context, "Record Shared", recordProperties)
        }
    }
}

fun getTimeStampForComments(dateString: String): String {
    // Turns a date such as Jan 05, 2023 into the largest whole unit elapsed. For example, 400 days
    // ago gives 1y, 40 days gives 1mo, 10 days gives 1w, 3 days gives 3d, and today gives a moment
    // ago. Text that does not parse is returned unchanged.
    val parser = DateTimeFormatter.ofPattern("MMM dd, yyyy", Locale.US)
    try {
        val date = LocalDate.parse(dateString, parser) ?: return dateString
        val today = LocalDate.now()
        // Units are tried from largest to smallest, and the first positive count returns. A future
        // date, whose counts are all zero or negative, falls through to a moment ago.
        ChronoUnit.YEARS.between(date, today).toInt().also { if (it > 0) return "${it}y" }
        ChronoUnit.MONTHS.between(date, today).toInt().also { if (it > 0) return "${it}mo" }
        ChronoUnit.WEEKS.between(date, today).toInt().also { if (it > 0) return "${it}w" }
        ChronoUnit.DAYS.between(date, today).toInt().also { if (it > 0) return "${it}d" }
        // A date has no time of day, so anything within the current day counts as just now
        return "a moment ago"
    } catch (e: Exception) {
        return dateString
    }
}

@Suppress("DeferredResultUnused")
fun checkDailyStreak(context: Context) {
    // Launched in HRApplication.AppScope on the IO dispatcher rather than in a screen's scope, and
    // only the application context is used inside.
    HRApplication.AppScope.launch(Dispatchers.IO) {
        // Any exception inside is caught and ignored, so a failure shows no toast and never
        // reaches the caller.
        try {
            val appContext = context.applicationContext
            // Without a stored streak nothing is shown.
            val dailyStreak = AppPreferences.getDailyStreak(appContext) ?: return@launch
            val streak = dailyStreak.toInt()
            // Streaks of 1 and 2 both use index 0, and each later day moves one message on, so a
            // streak of 5 uses index 3.
            val appreciationIndex = max(streak - 2, 0)
            val prefix = appContext.getString(R.string.daily_streak_prefix, streak)
            val messages = listOf(R.string.daily_streak_1, R.string.daily_streak_2, R.string.daily_streak_3, R.string.daily_streak_4,
                R.string.daily_streak_5, R.string.daily_streak_6, R.string.daily_streak_7, R.string.daily_streak_8, R.string.daily_streak_9,
                R.string.daily_streak_10, R.string.daily_streak_11, R.string.daily_streak_12, R.string.daily_streak_13,
                R.string.daily_streak_14, R.string.daily_streak_15)
            // A non-empty remote list from Apptimize replaces the fifteen built-in messages.
            // Either list wraps by modulo: a streak of 20 gives index 18, which is 18 % 15 = 3 in
            // the built-in list, so daily_streak_4 is used.
            val dailyStreakMessageList: List<String> = ApptimizeVar.createListOfStrings("dailyStreakMessageList", listOf()).value() as List<String>
            val msg: String = if (dailyStreakMessageList.isNotEmpty()) {
                "$prefix ${dailyStreakMessageList[appreciationIndex % dailyStreakMessageList.size]}"
            } else {
                "$prefix ${appContext.getString(messages[appreciationIndex % messages.size])}"
            }
            // The toast is created and shown on the main dispatcher.
            withContext(Dispatchers.Main) {
                Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).also { it.show() }
            }
        } catch (_: Exception) {
        }
    }
}

/** Loads [record]'s best cover into this image. */
fun ImageView.initFromRecordCardInfo(record: Record): Unit = glideLoad(this, record.cover_url_best)

/** Loads the picture of an image [record] into this view. */
fun ImageView.loadRecordImage(record: Record): Unit = glideLoad(this, record.cover_url_best)

/** Loads [record]'s best cover into [imageView]. */
fun loadRecordCover(record: Record, imageView: ImageView): Unit = glideLoad(imageView, record.cover_url_best)

/**
 * A touch listener for a list nested in another scrolling view: while a finger is down on the
 * list its parents may not take the gesture, so the swipe scrolls this list rather than the outer
 * one.
 */
fun getDisableOuterRecyclerViewTouchListener(): RecyclerView.OnItemTouchListener =
    object : RecyclerView.SimpleOnItemTouchListener() {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // Only ACTION_DOWN makes the request, and the parent keeps the disallow state for the
            // rest of that gesture.
            if (e.actionMasked == MotionEvent.ACTION_DOWN) rv.parent?.requestDisallowInterceptTouchEvent(true)
            // Returning false never intercepts, so the list and its children still handle every
            // event themselves.
            return false
        }
    }

/**
 * Builds a Flow of PagingData from the given PagingSource factory, with the same page size as
 * [getPagingDataLiveData].
 */
fun <T : Any> getPagingData(pagerMethod: () -> PagingSource<Int, T>): Flow<PagingData<T>> = Pager(
    config = PagingConfig(pageSize = 25,
        enablePlaceholders = false),
    pagingSourceFactory = pagerMethod
).flow

/**
 * The snackbar uses the short duration and attaches itself to a suitable parent found from view.
 */
fun makeSnack(view: View, message: String): Unit = Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()

fun showToast(context: Context, message: String): Unit = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

/** Tells the user that their session has ended and that they have to log in again. */
fun showLogoutToast(context: Context): Unit = Toast.makeText(context, R.string.toast_logged_out, Toast.LENGTH_LONG).show()

/** Makes [activity]'s window ignore touches while [isBlocked] holds, e.g. during a post. */
fun toggleTouchEvents(activity: Activity, isBlocked: Boolean) {
    if (isBlocked) {
        // Passing the flag as both value and mask sets only FLAG_NOT_TOUCHABLE and leaves the
        // other window flags intact. The window receives no touches until the flag is cleared.
        activity.window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    } else {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }
}

/**
 * Shows a dialog with [title], [message] and two buttons. Nothing is shown without a [context];
 * a button without a listener just closes the dialog.
 */
fun showConfirmDialog(
    context: Context?,
    @StringRes title: Int,
    @StringRes message: Int,
    @StringRes positiveText: Int,
    @StringRes negativeText: Int,
    cancelable: Boolean,
    onPositive: DialogInterface.OnClickListener?,
    onNegative: DialogInterface.OnClickListener?
) {
    context ?: return
    // setCancelable decides whether the back key can close the dialog without either button.
    AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveText, onPositive)
        .setNegativeButton(negativeText, onNegative)
        .setCancelable(cancelable)
        .show()
}

/**
 * No intent flags are set, so the current screens stay on the back stack below LoginActivity.
 */
fun toLoginActivity(context: Context): Unit = context.startActivity(Intent(context, LoginActivity::class.java))

fun View.hideKeyboard() {
    // Any view in the same window shares this window token, so the keyboard is hidden whether or
    // not this view holds focus.
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

// The extension forms of the functions above that callers use, e.g. imageView.glideLoad(url).
// Their JVM names differ from the plain forms', which take the receiver as first parameter.

@JvmName("glideLoadExt")
fun ImageView.glideLoad(url: String, isCircleImage: Boolean = false): Unit = glideLoad(this, url, isCircleImage)

/**
 * Without JvmName, each extension would compile to the same JVM signature as its plain counterpart
 * and clash. The two glideLoadExt overloads can share a name because their parameter types differ.
 */
@JvmName("glideLoadExt")
fun ImageView.glideLoad(uri: Uri, isCircleImage: Boolean = false): Unit = glideLoad(this, uri, isCircleImage)

@JvmName("dpToIntExt")
fun Context.dpToInt(dp: Int): Int = dpToInt(this, dp)

/**
 * The getter would otherwise compile to a method named isDefaultAsset that takes a String, the
 * same as the plain function.
 */
@get:JvmName("isDefaultAssetExt")
val String.isDefaultAsset: Boolean get() = isDefaultAsset(this)

@JvmName("getFormattedCountExt")
fun Int.getFormattedCount(): String = getFormattedCount(this)

@JvmName("getGradientExt")
fun Int.getGradient(): Int = getGradient(this)

@JvmName("initInterestDotChipExt")
fun Chip.initInterestDotChip(filterName: String, isChallenge: Boolean): Unit = initInterestDotChip(this, filterName, isChallenge)

@JvmName("initInterestDotChipGroupExt")
fun ChipGroup.initInterestDotChipGroup(interestList: List<String>): Unit = initInterestDotChipGroup(this, interestList)

/**
 * refreshLayout is passed on as the plain form's swipeRefresh.
 */
@JvmName("initPagingRecyclerViewExt")
fun RecyclerView.initPagingRecyclerView(
    adapter: PagingDataAdapter<*, *>,
    layoutManager: RecyclerView.LayoutManager,
    emptyListLayout: View? = null,
    refreshLayout: SwipeRefreshLayout? = null
): Unit = initPagingRecyclerView(this, adapter, layoutManager, emptyListLayout, refreshLayout)

@JvmName("initRecordCardInfoExt")
fun ViewRecordCardInfoBinding.initRecordCardInfo(record: Record, listener: RecordCardListener, showOwnHeart: Boolean): Unit =
    initRecordCardInfo(this, record, listener, showOwnHeart)

@JvmName("initUserAvatarExt")
fun ImageView.initUserAvatar(
    id: Int,
    imgUrl: String,
    screen: Segment.Screen? = null,
    area: Segment.ProjectArea? = null,
    name: String = ""
): Unit = initUserAvatar(this, id, imgUrl, screen, area, name)

/**
 * The static form of the functions above, AppUtilityFuns.glideLoad(view, url), that the callers
 * use, and Context.dpToInt for callers inside AppUtilityFuns.run.
 */
object AppUtilityFuns {
    // Each member forwards to the top-level function of the same name, written fully qualified. An
    // unqualified call inside the object would resolve to the member itself and recurse.
    @JvmStatic fun initInterestFilterChipGroup(binding: ViewInterestFilterBinding, interests: List<InterestType>?, onSelectInterest: OnSelectInterestFilterListener, onRemoveFilter: View.OnClickListener): Unit =
        com.melmenex.android.melmenex.util.initInterestFilterChipGroup(binding, interests, onSelectInterest, onRemoveFilter)
    @JvmStatic fun showActiveFilter(binding: ViewInterestFilterBinding, interestTag: String): Unit = com.melmenex.android.melmenex.util.showActiveFilter(binding, interestTag)
    @JvmStatic fun <T : Any> getPagingDataLiveData(pagerMethod: () -> PagingSource<Int, T>, scope: CoroutineScope): LiveData<PagingData<T>> = com.melmenex.android.melmenex.util.getPagingDataLiveData(pagerMethod, scope)
    @JvmStatic fun dpToInt(context: Context, dp: Int): Int = com.melmenex.android.melmenex.util.dpToInt(context, dp)
    // As a member extension, this is callable only with AppUtilityFuns in scope as a receiver.
    // JvmName keeps it apart from the static dpToInt, which takes the same Context and Int.
    @JvmName("dpToIntExt") fun Context.dpToInt(dp: Int): Int = com.melmenex.android.melmenex.util.dpToInt(this, dp)
    @JvmStatic fun dpToFloat(context: Context, dp: Int): Float = com.melmenex.android.melmenex.util.dpToFloat(context, dp)
    @JvmStatic fun initPagingRecyclerView(recyclerView: RecyclerView, adapter: PagingDataAdapter<*, *>, layoutManager: RecyclerView.LayoutManager, emptyListLayout: View? = null, refreshLayout: SwipeRefreshLayout? = null): Unit =
        com.melmenex.android.melmenex.util.initPagingRecyclerView(recyclerView, adapter, layoutManager, emptyListLayout, refreshLayout)
    @JvmName("initPagingRecyclerViewExt") fun RecyclerView.initPagingRecyclerView(adapter: PagingDataAdapter<*, *>, layoutManager: RecyclerView.LayoutManager, emptyListLayout: View? = null, refreshLayout: SwipeRefreshLayout? = null): Unit =
        com.melmenex.android.melmenex.util.initPagingRecyclerView(this, adapter, layoutManager, emptyListLayout, refreshLayout)
    @JvmStatic fun getAdapterDataObserver(action: () -> Unit): RecyclerView.AdapterDataObserver = com.melmenex.android.melmenex.util.getAdapterDataObserver(action)
    @JvmStatic fun initHashTagChipGroup(context: Context, chipGroup: ChipGroup, interestList: List<String>, @ColorRes color: Int): Unit = com.melmenex.android.melmenex.util.initHashTagChipGroup(context, chipGroup, interestList, color)
    @JvmStatic fun initInterestDotChipGroup(chipGroup: ChipGroup, interestList: List<String>): Unit = com.melmenex.android.melmenex.util.initInterestDotChipGroup(chipGroup, interestList)
    @JvmStatic fun extractDeepLinkDataObject(deepLink: String?): Any? = com.melmenex.android.melmenex.util.extractDeepLinkDataObject(deepLink)
    @JvmStatic fun hideKeyboard(dialog: Dialog?): Unit = com.melmenex.android.melmenex.util.hideKeyboard(dialog)
    @JvmStatic fun hideKeyboard(activity: Activity?): Unit = com.melmenex.android.melmenex.util.hideKeyboard(activity)
    @JvmStatic fun showKeyboard(activity: Activity?, editTextField: EditText): Unit = com.melmenex.android.melmenex.util.showKeyboard(activity, editTextField)
    @JvmStatic fun showToast(context: Context, message: String): Unit = com.melmenex.android.melmenex.util.showToast(context, message)
    @JvmStatic fun setRecyclerViewVisibilityState(state: Int, recyclerView: RecyclerView, emptyView: View?, errorView: View?): Unit = com.melmenex.android.melmenex.util.setRecyclerViewVisibilityState(state, recyclerView, emptyView, errorView)
    // These default arguments have no JvmOverloads, so Java callers must pass isCircle explicitly.
    @JvmStatic fun glideLoad(view: ImageView, url: String, isCircle: Boolean = false): Unit = com.melmenex.android.melmenex.util.glideLoad(view, url, isCircle)
    @JvmStatic fun glideLoad(view: ImageView, uri: Uri, isCircle: Boolean = false): Unit = com.melmenex.android.melmenex.util.glideLoad(view, uri, isCircle)
    @JvmStatic fun glideLoad(view: ImageView, builders: RequestBuilder<Drawable>, isCircle: Boolean): Unit = com.melmenex.android.melmenex.util.glideLoad(view, builders, isCircle)
    @JvmStatic fun initRecordCardInfo(binding: ViewRecordCardInfoBinding, record: Record, listener: RecordCardListener, showOwnHeart: Boolean): Unit = com.melmenex.android.melmenex.util.initRecordCardInfo(binding, record, listener, showOwnHeart)
    @JvmStatic fun navigateToUserProfile(context: Context, userId: Int, screen: Segment.Screen?): Unit = com.melmenex.android.melmenex.util.navigateToUserProfile(context, userId, screen)
    @JvmStatic fun getDividerItemDecoration(context: Context): DividerItemDecoration = com.melmenex.android.melmenex.util.getDividerItemDecoration(context)
    @JvmStatic fun <T> getFilterArrayAdapter(context: Context, data: List<T>, isSort: Boolean): ArrayAdapter<T> = com.melmenex.android.melmenex.util.getFilterArrayAdapter(context, data, isSort)
    @JvmStatic fun getSortArrayAdapter(context: Context, data: List<String>): SortArrayAdapter = com.melmenex.android.melmenex.util.getSortArrayAdapter(context, data)
    @JvmStatic fun getVideoLengthString(seconds: Int): Long = com.melmenex.android.melmenex.util.getVideoLengthString(seconds)
    @JvmStatic fun isDefaultAsset(url: String): Boolean = com.melmenex.android.melmenex.util.isDefaultAsset(url)
    @JvmStatic fun glideLoadAudioCover(img: ImageView, data: RecordAudio): Unit = com.melmenex.android.melmenex.util.glideLoadAudioCover(img, data)
    @JvmStatic fun getCurrentDateString(formatter: String): String = com.melmenex.android.melmenex.util.getCurrentDateString(formatter)
    @JvmStatic fun getFormattedCount(count: Int): String = com.melmenex.android.melmenex.util.getFormattedCount(count)
    @JvmStatic fun setAppPreferenceUser(context: Context, user: LoginResponseUser, interceptor: TokenInterceptor? = null): Unit = com.melmenex.android.melmenex.util.setAppPreferenceUser(context, user, interceptor)
    @JvmStatic fun createFile(activity: Activity, resultRequest: Int, fileName: String): Unit = com.melmenex.android.melmenex.util.createFile(activity, resultRequest, fileName)
    @JvmStatic fun startMainBranchActivity(context: Context, deepLink: String): Unit = com.melmenex.android.melmenex.util.startMainBranchActivity(context, deepLink)
    // This function is suspend and has no JvmStatic, so Java reaches it only through INSTANCE with
    // a continuation, while Kotlin callers use it like the top-level form.
    suspend fun getGoogleAccessToken(context: Context, account: GoogleSignInAccount): String = com.melmenex.android.melmenex.util.getGoogleAccessToken(context, account)
    @JvmStatic fun requestPermissionReadExternalStorage(activity: Activity, permissionReadRequestCode: Int, fragment: Fragment?): Boolean = com.melmenex.android.melmenex.util.requestPermissionReadExternalStorage(activity, permissionReadRequestCode, fragment)
    @JvmStatic fun requestPermission(activity: Activity, permissionCode: Int, permissionStr: String, fragment: Fragment?): Boolean = com.melmenex.android.melmenex.util.requestPermission(activity, permissionCode, permissionStr, fragment)
    @JvmStatic fun getGradient(number: Int): Int = com.melmenex.android.melmenex.util.getGradient(number)
    @JvmStatic fun getAvatarIcon(number: Int): Int = com.melmenex.android.melmenex.util.getAvatarIcon(number)
    @JvmStatic fun initUserAvatar(img: ImageView, id: Int, imgUrl: String, screen: Segment.Screen? = null, area: Segment.ProjectArea? = null, name: String = ""): Unit =
        com.melmenex.android.melmenex.util.initUserAvatar(img, id, imgUrl, screen, area, name)
    @JvmStatic fun initUserCardView(binding: ViewUserCardBinding, user: User, followCallback: FollowButton.OnFollowUserListener? = null, preventProfileNav: Boolean = false, screen: Segment.Screen?): Unit =
        com.melmenex.android.melmenex.util.initUserCardView(binding, user, followCallback, preventProfileNav, screen)
    @JvmStatic fun initShowMoreButton(btn: TextView, textView: TextView): Unit = com.melmenex.android.melmenex.util.initShowMoreButton(btn, textView)
    @JvmStatic fun shareRecord(context: Context, record: Record, screen: Segment.Screen?): Unit = com.melmenex.android.melmenex.util.shareRecord(context, record, screen)
    @JvmStatic fun getTimeStampForComments(dateString: String): String = com.melmenex.android.melmenex.util.getTimeStampForComments(dateString)
    @JvmStatic fun checkDailyStreak(context: Context): Unit = com.melmenex.android.melmenex.util.checkDailyStreak(context)
    @JvmStatic fun <T : Any> getPagingData(pagerMethod: () -> PagingSource<Int, T>): Flow<PagingData<T>> = com.melmenex.android.melmenex.util.getPagingData(pagerMethod)
    @JvmStatic fun makeSnack(view: View, message: String): Unit = com.melmenex.android.melmenex.util.makeSnack(view, message)
    @JvmStatic fun showLogoutToast(context: Context): Unit = com.melmenex.android.melmenex.util.showLogoutToast(context)
    @JvmStatic fun toLoginActivity(context: Context): Unit = com.melmenex.android.melmenex.util.toLoginActivity(context)
    @JvmStatic fun toggleTouchEvents(activity: Activity, isBlocked: Boolean): Unit = com.melmenex.android.melmenex.util.toggleTouchEvents(activity, isBlocked)
    @JvmStatic fun showConfirmDialog(context: Context?, @StringRes title: Int, @StringRes message: Int, @StringRes positiveText: Int, @StringRes negativeText: Int, cancelable: Boolean, onPositive: DialogInterface.OnClickListener?, onNegative: DialogInterface.OnClickListener?): Unit =
        com.melmenex.android.melmenex.util.showConfirmDialog(context, title, message, positiveText, negativeText, cancelable, onPositive, onNegative)

    /** Maps each element with [f] concurrently and returns the results in the original order. */
    suspend fun <A, B> Iterable<A>.pmap(f: suspend (A) -> B): List<B> = coroutineScope { map { async { f(it) } }.awaitAll() }
}
