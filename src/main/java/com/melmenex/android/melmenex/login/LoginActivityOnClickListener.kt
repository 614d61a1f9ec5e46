package com.melmenex.android.melmenex.login

import android.content.Intent
import android.preference.PreferenceManager
import android.view.View

import androidx.navigation.fragment.NavHostFragment

import com.melmenex.android.domain.FlagIssueType
import com.melmenex.android.domain.FlagType
import com.melmenex.android.domain.entity.Notification
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.baseclass.BaseOauthLoginActivity
import com.melmenex.android.melmenex.common.baseclass.LoginSignupActivityShowTwitterOauth1
import com.melmenex.android.melmenex.common.recyclerview.viewholder.CommentViewHolder
import com.melmenex.android.melmenex.contribution.VictoryIceCreamDialog
import com.melmenex.android.melmenex.flagging.FlaggingActivity
import com.melmenex.android.melmenex.flagging.FlaggingViolationFragment
import com.melmenex.android.melmenex.getstarted.DailyWarmUpPromptInterstitialActivity
import com.melmenex.android.melmenex.main_new.projectfeed.NavProjectFragment
import com.melmenex.android.melmenex.onboarding.ExpandedImageViewFragment
import com.melmenex.android.melmenex.onboarding.OnboardingPromptTextFragment
import com.melmenex.android.melmenex.preboarding.PreboardingActivity
import com.melmenex.android.melmenex.profile.PublicProfileActivity
import com.melmenex.android.melmenex.projectshow.ProjectShowTeamMemberAdapter
import com.melmenex.android.melmenex.projectshow.QuickviewChallengeActivity
import com.melmenex.android.melmenex.projectshow.timeline.ProjectTimelineContributionViewHolder
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerBaseViewHolder
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerContributionsActivity
import com.melmenex.android.melmenex.recordshow.ChallengeShowActivity
import com.melmenex.android.melmenex.recordshow.RecordShowActivity
import com.melmenex.android.melmenex.search.SearchActivity
import com.melmenex.android.melmenex.tagshow.ProductionTagOverviewFragment
import com.melmenex.android.melmenex.tagshow.ProductionTagShowActivity
import com.melmenex.android.melmenex.whatsnew.WhatsNewActivity
import com.segment.analytics.Analytics
import com.segment.analytics.Properties

import timber.log.Timber

/**
 * One listener serves many screens: each constructor stores a tag in what and its target in what2,
 * and onClick casts what2 back by that tag. A new constructor needs its own branch ahead of else,
 * or its clicks reach the WhatsNewActivity cast and throw ClassCastException.
 */
class LoginActivityOnClickListener : View.OnClickListener {
    val what: Int

    val what2: Any?

    /**
     * Starts the Twitter login of the given [LoginActivity].
     * @param activity Activity that uses this listener.
     */
    constructor(activity: LoginActivity) {
        what = 0
        what2 = activity
    }

    //Constructor used to trigger twitter log in from BaseOauthLoginActivity
    constructor(activity: BaseOauthLoginActivity) {
        what = 1
        what2 = activity
    }

    //Constructor used to heart a comment
    constructor(holder: CommentViewHolder) {
        what = 2
        what2 = holder
    }

    //Constructor used to navigate to victory contribution.
    constructor(dialog: VictoryIceCreamDialog) {
        what = 3
        what2 = dialog
    }

    //Constructor used to choose the harmful issue type
    constructor(fragment: FlaggingViolationFragment) {
        what = 4
        what2 = fragment
    }

    //Constructor used to open profile
    constructor(notification: Notification) {
        what = 5
        what2 = notification
    }

    //Constructor used to open daily warm up
    constructor(fragment: NavProjectFragment) {
        what = 6
        what2 = fragment
    }

    /* Listener to close the Expanded Image View */
    constructor(fragment: ExpandedImageViewFragment) {
        what = 7
        what2 = fragment
    }

    /* Listener to expand the description on Onboarding Prompt Text page */
    constructor(fragment: OnboardingPromptTextFragment) {
        what = 8
        what2 = fragment
    }

    /* Listener to sign up with facebook and set pre boarding as completed */
    constructor(activity: PreboardingActivity) {
        what = 9
        what2 = activity
    }

    /* Listener to open the quick view of a challenge */
    constructor(record: Record) {
        what = 10
        what2 = record
    }

    /* Listener for Team Members click on Project Show */
    constructor(adapter: ProjectShowTeamMemberAdapter) {
        what = 11
        what2 = adapter
    }

    /* Listener for opening contributions from Project Timeline Contribution View */
    constructor(holder: ProjectTimelineContributionViewHolder) {
        what = 12
        what2 = holder
    }

    /* Listener for flagging the record shown in the Record Quick Viewer */
    constructor(holder: RecordQuickViewerBaseViewHolder) {
        what = 13
        what2 = holder
    }

