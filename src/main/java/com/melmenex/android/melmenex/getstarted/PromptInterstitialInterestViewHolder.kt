/*
 * Holds an interest row's binding and the click callback that PromptInterstitialInterestAdapter
 * calls with the row's position.
 */
package com.melmenex.android.melmenex.getstarted

import androidx.recyclerview.widget.RecyclerView
import com.melmenex.android.melmenex.databinding.ListItemPromptInterstitialInterestBinding

class PromptInterstitialInterestViewHolder(
    val binding: ListItemPromptInterstitialInterestBinding,
    val onInterestClicked: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root)
