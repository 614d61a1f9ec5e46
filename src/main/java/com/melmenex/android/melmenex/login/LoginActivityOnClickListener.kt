/*
 * Turns a click on any of several screens (login, comments, flagging, project feed, search, tag,
 * profile and onboarding pages) into that screen's action. The action may start an activity, call
 * a view model or callback, flip view state, or write a shared preference. Each instance is built
 * for one screen, and onClick runs only the one branch its code selects. Many branches also send
 * an analytics event. Where they call Analytics directly, the call is wrapped so that a tracking
 * failure is only logged with Timber and never stops the click's own action.
 */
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
 * One listener serves many screens: each constructor stores a tag in what and its target, and
 * onClick casts target back by that tag. The two-argument constructors (19 to 26) keep their
 * targets in their own fields and leave target null. A new constructor needs its own branch ahead
 * of else, or its clicks reach the WhatsNewActivity cast and throw ClassCastException.
 */
class LoginActivityOnClickListener : View.OnClickListener {
    /**
     * Chosen once by a constructor and never changed, so an instance always takes the same branch
     * of onClick. The value 18, and any value without a branch of its own, falls to else.
     */
    val what: Int

    /**
     * Typed Any? so that one field can hold any of the screen objects. Only the branch for what
     * knows its real type.
     */
    val target: Any?

    /**
     * Starts the Twitter login of the given [LoginActivity].
     * @param activity Activity that uses this listener.
     */
    constructor(activity: LoginActivity) {
        what = 0
        target = activity
    }

    //Constructor used to trigger twitter log in from BaseOauthLoginActivity
    constructor(activity: BaseOauthLoginActivity<*>) {
        what = 1
        target = activity
    }

    //Constructor used to heart a comment
    constructor(holder: CommentViewHolder) {
        what = 2
        target = holder
    }

    //Constructor used to navigate to victory contribution.
    constructor(dialog: VictoryIceCreamDialog) {
        what = 3
        target = dialog
    }

    //Constructor used to choose the harmful issue type
    constructor(fragment: FlaggingViolationFragment) {
        what = 4
        target = fragment
    }

    //Constructor used to open profile
    constructor(notification: Notification) {
        // Only the creator id is read from the notification when the click comes.
        what = 5
        target = notification
    }

    //Constructor used to open daily warm up
    constructor(fragment: NavProjectFragment) {
        what = 6
        target = fragment
    }

    /* Listener to close the Expanded Image View */
    constructor(fragment: ExpandedImageViewFragment) {
        what = 7
        target = fragment
    }

    /* Listener to expand the description on Onboarding Prompt Text page */
    constructor(fragment: OnboardingPromptTextFragment) {
        what = 8
        target = fragment
    }

    /* Listener to sign up with facebook and set pre boarding as completed */
    constructor(activity: PreboardingActivity) {
        what = 9
        target = activity
    }

    /* Listener to open the quick view of a challenge */
    constructor(record: Record) {
        // onClick reads the project and interest from this record as a RecordChallenge for its
        // analytics event.
        what = 10
        target = record
    }

    /* Listener for Team Members click on Project Show */
    constructor(adapter: ProjectShowTeamMemberAdapter) {
        what = 11
        target = adapter
    }

    /* Listener for opening contributions from Project Timeline Contribution View */
    constructor(holder: ProjectTimelineContributionViewHolder) {
        what = 12
        target = holder
    }

    /* Listener for flagging the record shown in the Record Quick Viewer */
    constructor(holder: RecordQuickViewerBaseViewHolder) {
        what = 13
        target = holder
    }

    /* Listener for navigating to contribute screen from Challenge screen */
    constructor(activity: ChallengeShowActivity) {
        what = 14
        target = activity
    }

    /* Listener to expand the remix explanation on Record Show */
    constructor(activity: RecordShowActivity) {
        what = 15
        target = activity
    }

    /* Listener to remove filter on Search Results Screen */
    constructor(activity: SearchActivity) {
        what = 16
        target = activity
    }

    /* Listener for tapping on Overview Button on Tag page */
    constructor(activity: ProductionTagShowActivity) {
        what = 17
        target = activity
    }

