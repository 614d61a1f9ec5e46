/*
 * Routes LiveData emissions to one of nineteen handlers from a single Observer class. Each
 * constructor takes one activity, fragment, view holder or player manager, stores it in `f$0` and
 * stamps a matching number in `$r8$classId`. onChanged switches on that number, casts `f$0` back
 * to the same type, and casts the emitted value to what that branch expects. Both fields are vals,
 * so an instance calls the same branch for its whole life. Branches that receive paging data keep
 * the launched Job on their owner so that a later emission can cancel it before starting a new
 * collection.
 */
package com.melmenex.android.melmenex.search

import android.os.Build
import android.text.Html
import android.webkit.URLUtil
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData

import com.google.android.exoplayer2.ui.PlayerView
import com.melmenex.android.data.api.dto.LoginResponseUser
import com.melmenex.android.domain.entity.Comment
import com.melmenex.android.domain.entity.HitplayCategory
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordAudio
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.domain.entity.RecordVideo
import com.melmenex.android.domain.entity.ShowcaseResult
import com.melmenex.android.domain.entity.Tag
import com.melmenex.android.domain.entity.TagPreview
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.InlinePlayerManagerVideo
import com.melmenex.android.melmenex.common.Resource
import com.melmenex.android.melmenex.common.Status
import com.melmenex.android.melmenex.contribution.AudioContributionInfoFragment
import com.melmenex.android.melmenex.contribution.ContributionResourceAudioViewHolder
import com.melmenex.android.melmenex.databinding.ActivityProductionTagShowBinding
import com.melmenex.android.melmenex.databinding.ActivityProfileBinding
import com.melmenex.android.melmenex.databinding.ActivitySearchNewBinding
import com.melmenex.android.melmenex.databinding.FragmentQuickviewExpandedAudioBinding
import com.melmenex.android.melmenex.databinding.ViewSeekbarAudioplayerBinding
import com.melmenex.android.melmenex.login.LoginActivityLambda3
import com.melmenex.android.melmenex.main_new.MainViewModel
import com.melmenex.android.melmenex.main_new.getCategoryReleases
import com.melmenex.android.melmenex.main_new.discover.FeaturedRecordVideoViewHolder
import com.melmenex.android.melmenex.main_new.projectfeed.NavProjectFragment
import com.melmenex.android.melmenex.main_new.screeningroom.NavScreeningRoomFragment
import com.melmenex.android.melmenex.profile.OwnerProfileActivity
import com.melmenex.android.melmenex.profile.ProfileShowcaseFragment
import com.melmenex.android.melmenex.profile.ProfileViewModel
import com.melmenex.android.melmenex.projectshow.ProjectShowOpenChallengesActivity
import com.melmenex.android.melmenex.projectshow.ProjectShowViewModel
import com.melmenex.android.melmenex.projectshow.QuickviewExpandedAudioFragment
import com.melmenex.android.melmenex.projectshow.timeline.ProjectTimelineContributionActivity
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerAudioViewHolder
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerProjectFeedActivity
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerViewModel
import com.melmenex.android.melmenex.recordshow.ChallengeShowActivity
import com.melmenex.android.melmenex.recordshow.RecordResourceCommentActivity
import com.melmenex.android.melmenex.recordshow.RecordShowActivity
import com.melmenex.android.melmenex.tagshow.ProductionTagShowActivity
import com.melmenex.android.melmenex.tagshow.TagShowBaseActivity
import com.melmenex.android.melmenex.util.AppUtilityFuns

import kotlinx.coroutines.launch

/**
 * Shared [Observer]; the constructor used picks which screen's observer body runs.
 */
class SearchActivityExternalSyntheticLambda3 : Observer<Any?> {
    /**
     * Chooses the branch of onChanged. Each constructor sets it to a fixed number from 0 to 18,
     * and nothing changes it afterwards.
     */
    @JvmField
    val `$r8$classId`: Int

    /**
     * The object the chosen branch works on. It is typed as Any so one field can hold every
     * supported owner, and each branch casts it back to the type its constructor took.
     */
    @JvmField
    val `f$0`: Any

