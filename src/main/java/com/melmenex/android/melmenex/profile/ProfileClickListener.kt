/*
 * Routes clicks for several hosts through one View.OnClickListener: a profile's message button, a
 * quickview adapter item, a challenge page and a project contribution subfeed. Only the first
 * non-null host, checked in constructor order, is acted on. mId is read as a user id, an adapter
 * position or a challenge id depending on which host was given. If no host is set, the click does
 * nothing.
 */
package com.melmenex.android.melmenex.profile

import android.content.Intent
import android.view.View

import com.melmenex.android.melmenex.profile.messageboard.MessageBoardActivity
import com.melmenex.android.melmenex.projectshow.QuickviewResourceAdapter
import com.melmenex.android.melmenex.projectshow.timeline.ProjectTimelineContributionActivity
import com.melmenex.android.melmenex.projectshow.timeline.ProjectTimelineContributionSubfeedActivity
import com.melmenex.android.melmenex.recordshow.ChallengeContributionListActivity
import com.melmenex.android.melmenex.recordshow.ChallengeShowActivity

class ProfileClickListener(
  private val mActivity: ProfileActivity? = null,
  private val mAdapter: QuickviewResourceAdapter? = null,
  private val mChallengeShowActivity: ChallengeShowActivity? = null,
  private val mProjectShowSubfeedActivity: ProjectTimelineContributionSubfeedActivity? = null,
  // User id, adapter position or challenge id, depending on the host
  private val mId: Int
) : View.OnClickListener {
  override fun onClick(view: View?) {
    if (mActivity != null) {
      mActivity.apply {
        val intent = Intent(this, MessageBoardActivity::class.java).apply {
          putExtra("EXTRA_USER_ID", mId)
        }
        startActivity(intent)
      }
    } else if (mAdapter != null) {
      mAdapter.apply {
        // A click on the already selected position does nothing. Otherwise both the old and the
        // new positions are redrawn, and onSelect fires only if an item exists at the new
        // position.
        val previousSelectedPos = selectedItemPos
        if (mId != previousSelectedPos) {
          notifyItemChanged(previousSelectedPos)
          selectedItemPos = mId
          notifyItemChanged(mId)
          getItemFromPositionWithPrefixRecords(mId)?.let { listener.onSelect(it) }
        }
      }
    } else if (mChallengeShowActivity != null) {
      mChallengeShowActivity.apply {
        val intent = Intent(this, ChallengeContributionListActivity::class.java).apply {
          putExtra(
            "EXTRA_CHALLENGE_ID", mId
          )
        }
        startActivity(intent)
      }
    } else if (mProjectShowSubfeedActivity != null) {
      mProjectShowSubfeedActivity.apply {
        // This branch passes mId under the same "EXTRA_CHALLENGE_ID" key that the challenge branch
        // uses.
        val intent = Intent(
          this, ProjectTimelineContributionActivity::class.java
        ).apply { putExtra("EXTRA_CHALLENGE_ID", mId) }
        startActivity(intent)
      }
    }
  }
}