    /* Listener for the primary button on What's New screen */
    constructor(activity: WhatsNewActivity) {
        what = 18
        target = activity
    }


    /**
     * Set only by the LoginActivity-plus-binding constructor, which is why branch 19 unwraps
     * activity with !!. Every other constructor leaves both fields null.
     */
    private var activity: LoginActivity? = null
    private var binding: ActivityLoginBinding? = null

    // OpenProjectViewHolder
    private var project: RecordProject? = null
    /**
     * Set only by the what = 20 constructor. Branch 20 reads the project id and the holder's
     * screen and tag from them.
     */
    private var openProjectHolder: OpenProjectViewHolder? = null

    constructor(activity: LoginActivity, binding: ActivityLoginBinding) {
        what = 19
        target = null
        this.activity = activity
        this.binding = binding
    }

    constructor(project: RecordProject, openProjectHolder: OpenProjectViewHolder) {
        what = 20
        target = null
        this.project = project
        this.openProjectHolder = openProjectHolder
    }

    // Project feed sort filter
    private var sortBarBinding: ViewParentBarRecordBinding? = null
    /**
     * Both fields are set only by the sort-bar constructor. The fragment supplies the main view
     * model whose sort type and feed branch 21 changes.
     */
    private var fragment: NavProjectFilterBottomDialogFragment? = null

    constructor(binding: ViewParentBarRecordBinding, fragment: NavProjectFilterBottomDialogFragment) {
        what = 21
        target = null
        this.sortBarBinding = binding
        this.fragment = fragment
    }

    // 웹사이트
    private var profileBinding: ActivityProfileBinding? = null
    /**
     * Set only by the what = 22 constructor. Branch 22 reads the website text from the binding and
     * starts the viewer from the activity.
     */
    private var profileActivity: ProfileActivity? = null

    constructor(binding: ActivityProfileBinding, activity: ProfileActivity) {
        what = 22
        target = null
        this.profileBinding = binding
        this.profileActivity = activity
    }

    // Team member follow toggle
    private var teamMemberHolder: ProjectShowTeamMemberBottomSheetViewHolder? = null
    /**
     * Set only by the what = 23 constructor. The adapter supplies both the item at the holder's
     * position and the follow callback.
     */
    private var adapter: ProjectShowTeamMemberBottomSheetAdapter? = null

    constructor(holder: ProjectShowTeamMemberBottomSheetViewHolder, adapter: ProjectShowTeamMemberBottomSheetAdapter) {
        what = 23
        target = null
        this.teamMemberHolder = holder
        this.adapter = adapter
    }

    /**
     * Declared lateinit with no default, and only the what = 24 constructor assigns these. Only
     * branch 24 may read them.
     */
    private lateinit var commentHolder: RecordQuickViewerCommentsViewHolder
    private lateinit var comment: Comment

    constructor(holder: RecordQuickViewerCommentsViewHolder, comment: Comment) {
        what = 24
        target = null
        this.commentHolder = holder
        this.comment = comment
    }

    // InterestTypeAdapter
    lateinit var interestTypeHolder: InterestTypeAdapter.InterestTypeViewHolder

    constructor(interestType: InterestType, holder: InterestTypeAdapter.InterestTypeViewHolder) {
        what = 25
        target = null
        this.interestTypeHolder = holder
        // The property is declared further down, which Kotlin allows here because declaration
        // order only matters for initialisers, and a lateinit property has none.
        this.interestType = interestType
    }

    /**
     * Mutated in place by branch 25. Any other holder of this same InterestType object sees the
     * new selected value.
     */
    lateinit var interestType: InterestType

    // Show More/Show Less
    private var showMoreToggle: TextView? = null
    private var descriptionText: TextView? = null
    /**
     * binding is the toggle TextView itself. Its text doubles as the expanded or collapsed state
     * that branch 26 reads.
     */
    constructor(binding: TextView, descriptionText: TextView) {
        what = 26
        target = null
        this.showMoreToggle = binding
        this.descriptionText = descriptionText
    }