    /**
     * Receives each emitted value. Branches that test for null ignore a null emission. Branches
     * that cast straight to a non-null type, such as Int, List or LoginResponseUser, throw if null
     * is emitted, so their sources must emit only real values.
     */
    override fun onChanged(obj: Any?) {
        when (`$r8$classId`) {
            0 -> {
                val searchActivity = `f$0` as SearchActivity
                val pagingData = obj as PagingData<*>?
                if (pagingData != null) {
                    // The earlier search job is cancelled first so that only the newest PagingData
                    // is handed to submitTagSearchResults. The new Job is kept so the next
                    // emission can cancel it in turn.
                    searchActivity.mSearchJob?.cancel(null)
                    @Suppress("UNCHECKED_CAST")
                    searchActivity.mSearchJob = searchActivity.lifecycleScope.launch {
                        submitTagSearchResults(searchActivity, pagingData as PagingData<Tag>)
                    }
                    val viewTagSearchBinding = (searchActivity.binding as ActivitySearchNewBinding).vwTagSearch
                    // isShowRecent decides which panel shows. True shows the featured scroll area
                    // (0 is View.VISIBLE) and hides the results layout (8 is View.GONE); false
                    // does the reverse.
                    if ((searchActivity.mViewModel as SearchViewModel).isShowRecent) {
                        (viewTagSearchBinding.scrlFeatured as NestedScrollView).setVisibility(0)
                        (viewTagSearchBinding.lytSearchResult as CoordinatorLayout).setVisibility(8)
                    } else {
                        (viewTagSearchBinding.scrlFeatured as NestedScrollView).setVisibility(8)
                        (viewTagSearchBinding.lytSearchResult as CoordinatorLayout).setVisibility(0)
                    }
                }
            }
            1 -> {
                val inlinePlayerManagerVideo = `f$0` as InlinePlayerManagerVideo
                val record = obj as Record?
                if (record != null) {
                    // Only a record whose id differs from this manager's mRecord triggers the
                    // change: the PlayerView is detached from its player and the grpOpenProjects
                    // group is made visible. The same id, or a null emission, leaves the view
                    // untouched.
                    if (inlinePlayerManagerVideo.mRecord.id != record.id) {
                        val binding = inlinePlayerManagerVideo.binding
                        (binding.tvViewAll as PlayerView).setPlayer(null)
                        (binding.grpOpenProjects as Group).setVisibility(0)
                    }
                }
            }
            2 -> {
                val audioContributionInfoFragment = `f$0` as AudioContributionInfoFragment
                // The emitted Int goes straight into the progress bar; a null emission would make
                // this cast throw.
                val progress = obj as Int
                (audioContributionInfoFragment.mContentBinding.tvUsername as ViewSeekbarAudioplayerBinding)
                    .pbarProgress.setProgress(progress)
            }
            3 -> {
                val contributionResourceAudioViewHolder = `f$0` as ContributionResourceAudioViewHolder
                val record2 = obj as Record?
                if (record2 != null) {
                    // resetView runs only when the emitted record's id differs from the holder's
                    // mRecord. A matching id keeps the holder's current state.
                    if (contributionResourceAudioViewHolder.mRecord.id != record2.id) {
                        contributionResourceAudioViewHolder.resetView()
                    }
                }
            }
            4 -> {
                val featuredRecordVideoViewHolder = `f$0` as FeaturedRecordVideoViewHolder
                val record = obj as Record?
                if (record != null) {
                    // Both conditions must hold: the id matches this holder's video and the
                    // emitted record is a RecordVideo. Then a click on imgUser is performed,
                    // firing whatever listener that view carries, as if the user had tapped it.
                    if (featuredRecordVideoViewHolder.mRecordVideo.id == record.id && record is RecordVideo) {
                        val featuredRecordVideoBinding = featuredRecordVideoViewHolder.featuredRecordVideoBinding
                        featuredRecordVideoBinding.imgUser.performClick()
                    }
                }
            }
            5 -> {
                val navProjectFragment = `f$0` as NavProjectFragment
                val isUpdated = obj as Boolean?
                if (isUpdated != null) {
                    // Only true triggers the update; false and null are ignored.
                    if (isUpdated) {
                        navProjectFragment.updateGetStartedAndDailyWarmUpsInfo()
                    }
                }
            }
            6 -> {
                val navScreeningRoomFragment = `f$0` as NavScreeningRoomFragment
                val list = obj as List<*>
                val mViewModel = navScreeningRoomFragment.mViewModel as MainViewModel
                @Suppress("UNCHECKED_CAST")
                mViewModel.viewModelScope.launch {
                    mViewModel.getCategoryReleases(list as List<HitplayCategory>)
                }
            }
            7 -> {
                val ownerProfileActivity = `f$0` as OwnerProfileActivity
                val loginResponseUser = obj as LoginResponseUser
                ownerProfileActivity.initProfile(loginResponseUser)
                val activityProfileBinding = ownerProfileActivity.binding as ActivityProfileBinding
                activityProfileBinding.btnFollowing.setVisibility(0)
                // The count shown is one less than subscribed_users.size. For example, 5
                // subscribed users put 4 into the title_following text.
                activityProfileBinding.btnFollowing.setText(
                    ownerProfileActivity.getString(R.string.title_following, loginResponseUser.subscribed_users.size - 1)
                )
                // setOnClickListener replaces any earlier listener, so repeated user emissions do
                // not stack handlers on the button.
                activityProfileBinding.btnFollowing.setOnClickListener(LoginActivityLambda3(ownerProfileActivity))
            }
            8 -> {
                val profileShowcaseFragment = `f$0` as ProfileShowcaseFragment
                val showcaseResult = obj as ShowcaseResult?
                if (showcaseResult != null) {
                    (profileShowcaseFragment.mViewModel as ProfileViewModel).loggedInUser
                    // Any non-null ShowcaseResult makes the adapter reload its data; null does
                    // nothing.
                    profileShowcaseFragment.rvAdapter.refresh()
                }
            }
            9 -> {
                val projectShowOpenChallengesActivity = `f$0` as ProjectShowOpenChallengesActivity
                val recordProject = obj as RecordProject?
                if (recordProject == null) {
                    // A null project is treated as a failed load. A short toast is shown instead
                    // of loading challenges (duration 0 is Toast.LENGTH_SHORT).
                    Toast.makeText(projectShowOpenChallengesActivity, R.string.toast_something_went_wrong, 0).show()
                } else {
                    // The project is given to the adapter before observing starts, so it is
                    // already set when the open-challenges observer first receives a list.
                    projectShowOpenChallengesActivity.mRvAdapter.project = recordProject
                    (projectShowOpenChallengesActivity.mViewModel as ProjectShowViewModel).openChallenges
                        .observe(projectShowOpenChallengesActivity, projectShowOpenChallengesActivity.onLoadOpenChallengesObserver)
                }
            }
            10 -> {
                val quickviewExpandedAudioFragment = `f$0` as QuickviewExpandedAudioFragment
                // mBinding must be non-null when a progress value arrives, because the !! on it
                // throws otherwise. A null emission also fails the Int cast.
                val progress = obj as Int
                (quickviewExpandedAudioFragment.mBinding!! as FragmentQuickviewExpandedAudioBinding)
                    .vwSeekbar.pbarProgress.setProgress(progress)
            }
            11 -> {
                val projectTimelineContributionActivity = `f$0` as ProjectTimelineContributionActivity
                val pagingData2 = obj as PagingData<*>
                // As in the search branch, the running collection is cancelled and replaced, so
                // only the newest contribution stream reaches mRvAdapter.
                projectTimelineContributionActivity.mContributionJob?.cancel(null)
                @Suppress("UNCHECKED_CAST")
                projectTimelineContributionActivity.mContributionJob = projectTimelineContributionActivity.lifecycleScope.launch {
                    projectTimelineContributionActivity.mRvAdapter.submitData(pagingData2 as PagingData<Record>)
                }
            }
            12 -> {
                val recordQuickViewerAudioViewHolder = `f$0` as RecordQuickViewerAudioViewHolder
                val record = obj as Record?
                if (record != null) {
                    // Mirrors the featured video case for audio: only a RecordAudio with this
                    // holder's id leads to a click on imgIcon.
                    if (recordQuickViewerAudioViewHolder.mRecordAudio.id == record.id && record is RecordAudio) {
                        val viewProjectCardContentAudioBinding = recordQuickViewerAudioViewHolder.recordQuickViewerContentAudioBinding
                        viewProjectCardContentAudioBinding.imgIcon.performClick()
                    }
                }
            }
            13 -> {
                val recordQuickViewerProjectFeedActivity = `f$0` as RecordQuickViewerProjectFeedActivity
                val record3 = obj as Record?
                if (record3 != null) {
                    // The EXTRA_CHALLENGE_CONTRIBUTION extra, which is false when absent, picks
                    // which contribution stream is observed. Both streams deliver to the same
                    // onLoadQuickViewerRecordsObserver.
                    val booleanExtra = recordQuickViewerProjectFeedActivity.intent.getBooleanExtra("EXTRA_CHALLENGE_CONTRIBUTION", false)
                    val recordQuickViewerViewModel = recordQuickViewerProjectFeedActivity.mViewModel as RecordQuickViewerViewModel
                    // prefixRecord is set before either observe call, so it is already in place
                    // when the chosen stream is observed.
                    recordQuickViewerViewModel.prefixRecord = record3
                    if (booleanExtra) {
                        recordQuickViewerViewModel.challengeContributionsWithPrefixRecord
                            .observe(recordQuickViewerProjectFeedActivity, recordQuickViewerProjectFeedActivity.onLoadQuickViewerRecordsObserver)
                    } else {
                        recordQuickViewerViewModel.projectContributionsWithPrefixRecord
                            .observe(recordQuickViewerProjectFeedActivity, recordQuickViewerProjectFeedActivity.onLoadQuickViewerRecordsObserver)
                    }
                }
            }
            14 -> {
                val challengeShowActivity = `f$0` as ChallengeShowActivity
                @Suppress("UNCHECKED_CAST")
                val list2 = obj as List<Record>
                val contributionAdapter = challengeShowActivity.contributionAdapter
                // At most the first three records are shown. A list of 7 gives 3, a list of 2
                // keeps both, and an empty list passes an empty list to setDataList.
                contributionAdapter.setDataList(list2.take(3))
                // notifyDataSetChanged redraws the whole list, since no item-level change is
                // reported.
                contributionAdapter.notifyDataSetChanged()
            }
            15 -> {
                val recordResourceCommentActivity = `f$0` as RecordResourceCommentActivity
                val pagingData3 = obj as PagingData<*>
                // Cancels the previous comment collection before starting the new one. The Job is
                // kept so the next emission can cancel it.
                recordResourceCommentActivity.mCommentJob?.cancel(null)
                @Suppress("UNCHECKED_CAST")
                recordResourceCommentActivity.mCommentJob = recordResourceCommentActivity.lifecycleScope.launch {
                    recordResourceCommentActivity.mRvAdapter.submitData(pagingData3 as PagingData<Comment>)
                }
            }
            16 -> {
                val recordShowActivity = `f$0` as RecordShowActivity
                val resource = obj as Resource<*>?
                if (resource != null) {
                    // ERROR shows the resource's message as a short toast, and SUCCESS moves on to
                    // the file step. Any other status does nothing.
                    when (resource.status) {
                        Status.ERROR -> Toast.makeText(recordShowActivity, resource.message, 0).show()
                        Status.SUCCESS -> {
                            val url = resource.data as String?
                            if (url == null || url.isBlank()) {
                                Toast.makeText(recordShowActivity, R.string.toast_failed_to_download_record, 0).show()
                            } else {
                                // guessFileName builds a name from the URL alone, with no content
                                // disposition or MIME type. For example, a URL ending in
                                // /track.mp3 gives track.mp3.
                                val guessFileName = URLUtil.guessFileName(url, null, null)
                                // The guessed name and the number 1000 are passed to createFile;
                                // the URL itself is not passed here.
                                AppUtilityFuns.createFile(recordShowActivity, 1000, guessFileName)
                            }
                        }
                        else -> {}
                    }
                }
            }
            17 -> {
                val productionTagShowActivity = `f$0` as ProductionTagShowActivity
                val tag = obj as Tag?
                if (tag != null) {
                    val activityProductionTagShowBinding = productionTagShowActivity.binding as ActivityProductionTagShowBinding
                    val production = tag.production
                    // Cover image, title and description all come from the tag's production.
                    AppUtilityFuns.glideLoad(activityProductionTagShowBinding.imgCover, production.cover_url_best)
                    activityProductionTagShowBinding.tvProductionTitle.setText(production.title)
                    val textView2 = activityProductionTagShowBinding.tvProductionDescription
                    val body = production.body
                    @Suppress("DEPRECATION")
                    val description = if (Build.VERSION.SDK_INT >= 24) {
                        Html.fromHtml(body, 0)
                    } else {
                        Html.fromHtml(body)
                    }
                    // toString drops the styling spans, and trim removes the blank lines that
                    // block tags leave behind, so "<p>Hello</p>" shows as Hello.
                    textView2.setText(description.toString().trim())
                }
            }
            else -> {
                // Reached only by id 18, which the TagShowBaseActivity constructor sets, because
                // every other constructor uses 0 to 17.
                val tagShowBaseActivity = `f$0` as TagShowBaseActivity<*>
                val tagPreview = obj as TagPreview?
                if (tagPreview != null) {
                    val viewTagShowBodyBinding = tagShowBaseActivity.mBodyBinding
                    (viewTagShowBodyBinding.tvOpenProjectCount as TextView)
                        .setText(AppUtilityFuns.getFormattedCount(tagPreview.open_project_count))
                    // Both counts are run through getFormattedCount before they are displayed.
                    viewTagShowBodyBinding.tvContributionCount.setText(AppUtilityFuns.getFormattedCount(tagPreview.contribution_count))
                    // The open projects group is shown and filled only when the list has items.
                    // With an empty list, the group's visibility and the adapter are left as they
                    // were.
                    if (!tagPreview.open_projects.isEmpty()) {
                        (viewTagShowBodyBinding.grpOpenProjects as Group).setVisibility(0)
                        tagShowBaseActivity.mOpenProjectAdapter.setDataList(tagPreview.open_projects)
                    }
                }
            }
        }
    }

