/*
 * Routes value changes from many observed sources into twenty different screens, view holders and
 * managers through a single androidx Observer class. Each public constructor accepts one target
 * type and pairs it with a fixed integer tag. onChanged switches on that tag, casts the target
 * back to its concrete type, and casts the emitted value to the type that branch expects. It then
 * updates the target's views, adapters, dialogs, navigation or back stack. Beyond the tag and the
 * target, no state is kept, so each instance serves exactly one target and must observe a source
 * whose values match that branch's cast.
 */
package com.melmenex.android.melmenex.login

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.webkit.URLUtil
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.paging.PagingData
import com.melmenex.android.domain.entity.InterestType
import com.melmenex.android.domain.entity.Mention
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordAudio
import com.melmenex.android.domain.entity.RecordDocument
import com.melmenex.android.domain.entity.ShowcaseResult
import com.melmenex.android.domain.entity.Step
import com.melmenex.android.domain.entity.Tag
import com.melmenex.android.domain.entity.User
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.InlinePlayerManagerAudio
import com.melmenex.android.melmenex.common.Resource
import com.melmenex.android.melmenex.common.Status
import com.melmenex.android.melmenex.common.TagListAdapter
import com.melmenex.android.melmenex.common.baseclass.CommentsBottomDialogFragment
import com.melmenex.android.melmenex.common.recyclerview.viewholder.RecordCardAudioViewHolderNew
import com.melmenex.android.melmenex.contribution.ContributionEditAttributesFragment
import com.melmenex.android.melmenex.databinding.ActivityProjectShowBinding
import com.melmenex.android.melmenex.databinding.FragmentContributionEditAttributesBinding
import com.melmenex.android.melmenex.databinding.FragmentMainnavActivityBinding
import com.melmenex.android.melmenex.databinding.FragmentMainnavProjectBinding
import com.melmenex.android.melmenex.databinding.FragmentOnboardingMainToprightSkipBinding
import com.melmenex.android.melmenex.databinding.FragmentTagProjectsBinding
import com.melmenex.android.melmenex.main_new.MainViewModel
import com.melmenex.android.melmenex.main_new.activityfeed.NavActivityFragment
import com.melmenex.android.melmenex.main_new.projectfeed.BookmarkCarouselAdapter
import com.melmenex.android.melmenex.main_new.projectfeed.NavProjectFragment
import com.melmenex.android.melmenex.main_new.projectfeed.ProjectFeedAudioViewHolder
import com.melmenex.android.melmenex.onboarding.ExpandedTextFragment
import com.melmenex.android.melmenex.onboarding.OnboardingMainFragment
import com.melmenex.android.melmenex.onboarding.OnboardingViewModel
import com.melmenex.android.melmenex.onboarding.OnboardingVoiceActingFragment
import com.melmenex.android.melmenex.profile.ProfileRecordsFragment
import com.melmenex.android.melmenex.profile.ProfileViewModel
import com.melmenex.android.melmenex.profile.usersettings.EditPushNotificationSettingsActivity
import com.melmenex.android.melmenex.projectshow.ProjectShowActivity
import com.melmenex.android.melmenex.projectshow.ProjectShowCommentActivity
import com.melmenex.android.melmenex.projectshow.QuickviewActivity
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerContributionsActivity
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerTagContributionsActivity
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerViewModel
import com.melmenex.android.melmenex.recordshow.RecordResourceActivity
import com.melmenex.android.melmenex.signup.SignUpUsernameFragment
import com.melmenex.android.melmenex.tagshow.TagProjectsTabFragment
import com.melmenex.android.melmenex.util.AppUtilityFuns
import com.segment.analytics.Analytics
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The tag is chosen only by the public constructors below, and every tag they use, 0 through 19,
 * has a branch in onChanged, so a single class can serve unrelated targets without per-screen
 * subclasses.
 */
class DispatchObserver private constructor(private val classId: Int, private val target: Any) : Observer<Any?> {
    constructor(target: RecordCardAudioViewHolderNew) : this(3, target)

    constructor(target: ProjectFeedAudioViewHolder) : this(7, target)

    constructor(target: InlinePlayerManagerAudio) : this(1, target)

    constructor(target: RecordQuickViewerContributionsActivity) : this(15, target)
    constructor(target: ProjectShowActivity) : this(12, target)

    constructor(target: RecordQuickViewerTagContributionsActivity) : this(16, target)

    constructor(target: RecordResourceActivity<*>) : this(17, target)

