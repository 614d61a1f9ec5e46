package com.melmenex.android.melmenex.search

import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.melmenex.android.domain.entity.HitplayRelease
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordAudio
import com.melmenex.android.domain.entity.RecordImage
import com.melmenex.android.domain.entity.RecordVideo
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.AudioContentHelper
import com.melmenex.android.melmenex.common.CommentReplyDialogFragment
import com.melmenex.android.melmenex.common.Resource
import com.melmenex.android.melmenex.common.Status
import com.melmenex.android.melmenex.common.recyclerview.viewholder.RecordCardVideoViewHolderNew
import com.melmenex.android.melmenex.contribution.AudioContributionInfoFragment
import com.melmenex.android.melmenex.contribution.ContributionResourceAudioViewHolder
import com.melmenex.android.melmenex.contribution.ContributionResourceVideoViewHolder
import com.melmenex.android.melmenex.databinding.ActivityScreeningRoomShowBinding
import com.melmenex.android.melmenex.databinding.ActivitySearchNewBinding
import com.melmenex.android.melmenex.databinding.ViewSeekbarAudioplayerBinding
import com.melmenex.android.melmenex.main_new.projectfeed.NavProjectFragment
import com.melmenex.android.melmenex.main_new.screeningroom.NavScreeningRoomFragment
import com.melmenex.android.melmenex.onboarding.ReleaseButtonClickListener
import com.melmenex.android.melmenex.profile.ProfileShowcaseFragment
import com.melmenex.android.melmenex.profile.ProfileViewModel
import com.melmenex.android.melmenex.projectshow.ProjectShowOpenChallengesActivity
import com.melmenex.android.melmenex.projectshow.QuickviewExpandedAudioFragment
import com.melmenex.android.melmenex.projectshow.timeline.ProjectTimelineContributionSubfeedActivity
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerBaseViewHolder
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerRemixesBottomDialogFragment
import com.melmenex.android.melmenex.recordshow.RecordResourceCommentActivity
import com.melmenex.android.melmenex.recordshow.RecordShowActivity
import com.melmenex.android.melmenex.screeningroom.ScreeningRoomShowActivity
import com.melmenex.android.melmenex.screeningroom.ScreeningRoomShowViewModel
import com.melmenex.android.melmenex.screeningroom.SetupPlayerListener
import com.melmenex.android.melmenex.tagshow.TagShowBaseActivity
import com.melmenex.android.melmenex.util.AppUtilityFuns
import com.mux.stats.sdk.core.model.CustomerPlayerData
import com.mux.stats.sdk.core.model.CustomerVideoData
import com.mux.stats.sdk.muxstats.MuxStatsExoPlayer
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

/**
 * Shared LiveData observer; [classId] selects which screen's handler runs for [target].
 */
