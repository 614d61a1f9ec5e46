package com.melmenex.android.melmenex.login

import com.melmenex.android.melmenex.databinding.ViewUserCardBinding
import com.melmenex.android.melmenex.databinding.ViewTagShowBodyBinding
import android.content.Intent
import android.net.Uri
import android.preference.PreferenceManager
import android.view.View
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.melmenex.android.domain.FlagIssueType
import com.melmenex.android.domain.FlagType
import com.melmenex.android.domain.entity.Comment
import com.melmenex.android.domain.entity.InterestType
import com.melmenex.android.domain.entity.Notification
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.baseclass.BaseOauthLoginActivity
import com.melmenex.android.melmenex.common.baseclass.TwitterLoginCallback
import com.melmenex.android.melmenex.common.recyclerview.viewholder.CommentViewHolder
import com.melmenex.android.melmenex.common.recyclerview.viewholder.OpenProjectViewHolder
import com.melmenex.android.melmenex.contribution.VictoryIceCreamDialog
import com.melmenex.android.melmenex.databinding.ActivityLoginBinding
import com.melmenex.android.melmenex.databinding.ActivityProfileBinding
import com.melmenex.android.melmenex.databinding.ViewParentBarRecordBinding
import com.melmenex.android.melmenex.flagging.FlaggingActivity
import com.melmenex.android.melmenex.flagging.FlaggingViolationFragment
import com.melmenex.android.melmenex.getstarted.DailyWarmUpPromptInterstitialActivity
import com.melmenex.android.melmenex.main_new.projectfeed.NavProjectFilterBottomDialogFragment
import com.melmenex.android.melmenex.main_new.projectfeed.NavProjectFragment
import com.melmenex.android.melmenex.onboarding.ExpandedImageViewFragment
import com.melmenex.android.melmenex.onboarding.OnboardingPromptTextFragment
import com.melmenex.android.melmenex.preboarding.PreboardingActivity
import com.melmenex.android.melmenex.profile.ProfileActivity
import com.melmenex.android.melmenex.profile.PublicProfileActivity
import com.melmenex.android.melmenex.projectshow.ProjectShowActivity
import com.melmenex.android.melmenex.projectshow.ProjectShowTeamMemberAdapter
import com.melmenex.android.melmenex.projectshow.ProjectShowTeamMemberBottomSheetAdapter
import com.melmenex.android.melmenex.projectshow.ProjectShowTeamMemberBottomSheetViewHolder
import com.melmenex.android.melmenex.projectshow.QuickviewChallengeActivity
import com.melmenex.android.melmenex.projectshow.timeline.ProjectTimelineContributionViewHolder
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerBaseViewHolder
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerCommentsViewHolder
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerContributionsActivity
import com.melmenex.android.melmenex.recordshow.ChallengeShowActivity
import com.melmenex.android.melmenex.recordshow.RecordShowActivity
import com.melmenex.android.melmenex.search.SearchActivity
import com.melmenex.android.melmenex.signup.InterestTypeAdapter
import com.melmenex.android.melmenex.tagshow.ProductionTagOverviewFragment
import com.melmenex.android.melmenex.tagshow.ProductionTagShowActivity
import com.melmenex.android.melmenex.whatsnew.WhatsNewActivity
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import timber.log.Timber

