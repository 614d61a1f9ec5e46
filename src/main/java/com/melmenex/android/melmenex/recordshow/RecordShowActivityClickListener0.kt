/*
 * Handles two actions on the record screen, chosen by the classId passed with the activity. Id 0
 * asks the download view model for the current record's download. Any other id opens the flagging
 * screen for that record.
 */
package com.melmenex.android.melmenex.recordshow

import android.content.Intent
import android.view.View

import com.melmenex.android.domain.FlagType
import com.melmenex.android.melmenex.flagging.FlaggingActivity

class RecordShowActivityClickListener0 : View.OnClickListener {

    private var activity: RecordShowActivity? = null

    constructor(activity: RecordShowActivity, classId: Int) {
        this.activity = activity
        // Both branches read the record id from the activity's view model, which is cast to
        // RecordShowViewModel.
        this.classId = classId
    }

    // Selects which click action this listener runs
    private var classId: Int = -1

    override fun onClick(v: View) {
        when (classId) {
            0 -> {
                val id = (activity!!.mViewModel as RecordShowViewModel).recordId
                activity!!.mDownloadViewModel.getRecordDownload(id)
            }
            else -> {
                val id = (activity!!.mViewModel as RecordShowViewModel).recordId
                val flagType = FlagType.RECORD
                val context = activity!!
                val intent = Intent(context, FlaggingActivity::class.java)
                // The flagging screen gets the record id and FlagType.RECORD under these two extra
                // keys.
                intent.putExtra("EXTRA_FLAGGABLE_ID", id)
                intent.putExtra("EXTRA_FLAG_TYPE", flagType)
                activity!!.startActivity(intent)
            }
        }
    }
}
