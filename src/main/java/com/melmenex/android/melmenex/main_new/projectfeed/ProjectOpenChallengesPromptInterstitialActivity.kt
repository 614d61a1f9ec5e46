/*
 * Shows the prompt interstitial for a project's open challenges. onCreate copies the project id,
 * the challenge to scroll to and the interest to scroll to from the intent into the view model.
 * loadChallenges switches the contribution method to PROJECT and observes projectOpenChallenges
 * with the base class's onChallengesObserver.
 */
package com.melmenex.android.melmenex.main_new.projectfeed

import android.os.Bundle
import com.melmenex.android.melmenex.Release.Companion.ContributionMethodType
import com.melmenex.android.melmenex.getstarted.PromptInterstitialActivity
import com.melmenex.android.melmenex.getstarted.PromptInterstitialViewModel

class ProjectOpenChallengesPromptInterstitialActivity : PromptInterstitialActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing id extra gives 0, and a missing interest string gives an empty string.
        val projectId = intent.getIntExtra(EXTRA_PROJECT_ID, 0)
        val challengeId = intent.getIntExtra(EXTRA_CHALLENGE_ID, 0)
        val scrollToInterest = intent.getStringExtra(EXTRA_SCROLL_TO_INTEREST).orEmpty()
        (mViewModel as PromptInterstitialViewModel).run {
            this.projectId = projectId
            scrollToChallengeId = challengeId
            this.scrollToInterest = scrollToInterest
        }
    }

    override fun loadChallenges() {
        (mViewModel as PromptInterstitialViewModel).run {
            // The method type is set before observing, so it is already in place when the first
            // value is delivered.
            contributionMethodType = ContributionMethodType.PROJECT
            projectOpenChallenges.observe(
                this@ProjectOpenChallengesPromptInterstitialActivity,
                onChallengesObserver
            )
        }
    }


    /**
     * The keys are private, so only code inside this class can name them when building or reading
     * intents.
     */
    companion object {
        private const val EXTRA_PROJECT_ID = "EXTRA_PROJECT_ID"
        private const val EXTRA_CHALLENGE_ID = "EXTRA_CHALLENGE_ID"
        private const val EXTRA_SCROLL_TO_INTEREST = "EXTRA_SCROLL_TO_INTEREST"
    }
}