    constructor(inlinePlayerManagerVideo: InlinePlayerManagerVideo) {
        `$r8$classId` = 1
        `f$0` = inlinePlayerManagerVideo
    }

    constructor(audioContributionInfoFragment: AudioContributionInfoFragment) {
        `$r8$classId` = 2
        `f$0` = audioContributionInfoFragment
    }

    constructor(contributionResourceAudioViewHolder: ContributionResourceAudioViewHolder) {
        `$r8$classId` = 3
        `f$0` = contributionResourceAudioViewHolder
    }

    constructor(featuredRecordVideoViewHolder: FeaturedRecordVideoViewHolder) {
        `$r8$classId` = 4
        `f$0` = featuredRecordVideoViewHolder
    }

    constructor(navProjectFragment: NavProjectFragment) {
        `$r8$classId` = 5
        `f$0` = navProjectFragment
    }

    constructor(navScreeningRoomFragment: NavScreeningRoomFragment) {
        `$r8$classId` = 6
        `f$0` = navScreeningRoomFragment
    }

    constructor(ownerProfileActivity: OwnerProfileActivity) {
        `$r8$classId` = 7
        `f$0` = ownerProfileActivity
    }

    constructor(profileShowcaseFragment: ProfileShowcaseFragment) {
        `$r8$classId` = 8
        `f$0` = profileShowcaseFragment
    }

