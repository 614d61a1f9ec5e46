/*
 * Puts several unrelated click behaviours behind one View.OnClickListener. Each constructor
 * captures its arguments in a lambda stored in action, and onClick runs that lambda with the
 * clicked view. The behaviours are opening the quick viewer for a record, forwarding a comment
 * click, sharing a project, opening a challenge, and toggling a bookmark.
 */
package com.melmenex.android.melmenex.search

import android.view.View
import com.melmenex.android.domain.entity.Challenge
import com.melmenex.android.domain.entity.ProjectTimelineItemComment
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordContribution
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.getstarted.PromptInterstitialContentCompletedViewHolder
import com.melmenex.android.melmenex.main_new.discover.FeaturedRecordBaseViewHolder
import com.melmenex.android.melmenex.projectshow.ProjectShowActivity
import com.melmenex.android.melmenex.projectshow.timeline.ProjectTimelineViewHolderComment
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerSingleRecordActivity
import com.melmenex.android.melmenex.recordshow.ChallengeShowActivity
import com.melmenex.android.melmenex.util.AppUtilityFuns

class SearchTagViewHolderLambda : View.OnClickListener {
    /**
     * Every constructor assigns this, so onClick never reads it uninitialised.
     */
    private lateinit var action: (view: View) -> Unit

    constructor(viewHolderOld: PromptInterstitialContentCompletedViewHolder, record: Record) {
        action = lambda@{ _ ->
            viewHolderOld.itemView.context.startActivity(
                RecordQuickViewerSingleRecordActivity.getNewIntent(
                    viewHolderOld.itemView.context,
                    record.id
                )
            )

            // Only RecordContribution records are logged, tagged with the prompt interstitial
            // screen and the view model's contribution method type; other records just open the
            // viewer.
            if (record is RecordContribution) Segment.recordTapped(
                viewHolderOld.itemView.context,
                record,
                screen = Segment.Screen.PROMPT_INTERSTITIAL,
                contributionMethodType = viewHolderOld.promptInterstitialViewModel.contributionMethodType
            )
        }
    }

    constructor(viewHolderNew: FeaturedRecordBaseViewHolder.Parameters, record: Record) {
        action = lambda@{ _ ->
            viewHolderNew.listener.onCommentClicked(record)
        }
    }

    /**
     * The cast happens at click time, so data of another type fails only when the row is tapped.
     */
    constructor(viewHolderOld: ProjectTimelineViewHolderComment, data: Any?) {
        action = lambda@{ _ ->
            viewHolderOld.onClick(data as ProjectTimelineItemComment)
        }
    }

    constructor(activity:ProjectShowActivity, project: RecordProject) {
        action = lambda@{ _ ->
            AppUtilityFuns.shareRecord(activity, project, Segment.Screen.PROJECT_SHOW)
        }
    }

    /**
     * Uses the clicked view's context for both the launch and the breadcrumb event, rather than a
     * captured holder or activity.
     */
    constructor(challenge: Challenge, record: Record){
        action = lambda@{ view ->
            view.context.startActivity(ChallengeShowActivity.getNewIntent(view.context, challenge.id))
            Segment.breadcrumbTappedChallenge(view.context, challenge, record)
        }
    }

    constructor(activity: ChallengeShowActivity, record: Record) {
        action = lambda@{ _ ->
            activity.mBookmarkViewModel.toggleBookmark(record)
            // The shown state is flipped from the activity's current mIsBookmarked value and does
            // not wait for any result from the view model.
            activity.setBookmarkState(!activity.mIsBookmarked)
        }
    }

    override fun onClick(view: View) = action(view)
}