    /**
     * Every branch assumes the matching constructor ran: it either casts target to the type stored
     * for its code or unwraps the typed fields with !!.
     */
    override fun onClick(v: View) {
        when (what) {
            0 -> {
                val loginActivity = target as LoginActivity
                // authorize gets the activity as host and a LoginActivityTwitterCallback built for
                // that same activity.
                loginActivity.twitterAuthClient.authorize(loginActivity, LoginActivityTwitterCallback(loginActivity))
            }
            1 -> {
                // The callback takes the activity with its binding type widened to ViewBinding.
                @Suppress("UNCHECKED_CAST")
                val baseOauthLoginActivity = target as BaseOauthLoginActivity<ViewBinding>
                baseOauthLoginActivity.twitterAuthClient
                    .authorize(baseOauthLoginActivity, TwitterLoginCallback(baseOauthLoginActivity))
                try {
                    // Tracking follows authorize, so if Segment throws here the login has already
                    // been started and only a warning is logged.
                    Analytics.with(baseOauthLoginActivity).track("Continue with Twitter Tapped", null, null)
                } catch (e: Exception) {
                    Timber.w("Segment failed for event: " + "Continue with Twitter Tapped")
                }
            }
            2 -> {
                val commentViewHolder = target as CommentViewHolder
                // The holder's comment can be null, and then the tap does nothing. Otherwise the
                // listener is told first, and the heart is then redrawn from the same comment
                // object.
                if (commentViewHolder.mComment != null) {
                    commentViewHolder.parameters.listener.onClickHeart(commentViewHolder.mComment!!)
                    commentViewHolder.initHeartedState(commentViewHolder.mComment!!)
                }
            }
            3 -> {
                val victoryIceCreamDialog = target as VictoryIceCreamDialog
                val listener = victoryIceCreamDialog.listener
                // A missing listener only skips the navigation; the dialog is dismissed either
                // way.
                listener?.onViewContributionClick()
                victoryIceCreamDialog.dismiss()
            }
            // This instance always reports the harmful category; it has no other issue type to
            // pass.
            4 -> (target as FlaggingViolationFragment)
                .chooseIssueType(FlagIssueType.HARMFUL)
            5 -> {
                val notification = target as Notification
                // Opens the creator's public profile, then records the member tap with the
                // activity list as its screen.
                v.context.startActivity(
                    PublicProfileActivity.getNewIntent(
                        v.context,
                        notification.creator.id
                    )
                )
                Segment.memberTapped(v.context, notification.creator.id, Segment.Screen.ACTIVITY_LIST)
            }
            6 -> {
                val navProjectFragment = target as NavProjectFragment
                // Runs only while the fragment is attached to an activity. A detached fragment
                // ignores the tap, including the tracking.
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
                val expandedImageViewFragment = target as ExpandedImageViewFragment
                // Pop the navigation back stack, or dismiss the dialog when there is no nav controller
                try {
                    NavHostFragment.findNavController(expandedImageViewFragment).popBackStack()
                } catch (e: IllegalStateException) {
                    expandedImageViewFragment.dialog?.dismiss()
                }
            }
            8 -> (target as OnboardingPromptTextFragment)
                .mViewModel.isDescriptionExpanded.value = true
            // apply queues the write and returns at once, so the Facebook sign-up listener runs
            // right after the flag is set in memory, without waiting for disk.
            9 -> {
                // Set PreBoarding Complete
                PreferenceManager.getDefaultSharedPreferences(target as PreboardingActivity)
                    .edit()
                    .putBoolean("preboarding_completed", true)
                    .apply()
                // and sign up through facebook
                (target as PreboardingActivity).onClickSignUpWithFacebookListener.onClick(v)
            }
            10 -> {
                val record = target as Record
                // The challenge id goes under a literal extra key written here, not a shared
                // constant.
                val intent = Intent(v.context, QuickviewChallengeActivity::class.java)
                intent.putExtra("EXTRA_CHALLENGE_ID", record.id)
                v.context.startActivity(intent)
                // The analytics fields are read from the record as a RecordChallenge, including
                // its project, after the quick view has already been started.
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
                    // Segment's Properties is filled entry by entry from the map, keeping the five
                    // keys as written.
                    for ((key, value) in map) {
                        properties.put(key, value)
                    }
                    analytics.track("Step Details Tapped", properties, null)
                } catch (e: Exception) {
                    Timber.w("Segment failed for event: " + "Step Details Tapped")
                }
            }
            11 -> (target as ProjectShowTeamMemberAdapter).teamMembersClicked.invoke()
            12 -> {
                val challengeViewHolder = target as ProjectTimelineContributionViewHolder
                // Passes the holder's project_id, challenge id, orderDateRaw and current
                // bindingAdapterPosition, with contributionSubfeed set to true.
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
                // The map is mutable because addProductionProperties is given it to add the
                // production's fields before the event is sent.
                val properties = mutableMapOf<String, Any?>(
                    "project_id" to project.id,
                    "project_title" to project.title,
                    "project_type" to project.project_type,
                    "challenge_id" to challenge.id,
                    "challenge_type" to challenge.interest
                )
                Segment.addProductionProperties(properties, project.production)
                Segment.trackEvent(v.context, "Contribution Tapped in Feed Batch", properties)
                // A second, separate event records the same tap as a project timeline tap in the
                // contribution batch area.
                Segment.projectTimelineRecordTapped(
                    v.context, Segment.ProjectArea.CONTRIBUTION_BATCH,
                    challengeViewHolder.project, challengeViewHolder.challenge
                )
            }
            13 -> {
                val recordQuickViewerBaseViewHolder = target as RecordQuickViewerBaseViewHolder
                // Opens flagging for the record this holder currently holds in mRecord, with
                // FlagType.RECORD.
                v.context.startActivity(
                    FlaggingActivity.getNewIntent(
                        v.context,
                        recordQuickViewerBaseViewHolder.mRecord.id,
                        FlagType.RECORD
                    )
                )
            }
            14 -> {
                val challengeShowActivity = target as ChallengeShowActivity
                challengeShowActivity.navToContribute()
            }
            15 -> {
                val activity = target as RecordShowActivity
                val binding = activity.binding
                val intro = (binding.vwBody.lytTeamMember as ViewTagShowBodyBinding).tvOpenProjectCount as ViewUserCardBinding
                val title = intro.tvUserRole as TextView
                // The label is made neither clickable nor focusable as its text becomes the
                // expanded remix explanation, and the avatar below is hidden.
                title.run {
                    isClickable = false
                    isFocusable = false
                    text = activity.getString(R.string.label_whats_a_remix_expanded)
                }
                (intro.imgAvatar as View).visibility = View.GONE
            }
            16 -> {
                val searchActivity = target as SearchActivity
                // Clearing the interest before resubmitting makes the new query run without the
                // filter. The search type is read afterwards, only for the event.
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
                val it = target as ProductionTagShowActivity
                // The overview dialog always opens under a fixed fragment tag. The event is sent
                // only when the view model already holds a tag, so a tap before it loads opens the
                // dialog but sends nothing.
                ProductionTagOverviewFragment().show(
                    it.supportFragmentManager,
                    "ProductionTagOverviewDialog"
                )
                val tag = it.mViewModel.tag.value
                if (tag != null) {
                    val properties = mutableMapOf<String, Any?>("tag_name" to tag.text)
                    Segment.addProductionProperties(properties, tag.production)
                    Segment.trackEvent(it, "Tag Overview Tapped", properties)
                }
            }

            19 -> {
                // Both fields are read as text at tap time and passed to the view model's
                // postLogin. Nothing is checked here first.
                val email = binding?.editUsername?.text.toString()
                val password = binding?.editPassword?.text.toString()

                activity!!.mViewModel.postLogin(email, password)
            }

            20 -> {
                // Opens the project first, then reports the tap with the screen and tag the holder
                // carries.
                v.context.startActivity(ProjectShowActivity.getNewIntent(v.context, project!!.id))
                Segment.projectTapped(v.context, project!!, openProjectHolder!!.screen, openProjectHolder!!.tag)
            }

            21 -> {
                // The production icon's visibility is the toggle state. If it shows, a tap hides
                // it and calls updateCurrentSortType() with its default argument. If it is hidden,
                // a tap shows it and passes true. The challenge icon ends hidden either way.
                if (sortBarBinding!!.imgProductionIcon.visibility == View.VISIBLE){
                    sortBarBinding!!.imgProductionIcon.visibility = View.GONE
                    sortBarBinding!!.imgChallengeIcon.visibility = View.GONE
                    fragment!!.mMainViewModel.updateCurrentSortType()
                } else {
                    sortBarBinding!!.imgProductionIcon.visibility = View.VISIBLE
                    sortBarBinding!!.imgChallengeIcon.visibility = View.GONE
                    fragment!!.mMainViewModel.updateCurrentSortType(true)
                }
                // Both paths refresh the feed, so it reloads under the sort type just set.
                fragment!!.mMainViewModel.refreshProjectFeed()
            }

            22 -> {
                // The website text is taken from the profile screen at tap time. guessUrl adds a
                // scheme to a bare host name. If the result still is not a valid URL the tap does
                // nothing; a valid one is handed to whatever app handles ACTION_VIEW.
                var url: String? = profileBinding!!.tvWebsite.text.toString()
                url = URLUtil.guessUrl(url)
                if (URLUtil.isValidUrl(url)) {
                    profileActivity!!.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            }

            23 -> {
                // A row being removed has no position and no item.
                if (teamMemberHolder!!.bindingAdapterPosition == RecyclerView.NO_POSITION) return
                // v.tag holds the followed state. Null or false becomes true, so an untagged
                // icon counts as not followed and its first tap follows.
                v.tag = v.tag != true
                // The icon is redrawn from the tag just flipped before the adapter is told. The
                // item is then looked up at the holder's position at that moment.
                teamMemberHolder!!.refreshFollowedIconState(v as ImageView)
                adapter!!.onFollowToggled
                    .invoke(adapter!!.getItem(teamMemberHolder!!.bindingAdapterPosition))
            }

            24 -> {
                // True when the view model already has this holder's comment as parent, and also
                // when both ids are null. In that case the fetch and observer registration below
                // are skipped, so repeat taps on the same comment register no second observer.
                val repliesObserved = commentHolder.commentViewModel.parentComment?.id == commentHolder.mComment?.id

                if(!repliesObserved) {
                    // The parent is set before getReplies is called. The replies are observed with
                    // the holder's lifecycle owner, so the observation ends with that owner.
                    commentHolder.commentViewModel.parentComment = commentHolder.mComment
                    commentHolder.commentViewModel.getReplies()
                    commentHolder.commentViewModel.replies.observe(
                        commentHolder.lifecycleOwner,
                        commentHolder.onLoadRepliesObserver
                    )
                }

                // Runs on every tap, whether or not replies were just loaded. It passes the
                // comment given to the constructor, not the holder's mComment.
                commentHolder.onReplyClicked.invoke(comment)
            }
            25 -> {
                // Flips selected on the InterestType and redraws the holder from it; two taps
                // bring it back to where it started.
                interestType.selected = !interestType.selected
                interestTypeHolder.refreshState(interestType)
            }

            // Show More and Show Less
            26 -> {
                // The toggle's text is the state. show_more expands the description to unlimited
                // lines and switches the text to show_less. show_less collapses it to the
                // max_lines_projectpage resource and switches back. Any other text leaves both
                // views unchanged.
                if (showMoreToggle!!.text == showMoreToggle!!.context.getString(R.string.show_more)) {
                    descriptionText!!.maxLines = Int.MAX_VALUE
                    showMoreToggle!!.text = showMoreToggle!!.context.getString(R.string.show_less)
                } else if (showMoreToggle!!.text == showMoreToggle!!.context.getString(R.string.show_less)) {
                    descriptionText!!.maxLines = showMoreToggle!!.resources.getInteger(R.integer.max_lines_projectpage)
                    showMoreToggle!!.text = showMoreToggle!!.context.getString(R.string.show_more)
                }
            }
            else -> {
                val activity = target as WhatsNewActivity
                // Writes the fixed value 3 under whats_new_version_number, tracks the tap, then
                // finishes the screen. The write and finish both happen even if tracking throws.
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