    constructor(projectShowOpenChallengesActivity: ProjectShowOpenChallengesActivity) {
        `$r8$classId` = 9
        `f$0` = projectShowOpenChallengesActivity
    }

    constructor(quickviewExpandedAudioFragment: QuickviewExpandedAudioFragment) {
        `$r8$classId` = 10
        `f$0` = quickviewExpandedAudioFragment
    }

    constructor(projectTimelineContributionActivity: ProjectTimelineContributionActivity) {
        `$r8$classId` = 11
        `f$0` = projectTimelineContributionActivity
    }

    constructor(recordQuickViewerAudioViewHolder: RecordQuickViewerAudioViewHolder) {
        `$r8$classId` = 12
        `f$0` = recordQuickViewerAudioViewHolder
    }

    constructor(recordQuickViewerProjectFeedActivity: RecordQuickViewerProjectFeedActivity) {
        `$r8$classId` = 13
        `f$0` = recordQuickViewerProjectFeedActivity
    }

    constructor(challengeShowActivity: ChallengeShowActivity) {
        `$r8$classId` = 14
        `f$0` = challengeShowActivity
    }

    constructor(recordResourceCommentActivity: RecordResourceCommentActivity) {
        `$r8$classId` = 15
        `f$0` = recordResourceCommentActivity
    }

    constructor(recordShowActivity: RecordShowActivity) {
        `$r8$classId` = 16
        `f$0` = recordShowActivity
    }

    /**
     * The SearchActivity constructor takes id 0, the first branch, even though it is declared
     * after the others.
     */
    constructor(searchActivity: SearchActivity) {
        `$r8$classId` = 0
        `f$0` = searchActivity
    }

    constructor(productionTagShowActivity: ProductionTagShowActivity) {
        `$r8$classId` = 17
        `f$0` = productionTagShowActivity
    }

    /**
     * No branch matches the number 18, so this instance is handled by the else branch.
     */
    constructor(tagShowBaseActivity: TagShowBaseActivity<*>) {
        `$r8$classId` = 18
        `f$0` = tagShowBaseActivity
    }
}
