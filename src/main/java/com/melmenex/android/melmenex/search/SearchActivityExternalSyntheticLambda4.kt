/*
 * Routes LiveData updates for eleven different screens through one Observer type. Each public
 * constructor fixes an integer kind and stores the owning activity or fragment as target, and
 * onChanged switches on kind, casts target and value to the types that branch expects, then
 * updates views, starts activities, feeds adapters or sends analytics. Because the casts are
 * unchecked, an instance must only observe a LiveData whose values match its kind's branch;
 * otherwise the cast, or a later use of the value, throws. An instance holds nothing beyond kind
 * and target, so nothing is shared between registrations.
 */
package com.melmenex.android.melmenex.search

import android.content.Intent
import android.os.Build
import android.preference.PreferenceManager
import android.text.Html
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.melmenex.android.data.api.dto.RegistrationResponseErrorMessage
import com.melmenex.android.data.api.dto.RegistrationResponseUser
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.RegistrationResponse
import com.melmenex.android.domain.entity.Tag
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.Interest
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.Resource
import com.melmenex.android.melmenex.common.Status
import com.melmenex.android.melmenex.common.baseclass.BaseOauthLoginActivity
import com.melmenex.android.melmenex.common.recyclerview.MarginItemDecorationHorizontal
import com.melmenex.android.melmenex.databinding.ActivityChallengeShowBinding
import com.melmenex.android.melmenex.databinding.ActivityRecordShowBinding
import com.melmenex.android.melmenex.databinding.ListItemProjectCardBinding
import com.melmenex.android.melmenex.login.DispatchingClickListener
import com.melmenex.android.melmenex.login.LoginActivityOnClickListener
import com.melmenex.android.melmenex.login.LoginViewModel
import com.melmenex.android.melmenex.main_new.MainActivity
import com.melmenex.android.melmenex.profile.ProfileRecyclerViewTabFragment
import com.melmenex.android.melmenex.profile.ProfileViewModel
import com.melmenex.android.melmenex.profile.usersettings.EditProfileActivity
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerActivity
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerFeaturedRecordActivity
import com.melmenex.android.melmenex.recordshow.ChallengeShowActivity
import com.melmenex.android.melmenex.recordshow.ChallengeShowClickListener
import com.melmenex.android.melmenex.recordshow.RecordResourceActivity
import com.melmenex.android.melmenex.recordshow.RecordShowActivity
import com.melmenex.android.melmenex.recordshow.RecordShowViewModel
import com.melmenex.android.melmenex.signup.InterestPickerActivity
import com.melmenex.android.melmenex.signup.SignUpActivity
import com.melmenex.android.melmenex.signup.SignUpInterestPickerFragment
import com.melmenex.android.melmenex.tagshow.TagContributionAdapter
import com.melmenex.android.melmenex.tagshow.TagOpenProjectAdapter
import com.melmenex.android.melmenex.tagshow.TagShowClickListener
import com.melmenex.android.melmenex.tagshow.TagShowBaseActivity
import com.melmenex.android.melmenex.tagshow.TagShowViewModel
import com.melmenex.android.melmenex.util.AppUtilityFuns
import com.melmenex.android.melmenex.util.AppUtilityFunsClickListener
import com.segment.analytics.Analytics
import com.segment.analytics.Properties

import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Observer shared by several screens; [kind] selects which handler runs for [target].
 */
