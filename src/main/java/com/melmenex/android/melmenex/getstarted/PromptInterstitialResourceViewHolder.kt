/*
 * Holds a row's binding and click callback. It also keeps one lateinit binding per content
 * subtype, which PromptInterstitialResourceAdapter assigns while binding.
 */
package com.melmenex.android.melmenex.getstarted

import androidx.recyclerview.widget.RecyclerView

import com.melmenex.android.melmenex.databinding.ListItemProjectShowTeamMemberBinding
import com.melmenex.android.melmenex.databinding.ListItemPromptInterstitialInterestBinding
import com.melmenex.android.melmenex.databinding.ViewContributionInfoContentImageBinding
import com.melmenex.android.melmenex.databinding.ViewContributionInfoContentVideoBinding
import com.melmenex.android.melmenex.databinding.ViewInterestFilterBinding

class PromptInterstitialResourceViewHolder(val binding: ViewInterestFilterBinding,
                                           val onResourceClicked: (recordId: Int) -> Unit)
    : RecyclerView.ViewHolder(binding.root){
        /**
         * Only the field for the last bound subtype is current. Reading a field that was never
         * assigned throws UninitializedPropertyAccessException. After a rebind, an older field
         * still points at a panel that has been removed from the row.
         */
        lateinit var promptInterstitialResourceAudioBinding: ViewContributionInfoContentVideoBinding
        lateinit var promptInterstitialResourceVideoBinding: ViewContributionInfoContentImageBinding
        lateinit var promptInterstitialResourceDocumentBinding: ListItemProjectShowTeamMemberBinding
        lateinit var promptInterstitialResourceImageBinding: ListItemPromptInterstitialInterestBinding
}
