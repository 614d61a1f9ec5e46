/*
 * Starts the onboarding upload and reacts to its outcome. onActivityCreated colors the screen from
 * the shared OnboardingViewModel's challenge and subscribes RecordShowObserver to createdRecord.
 * It then registers a local broadcast receiver, and only after that starts releaseManager. The
 * receiver stops listening after the first Refresh or Error message it handles, and onDestroyView
 * unregisters it in case neither arrived. While this fragment is started, the back button is
 * swallowed.
 */
package com.melmenex.android.melmenex.onboarding

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import com.melmenex.android.melmenex.recordshow.RecordShowObserver
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.github.ybq.android.spinkit.style.FadingCircle
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.melmenex.Interest
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseFragment
import com.melmenex.android.melmenex.databinding.FragmentOnboardingUploadingBinding

/**
 * Waits on upload progress broadcasts. "Refresh" loads the created record and goes on to congrats, and
 * "Error" shows a toast and goes back.
 */
class OnboardingUploadingFragment : DaggerVmVbBaseFragment<OnboardingViewModel,
        FragmentOnboardingUploadingBinding>(OnboardingViewModel::class) {

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?):
            FragmentOnboardingUploadingBinding {
        return FragmentOnboardingUploadingBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to the fragment's lifecycle, so back presses are consumed only
        // while this screen is started, and the callback is removed when the fragment is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity: FragmentActivity? = activity
        // Without an activity, the receiver is never registered and the upload job is never
        // started.
        activity ?: return

        val binding: FragmentOnboardingUploadingBinding = mBinding!!

        // Records
        mViewModel.apply {
            // Challenge info
            val challenge: RecordChallenge? = challengeResources.value?.first
            // When the view model holds no challenge, the layout's default background and icon
            // stay in place.
            challenge?.let {
                val interest = Interest(it.interest)
                binding.lytParent.apply {
                    setBackgroundColor(
                            ContextCompat.getColor(activity, interest.color))
                }
                binding.imgIcon.apply {
                    setImageResource(interest.typeIcon)
                }
            }

            // Events
            createdRecord.observe(viewLifecycleOwner, RecordShowObserver(this@OnboardingUploadingFragment))
        }

        // View
        binding.pbarUploading.apply {
            // SpinKit's FadingCircle replaces the default indeterminate spinner drawable.
            indeterminateDrawable = FadingCircle()
        }

        // Receiver
        LocalBroadcastManager.getInstance(activity).apply {
            // Only broadcasts with exactly this action reach the receiver. LocalBroadcastManager
            // keeps no sticky broadcasts, so registering before start() below is what lets the
            // earliest messages arrive.
            val intentFilter = IntentFilter("com.melmenex.android.melmenex.uploadprogress")
            registerReceiver(releaseBroadcastReceiver, intentFilter)
        }

        // Job
        (mViewModel as OnboardingViewModel).releaseManager.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val activity: FragmentActivity? = activity

        activity ?: return

        // If the receiver already unregistered itself after Refresh or Error,
        // LocalBroadcastManager finds no entry for it and this call does nothing.
        LocalBroadcastManager.getInstance(activity)
                .unregisterReceiver(releaseBroadcastReceiver)
    }

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Back navigation is ignored while uploading
        }
    }

    private val onLoadCreatedRecordObserver = Observer<Record> { record ->
        record ?: return@Observer

        val extras = Bundle().apply {
            // The record screen reads the record's id from EXTRA_RECORD_ID.
            putInt("EXTRA_RECORD_ID", record.id)
        }
        Navigation.findNavController(mBinding!!.root)
            .navigate(R.id.recordShowActivity, extras)

        activity?.finish()
    }

    private val releaseBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Any message other than Refresh or Error, including null, is ignored and the receiver
            // stays registered.
            val message: String? = intent?.getStringExtra("com.melmenex.android.melmenex.message")
            // getIntExtra yields 0 when the extra is absent, so recordId is null only when the
            // intent itself is null.
            val recordId: Int? = intent?.getIntExtra("EXTRA_RECORD_ID", 0)

            // Broadcasts that arrive while the fragment has no activity are dropped.
            activity?.let { activity ->
                when (message) {
                    "Refresh" -> {
                        recordId?.let {
                            (mViewModel as OnboardingViewModel).getCreatedRecord(it)
                        }
                        // De-register to avoid repeating
                        LocalBroadcastManager.getInstance(activity)
                                .unregisterReceiver(this)
                    }
                    "Error" -> {
                        // De-register to avoid repeating
                        LocalBroadcastManager.getInstance(activity)
                                .unregisterReceiver(this)

                        // The toast uses the application context because this screen is popped
                        // immediately afterwards.
                        Toast.makeText(activity.applicationContext,
                            R.string.toast_failed_to_upload,
                            Toast.LENGTH_SHORT).show()
                        // Pops the uploading screen off the nav back stack, returning to the
                        // previous onboarding destination.
                        findNavController()
                            .popBackStack()
                    }
                }
            }
        }
    }
}