class SearchActivityExternalSyntheticLambda4 private constructor(
    @JvmField val kind: Int,
    @JvmField val target: Any
) : Observer<Any?> {

    /**
     * Kind 1, login status updates, accepts any BaseOauthLoginActivity subclass; the kind numbers
     * follow no declaration order, and SearchActivity below takes kind 0.
     */
    constructor(activity: BaseOauthLoginActivity<*>) : this(1, activity)

    constructor(fragment: ProfileRecyclerViewTabFragment<*>) : this(2, fragment)

    constructor(activity: EditProfileActivity) : this(3, activity)

    constructor(activity: RecordQuickViewerActivity) : this(4, activity)

    constructor(activity: RecordQuickViewerFeaturedRecordActivity) : this(5, activity)

    constructor(activity: ChallengeShowActivity) : this(6, activity)

    constructor(activity: RecordResourceActivity<*>) : this(7, activity)

    constructor(activity: RecordShowActivity) : this(8, activity)

    /**
     * Kind 0 is declared here rather than first; the private primary constructor means kind can
     * only be one of the eleven values set by these constructors.
     */
    constructor(activity: SearchActivity) : this(0, activity)

    constructor(fragment: SignUpInterestPickerFragment) : this(9, fragment)

    constructor(activity: TagShowBaseActivity<*>) : this(10, activity)

    /**
     * Null is tolerated only where a branch casts value to a nullable type and checks it (kinds 0,
     * 2, 3, 4, 6, 9, 10); kinds 1, 5, 7 and 8 cast to non-null types, so their LiveData must never
     * emit null.
     */
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val activity = target as SearchActivity
                // A null list is ignored; an empty list is still submitted.
                val list = value as List<Tag>?
                if (list != null) {
                    // Runs on the activity's lifecycleScope, so the tags are not submitted after the
                    // activity is destroyed.
                    activity.lifecycleScope.launch {
                        submitFeaturedTags(list, activity)
                    }
                }
            }
            1 -> {
                val activity = target as BaseOauthLoginActivity<*>
                val resource = value as Resource<*>
                // Only SUCCESS, ERROR_HIGH_PRIORITY and ERROR_LOW_PRIORITY act; any other status
                // leaves the screen as it is.
                when (resource.status) {
                    Status.SUCCESS -> {
                        // A SUCCESS without login data or without a user returns without
                        // navigating anywhere.
                        val loginStatusResult = resource.data as LoginViewModel.LoginStatusResult? ?: return
                        val user = loginStatusResult.user ?: return
                        // A missing deep link is turned into an empty string, so the blank checks
                        // below treat missing and empty links alike.
                        var deferredDeepLink = PreferenceManager.getDefaultSharedPreferences(activity)
                            .getString("deferred_deep_link", null)
                        if (deferredDeepLink == null) {
                            deferredDeepLink = ""
                        }
                        // A pending deep link marks onboarding as completed before any navigation,
                        // so the flag is written even when the user is then sent to the interest
                        // picker instead of the link.
                        if (deferredDeepLink.isNotBlank()) {
                            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                                .putBoolean("onboarding_completed_flag", true).apply()
                        }
                        // Precedence is interests first: a user with no interests goes to the
                        // interest picker even if a deep link waits, a user with interests follows
                        // the deep link, and only when neither applies does MainActivity open.
                        if (user.interests.isEmpty()) {
                            activity.startActivity(Intent(activity, InterestPickerActivity::class.java))
                        } else if (deferredDeepLink.isNotBlank()) {
                            AppUtilityFuns.startMainBranchActivity(activity, deferredDeepLink)
                        } else {
                            val intent = Intent(activity, MainActivity::class.java)
                            // NEW_TASK together with CLEAR_TASK empties the existing task, so
                            // pressing Back in MainActivity does not return to the login screen.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            intent.putExtra("EXTRA_SKIP_BRANCH", true)
                            intent.putExtra("EXTRA_SELECTED_INDEX", 0)
                            activity.startActivity(intent)
                        }
                    }
                    Status.ERROR_HIGH_PRIORITY -> {
                        // A high-priority error that carries a provider hands off to
                        // SignUpActivity with the provider under the package-qualified extra key;
                        // without login data or a provider nothing happens.
                        val loginStatusResult = resource.data as LoginViewModel.LoginStatusResult? ?: return
                        val provider = loginStatusResult.provider ?: return
                        val intent = Intent(activity, SignUpActivity::class.java)
                        intent.putExtra("com.melmenex.android.melmenex.provider", provider)
                        activity.startActivity(intent)
                    }
                    Status.ERROR_LOW_PRIORITY -> {
                        // A low-priority error only shows its message as a short toast; a null
                        // message shows nothing.
                        val message = resource.message
                        if (message != null) {
                            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                        }
                    }
                    else -> {
                    }
                }
            }
            2 -> {
                val fragment = target as ProfileRecyclerViewTabFragment<*>
                // Any non-null record triggers a reload of the logged-in user, but only when the
                // profile belongs to that user; the record's fields are not read.
                val record = value as Record?
                if (record != null) {
                    val profileViewModel = fragment.mViewModel as ProfileViewModel
                    if (profileViewModel.isOwner) {
                        profileViewModel.getLoggedInUser()
                    }
                }
            }
            3 -> {
                val activity = target as EditProfileActivity
                // Any non-null Boolean, true or false alike, closes the screen; only null is
                // ignored.
                if (value as Boolean? != null) {
                    activity.finish()
                }
            }
            4 -> {
                val activity = target as RecordQuickViewerActivity
                // As with kind 3, any non-null Boolean redraws every item of the adapter, whatever
                // its value.
                if (value as Boolean? != null) {
                    activity.mRecordQuickViewerAdapter.notifyDataSetChanged()
                }
            }
            5 -> {
                val activity = target as RecordQuickViewerFeaturedRecordActivity
                // The whole list is wrapped as a single static PagingData, so the adapter receives
                // all records at once and loads no further pages from this source.
                val records = value as List<Record>
                activity.loadRqvData(PagingData.from(records))
            }
            6 -> {
                val activity = target as ChallengeShowActivity
                val record = value as Record?
                if (record != null && record is RecordChallenge) {
                    val vwParentBar = (activity.binding as ActivityChallengeShowBinding).vwParentBar
                    // A project id of 0 hides the whole parent bar; otherwise the project row is
                    // always filled, and the production row only when the view model holds a
                    // parent production.
                    if (record.project.id != 0) {
                        val production = (activity.mViewModel as RecordShowViewModel).parentProduction
                        // Without a parent production the production row and its caret are hidden
                        // while the project row below stays visible.
                        if (production != null) {
                            vwParentBar.tvProductionName.text = production.tag_name
                            (vwParentBar.lytProduction as ConstraintLayout)
                                .setOnClickListener(AppUtilityFunsClickListener(activity, production, record))
                            // The caret gets its own listener built from the parent bar binding,
                            // separate from the row's listener that opens the production.
                            vwParentBar.imgParentBarCaret.setOnClickListener(TagShowClickListener(vwParentBar))
                        } else {
                            (vwParentBar.lytProduction as ConstraintLayout).visibility = View.GONE
                            vwParentBar.imgParentBarCaret.visibility = View.GONE
                        }
                        val project = record.project
                        AppUtilityFuns.glideLoad(vwParentBar.imgProjectIcon, project.cover_url)
                        vwParentBar.tvProjectName.text = project.title
                        (vwParentBar.tvProjectType as TextView).text =
                            activity.getString(R.string.title_parent_bar_project_type, project.project_type)
                        (vwParentBar.lytProject as ConstraintLayout)
                            .setOnClickListener(AppUtilityFunsClickListener(activity, project, record))
                    } else {
                        vwParentBar.root.visibility = View.GONE
                    }
                    // The comment view model receives the same record that the rest of this branch
                    // binds.
                    activity.mCommentViewModel.record = record
                    val activityChallengeShowBinding = activity.binding as ActivityChallengeShowBinding
                    AppUtilityFuns.initUserCardView(
                        activityChallengeShowBinding.vwUser,
                        record.user,
                        null,
                        screen = activity.mScreen
                    )
                    activityChallengeShowBinding.btnShare.setOnClickListener(ChallengeShowClickListener(record, activity))
                    AppUtilityFuns.initHashTagChipGroup(activity, activityChallengeShowBinding.cgrpHashTags, record.tags, R.color.white)
                    activityChallengeShowBinding.tvChallengeTitle.text = record.title
                    // A blank body hides the description and show-more views and clears the text;
                    // otherwise the body is parsed as HTML and its plain text is shown.
                    if (record.body.isBlank()) {
                        activityChallengeShowBinding.tvDescription.visibility = View.GONE
                        activityChallengeShowBinding.tvShowMore.visibility = View.GONE
                        activityChallengeShowBinding.tvDescription.text = null
                        activityChallengeShowBinding.tvShowMore.visibility = View.GONE
                    } else {
                        activityChallengeShowBinding.tvDescription.visibility = View.VISIBLE
                        activityChallengeShowBinding.tvShowMore.visibility = View.VISIBLE
                        val body = record.body
                        // The flags overload of Html.fromHtml exists from API 24; older devices
                        // fall back to the single-argument form.
                        val rendered = if (Build.VERSION.SDK_INT >= 24) {
                            Html.fromHtml(body, Html.FROM_HTML_MODE_LEGACY)
                        } else {
                            Html.fromHtml(body)
                        }
                        // Converting the parsed Spanned to a String drops its spans, so links and
                        // styling are lost and only text remains; trim removes leading and
                        // trailing whitespace, such as line breaks left by paragraph tags.
                        activityChallengeShowBinding.tvDescription.text = rendered.toString().trim()
                        // The show-more button is initialised only after the description text is
                        // set, and only in this non-blank case.
                        AppUtilityFuns.initShowMoreButton(activityChallengeShowBinding.tvShowMore, activityChallengeShowBinding.tvDescription)
                    }
                    activityChallengeShowBinding.btnBookmark.setOnClickListener(SearchTagViewHolderLambda(activity, record))
                    val recordChallenge = record as RecordChallenge
                    // The bookmark button's initial state comes from the challenge's followed
                    // flag.
                    activity.setBookmarkState(recordChallenge.followed)
                    // A cover that is a default asset hides the image view instead of loading it.
                    if (AppUtilityFuns.isDefaultAsset(record.cover_url_best)) {
                        activityChallengeShowBinding.imgCover.visibility = View.GONE
                    } else {
                        AppUtilityFuns.glideLoad(activityChallengeShowBinding.imgCover, record.cover_url_best)
                    }
                    val chipType: Chip = activityChallengeShowBinding.chipType
                    // One Interest built from record.interest supplies both the chip label and its
                    // background colour resource.
                    val interest = Interest(record.interest)
                    chipType.text = interest.name
                    chipType.setChipBackgroundColorResource(interest.color)
                    activityChallengeShowBinding.tvTimeLeft.text = recordChallenge.closed_to_go
                    activityChallengeShowBinding.btnContribute.setOnClickListener(LoginActivityOnClickListener(activity))
                    val listItemProjectCardBinding = activityChallengeShowBinding.vwResources
                    // Each label of the reused project card gets a formatted string resource with
                    // one count: starter pack count, contributions count and comment count, in
                    // that order.
                    listItemProjectCardBinding.tvLabelInterestAdjective.text =
                        activity.getString(R.string.resources_title, recordChallenge.starter_pack_count)
                    listItemProjectCardBinding.tvHeartCount.text =
                        activity.getString(R.string.contributions_title, recordChallenge.contributions_count)
                    listItemProjectCardBinding.tvBy.text =
                        activity.getString(R.string.comments_title, record.comments_count)
                    listItemProjectCardBinding.tvChallengeTitle.setOnClickListener(DispatchingClickListener(activity))
                    // The shared helper receives the contributions count together with the list
                    // view and two related views and decides their visibility from that count.
                    AppUtilityFuns.setRecyclerViewVisibilityState(
                        recordChallenge.contributions_count,
                        listItemProjectCardBinding.tvUsername as RecyclerView,
                        listItemProjectCardBinding.imgUserIcon as CardView,
                        listItemProjectCardBinding.imgInterestDot as MaterialButton
                    )
                    // The parent layout is revealed only after every field above is bound, so the
                    // screen never shows a half-filled challenge.
                    activityChallengeShowBinding.lytParent.visibility = View.VISIBLE
                    // Each challenge emission sends two analytics calls: a track event with ids,
                    // type, dates and the featured flag, then a screen event with challenge and
                    // project fields; a repeated emission sends both again.
                    Segment.trackEvent(
                        activity,
                        "Challenge Viewed",
                        mapOf(
                            "challenge_id" to recordChallenge.id,
                            "user_id" to recordChallenge.user.id,
                            "challenge_type" to recordChallenge.interest,
                            "challenge_publish_date" to recordChallenge.created_at,
                            "is_challenge_featured" to recordChallenge.featured,
                            "challenge_close_date" to recordChallenge.closing_at
                        )
                    )
                    val project = recordChallenge.project
                    Segment.screenEvent(
                        activity,
                        "Step Show View Screen",
                        mapOf(
                            "challenge_id" to recordChallenge.id,
                            "challenge_title" to recordChallenge.title,
                            "challenge_type" to recordChallenge.interest,
                            "project_id" to recordChallenge.project_id,
                            "project_type" to project.project_type,
                            "project_title" to project.title
                        )
                    )
                }
            }
            7 -> {
                val activity = target as RecordResourceActivity<*>
                // The mention list goes to the mention manager unchanged; this branch does no
                // filtering or sorting.
                val mentions = value as List<com.melmenex.android.domain.entity.Mention>
                activity.mMentionManager.showMentions(mentions)
            }
            8 -> {
                val activity = target as RecordShowActivity
                val list = value as List<Record>
                val listItemProjectCardBinding =
                    (activity.binding as ActivityRecordShowBinding).vwBody.vwDivider as ListItemProjectCardBinding
                // An empty list hides the parent-project group, but a non-empty list does not make
                // it visible again, so the group keeps whatever state it had.
                if (list.isEmpty()) {
                    listItemProjectCardBinding.groupParentProject.visibility = View.GONE
                }
                // The helper is given no second view here (null), unlike the challenge branch,
                // which passes a CardView.
                AppUtilityFuns.setRecyclerViewVisibilityState(
                    list.size,
                    listItemProjectCardBinding.tvUsername as RecyclerView,
                    null,
                    listItemProjectCardBinding.imgInterestDot as MaterialButton
                )
                val resourceAdapter = activity.remixAdapter
                // Only the first three records reach the adapter, while the visibility helper
                // above saw the full size: with 5 records the helper gets 5 and the adapter 3;
                // with 2 records both get 2.
                resourceAdapter.setDataList(list.take(3))
                resourceAdapter.notifyDataSetChanged()
            }
            9 -> {
                val fragment = target as SignUpInterestPickerFragment
                val resource = value as Resource<*>?
                if (resource != null) {
                    // A fragment that is no longer attached has a null activity, and the update is
                    // then dropped.
                    val activity = fragment.activity
                    if (activity != null) {
                        val data = resource.data as RegistrationResponse?
                        if (data is RegistrationResponseUser) {
                            NavHostFragment.findNavController(fragment)
                                .navigate(R.id.action_signUpInterestPickerFragment_to_signUpLoading, null, null)
                            // The interests sent come from the user stored in AppPreferences, not
                            // from the registration response.
                            val interests = AppPreferences.getUser(activity).interests
                            val eventProperties = mapOf("interests" to interests)
                            // Any exception from Segment is caught and only logged as a warning,
                            // leaving the navigation above in place.
                            try {
                                val analytics = Analytics.with(activity)
                                val properties = Properties()
                                // Each map entry is copied into Segment Properties; here the map
                                // has the single key interests.
                                for ((key, entryValue) in eventProperties) {
                                    properties.put(key, entryValue)
                                }
                                analytics.track("Interest Selected", properties, null)
                            } catch (e: Exception) {
                                Timber.w("Segment failed for event: " + "Interest Selected")
                            }
                        } else if (data is RegistrationResponseErrorMessage || data == null) {
                            Toast.makeText(activity, R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
            else -> {
                // Kind 10 is reached through the else branch, since the private constructor allows
                // no other remaining kind.
                val activity = target as TagShowBaseActivity<*>
                val tag = value as Tag?
                if (tag != null) {
                    // A positive production_id picks the production screen, so production_id 7
                    // gives PRODUCTION_SHOW_PAGE while 0 or a negative value gives UGC_SHOW_PAGE;
                    // the chosen screen is passed to both adapters.
                    val screen = if (tag.production_id > 0) {
                        Segment.Screen.PRODUCTION_SHOW_PAGE
                    } else {
                        Segment.Screen.UGC_SHOW_PAGE
                    }
                    // New adapters are built for each tag and stored on the activity, replacing
                    // any it held before, and each is attached to its list right after creation.
                    activity.mOpenProjectAdapter = TagOpenProjectAdapter(tag, screen)
                    val recyclerView = activity.mBodyBinding.rvOpenProjects as RecyclerView
                    // dpToInt converts 8 dp for the current display density before it is passed to
                    // the horizontal margin decoration.
                    recyclerView.addItemDecoration(MarginItemDecorationHorizontal(0, AppUtilityFuns.dpToInt(activity, 8), 0, 5))
                    recyclerView.layoutManager = activity.mOpenProjectLayoutManager
                    recyclerView.adapter = activity.mOpenProjectAdapter
                    activity.mContributionsAdapter = TagContributionAdapter(tag, screen)
                    val recyclerView2 = activity.mContributionBinding.rvContributions
                    recyclerView2.layoutManager = activity.mContributionsLayoutManager
                    recyclerView2.adapter = activity.mContributionsAdapter
                    val tagShowViewModel = activity.mViewModel as TagShowViewModel
                    // The contribution and preview observers are registered only after a tag
                    // arrives and both lists have their adapters, with the activity as lifecycle
                    // owner, so LiveData removes them when the activity is destroyed.
                    tagShowViewModel.tagContributions.observe(activity, activity.onLoadContributions)
                    tagShowViewModel.tagPreview.observe(activity, activity.onLoadTagPreview)
                }
            }
        }
    }
}
