/*
 * Holds the binding and view model for a completed-content item in the prompt interstitial list.
 * It also defines a click listener that reports a "My Contributions" call-to-action click to
 * Segment.
 */
package com.melmenex.android.melmenex.getstarted

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.databinding.PromptInterstitialContentCompletedBinding

class PromptInterstitialContentCompletedViewHolder(
    val binding: PromptInterstitialContentCompletedBinding,
    val promptInterstitialViewModel: PromptInterstitialViewModel
) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Optional model for this item; starts null.
     */
    var mUiModel: PromptInterstitialUiModel? = null

    //region Event
    val onTitleClickListener: View.OnClickListener = View.OnClickListener {
        // The context comes from the clicked view itself. The event always sends cta "My
        // Contributions" and type "Standard".
        val context: Context = it.context

        /*
        * Analytics
        */
        Segment.trackEvent(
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
