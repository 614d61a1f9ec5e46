/*
 * One click listener class serves five different targets. Each secondary constructor stores its
 * own inputs and fixes kind, and onClick branches on kind. The branches go back from an
 * ExpandedTextFragment, open a contribution screen, open a record's comments, open a user profile,
 * or open a project page. Only the fields set by the constructor that was used are initialized,
 * and reading any other lateinit field throws.
 */
package com.melmenex.android.melmenex.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.navigation.fragment.NavHostFragment

import com.melmenex.android.domain.entity.HitplayRelease
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.User
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.contribution.ContributionActivity
import com.melmenex.android.melmenex.databinding.ListItemRecordQuickViewerBinding
import com.melmenex.android.melmenex.projectshow.ProjectChallengeOpenViewHolder
import com.melmenex.android.melmenex.projectshow.ProjectShowActivity
import com.melmenex.android.melmenex.projectshow.timeline.ProjectTimelineContributionViewHolder
import com.melmenex.android.melmenex.recordshow.RecordResourceCommentActivity
import com.melmenex.android.melmenex.screeningroom.ScreeningRoomShowActivity
import com.melmenex.android.melmenex.util.AppUtilityFuns

class ExpandedTextFragmentClickListener : View.OnClickListener {

    // Selects which of the click actions in onClick this listener performs
    private val kind: Int

    /**
     * Kind 0 goes back from the given fragment, using the same argument bundle the fragment was
     * built with.
     */
    constructor(bundle: Bundle, fragment: ExpandedTextFragment) {
        kind = 0
        targetFragment = fragment
        args = bundle
    }

    private lateinit var targetFragment: ExpandedTextFragment
    private lateinit var args: Bundle

    /**
     * Kind 3 opens the profile of the given user.
     */
    constructor(binding: ListItemRecordQuickViewerBinding, user: User) {
        kind = 3
        this.binding = binding
        this.user = user
    }

    private lateinit var binding: ListItemRecordQuickViewerBinding
    private lateinit var user: User

    /**
     * Kind 4 opens the project page of the given release.
     */
    constructor(activity: ScreeningRoomShowActivity, release: HitplayRelease) {
        kind = 4
        targetActivity = activity
        this.release = release
    }

    private lateinit var targetActivity: ScreeningRoomShowActivity
    private lateinit var release: HitplayRelease

    /**
     * Kind 1 starts a contribution for the record; the tracking step later casts the record to
     * RecordChallenge, so it must be one.
     */
    constructor(record: Record, holder: ProjectChallengeOpenViewHolder) {
        kind = 1
        this.record = record
        targetTimelineStepViewHolder = holder
    }

    private lateinit var record: Record
    private lateinit var targetTimelineStepViewHolder: ProjectChallengeOpenViewHolder

    /**
     * Kind 2 opens the comments of the record and reports the holder's project and challenge.
     */
    constructor(record: Record, holder: ProjectTimelineContributionViewHolder) {
        kind = 2
        this.record = record
        targetTimelineViewHolder = holder
    }

    private lateinit var targetTimelineViewHolder: ProjectTimelineContributionViewHolder

    override fun onClick(v: View) {
        when (kind) {
            0 -> targetFragment.run {
                try {
                    // Reads the key by its literal text, which matches the flag
                    // ExpandedTextFragment stores; a missing key reads as false.
                    if (args.getBoolean("ARG_IS_CHILD_FRAGMENT")) {
                        parentFragmentManager.popBackStack()
                    } else {
                        NavHostFragment.findNavController(this).popBackStack()
                    }
                } catch (e: Exception) {
                    parentFragmentManager.popBackStack()
                }
            }
            1 -> v.context.run {
                with(ContributionActivity.getNewIntent(this, record.interest, record.id)) {
                    // A null intent means no screen could be built for this record, so the user
                    // only sees a short toast.
                    if (this == null) {
                        Toast.makeText(
                            v.context,
                            R.string.toast_something_went_wrong,
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        v.context.startActivity(this)
                        // Tracking runs after the activity has started, and the RecordChallenge
                        // cast throws if the record is of another type.
                        Segment.projectContributeTapped(
                            v.context,
                            Segment.ProjectArea.STEP_SECTION,
                            targetTimelineStepViewHolder.project,
                            record as RecordChallenge
                        )
                    }
                }
            }
            2 -> v.context.run {
                // Starts the comment screen first, then reports the tap with the holder's project
                // and challenge.
                startActivity(RecordResourceCommentActivity.getNewIntent(this, record.id))
                Segment.projectTimelineRecordCommentTapped(
                    this,
                    Segment.ProjectArea.CONTRIBUTION_BATCH,
                    targetTimelineViewHolder.project,
                    targetTimelineViewHolder.challenge,
                    record
                )
            }
            // The context comes from the bound view, since this kind holds no activity or
            // fragment.
            3 -> binding.lytUser.context.run {
                AppUtilityFuns.navigateToUserProfile(
                    this,
                    this@ExpandedTextFragmentClickListener.user.id,
                    Segment.Screen.RECORD_QUICKVIEWER
                )
            }
            else -> targetActivity.run {
                // Reached for kind 4, the only other value a constructor sets. It opens the
                // project page, passing the release's project ID under the extra key
                // EXTRA_PROJECT_ID.
                with(Intent(this, ProjectShowActivity::class.java).apply {
                    putExtra("EXTRA_PROJECT_ID", this@ExpandedTextFragmentClickListener.release.melmenex_project_id)
                }) {
                    startActivity(this)
                }
            }
        }
    }
}
