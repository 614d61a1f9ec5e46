/*
 * Shows an uploading screen while the view model's release manager runs, then leaves after a
 * delay. Once the activity exists it tints the screen for the challenge's interest, listens for
 * local upload-progress broadcasts that store the created record, and starts the release. Each
 * resume schedules a two-second task that opens the challenge screen or sets an OK result, then
 * finishes the activity; back presses are swallowed meanwhile.
 */
package com.melmenex.android.melmenex.contribution

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.github.ybq.android.spinkit.style.FadingCircle
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.melmenex.Interest
import com.melmenex.android.melmenex.databinding.FragmentOnboardingUploadingBinding
import com.melmenex.android.melmenex.recordshow.ChallengeShowActivity
import java.util.Timer
import java.util.TimerTask

class ContributionUploadFragment : ContributionFragment<FragmentOnboardingUploadingBinding>() {
    /**
     * Enabled from the start and empty, so back presses are consumed and do not close this screen.
     */
    private val onBackPressedCallback = object: OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            /* NOP */
        }
    }

    /**
     * Created on each resume and cancelled on pause, so a paused screen never runs the exit task
     * and a resumed one waits the full two seconds again.
     */
    private var mTimer: Timer? = null

    // The released record, which the challenge screen celebrates with its victory dialog
    private val releaseBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Only a "Refresh" message updates the view model; a missing EXTRA_RECORD_ID gives a
            // record with id 0.
            if (intent?.getStringExtra("com.melmenex.android.melmenex.message") == "Refresh") {
                (mViewModel as ContributionViewModel).mCreatedRecord.value = Record(intent.getIntExtra("EXTRA_RECORD_ID", 0))
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentOnboardingUploadingBinding {
        return FragmentOnboardingUploadingBinding.inflate(inflater, parent, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity: ComponentActivity? = activity
        // Using this fragment as lifecycle owner removes the callback when the fragment is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = mBinding as FragmentOnboardingUploadingBinding
        binding.pbarUploading.indeterminateDrawable = FadingCircle()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity: FragmentActivity? = activity
        activity?.let {
            val binding = mBinding as FragmentOnboardingUploadingBinding
            // A non-null challenge that is not a RecordChallenge makes this cast throw; a null
            // challenge keeps the default background and icon.
            val record = (mViewModel as ContributionViewModel).challenge.value as RecordChallenge?
            record?.let {
                val interest = Interest(record.interest)

                binding.lytParent.setBackgroundColor(ContextCompat.getColor(activity, interest.color))
                binding.imgIcon.setImageResource(interest.typeIcon)
            }
            // Registered before the release manager starts, so broadcasts sent as soon as the
            // release begins are caught; onDestroyView removes it.
            LocalBroadcastManager.getInstance(it).registerReceiver(releaseBroadcastReceiver, IntentFilter("com.melmenex.android.melmenex.uploadprogress"))
            (mViewModel as ContributionViewModel).releaseManager.start()
        }
    }

    override fun onResume() {
        super.onResume()
        mTimer = Timer()
        // Runs on the Timer's own background thread after 2000 ms.
        mTimer?.schedule(object : TimerTask() {
            override fun run() {
                val activity: Activity? = activity

                activity?.let {
                    val fromChallenge = it.intent.getBooleanExtra("EXTRA_FROM_CHALLENGE", false)
                    val fromPromptInterstitial = it.intent.getBooleanExtra("EXTRA_FROM_PROMPT_INTERSTITIAL", false)
                    // fromChallenge wins if both extras are set; with neither, the activity just
                    // finishes with no result.
                    if (fromChallenge) {
                        val intent = ChallengeShowActivity.getNewIntent(it, (mViewModel as ContributionViewModel).challengeId)
                        // Brings an existing challenge screen forward rather than stacking a new
                        // one; if createdRecord is still null, no EXTRA_NEW_CONTRIBUTION_ID is
                        // added.
                        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        (mViewModel as ContributionViewModel).createdRecord.value?.let { record -> intent.putExtra("EXTRA_NEW_CONTRIBUTION_ID", record.id) }
                        startActivity(intent)
                    } else if (fromPromptInterstitial) {
                        it.setResult(Activity.RESULT_OK)
                    }
                    it.finish()
                }
            }
        }, 2000)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        activity?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(releaseBroadcastReceiver) }
    }

    override fun onPause() {
        super.onPause()
        mTimer?.cancel()
    }
}
