/*
 * Opens the prompt interstitial in warm-up mode, loading warm-up challenges instead of another
 * set.
 */
package com.melmenex.android.melmenex.getstarted

import android.content.Context
import android.content.Intent
import com.melmenex.android.melmenex.Release

class DailyWarmUpPromptInterstitialActivity : PromptInterstitialActivity() {
    companion object {
        @JvmStatic
        fun getNewIntent(context: Context): Intent {
            return Intent(context, DailyWarmUpPromptInterstitialActivity::class.java)
        }
    }

    override fun loadChallenges() {
        // The mode is set before observing, and the challenge list is then shown through the
        // inherited observer.
        mViewModel.contributionMethodType = Release.Companion.ContributionMethodType.WARM_UP
        mViewModel.warmupChallenges.observe(this, onChallengesObserver)
    }
}
