package com.melmenex.android.melmenex.search

import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData

import com.google.android.material.chip.ChipGroup
import com.melmenex.android.domain.entity.InterestType
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordDocument
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.Status
import com.melmenex.android.melmenex.contribution.ContributionResourceFragment
import com.melmenex.android.melmenex.main_new.discover.FeaturedRecordBaseViewHolder
import com.melmenex.android.melmenex.main_new.projectfeed.NavProjectFilterBottomDialogFragment
import com.melmenex.android.melmenex.main_new.projectfeed.NavProjectFragment
import com.melmenex.android.melmenex.main_new.projectfeed.ProjectFeedVideoViewHolder
import com.melmenex.android.melmenex.profile.FollowedUsersActivity
import com.melmenex.android.melmenex.profile.ProfileRecyclerViewTabFragment
import com.melmenex.android.melmenex.profile.usersettings.EditProfileActivity
import com.melmenex.android.melmenex.projectshow.ProjectShowActivity
import com.melmenex.android.melmenex.projectshow.ProjectShowContributionActivity
import com.melmenex.android.melmenex.projectshow.QuickviewChallengeActivity
import com.melmenex.android.melmenex.projectshow.timeline.ProjectTimelineCommentSubfeedActivity
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerActivity
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerContributionsActivity
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerViewModel
import com.melmenex.android.melmenex.recordshow.ChallengeContributionListActivity
import com.melmenex.android.melmenex.recordshow.RecordResourceActivity
import com.melmenex.android.melmenex.recordshow.RecordShowActivity
import com.melmenex.android.melmenex.util.AppUtilityFuns

import kotlinx.coroutines.launch

