/*
 * Toggles the holder's parent bar when the get-started cover is tapped, using the holder's
 * parentBarExpanded flag as the shared state. When the flag is set, the holder restores its
 * default bar for the project and the flag clears. Otherwise the cover's groups are revealed case
 * by case and the flag is set, so successive taps alternate between the two branches.
 */
package com.melmenex.android.melmenex.main_new.projectfeed

import android.view.View

import com.melmenex.android.domain.entity.Challenge
import com.melmenex.android.domain.entity.Production
import com.melmenex.android.domain.entity.Project
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.databinding.ViewGetStartedCoverBinding
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerBaseViewHolder

class GetStartedCoverClickListener(
    private val holder: RecordQuickViewerBaseViewHolder,
    private val project: Project,
    private val production: Production,
    private val binding: ViewGetStartedCoverBinding,
    private val challenge: Challenge
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (holder.parentBarExpanded) {
            holder.processDefaultParentBarVisibility(project.id)
            holder.parentBarExpanded = false
        } else {
            with(binding) {
                // This branch only sets views to VISIBLE; a production with tag_id 0 or a blank
                // tag_name leaves the daily warm-ups group untouched.
                if (production.tag_id > 0 && production.tag_name.isNotBlank()) {
                    groupDailyWarmUpsUi.visibility = View.VISIBLE
                }
                if (project.id > 0) {
                    groupNewUserUi.visibility = View.VISIBLE
                    (imgProfile as View).visibility = View.VISIBLE
                }
                if (challenge.id > 0) {
                    groupDailyWarmUpsCompleteUi.visibility = View.VISIBLE
                    (binding.btnGetStarted as View).visibility = View.VISIBLE
                }
                imgDailyWarmUpIcon.setImageResource(R.drawable.ic_caret_up_small)
            }


            holder.parentBarExpanded = true
        }
    }
}