    constructor(target: CommentsBottomDialogFragment) : this(2, target)
    constructor(target: ProfileRecordsFragment) : this(10, target)

    constructor(target: SignUpUsernameFragment) : this(18, target)

    constructor(target: EditPushNotificationSettingsActivity) : this(11, target)
    constructor(target: OnboardingVoiceActingFragment) : this(9, target)
    constructor(target: ProjectShowCommentActivity) : this(13, target)
    constructor(target: OnboardingMainFragment) : this(8, target)
    constructor(target: QuickviewActivity) : this(14, target)
    constructor(target: LoginActivity) : this(0, target)
    constructor(target: ContributionEditAttributesFragment) : this(4, target)

    constructor(target: TagProjectsTabFragment) : this(19, target)

    constructor(target: NavProjectFragment) : this(6, target)

    constructor(target: NavActivityFragment) : this(5, target)

    /**
     * Each branch first casts target and t back to concrete types. An emission of the wrong type,
     * or null where the cast is non-null, throws a ClassCastException or NullPointerException
     * instead of being ignored.
     */
    override fun onChanged(t: Any?) {
        when (classId) {
            0 -> {
                val _this = target as LoginActivity
                // A null value shows nothing, and dialog types not listed below fall through to
                // the empty else branch.
                val value = t as LoginViewModel.DialogData?
                if (value != null) {
                    val dialogTitleResId: Int
                    val nextDialogTag: String
                    when (value.type) {
                        // This case always shows a fixed message and ignores value.data, while
                        // every other case shows the text carried in value.data.
                        LoginViewModel.DialogType.LOGIN_FAILED -> {
                            dialogTitleResId = R.string.dialog_title_invalid_login
                            nextDialogTag = "LoginFailedDialog"
                            _this.showMessageDialog(
                                dialogTitleResId,
                                "Please confirm that your username and password are correct and try again.",
                                nextDialogTag
                            )
                        }
                        LoginViewModel.DialogType.CONFIRMATION -> {
                            dialogTitleResId = R.string.dialog_title_confirm_email
                            nextDialogTag = "ConfirmationDialog"
                            _this.showMessageDialog(dialogTitleResId, value.data, nextDialogTag)
                        }
                        LoginViewModel.DialogType.RESEND_CONFIRMATION -> {
                            dialogTitleResId = R.string.dialog_title_confirmation_sent
                            nextDialogTag = "ResendConfirmationResultDialog"
                            _this.showMessageDialog(dialogTitleResId, value.data, nextDialogTag)
                        }
                        LoginViewModel.DialogType.FORGOT_PASSWORD -> {
                            dialogTitleResId = R.string.dialog_title_password_reset
                            nextDialogTag = "ForgotPasswordResultDialog"
                            _this.showMessageDialog(dialogTitleResId, value.data, nextDialogTag)
                        }
                        LoginViewModel.DialogType.INVALID_EMAIL -> {
                            dialogTitleResId = R.string.dialog_title_invalid_email
                            nextDialogTag = "InvalidEmailDialog"
                            _this.showMessageDialog(dialogTitleResId, value.data, nextDialogTag)
                        }
                        else -> {}
                    }
                }
            }
            // Sets the comment body straight from the emission, so a null value leaves the text
            // view showing empty text.
            3 -> {
                (target as RecordCardAudioViewHolderNew).binding.tvCommentBody.text = t as String?
            }
            7 -> {
                val _this = target as ProjectFeedAudioViewHolder
                val latestRecord = t as Record?
                if (latestRecord != null && _this.mRecordAudio?.id == latestRecord.id && latestRecord is RecordAudio) {
                    // Simulates a tap on the card's icon so the existing click handling runs,
                    // instead of duplicating that logic here.
                    _this.projectCardContentAudioBinding.imgIcon.performClick()
                }
            }
            1 -> {
                val _this = target as InlinePlayerManagerAudio
                val latestRecord = t as Record?
                if (latestRecord != null && _this.mRecord.id != latestRecord.id) {
                    _this.resetAudioView()
                }
            }
            12 -> {
                val _this = target as ProjectShowActivity
                val assignedMembers = t as List<User>?
                val binding = _this.binding as ActivityProjectShowBinding
                // A null or empty list leaves the labels and the member list as they were.
                if (!assignedMembers.isNullOrEmpty()) {
                    binding.tvLabelTeamMember.visibility = View.VISIBLE
                    binding.rvProjectTeamMembers.visibility = View.VISIBLE
                    binding.tvLabelTeamMemberExtra.visibility = View.GONE

                    // Example with 8 members: the plural label is shown, the extra label reads
                    // with 3 (8 - 5), and the adapter receives only the first five.
                    if (assignedMembers.size == 1) {
                        binding.tvLabelTeamMember.text =
                            _this.getString(R.string.label_single_team_member)
                    } else if (assignedMembers.size <= 5) {
                        binding.tvLabelTeamMember.text =
                            _this.getString(R.string.label_team_members)
                    } else {
                        binding.tvLabelTeamMember.text =
                            _this.getString(R.string.label_team_members)
                        binding.tvLabelTeamMemberExtra.visibility = View.VISIBLE
                        binding.tvLabelTeamMemberExtra.text = _this.getString(
                            R.string.label_team_members_extra,
                            assignedMembers.size - 5
                        )
                    }
                    // At most five members are shown. Lists of two or more are reversed, so with
                    // members A, B, C the adapter shows C, B, A; a single member is passed through
                    // unchanged.
                    _this.mTeamMemberAdapter.submitList(
                        assignedMembers.take(5).let { if (it.size > 1) it.reversed() else it })
                }
            }
            13 -> {
                (target as ProjectShowCommentActivity).mMentionManager.showMentions(t as List<Mention>)
            }
            14 -> {
                val _this = target as QuickviewActivity
                val latestDownloadUrlWrapper = t as Resource<String>?
                if (latestDownloadUrlWrapper != null) {
                    // Only SUCCESS and ERROR are handled; any other status, such as an in-progress
                    // state, is ignored.
                    when (latestDownloadUrlWrapper.status) {
                        Status.SUCCESS -> {
                            val latestDownloadUrl = latestDownloadUrlWrapper.data
                            // A successful result with a null or blank URL is still treated as a
                            // failure and shows a toast.
                            if (latestDownloadUrl.isNullOrBlank()) {
                                Toast.makeText(_this, R.string.toast_failed_to_download_record, Toast.LENGTH_SHORT).show()
                            } else {
                                // With null content disposition and MIME type, guessFileName
                                // builds the name from the URL alone, typically its last path
                                // segment.
                                val fileName = URLUtil.guessFileName(latestDownloadUrl, null, null)
                                AppUtilityFuns.createFile(_this, 1000, fileName)
                            }
                        }
                        Status.ERROR -> {
                            // The toast text comes from the Resource message rather than a string
                            // resource.
                            Toast.makeText(_this, latestDownloadUrlWrapper.message, Toast.LENGTH_SHORT).show()
                        }
                        else -> {}
                    }
                }
            }
            // Wraps only the first three records in a static PagingData, so the list passed here
            // is never paged further.
            15 -> {
                (target as RecordQuickViewerContributionsActivity)
                    .loadRqvData(PagingData.from((t as List<Record>).take(3)))
            }
            16 -> {
                val _this = target as RecordQuickViewerTagContributionsActivity
                val latestPosition = t as Int?
                if (latestPosition != null) {
                    // startPosition is set before observing, so the contributions observer can
                    // already read it when it first receives data.
                    _this.startPosition = latestPosition
                    (_this.mViewModel as RecordQuickViewerViewModel).tagContributions
                        .observe(_this, _this.onLoadQuickViewerRecordsObserver)
                }
            }
            // The cast allows null, and a null value still cancels the previous job and launches
            // one that submits nothing.
            17 -> {
                val _this = target as RecordResourceActivity<*>
                val latestResources = t as PagingData<Record>?
                _this.mResourcesJob?.cancel()
                _this.mResourcesJob = _this.lifecycleScope.launch {
                    latestResources?.also { _this.resourceAdapterPaging.submitData(it) }
                }
            }
            18 -> {
                val _this = target as SignUpUsernameFragment
                val usernameWrapper = t as Resource<*>
                when (usernameWrapper.status) {
                    // Navigation happens before analytics tracking, so a failing tracking call
                    // cannot block moving to the next sign-up step.
                    Status.SUCCESS -> {
                        val navController = NavHostFragment.findNavController(_this)
                        navController.navigate(R.id.action_signUpUsernameFragment_to_signUpProfilePicFragment)
                        // Any exception from tracking is caught and only logged as a warning;
                        // tracking is skipped entirely when the fragment has no activity.
                        try {
                            _this.activity?.let {
                                Analytics.with(it).track("Username Selected")
                            }
                        } catch (e: Exception) {
                            Timber.w("Segment failed for event: " + "Username Selected")
                        }
                    }
                    Status.ERROR_HIGH_PRIORITY -> {
                        // A high-priority error without a message returns from onChanged without
                        // showing anything.
                        val message = usernameWrapper.message ?: return
                        _this.showMessageDialog(message)
                    }
                    Status.ERROR_LOW_PRIORITY -> {
                        // A low-priority error shows only a short toast, and is likewise dropped
                        // when it has no message.
                        val message = usernameWrapper.message ?: return
                        Toast
                            .makeText(
                                _this.activity,
                                message,
                                Toast.LENGTH_SHORT
                            )
                            .show()
                    }
                    else -> {}
                }
            }
            19 -> {
                val _this = target as TagProjectsTabFragment
                val latestFilter = t as List<InterestType>
                // Rebuilds the chip group from the emitted interest types, wiring in the
                // fragment's select and unselect listeners.
                AppUtilityFuns.initInterestFilterChipGroup(
                    (_this.mBinding as FragmentTagProjectsBinding).lytInterestFilter,
                    latestFilter,
                    _this.onSelectInterestFilterListener,
                    _this.onUnselectInterestFilterListener
                ).also {
                    // Runs after the chips are rebuilt, so any filter the fragment already holds
                    // is shown as active again on the new chips.
                    _this.interestFilter?.let { AppUtilityFuns.showActiveFilter((_this.mBinding as FragmentTagProjectsBinding).lytInterestFilter, it) }
                }
            }
            2 -> {
                val _this = target as CommentsBottomDialogFragment
                val mentionables = t as List<Mention>
                // Forwards the mentionable users to the dialog's mention manager, which handles
                // showing them.
                with(_this) { mMentionManager.showMentions(mentionables) }
            }
            11 -> {
                val _this = target as EditPushNotificationSettingsActivity
                val success = t as Boolean?
                if (success != null) {
                    _this.finish()
                }
            }
            10 -> {
                val _this = target as ProfileRecordsFragment
                val response = t as ShowcaseResult?
                if (response != null) {
                    (_this.mViewModel as ProfileViewModel).getLoggedInUser()
                    _this.rvAdapter.notifyDataSetChanged()
                }
            }
            6 -> {
                val _this = target as NavProjectFragment
                val bookmarkedChallenges = t as List<Record>

                (_this.mBinding as FragmentMainnavProjectBinding).pbarBookmarks.visibility = View.GONE
                (_this.mBinding as FragmentMainnavProjectBinding).rvBookmarks.visibility = if (bookmarkedChallenges.isEmpty()) View.GONE else View.VISIBLE
                (_this.mBinding as FragmentMainnavProjectBinding).tvLabelBookmarks.visibility = if (bookmarkedChallenges.isEmpty()) View.GONE else View.VISIBLE
                // The carousel holds at most ten bookmarks followed by a trailing view-all entry;
                // with 12 bookmarks it gets 11 entries. An empty list still gets the view-all
                // entry, but the list is hidden.
                _this.bookmarkCarouselAdapter.apply {
                    setDataList(bookmarkedChallenges.take(10))
                    data.add(BookmarkCarouselAdapter.RecordViewAll())
                    notifyDataSetChanged()
                }
            }
            8 -> {
                val _this = target as OnboardingMainFragment
                val steps = t as List<Step>
                // An empty step list shows a failure toast and leaves the sections untouched.
                if (steps.isEmpty()) Toast.makeText(
                    _this.context,
                    R.string.toast_fail_to_load_steps,
                    Toast.LENGTH_SHORT
                ).show()
                else with(_this.mBinding as FragmentOnboardingMainToprightSkipBinding) {
                    // Fills the three fixed sections in order with steps 0, 1 and 2, so a
                    // non-empty list is expected to hold at least three steps.
                    _this.initStep(
                        steps[0],
                        cardFirstSection,
                        imgPersonFirstSection,
                        imgTypeFirstSection,
                        tvTypeFirstSection,
                        tvPromptFirstSection
                    )
                    _this.initStep(
                        steps[1],
                        cardSecondSection,
                        imgPersonSecondSection,
                        imgTypeSecondSection,
                        tvTypeSecondSection,
                        tvPromptSecondSection
                    )
                    _this.initStep(
                        steps[2],
                        cardThirdSection,
                        imgPersonThirdSection,
                        imgTypeThirdSection,
                        tvTypeThirdSection,
                        tvPromptThirdSection
                    )
                }
            }
            9 -> {
                val _this = target as OnboardingVoiceActingFragment
                val showExpandedText = t as Boolean?
                if (showExpandedText == true) {
                    // The tag lookup prevents a second expanded-text fragment from being stacked
                    // when true is emitted again.
                    if (_this.childFragmentManager.findFragmentByTag("ExpandedTextFragment") == null) {
                        // Uses only the first entry of the second component of challengeResources,
                        // and acts only when that entry is a RecordDocument.
                        val record = (_this.mViewModel as OnboardingViewModel)
                            .challengeResources.value?.second?.getOrNull(0)
                        if (record is RecordDocument) {

                            val title = record.title
                            val content = record.body!!
                            val authorProfileImageUrl = record.user.portrait_url
                            val authorUsername = record.user.username

                            // From API 24 the flag-taking overload is required; older devices use
                            // the deprecated single-argument form.
                            val spannedContent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY)
                            } else {
                                @Suppress("DEPRECATION")
                                Html.fromHtml(content)
                            }
                            // Converting the spanned text to a String drops the markup, and trim
                            // removes surrounding whitespace. For example, "<p>Hi</p>" becomes
                            // "Hi".
                            val processedContent = spannedContent
                                .toString()
                                .trim()

                            val bundle = Bundle().apply {
                                putString("ARG_TITLE", title)
                                putString("ARG_BODY", processedContent)
                                // The author image URL and username are added only when present,
                                // so the receiving fragment must handle their absence.
                                authorProfileImageUrl?.also { putString("ARG_USER_PROFILE_URL", it) }
                                authorUsername?.also { putString("ARG_USERNAME", it) }
                                putBoolean("ARG_IS_CHILD_FRAGMENT", true)
                                putInt("ARG_BOTTOM_PADDING_IN_DP", 0)
                            }

                            val expandedTextFragment = ExpandedTextFragment()
                                .apply { arguments = bundle }

                            with(_this.childFragmentManager.beginTransaction()) {
                                // Only the enter and pop-exit animations are set; the zeros mean
                                // no animation on exit or pop-enter.
                                setCustomAnimations(
                                    R.animator.fragment_open_enter,
                                    0,
                                    0,
                                    R.animator.fragment_close_exit
                                )
                                // The tag used here is the same one checked above, which is what
                                // makes the duplicate check work.
                                replace(R.id.lytFragmentContainer, expandedTextFragment, "ExpandedTextFragment")
                                // Adding the transaction to the back stack lets a back press
                                // remove the expanded text and return to the previous content.
                                addToBackStack("ExpandedTextFragment")
                                commit()
                            }

                            // The divider is shown only once the expanded text has actually been
                            // added.
                            _this.mBinding!!.lytDivider.visibility = View.VISIBLE
                        }
                    }
                }
            }
            4 -> {
                val _this = target as ContributionEditAttributesFragment
                val tagResults = t as List<Tag>?
                if (tagResults != null && (_this.mBinding as FragmentContributionEditAttributesBinding).editSearchTag.text.isNullOrEmpty().not()) {
                    val tagSearchManager = _this.mTagSearchManager
                    // Stores the latest results on the search manager so its other code sees the
                    // same list that the popup displays.
                    tagSearchManager.tags = tagResults
                    val adapter = TagListAdapter()
                    // The query comes from the search manager's last query rather than the field
                    // text. For example, results [art, arts] for the query "ar" give the entries
                    // art, arts, ar.
                    val query = tagSearchManager.lastQuery
                    // Results are followed by an entry for the typed query itself
                    // The adapter starts with an ArrayList, so the list can be refilled in place.
                    with(adapter.tags as MutableList<Tag>) {
                        clear()
                        addAll(tagResults)
                        add(Tag(text = query))
                    }
                    // A new adapter is set on every emission instead of updating the old one, and
                    // the popup is then shown.
                    tagSearchManager.popupWindow.setAdapter(adapter)
                    tagSearchManager.popupWindow.show()
                }
            }
            5 -> {
                val _this = target as NavActivityFragment
                val refreshList = t as Boolean?
                if (refreshList == true &&
                    (_this.mViewModel as MainViewModel).currentSelectedIndex == 1
                ) with(_this.mBinding as FragmentMainnavActivityBinding) {
                    // Scrolling to the first item and expanding the app bar together show the feed
                    // from its very top.
                    rvActivityFeed.scrollToPosition(0)
                    lytAppBar.setExpanded(true)
                    (_this.mViewModel as MainViewModel).mScrollToTop.value = null
                }
            }
        }
    }

}