// Shared LiveData observer; classId selects which screen's update logic runs on target.
class SearchActivityObserver private constructor(
    private val classId: Int,
    private val target: Any,
) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(it: Any?) {
        // classId is only ever set by the secondary constructors below, so it always matches the
        // type of target; any id outside 0..16 is handled as RecordShowActivity.
        when(classId) {
            0 -> { with(target as SearchActivity) {
                // Generic casts are unchecked: only List is verified here, so a list with other
                // element types fails later, where an element is used.
                it as List<InterestType>?
                it ?.let {
                    AppUtilityFuns.initInterestFilterChipGroup(
                        binding.vwInterestFilter,
                        it,
                        onSelectInterestFilterListener,
                        onUnselectInterestFilterListener)
                }
            }}
            1 -> { with(target as ContributionResourceFragment) {
                // The emitted value is not read; any emission only triggers a rebuild of the
                // resources.
                it as PagingData<Record>?
                initContributionResources()
            } }
            2 -> { with(target as FeaturedRecordBaseViewHolder) {
                it as Int?
                it?.let {
                    // Every holder sees each emitted id; only the one showing that record adds one
                    // to its local count, e.g. 9 becomes 10.
                    if (mRecord.id == it) {
                        mRecord.comments_count += 1
                        binding.tvChallengeType.text = AppUtilityFuns.getFormattedCount(mRecord.comments_count)
                    }
                }
            } }
            3 -> { with(target as NavProjectFilterBottomDialogFragment) {
                it as List<InterestType>?
                it?.let {
                    initChipBinding(mBinding!!.lytChallenge as ChipGroup, it)
                }
            } }
            4 -> { with(target as NavProjectFragment) {
                // This cast is non-null, so a null emission throws; the same holds for branches 7,
                // 8, 10, 12, 13, 15 and 17.
                it as PagingData<Record>
                // submitData suspends while it collects, so the previous collector is cancelled
                // before each new PagingData, leaving only the newest one feeding the adapter.
                mProjectFeedJob?.cancel()
                mProjectFeedJob = lifecycleScope.launch {
                    mProjectFeedAdapter.submitData(it)
                }

                // A saved scroll position is restored once and then cleared, so later emissions
                // don't jump back to it. Without a saved position the adapter is redrawn instead.
                savedProjectFeedLayoutManagerState?.let { state ->
                    projectFeedLayoutManager.onRestoreInstanceState(state)
                    savedProjectFeedLayoutManagerState = null
                } ?: mProjectFeedAdapter.notifyDataSetChanged()
            } }
            5 -> { with(target as ProjectFeedVideoViewHolder) {
                it as Record?
                it?.let {
                    // Both the id and the RecordVideo type must match before the click is
                    // performed.
                    if (mRecordVideo.id == it.id && it is com.melmenex.android.domain.entity.RecordVideo) {
                        projectCardContentVideoBinding.rvOpenProjects.performClick()
                    }
                }
            } }
            6 -> { with(target as FollowedUsersActivity) {
                it as Boolean?
                it?.let {
                    mFollowedUsersAdapter.notifyDataSetChanged()
                }
            } }
            7 -> { with(target as ProfileRecyclerViewTabFragment) {
                it as PagingData<Record>
                // Cancelling first keeps at most one visibility check running.
                mJob?.cancel()
                mJob = lifecycleScope.launch {
                    notifyNoVideoVisibility(it)
                }
            } }
            8 -> { with(target as EditProfileActivity) {
                it as List<InterestType>
                val adapter = interestTypeAdapter
                val user = AppPreferences.getUser(this)
                for (t in it)
                    // Each interest is marked selected when its description appears in the stored
                    // user's interests, and unmarked otherwise.
                    t.selected = user.interests.contains(t.description)
                adapter.setDataList(it)
                adapter.notifyDataSetChanged()
            } }
            9 -> { with(target as ProjectShowActivity) {
                it as Record?
                if (it != null)
                    mOpenChallengesAdapter.notifyDataSetChanged()
            } }
            10 -> { with(target as ProjectShowContributionActivity) {
                it as List<InterestType>
                AppUtilityFuns.initInterestFilterChipGroup(
                    binding.lytInterestFilter,
                    it,
                    onSelectInterestFilterListener,
                    onUnselectInterestFilterListener
                )
                mViewModel.recordFilterInterest?.let { interest ->
                    AppUtilityFuns.showActiveFilter(binding.lytInterestFilter, interest)
                }
                binding.spinSort.also {
                    it.adapter = AppUtilityFuns.getSortArrayAdapter(
                        it.context,
                        ProjectShowContributionActivity.RECORD_SORT_TYPES.map { c ->
                            c.data.name
                        },
                    )
                    it.onItemSelectedListener = onSortItemSelectedListener
                }
            } }
            11 -> { with(target as QuickviewChallengeActivity) {
                it as com.melmenex.android.domain.entity.RecordChallenge?
                if (it == null) {
                    Toast.makeText(
                        this,
                        R.string.toast_something_went_wrong,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    val vm = mViewModel
                    // The step-notes entry is prepended only when the short body has text. Its id
                    // of -1 keeps it apart from loaded records.
                    if (it.body_short.isNotBlank()) {
                        vm.prefixRecords = listOf(
                            RecordDocument().apply {
                                id = -1
                                setTitle(getString(R.string.label_step_notes))
                                body = it.body
                                body_short = it.body_short
                            }
                        )
                    }

                    // Resources are observed only after the challenge has loaded.
                    vm.challengeResources.observe(this, onLoadResources)
                }
            } }
            12 -> { with(target as ProjectTimelineCommentSubfeedActivity) {
                it as PagingData<Record>
                mCommentSubfeedJob?.cancel()
                mCommentSubfeedJob = lifecycleScope.launch {
                    commentSubfeedAdapter.submitData(it)
                }
            } }
            13 -> { with(target as RecordQuickViewerActivity) {
                it as PagingData<Record>
                loadRqvData(it)
            } }
            14 -> { with(target as RecordQuickViewerContributionsActivity) {
                it as Int?
                it?.let {
                    // startPosition is set before observing, so the contributions observer can
                    // read it.
                    startPosition = it
                    (mViewModel as RecordQuickViewerViewModel).projectContributions
                        .observe(
                            this,
                            onLoadQuickViewerRecordsObserver
                        )
                }
            } }
            15 -> { with(target as ChallengeContributionListActivity) {
                it as PagingData<Record>
                mContributionJob?.cancel()
                mContributionJob = lifecycleScope.launch {
                    mContributionAdapter.submitData(it)
                }
            } }
            16 -> { with(target as RecordResourceActivity) {
                it as Status?
                when (it ?: return@with) {
                    Status.SUCCESS -> AppUtilityFuns.hideKeyboard(this)
                    else -> Unit
                }
            } }
            else -> { with(target as RecordShowActivity) {
                it as PagingData<Record>
                mRemixesJob?.cancel()
                mRemixesJob = lifecycleScope.launch {
                    remixAdapter.submitData(it)
                }
            } }
        }
    }

    /**
     * Each constructor fixes the id its branch in onChanged expects.
     */
    constructor(rv: SearchActivity) : this(0, rv)
    constructor(rv: ContributionResourceFragment) : this(1, rv)
    constructor(rv: FeaturedRecordBaseViewHolder) : this(2, rv)
    constructor(rv: NavProjectFilterBottomDialogFragment) : this(3, rv)
    constructor(rv: NavProjectFragment) : this(4, rv)
    constructor(rv: ProjectFeedVideoViewHolder) : this(5, rv)
    constructor(rv: FollowedUsersActivity) : this(6, rv)
    constructor(rv: ProfileRecyclerViewTabFragment) : this(7, rv)
    constructor(rv: EditProfileActivity) : this(8, rv)
    constructor(rv: ProjectShowActivity) : this(9, rv)
    constructor(rv: ProjectShowContributionActivity) : this(10, rv)
    constructor(rv: QuickviewChallengeActivity) : this(11, rv)
    constructor(rv: ProjectTimelineCommentSubfeedActivity) : this(12, rv)
    constructor(rv: RecordQuickViewerActivity) : this(13, rv)
    constructor(rv: RecordQuickViewerContributionsActivity) : this(14, rv)
    constructor(rv: ChallengeContributionListActivity) : this(15, rv)
    constructor(rv: RecordResourceActivity) : this(16, rv)
    constructor(rv: RecordShowActivity) : this(17, rv)
}
