/*
 * Builds and hosts the contribution screens. The companion factory picks the concrete subclass
 * from the interest's release type and packs the challenge id and flags into extras. onCreate
 * reads those extras back into the shared ContributionViewModel. Each back press records whether
 * navigation was at its start destination, and onStop later uses that flag to log a back-tap event
 * for the loaded challenge. onPause forwards to the inline player view model.
 */
package com.melmenex.android.melmenex.contribution

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.annotation.CallSuper
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.viewbinding.ViewBinding
import com.melmenex.android.melmenex.Interest
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Release.Companion.ContributionMethodType
import com.melmenex.android.melmenex.Release.Companion.Type
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseActivity
import com.melmenex.android.melmenex.common.recyclerview.InlinePlayerViewModel
import com.melmenex.android.melmenex.di.ViewModelFactory
import javax.inject.Inject

abstract class ContributionActivity<VB : ViewBinding>
    : DaggerVmVbBaseActivity<ContributionViewModel, VB>(ContributionViewModel::class) {

    companion object {
        fun getNewIntent(
            context: Context?,
            interestName: String,
            challengeId: Int,
            contributionMethodType: ContributionMethodType? = null,
            fromChallenge: Boolean = false,
            fromPromptInterstitial: Boolean = false
        ): Intent? {
            // Stays null when the interest is not supported, so callers get null instead of an
            // intent.
            var intent: Intent? = null
            Interest(interestName).takeIf { it.isSupported }?.also {
                intent = when (it.releaseType) {
                    Type.TEXT ->
                        Intent(context, TextContributionActivity::class.java).apply {
                            putExtra("EXTRA_CHALLENGE_ID", challengeId)
                        }
                    Type.IMAGE ->
                        Intent(context, ImageContributionActivity::class.java).apply {
                            putExtra("EXTRA_CHALLENGE_ID", challengeId)
                        }
                    Type.AUDIO ->
                        Intent(context, AudioContributionActivity::class.java).apply {
                            putExtra("EXTRA_CHALLENGE_ID", challengeId)
                            // Only the audio branch also carries the interest name.
                            putExtra("EXTRA_INTEREST_TYPE_NAME", interestName)
                        }
                    Type.VIDEO ->
                        Intent(context, VideoContributionActivity::class.java).apply {
                            putExtra("EXTRA_CHALLENGE_ID", challengeId)
                        }
                }.also {
                    if (fromChallenge) {
                        it.putExtra("EXTRA_FROM_CHALLENGE", true)
                    }
                    if (fromPromptInterstitial) {
                        it.putExtra("EXTRA_FROM_PROMPT_INTERSTITIAL", true)
                    }
                    // Always put, even when null; onCreate reads it back as a nullable
                    // ContributionMethodType.
                    it.putExtra("EXTRA_CONTRIBUTION_METHOD_TYPE", contributionMethodType)
                }
            }
            return intent
        }
    }

    @Inject
    lateinit var inlinePlayerViewModelFactory: ViewModelFactory<InlinePlayerViewModel>

    /**
     * Set on every back press and read in onStop, so a stop that follows a back press can tell
     * whether that press came from the graph root.
     */
    var mBackPressOnRoot: Boolean = false
    lateinit var mInlinePlayerViewModel: InlinePlayerViewModel

    override fun onBackPressed() {
        // Evaluated before super.onBackPressed pops or finishes, so it reflects the destination
        // the user pressed back on, not the one reached afterwards.
        mBackPressOnRoot = Navigation.findNavController(this, R.id.fragment).let {
            it.graph.startDestination == it.currentDestination?.id
        }
        super.onBackPressed()
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel.contributionMethodType = intent.getSerializableExtra("EXTRA_CONTRIBUTION_METHOD_TYPE") as ContributionMethodType?
        mInlinePlayerViewModel = ViewModelProvider(this, inlinePlayerViewModelFactory).get(InlinePlayerViewModel::class.java)
        // 0 is the default for a missing extra and is treated as no challenge.
        val challengeId = intent.getIntExtra("EXTRA_CHALLENGE_ID", 0)
        // A zero id shows an error toast and finishes the activity; any other id passes through
        // unchanged.
        challengeId.takeUnless {
            it == 0
        } ?: run {
            Toast.makeText(this, R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show()
            finish()
        }
        mViewModel.challengeId = challengeId
    }

    @CallSuper
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar Up arrow goes through onBackPressed so it updates mBackPressOnRoot the same
        // way a hardware back press does.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Lets inline playback react when this screen leaves the foreground.
        mInlinePlayerViewModel.onPause(this)
    }

    override fun onStop() {
        super.onStop()

        // Logs only when the last back press happened on the start destination and the challenge
        // has already loaded.
        if (mBackPressOnRoot) {
            mViewModel.challenge.value?.also {
                Segment.contributionFlowBackTapped(this, it)
            }
        }
    }
}
