/*
 * A single listener type carries seven tap actions. Each constructor stores the record and a
 * target of a different type and fixes classId, and onClick casts the target back to that type.
 * The targets are the record screen (share), a challenge card (open the challenge and log the
 * tap), feed parameters (comment callback), an audio quickview holder (download), a quickviewer
 * holder (toggle the heart), an image quickviewer holder (image callback) and a tag contribution
 * holder (open the tag contributions viewer). Each constructor sets classId and the target's type
 * together, so each cast in onClick matches what that constructor stored.
 */
package com.melmenex.android.melmenex.recordshow

import android.view.View

import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.RecordContribution
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.recyclerview.viewholder.RecordCardChallengeViewHolder
import com.melmenex.android.melmenex.main_new.projectfeed.ProjectFeedBaseViewHolder
import com.melmenex.android.melmenex.projectshow.QuickviewResourceViewHolderAudio
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerBaseViewHolder
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerImageViewHolder
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerTagContributionsActivity
import com.melmenex.android.melmenex.tagshow.TagContributionViewHolderAudio
import com.melmenex.android.melmenex.util.AppUtilityFuns

class RecordShowActivityClickListener2 : View.OnClickListener {

    /**
     * Typed Any so one field can hold every target type; classId tells onClick which cast applies.
     */
    private var target: Any? = null
    private var record: Record? = null

    constructor(record: Record, target: RecordCardChallengeViewHolder) {
        this.classId = 1
        this.record = record
        this.target = target
    }

    constructor(target: ProjectFeedBaseViewHolder.Parameters, record: Record) {
        this.classId = 2
        this.target = target
        this.record = record
    }

    constructor(target: QuickviewResourceViewHolderAudio, record: Record) {
        this.classId = 3
        this.target = target
        this.record = record
    }

    constructor(target: RecordQuickViewerBaseViewHolder, record: Record) {
        this.classId = 4
        this.target = target
        this.record = record
    }

    constructor(target: RecordQuickViewerImageViewHolder, record: Record) {
        this.classId = 5
        this.target = target
        this.record = record
    }

    constructor(target: RecordShowActivity, record: Record) {
        // Id 0 is the share action in onClick.
        this.classId = 0
        this.target = target
        this.record = record
    }

    constructor(target: TagContributionViewHolderAudio, record: Record) {
        this.classId = 6
        this.target = target
        this.record = record
    }

    // Selects which click action this listener runs
    private var classId: Int = -1

    override fun onClick(v: View) {
        when (classId) {
            0 -> {
                val activity = this.target as RecordShowActivity
                AppUtilityFuns.shareRecord(activity, record!!, Segment.Screen.RECORD_SHOW)
            }
            /**
             * Called when challenge record item is clicked
             */
            1 -> {
                val holder = this.target as RecordCardChallengeViewHolder
                val challengeIntent = ChallengeShowActivity.getNewIntent(v.context, record!!.id)
                v.context.startActivity(challengeIntent)
                // The tap is logged after the launch, with the record cast to RecordChallenge and
                // the holder's screen as the source.
                Segment.challengeTapped(v.context, record!! as RecordChallenge, holder.screen)
            }
            2 -> {
                val parameters = this.target as ProjectFeedBaseViewHolder.Parameters
                parameters.onCommentClicked.invoke(record!!)
            }
            3 -> {
                val target = this.target as QuickviewResourceViewHolderAudio
                target.listener.onDownload(record!!)
            }
            /**
             * Toggles the heart for this record
             */
            4 -> {
                val holder = target as RecordQuickViewerBaseViewHolder
                // The new state is the inverse of the record's stored flag. The record is not
                // changed in this listener; the view model call below does the toggle.
                val hearted = !record!!.hearted
                if (hearted) {
                    // The animation is shown only when hearting, and it is not hidden here on
                    // unhearting.
                    holder.binding.avHearted.visibility = View.VISIBLE
                    holder.binding.avHearted.playAnimation()
                }
                // The count moves one step toward the new state and never goes below zero. With
                // hearts_count 3, hearting shows 4 and unhearting shows 2. With 0, unhearting
                // shows 0 rather than -1.
                holder.updateHeartStateAndCount(
                        hearted = hearted,
                        hearts_count = Math.max(record!!.hearts_count + if (!hearted) -1 else 1, 0))

                // The holder is updated before the view model is asked to toggle, so the new heart
                // state shows at once.
                holder.parameters.heartViewModel.toggleRecordHeart(record!!, Segment.Screen.RECORD_QUICKVIEWER)
            }
            /**
             * Called when the record image is tapped
             */
            5 -> {
                val target = this.target as RecordQuickViewerImageViewHolder
                target.onRecordImageClicked.invoke(record!!)
            }
            else -> {
                // This branch covers classId 6, the only id the constructors set that is not
                // matched above.
                val target = this.target as TagContributionViewHolderAudio
                val context = v.context
                // The tag's text is passed as both tag name and production tag name, along with
                // the record id and its page number.
                context.startActivity(RecordQuickViewerTagContributionsActivity.getNewIntent(
                        context = v.context,
                        tagName = target.tag.text,
                        recordId = record!!.id,
                        productionId = target.tag.production.id,
                        productionName = target.tag.production.title,
                        productionTagId = target.tag.id,
                        productionTagName = target.tag.text,
                        pageNum = record!!.pageNum
                ))
                // The tap is logged with the record cast to RecordContribution and the tag
                // attached.
                Segment.recordTapped(v.context, record!! as RecordContribution, target.screen, tag = target.tag)
            }
        }
    }
}