class SearchActivityObserver private constructor(
    private val classId: Int,
    private val target: Any?
) :
    Observer<Any?> {

    /**
     * Each constructor fixes the classId that onChanged switches on. An id must stay paired with
     * the branch that casts target to the same type, or that cast throws ClassCastException.
     */
    constructor(activity: SearchActivity) : this(0, activity)
    constructor(helper: AudioContentHelper) : this(1, helper)
    constructor(fragment: CommentReplyDialogFragment) : this(2, fragment)
    constructor(holder: RecordCardVideoViewHolderNew) : this(3, holder)
    constructor(fragment: AudioContributionInfoFragment) : this(4, fragment)
    constructor(holder: ContributionResourceAudioViewHolder) : this(5, holder)
    constructor(holder: ContributionResourceVideoViewHolder) : this(6, holder)
    constructor(fragment: NavProjectFragment) : this(7, fragment)
    constructor(fragment: NavScreeningRoomFragment) : this(8, fragment)
    constructor(fragment: ProfileShowcaseFragment) : this(9, fragment)
    constructor(activity: ProjectShowOpenChallengesActivity) : this(10, activity)
    constructor(fragment: QuickviewExpandedAudioFragment) : this(11, fragment)
    constructor(activity: ProjectTimelineContributionSubfeedActivity) : this(12, activity)
    constructor(holder: RecordQuickViewerBaseViewHolder) : this(13, holder)
    constructor(fragment: RecordQuickViewerRemixesBottomDialogFragment) : this(14, fragment)
    constructor(activity: RecordResourceCommentActivity) : this(15, activity)
    constructor(activity: RecordShowActivity) : this(16, activity)
    constructor(activity: ScreeningRoomShowActivity) : this(17, activity)
    constructor(activity: TagShowBaseActivity) : this(18, activity)

    /**
     * The type of value depends on classId, and every branch casts it unchecked. A LiveData of the
     * wrong type fails at the cast. PagingData type arguments are erased, so a mismatch there only
     * shows up later, when items are read.
     */
    override fun onChanged(value: Any?) {
        when (classId) {
            0 -> {
                val activity = target as SearchActivity
                value?.also {
                    val loadData = value as PagingData<Record>
                    val binding = activity.binding as ActivitySearchNewBinding
                    // Cancelling the previous job first keeps at most one collection running, so
                    // an older PagingData stops feeding the adapter once a newer one arrives.
                    activity.mSearchJob?.cancel()
                    activity.mSearchJob = activity.lifecycleScope.launch {
                        activity.loadRecordSearchResult(loadData)
                    }
                    // launch returns at once, so this runs before loadRecordSearchResult has
                    // consumed any page.
                    activity.refreshAdapter()
                }
            }
            1 -> {
                val helper = target as AudioContentHelper
                val progress = value as Int
                helper.seekbar.progress = progress.toInt()
            }
            2 -> {
                val fragment = target as CommentReplyDialogFragment
                // Null is passed straight to loadReplies; this branch has no null guard, unlike
                // the search branch.
                val loadData = value as PagingData<*>?
                fragment.mCommentJob?.cancel()
                fragment.mCommentJob = fragment.lifecycleScope.launch {
                    fragment.loadReplies(loadData)
                }
            }
            3 -> {
                val holder = target as RecordCardVideoViewHolderNew
                val itemRecord = value as Record?
                itemRecord?.apply {
                    // A record id different from this holder's means another item is now current.
                    // The player is detached from this holder's view and the group is shown again.
                    if (holder.mRecord.id != id) {
                        val binding = holder.binding
                        (binding.tvOpenProjectCount as PlayerView).player = null
                        (binding.grpOpenProjects as Group).visibility = View.VISIBLE
                    }
                }
            }
            4 -> {
                val fragment = target as AudioContributionInfoFragment
                val time = value as String?
                (fragment.mContentBinding.tvUsername as ViewSeekbarAudioplayerBinding).tvElapsedTime.text = time
            }
            5 -> {
                val holder = target as ContributionResourceAudioViewHolder
                value?.also {
                    val recordId = value as Int
                    val vmodel = holder.inlinePlayerViewModel
                    val itemRecordId = holder.mRecord.id
                    // When no record is active, this return leaves onChanged entirely. The UI
                    // refreshes only if the holder's record is the active one.
                    val activeId = vmodel.currentActiveRecord?.id ?: return
                    if (itemRecordId != activeId) return
                    holder.refreshPlayerUi(vmodel.audioPlayerManager.state)
                }
            }
            6 -> {
                val holder = target as ContributionResourceVideoViewHolder
                val itemRecord = value as Record?
                itemRecord?.apply {
                    if (holder.mRecord.id != id) {
                        val binding = holder.binding
                        (binding.tvViewAll as PlayerView).player = null
                        (binding.grpOpenProjects as Group).visibility = View.VISIBLE
                    }
                }
            }
            7 -> {
                val fragment = target as NavProjectFragment
                value?.also {
                    val progress = value as Int
                    // Any non-null emission triggers the refresh, and null emissions are ignored.
                    fragment.updateGetStartedAndDailyWarmUpsInfo()
                }
            }
            8 -> {
                val fragment = target as NavScreeningRoomFragment
                val data = value as List<HitplayRelease>
                fragment.categoryAdapter.apply {
                    // The whole list is replaced and every row is redrawn. After that the
                    // pull-to-refresh spinner stops.
                    setDataList(data)
                    notifyDataSetChanged()
                }
                // mBinding must be non-null here, or this line throws.
                fragment.mBinding!!.refreshLayout.isRefreshing = false
            }
            9 -> {
                val fragment = target as ProfileShowcaseFragment
                value?.also {
                    val itemRecord = value as Record
                    itemRecord.apply {
                        val mViewModel = fragment.mViewModel as ProfileViewModel
                        // For a non-owner the record list is updated too. The heart list is
                        // updated in every case, and then the whole adapter is redrawn.
                        if (!mViewModel.isOwner) {
                            mViewModel.updateRecordListHeartState(
                                mViewModel.mRecordDataSource,
                                id,
                                hearted,
                                hearts_count
                            )
                        }
                        mViewModel.updateHeartListHeartState(id, hearted, hearts_count)
                        fragment.rvAdapter.notifyDataSetChanged()
                    }
                }
            }
            10 -> {
                val activity = target as ProjectShowOpenChallengesActivity
                val loadData = value as PagingData<*>?
                activity.mJob?.cancel()
                // Null is passed through to loadOpenChallenges. The previous job is cancelled so a
                // single collection runs at a time.
                activity.mJob =
                    activity.lifecycleScope.launch {
                        activity.loadOpenChallenges(loadData)
                    }
            }
            11 -> {
                val fragment = target as QuickviewExpandedAudioFragment
                val time = value as String?
                fragment.mBinding!!.vwSeekbar.tvElapsedTime.text = time
            }
            12 -> {
                val activity = target as ProjectTimelineContributionSubfeedActivity
                val loadData = value as PagingData<Record>?
                activity.mContributionSubfeedJob?.cancel()
                activity.mContributionSubfeedJob = activity.lifecycleScope.launch {
                    activity.loadContributionSubfeed(loadData)
                }
            }
            13 -> {
                val holder = target as RecordQuickViewerBaseViewHolder
                value?.also {
                    val recordId = value as Int
                    // Only the holder showing the emitted record id reacts. Its count goes up by
                    // one locally, for example 9 to 10, and is shown through getFormattedCount.
                    if (holder.mRecord.id == recordId) {
                        holder.mRecord.comments_count++
                        holder.binding.tvCommentsCount.text =
                            AppUtilityFuns.getFormattedCount(holder.mRecord.comments_count)
                    }
                }
            }
            14 -> {
                val fragment = target as RecordQuickViewerRemixesBottomDialogFragment
                value?.also {
                    // Null emissions are skipped. Otherwise the running resources job is replaced,
                    // so only the newest PagingData is collected.
                    val loadData = value as PagingData<*>
                    fragment.mResourcesJob?.cancel()
                    fragment.mResourcesJob = fragment.lifecycleScope.launch {
                        fragment.loadRecordResources(loadData)
                    }
                }
            }
            15 -> {
                val activity = target as RecordResourceCommentActivity
                value?.also {
                    // Statuses other than SUCCESS and ERROR do nothing.
                    when (value as Status) {
                        Status.SUCCESS -> {
                            AppUtilityFuns.hideKeyboard(activity)
                        }
                        Status.ERROR -> {
                            Toast.makeText(
                                activity,
                                activity.getString(R.string.toast_something_went_wrong),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        else -> {
                        }
                    }
                }
            }
            16 -> {
                val activity = target as RecordShowActivity
                value?.also {
                    val resource = value as Resource<Pair<Record, Uri>>
                    // This runs for every non-null resource before its status is checked,
                    // including statuses that fall through to else.
                    activity.setRemixButtonState(false)
                    when (resource.status) {
                        Status.SUCCESS -> {
                            val record = resource.data!!.first
                            val uri = resource.data.second
                            val intent = Intent(Intent.ACTION_SEND)
                            // The MIME type follows the record subtype. Any other subtype leaves
                            // the intent type null.
                            val type = when (record) {
                                is RecordImage -> {
                                    "image/*"
                                }
                                is RecordAudio -> {
                                    "audio/*"
                                }
                                is RecordVideo -> {
                                    "video/*"
                                }
                                else -> null
                            }
                            intent.type = type
                            intent.putExtra(Intent.EXTRA_STREAM, uri)
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.label_remix_record_with)))
                        }
                        Status.ERROR -> {
                            Toast.makeText(activity, resource.message, Toast.LENGTH_SHORT).show()
                            // On error the stored downloaded file path is cleared as well as the
                            // message being shown.
                            activity.mDownloadViewModel.clearDownloadedRecordFilePath()
                        }
                        else -> {
                        }
                    }
                }
            }
            17 -> {
                val activity = target as ScreeningRoomShowActivity
                value?.also {
                    val data = value as HitplayRelease?
                    data?.apply release@{
                        val binding = activity.binding as ActivityScreeningRoomShowBinding

                        AppUtilityFuns.glideLoad(binding.imgCover, thumbnail_url)
                        binding.tvTitle.text = title

                        AppUtilityFuns.initShowMoreButton(binding.tvReadMore, binding.tvDescription)
                        binding.tvDescription.text = description
                        binding.tvLabelContributors.text = activity.getString(
                            R.string.label_created_from,
                            contributions_count,
                            contributors_count
                        )
                        binding.btnViewProject.apply {
                            // A melmenex_project_id of 0 hides both the button and the "how was
                            // this made" label together; any other value shows both.
                            val visibility =
                                if (melmenex_project_id != 0)
                                    View.VISIBLE
                                else View.GONE
                            binding.tvLabelHowWasThisMade.visibility = visibility
                            this.visibility = visibility
                            // The listener receives the whole release, not just the project id.
                            setOnClickListener(ReleaseButtonClickListener(activity, this@release))
                        }

                        with(activity.mViewModel as ScreeningRoomShowViewModel) {
                            // This runs in viewModelScope, so the lookup of the next project is
                            // tied to the ViewModel's lifetime, not the activity's.
                            viewModelScope.launch { getOpenProject(next_melmenex_project_id) }
                        }

                        val binding2 = activity.binding as ActivityScreeningRoomShowBinding

                        // A new player is created on every non-null emission. It is attached to
                        // the player view before the setup listener is added.
                        activity.mPlayer =
                            ExoPlayerFactory.newSimpleInstance(activity).apply {
                                binding2.playerView.player = this
                                addListener(SetupPlayerListener(binding2, activity))
                            }

                        // When the extra is absent, the video series is reported as an empty
                        // string.
                        val groupTitle =
                            activity.intent.getStringExtra("EXTRA_CATEGORY_TITLE")
                                ?: ""

                        activity.mPlayer?.apply {
                            val userAgent = Util.getUserAgent(
                                activity,
                                activity.resources.getString(R.string.app_name)
                            )
                            val dataSourceFactory = DefaultDataSourceFactory(activity, userAgent)
                            val uriString = this@release.playback_url
                            val hlsMediaSource =
                                HlsMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(uriString))
                            // The HLS source is prepared here, and playback begins only when
                            // playWhenReady is set at the end of this block.
                            prepare(hlsMediaSource)

                            val customerPlayerData = CustomerPlayerData()
                            customerPlayerData.environmentKey = "YOUR_MUX_ENVIRONMENT_KEY"

                            // A user id of zero or below is reported as "Unknown". Otherwise the
                            // numeric id is sent as text, for example 42 becomes "42".
                            val viewerUserId =
                                if (AppPreferences.getUser(activity).id <= 0)
                                    "Unknown"
                                else {
                                    AppPreferences.getUser(activity).id.toString()
                                }

                            customerPlayerData.viewerUserId = viewerUserId

                            val customerVideoData = CustomerVideoData()
                            customerVideoData.videoId = this@release.id.toString()
                            customerVideoData.videoTitle = this@release.title
                            customerVideoData.videoSeries = groupTitle
                            // The release duration is widened to Long as it stands, with no unit
                            // conversion.
                            customerVideoData.videoDuration = this@release.duration.toLong()

                            // The stats collector wraps this player, so it must be created after
                            // the player and before playWhenReady, to see playback from the start.
                            activity.mMuxStats = MuxStatsExoPlayer(
                                activity,
                                this,
                                "Exoplayer",
                                customerPlayerData,
                                customerVideoData
                            )

                            val point = Point()

                            // getSize fills point with the display width and height in pixels. If
                            // the window manager or display is null, point stays at 0 and 0.
                            activity.windowManager?.defaultDisplay?.getSize(point)
                            // Hand the display size to the Mux stats collector
                            activity.mMuxStats?.let {
                                it.muxStats.h = point.x
                                it.muxStats.i_2 = point.y
                            }
                            // The surface view is held weakly, so the stats collector does not by
                            // itself keep the view alive.
                            activity.mMuxStats?.playerView = WeakReference(
                                (activity.binding as ActivityScreeningRoomShowBinding).playerView.videoSurfaceView
                            )
                            playWhenReady = true
                        }
                    }
                }
            }
            18 -> {
                val activity = target as TagShowBaseActivity
                value?.also {
                    // Null emissions are ignored. Each new PagingData cancels the running
                    // contributions job before a new one starts.
                    val loadData = value as PagingData<Record>
                    activity.mContributionsJob?.cancel()
                    activity.mContributionsJob = activity.lifecycleScope.launch {
                        activity.loadContributions(loadData)
                    }
                }
            }
        }
    }
}