/**
 * One listener serves many screens: each constructor stores a tag in what and its target in what2,
 * and onClick casts what2 back by that tag. The two-argument constructors (19 to 26) keep their
 * targets in their own fields and leave what2 null. A new constructor needs its own branch ahead
 * of else, or its clicks reach the WhatsNewActivity cast and throw ClassCastException.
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
    constructor(activity: BaseOauthLoginActivity<*>) {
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


    private var activity: LoginActivity? = null
    private var binding: ActivityLoginBinding? = null

    // OpenProjectViewHolder
    private var project: RecordProject? = null
    private var holder2: OpenProjectViewHolder? = null

    constructor(activity: LoginActivity, binding: ActivityLoginBinding) {
        what = 19
        what2 = null
        this.activity = activity
        this.binding = binding
    }

    constructor(project: RecordProject, holder2: OpenProjectViewHolder) {
        what = 20
        what2 = null
        this.project = project
        this.holder2 = holder2
    }

    // Project feed sort filter
    private var binding3: ViewParentBarRecordBinding? = null
    private var fragment: NavProjectFilterBottomDialogFragment? = null

    constructor(binding: ViewParentBarRecordBinding, fragment: NavProjectFilterBottomDialogFragment) {
        what = 21
        what2 = null
        this.binding3 = binding
        this.fragment = fragment
    }

    // 웹사이트
    private var binding4: ActivityProfileBinding? = null
    private var activity2: ProfileActivity? = null

    constructor(binding: ActivityProfileBinding, activity: ProfileActivity) {
        what = 22
        what2 = null
        this.binding4 = binding
        this.activity2 = activity
    }

    // Team member follow toggle
    private var holder3: ProjectShowTeamMemberBottomSheetViewHolder? = null
    private var adapter: ProjectShowTeamMemberBottomSheetAdapter? = null

    constructor(holder: ProjectShowTeamMemberBottomSheetViewHolder, adapter: ProjectShowTeamMemberBottomSheetAdapter) {
        what = 23
        what2 = null
        this.holder3 = holder
        this.adapter = adapter
    }

    private lateinit var holder4: RecordQuickViewerCommentsViewHolder
    private lateinit var comment: Comment

    constructor(holder: RecordQuickViewerCommentsViewHolder, comment: Comment) {
        what = 24
        what2 = null
        this.holder4 = holder
        this.comment = comment
    }

    // InterestTypeAdapter
    lateinit var holder5: InterestTypeAdapter.InterestTypeViewHolder

    constructor(interestType: InterestType, holder: InterestTypeAdapter.InterestTypeViewHolder) {
        what = 25
        what2 = null
        this.holder5 = holder
        this.interestType = interestType
    }

    lateinit var interestType: InterestType

    // Show More/Show Less
    private var binding5: TextView? = null
    private var descriptionText: TextView? = null
    constructor(binding: TextView, descriptionText: TextView) {
        what = 26
        what2 = null
        this.binding5 = binding
        this.descriptionText = descriptionText
    }

    override fun onClick(v: View) {
        when (what) {
            0 -> {
                val loginActivity = what2 as LoginActivity
                loginActivity.twitterAuthClient.authorize(loginActivity, LoginActivityTwitterCallback(loginActivity))
            }
            1 -> {
                // The callback takes the activity with its binding type widened to ViewBinding.
                @Suppress("UNCHECKED_CAST")
                val baseOauthLoginActivity = what2 as BaseOauthLoginActivity<ViewBinding>
                baseOauthLoginActivity.twitterAuthClient
                    .authorize(baseOauthLoginActivity, TwitterLoginCallback(baseOauthLoginActivity))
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
                        contributionSubfeed = true,
                        projectId = challengeViewHolder.challenge.project_id,
                        challengeId = challengeViewHolder.challenge.id,
                        orderDateRaw = challengeViewHolder.orderDateRaw,
                        startingPosition = challengeViewHolder.bindingAdapterPosition
                    )
                )
                val project = challengeViewHolder.project
                val challenge: Record = challengeViewHolder.challenge
                val properties = mutableMapOf<String, Any?>(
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
                val intro = (binding.vwBody.lytTeamMember as ViewTagShowBodyBinding).tvOpenProjectCount as ViewUserCardBinding
                val title = intro.tvUserRole as TextView
                title.run {
                    isClickable = false
                    isFocusable = false
                    text = activity.getString(R.string.label_whats_a_remix_expanded)
                }
                (intro.imgAvatar as View).visibility = View.GONE
            }
            16 -> {
                val searchActivity = what2 as SearchActivity
                // The interest filter has to be cleared before resubmitting, or the query reruns
                // with the filter still applied.
                searchActivity.mViewModel.currentInterest = null
                searchActivity.submitSearchQuery()
                val searchType = searchActivity.getSearchType()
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
                    val properties = mutableMapOf<String, Any?>("tag_name" to tag.text)
                    Segment.addProductionProperties(properties, tag.production)
                    Segment.trackEvent(it, "Tag Overview Tapped", properties)
                }
            }

            19 -> {
                val email = binding?.editUsername?.text.toString()
                val password = binding?.editPassword?.text.toString()

                activity!!.mViewModel.postLogin(email, password)
            }

            20 -> {
                // Opens the tapped project by id, then reports the tap using the holder's screen
                // and tag.
                v.context.startActivity(ProjectShowActivity.getNewIntent(v.context, project!!.id))
                Segment.projectTapped(v.context, project!!, holder2!!.screen, holder2!!.tag)
            }

            21 -> {
                // The production icon's visibility is the toggle state. If it is visible, the
                // default sort is applied. If it is hidden, updateCurrentSortType(true) is
                // applied. The challenge icon is hidden either way.
                if (binding3!!.imgProductionIcon.visibility == View.VISIBLE){
                    binding3!!.imgProductionIcon.visibility = View.GONE
                    binding3!!.imgChallengeIcon.visibility = View.GONE
                    fragment!!.mMainViewModel.updateCurrentSortType()
                } else {
                    binding3!!.imgProductionIcon.visibility = View.VISIBLE
                    binding3!!.imgChallengeIcon.visibility = View.GONE
                    fragment!!.mMainViewModel.updateCurrentSortType(true)
                }
                // Runs after both branches so the feed reloads with the sort that was just set.
                fragment!!.mMainViewModel.refreshProjectFeed()
            }

            22 -> {
                var url: String? = binding4!!.tvWebsite.text.toString()
                // guessUrl adds a scheme to bare text such as example.com. If isValidUrl still
                // rejects the result, no intent is started.
                url = URLUtil.guessUrl(url)
                if (URLUtil.isValidUrl(url)) {
                    activity2!!.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            }

            23 -> {
                // A row being removed has no position and no item.
                if (holder3!!.bindingAdapterPosition == RecyclerView.NO_POSITION) return
                // v.tag holds the followed state. Null or false becomes true, so an untagged
                // icon counts as not followed and its first tap follows.
                v.tag = v.tag != true
                holder3!!.refreshFollowedIconState(v as ImageView)
                // The item is looked up by the holder's adapter position at click time, not at
                // bind time.
                adapter!!.onFollowToggled
                    .invoke(adapter!!.getItem(holder3!!.bindingAdapterPosition))
            }

            24 -> {
                // Replies are fetched and observed only when this comment is not already the view
                // model's parentComment. Repeated taps on the same comment therefore add no second
                // observer.
                val repliesObserved = holder4.commentViewModel.parentComment?.id == holder4.mComment?.id

                if(!repliesObserved) {
                    holder4.commentViewModel.parentComment = holder4.mComment
                    holder4.commentViewModel.getReplies()
                    holder4.commentViewModel.replies.observe(
                        holder4.lifecycleOwner,
                        holder4.onLoadRepliesObserver
                    )
                }

                // The reply callback runs on every tap, whether or not replies were just
                // requested.
                holder4.onReplyClicked.invoke(comment)
            }
            25 -> {
                // Flips the shared InterestType in place, and the holder redraws from it.
                interestType.selected = !interestType.selected
                holder5.refreshState(interestType)
            }

            // Show More and Show Less
            26 -> {
                // The button's own label is the state. A label matching neither string leaves both
                // views unchanged.
                if (binding5!!.text == binding5!!.context.getString(R.string.show_more)) {
                    // Int.MAX_VALUE lifts the line cap so the full description shows.
                    descriptionText!!.maxLines = Int.MAX_VALUE
                    binding5!!.text = binding5!!.context.getString(R.string.show_less)
                } else if (binding5!!.text == binding5!!.context.getString(R.string.show_less)) {
                    descriptionText!!.maxLines = binding5!!.resources.getInteger(R.integer.max_lines_projectpage)
                    binding5!!.text = binding5!!.context.getString(R.string.show_more)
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
