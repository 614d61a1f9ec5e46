/*
 * Holds a row's binding and the adapter's click callback. isFirstItem is rewritten on every bind
 * and tells the bind code whether this row is drawn as the filled first chip.
 */
package com.melmenex.android.melmenex.main_new.projectfeed

import androidx.recyclerview.widget.RecyclerView
import com.melmenex.android.domain.entity.InterestType
import com.melmenex.android.melmenex.databinding.ListItemTeamMemberBinding

class ProjectFeedCardInterestViewHolder(val binding: ListItemTeamMemberBinding,
                                        val onInterestClicked: (record: InterestType, position: Int) -> Unit
) :
                                       RecyclerView.ViewHolder(binding.root) {
                                           var isFirstItem = false
}
