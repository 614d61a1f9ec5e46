/*
 * A multi-purpose listener that stores two values of varying types in first and second and picks
 * one of five actions by the classId set in each constructor. Id 0 toggles the heart on the record
 * screen. Id 1 forwards an audio card tap with its adapter position and logs it. Id 2 switches the
 * project feed between challenge-only and default sort, then refreshes it. Id 3 reports the tapped
 * team member. Any other id hands a record to a document callback. In each branch, bare `as`
 * expressions smart-cast first and second so later lines can use their members.
 */
package com.melmenex.android.melmenex.recordshow

import android.view.View
import androidx.recyclerview.widget.RecyclerView

import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordContribution
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.recyclerview.viewholder.RecordCardAudioViewHolderNew
import com.melmenex.android.melmenex.databinding.ViewParentBarRecordBinding
import com.melmenex.android.melmenex.main_new.projectfeed.NavProjectFilterBottomDialogFragment
import com.melmenex.android.melmenex.projectshow.ProjectShowTeamMemberBottomSheetAdapter
import com.melmenex.android.melmenex.projectshow.ProjectShowTeamMemberBottomSheetViewHolder
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerDocumentViewHolder

class RecordShowActivityClickListener3 : View.OnClickListener {

    /**
     * Both fields are vals set once by each constructor; which types they hold depends on classId.
     */
    private val second: Any?
    private val first: Any?

    constructor(holder : RecordCardAudioViewHolderNew, record: Record){
        this.first = holder
        this.second = record
        this.classId = 1
    }

    constructor(binding: ViewParentBarRecordBinding, fragment: NavProjectFilterBottomDialogFragment){
        this.first = binding
        this.second = fragment
        this.classId = 2
    }

    constructor(adapter: ProjectShowTeamMemberBottomSheetAdapter, holder: ProjectShowTeamMemberBottomSheetViewHolder){
        this.first = adapter
        this.second = holder
        this.classId = 3
    }

    constructor(holder: RecordQuickViewerDocumentViewHolder, record: Record){
        this.first = holder
        this.second = record
        this.classId = 4
    }

    constructor(activity: RecordShowActivity, record : Record){
        this.first = activity
        this.second = record
        this.classId = 0
    }

    // Selects which click action this listener runs
    private val classId: Int

    override fun onClick(v: View) {
        when(classId){
            0 -> {
                // These casts produce no value of their own. They smart-cast the fields for the
                // lines below and would throw if classId and the stored types disagreed.
                this.first as RecordShowActivity
                this.second as Record

                this.first.mHeartViewModel.toggleRecordHeart(this.second, Segment.Screen.RECORD_SHOW)
                // The screen's heart display is set to the inverse of mIsHearted after the view
                // model toggle is requested.
                this.first.setHeartState(isHearted = !this.first.mIsHearted)
            }
            1 -> {
                this.first as RecordCardAudioViewHolderNew
                this.second as Record

                // The holder's adapter position is passed along with the context and record.
                first.listener.onClickRecord(v.context, second, first.bindingAdapterPosition)
                Segment.recordTapped(v.context, second as RecordContribution, this.first.screen)
            }
            2 -> {
                this.first as ViewParentBarRecordBinding
                this.second as NavProjectFilterBottomDialogFragment
                // The challenge icon's visibility marks the current filter. If it is visible, the
                // tap hides it and restores the default sort; otherwise it shows it and switches
                // to challenge-only. The production icon is hidden in both cases.
                if(first.imgChallengeIcon.visibility == View.VISIBLE){
                    first.imgChallengeIcon.visibility = View.GONE
                    first.imgProductionIcon.visibility = View.GONE
                    second.mMainViewModel.updateCurrentSortType()
                }else{
                    first.imgChallengeIcon.visibility = View.VISIBLE
                    first.imgProductionIcon.visibility = View.GONE
                    second.mMainViewModel.updateCurrentSortType(
                        isChallenge =  true
                    )
                }
                // The refresh runs after either sort change, so the feed reloads with the new
                // sort.
                second.mMainViewModel.refreshProjectFeed()
            }
            3 -> {
                this.first as ProjectShowTeamMemberBottomSheetAdapter
                this.second as ProjectShowTeamMemberBottomSheetViewHolder
                // NO_POSITION means the holder is not bound to an item. Indexing currentList with
                // it would fail, so the tap is ignored.
                if (this.second.bindingAdapterPosition != RecyclerView.NO_POSITION)
                    first.onUserClicked.invoke(first.currentList[this.second.bindingAdapterPosition])
            }
            else -> {
                this.first as RecordQuickViewerDocumentViewHolder
                this.second as Record
                // The record goes to the document holder's click callback.
                this.first.onRecordDocumentClicked.invoke(second)

            }
        }
    }
}
