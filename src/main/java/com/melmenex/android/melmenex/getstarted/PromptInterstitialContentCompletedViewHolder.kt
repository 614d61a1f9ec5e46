package com.melmenex.android.melmenex.getstarted

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.melmenex.android.melmenex.databinding.ListItemDiscoverHashtagBinding
import com.melmenex.android.melmenex.util.AppUtilityFuns

class PromptInterstitialContentCompletedViewHolder(
    val binding: ListItemDiscoverHashtagBinding,
    val promptInterstitialViewModel: PromptInterstitialViewModel
) :
    RecyclerView.ViewHolder(binding.root) {
    var mUiModel: PromptInterstitialUiModel? = null

    //region Event
    val onTitleClickListener: View.OnClickListener = View.OnClickListener {
        // Only records a fixed "CTA Clicked" event with cta "My Contributions" and type
        // "Standard". Nothing from mUiModel or the view model goes into it.
        val context: Context = it.context

        /*
        * Analytics
        */
        AppUtilityFuns.logSegmentEvent(
            context,
            "CTA Clicked",
            mutableMapOf(
                "cta" to "My Contributions",
                "type" to "Standard"
            )
        )
    }
    //endregion
}
