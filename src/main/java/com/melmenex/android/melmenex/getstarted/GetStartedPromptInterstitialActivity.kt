/*
 * Opens the prompt interstitial in get-started mode and shows the get-started challenge list.
 */
package com.melmenex.android.melmenex.getstarted

import com.melmenex.android.melmenex.Release

class GetStartedPromptInterstitialActivity : PromptInterstitialActivity() {
    override fun loadChallenges() {
        mViewModel.contributionMethodType = Release.Companion.ContributionMethodType.GET_STARTED
        mViewModel.getStartedChallenges.observe(this, onChallengesObserver)
    }
}