    /* Listener for navigating to contribute screen from Challenge screen */
    constructor(activity: ChallengeShowActivity) {
        what = 14
        what2 = activity
    }

    /* Listener to expand the remix explanation on Record Show */
    constructor(activity: RecordShowActivity) {
        what = 15
        what2 = activity
    }

    /* Listener to remove filter on Search Results Screen */
    constructor(activity: SearchActivity) {
        what = 16
        what2 = activity
    }

    /* Listener for tapping on Overview Button on Tag page */
    constructor(activity: ProductionTagShowActivity) {
        what = 17
        what2 = activity
    }

    /* Listener for the primary button on What's New screen */
    constructor(activity: WhatsNewActivity) {
        what = 18
        what2 = activity
    }

    override fun onClick(v: View) {
        when (what) {
            0 -> {
                val loginActivity = what2 as LoginActivity
                loginActivity.twitterAuthClient.authorize(loginActivity, ShowTwitterOauth1(loginActivity))
            }
            1 -> {
                val baseOauthLoginActivity = what2 as BaseOauthLoginActivity
                baseOauthLoginActivity.twitterAuthClient
                    .authorize(baseOauthLoginActivity, LoginSignupActivityShowTwitterOauth1(baseOauthLoginActivity))
                // Tracking runs after authorize and inside try/catch, so an analytics failure is
                // only logged and never stops the login flow.
                try {
                    Analytics.with(baseOauthLoginActivity).track("Continue with Twitter Tapped", null, null)
                } catch (e: Exception) {
                    Timber.w("Segment failed for event: " + "Continue with Twitter Tapped")
                }
            }
            2 -> {
                val commentViewHolder = what2 as CommentViewHolder
                // With no comment bound, the click does nothing. The hearted state is refreshed
                // after the listener call so it reads the comment once the listener has handled
                // it.
                if (commentViewHolder.mComment != null) {
                    commentViewHolder.parameters.listener.onClickHeart(commentViewHolder.mComment!!)
                    commentViewHolder.initHeartedState(commentViewHolder.mComment!!)
                }
            }
            3 -> {
                val victoryIceCreamDialog = what2 as VictoryIceCreamDialog
                val listener = victoryIceCreamDialog.listener
                // The listener is optional, but the dialog is always dismissed.
                listener?.onViewContributionClick()
                victoryIceCreamDialog.dismiss()
            }
            4 -> (what2 as FlaggingViolationFragment)
                .chooseIssueType(FlagIssueType.HARMFUL)
            5 -> {
                val notification = what2 as Notification
                // The profile is opened before the tap is reported to Segment.
                v.context.startActivity(
                    PublicProfileActivity.getNewIntent(
                        v.context,
                        notification.creator.id
                    )
                )
                Segment.memberTapped(v.context, notification.creator.id, Segment.Screen.ACTIVITY_LIST)
            }
            6 -> {
                val navProjectFragment = what2 as NavProjectFragment
                // The fragment has no activity when it is detached; then no screen is started and
                // no event is tracked.
                navProjectFragment.activity?.run {
                    navProjectFragment.startActivity(
                            DailyWarmUpPromptInterstitialActivity
                                    .getNewIntent(this)
                    )
                    try {
                        Analytics.with(this).track("Warm Up CTA Tapped", null, null)
                    } catch (e: Exception) {
                        Timber.w("Segment failed for event: " + "Warm Up CTA Tapped")
                    }

                }
            }
            7 -> {
                val expandedImageViewFragment = what2 as ExpandedImageViewFragment
                // Pop the navigation back stack, or dismiss the dialog when there is no nav controller
                try {
                    NavHostFragment.findNavController(expandedImageViewFragment).popBackStack()
                } catch (e: IllegalStateException) {
                    // This is reached when the fragment is not hosted by a nav controller. If it
                    // has no dialog either, the click does nothing.
                    expandedImageViewFragment.dialog?.dismiss()
                }
            }
            8 -> (what2 as OnboardingPromptTextFragment)
                .mViewModel.isDescriptionExpanded.value = true
            // The flag is written before delegating, so preboarding counts as completed even if
            // the Facebook sign-up fails or is cancelled. apply() writes to disk asynchronously.
            9 -> {
                // Set PreBoarding Complete
                PreferenceManager.getDefaultSharedPreferences(what2 as PreboardingActivity)
                    .edit()
                    .putBoolean("preboarding_completed", true)
                    .apply()
                // and sign up through facebook
                (what2 as PreboardingActivity).onClickSignUpWithFacebookListener.onClick(v)
            }
            10 -> {
                val record = what2 as Record
                // The challenge id travels as the EXTRA_CHALLENGE_ID extra read by
                // QuickviewChallengeActivity.
                val intent = Intent(v.context, QuickviewChallengeActivity::class.java)
                intent.putExtra("EXTRA_CHALLENGE_ID", record.id)
                v.context.startActivity(intent)
                // Assumes this constructor only receives a RecordChallenge. Any other Record makes
                // this cast throw, and that happens after the quick view has already been started.
                val challenge = record as RecordChallenge
                val map = mapOf(
                    "project_id" to challenge.project.id,
                    "project_title" to challenge.project.title,
                    "project_type" to challenge.project.project_type,
                    "challenge_id" to challenge.id,
                    "challenge_type" to challenge.interest
                )
                try {
                    val analytics = Analytics.with(v.context)
                    val properties = Properties()
                    // Properties are copied one by one into Segment's Properties map; null values
                    // such as a missing title are passed through as they are.
                    for ((key, value) in map) {
                        properties.put(key, value)
                    }
                    analytics.track("Step Details Tapped", properties, null)
                } catch (e: Exception) {
                    Timber.w("Segment failed for event: " + "Step Details Tapped")
                }
            }
            11 -> (what2 as ProjectShowTeamMemberAdapter).teamMembersClicked.invoke()
            12 -> {
                val challengeViewHolder = what2 as ProjectTimelineContributionViewHolder
                v.context.startActivity(
                    RecordQuickViewerContributionsActivity.getNewIntent(
                        v.context,
                        shouldDisplayProductionOverview = true,
                        projectId = challengeViewHolder.challenge.project_id,
                        challengeId = challengeViewHolder.challenge.id,
                        contributionDate = challengeViewHolder.orderDateRaw,
                        indexOfInitialPosition = challengeViewHolder.bindingAdapterPosition
                    )
                )
                val project = challengeViewHolder.project
                val challenge: Record = challengeViewHolder.challenge
                val properties = mutableMapOf(
                    "project_id" to project.id,
                    "project_title" to project.title,
                    "project_type" to project.project_type,
                    "challenge_id" to challenge.id,
                    "challenge_type" to challenge.interest
                )
                // Production properties must be merged before trackEvent so they are sent with
                // this event.
                Segment.addProductionProperties(properties, project.production)
                Segment.trackEvent(v.context, "Contribution Tapped in Feed Batch", properties)
                Segment.projectTimelineRecordTapped(
                    v.context, Segment.ProjectArea.CONTRIBUTION_BATCH,
                    challengeViewHolder.project, challengeViewHolder.challenge
                )
            }
            13 -> {
                val recordQuickViewerBaseViewHolder = what2 as RecordQuickViewerBaseViewHolder
                v.context.startActivity(
                    FlaggingActivity.getNewIntent(
                        v.context,
                        recordQuickViewerBaseViewHolder.mRecord.id,
                        FlagType.RECORD
                    )
                )
            }
            14 -> {
                val challengeShowActivity = what2 as ChallengeShowActivity
                challengeShowActivity.navToContribute()
            }
            15 -> {
                val activity = what2 as RecordShowActivity
                val binding = activity.binding
                // Expanding is one-way: the label is made non-clickable so it cannot fire again,
                // its text is swapped for the expanded copy, and the avatar is hidden.
                val intro = binding.vwBody.lytTeamMember.tvOpenProjectCount
                val title = intro.tvUserRole
                title.run {
                    isClickable = false
                    isFocusable = false
                    text = activity.getString(R.string.label_whats_a_remix_expanded)
                }
                intro.imgAvatar.visibility = View.GONE
            }
            16 -> {
                val searchActivity = what2 as SearchActivity
                // The interest filter has to be cleared before resubmitting, or the query reruns
                // with the filter still applied.
                searchActivity.mViewModel.currentInterest = null
                searchActivity.submitSearchQuery()
                val searchType = searchActivity.searchType
                try {
                    Analytics.with(searchActivity).track(
                        "Search Remove Filter", Properties()
                            .putValue("search_type", searchType), null
                    )
                } catch (e: Exception) {
                    Timber.w("Segment failed for event: " + "Search Remove Filter")
                }
            }
            17 -> {
                val it = what2 as ProductionTagShowActivity
                ProductionTagOverviewFragment().show(
                    it.supportFragmentManager,
                    "ProductionTagOverviewDialog"
                )
                // The tag may not be loaded yet. The overview still opens in that case, but no
                // event is tracked.
                val tag = it.mViewModel.tag.value
                if (tag != null) {
                    val properties = mutableMapOf("tag_name" to tag.text)
                    Segment.addProductionProperties(properties, tag.production)
                    Segment.trackEvent(it, "Tag Overview Tapped", properties)
                }
            }
            else -> {
                val activity = what2 as WhatsNewActivity
                // The preference is stored and the event tracked before finish(), so both happen
                // even though the screen closes.
                PreferenceManager.getDefaultSharedPreferences(activity)
                    .edit()
                    .putInt("whats_new_version_number", 3)
                    .apply()
                try {
                    Analytics.with(activity).track("New Feature Primary Tapped", null, null)
                } catch (e: Exception) {
                    Timber.w("Segment failed for event: " + "New Feature Primary Tapped")
                }
                activity.finish()
            }
        }
    }
}
