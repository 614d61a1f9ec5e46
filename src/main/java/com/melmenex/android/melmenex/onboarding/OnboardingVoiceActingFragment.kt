/*
 * This fragment runs the onboarding step where the user records their voice. It wires the record,
 * reset and done buttons to listeners, watches the elapsed-time and description-expanded LiveData
 * on the shared OnboardingViewModel, and redraws the controls in refreshButtonState from the state
 * of the view model's MediaRecorderHelper. The recorder, its handler and timeTask live in the view
 * model. On a real view teardown the fragment stops and resets them, but it leaves them running
 * across a configuration change. onActivityCreated registers everything and then asks for
 * RECORD_AUDIO; if the user denies it, a toast is shown and the step is popped. onPause pauses a
 * running recording by simulating a click on the record button.
 */
package com.melmenex.android.melmenex.onboarding

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment

import com.github.ybq.android.spinkit.style.DoubleBounce
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.MediaRecorderHelper
import com.melmenex.android.melmenex.databinding.FragmentOnboardingVoiceActingBinding
import com.melmenex.android.melmenex.main_new.MainActivityClickListener
import com.melmenex.android.melmenex.tagshow.TagShowClickListener
import com.melmenex.android.melmenex.util.AppUtilityFuns

import kotlin.Pair

class OnboardingVoiceActingFragment : OnboardingContributionFragment<FragmentOnboardingVoiceActingBinding>() {

    /**
     * The callback is enabled as soon as it is built. It pops the navigation back stack first.
     * Then, only if challengeResources currently holds a pair, it passes that pair's challenge
     * (first) to Segment.onboardingBackButton.
     */
    private val onBackPressedCallback = object: OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            NavHostFragment.findNavController(this@OnboardingVoiceActingFragment).popBackStack()
            (mViewModel as OnboardingViewModel).challengeResources.value?.run {
                Segment.onboardingBackButton((mViewModel as OnboardingViewModel).context, first)
            }
        }
    }

    /**
     * Buttons refresh only once a non-null challenge has arrived. The value itself is nullable
     * (OnboardingContributionFragment resets it to null).
     */
    override val onLoadChallengeResourcesObserver: Observer<Pair<RecordChallenge?, MutableList<Record?>?>?>? = Observer { pair ->
        pair?.run {
            // The observer returns early only when the challenge is null; the record list in
            // second is never read.
            first ?: return@Observer
            refreshButtonState()
        }
    }

    /**
     * A null value is skipped because onDestroyView resets isDescriptionExpanded to null.
     * INVISIBLE hides the divider but keeps its layout space.
     */
    private val onDescriptionStateChangeObserver = Observer<Boolean> { isExpanded ->
        if (isExpanded == null) return@Observer
        (mBinding!! as FragmentOnboardingVoiceActingBinding).run {
            if (isExpanded) {
                lytDivider.visibility = View.VISIBLE
            } else {
                lytDivider.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * The formatted string is shown as given; nulls are ignored.
     */
    private val onElapsedTimeObserver = Observer<String> { strTime ->
        if (strTime == null) return@Observer
        (mBinding!! as FragmentOnboardingVoiceActingBinding).tvElapsedTime.text = strTime
    }

    /**
     * Starts, pauses or resumes recording by the recorder's state (TagShowClickListener's
     * onboarding branch).
     */
    private val onRecordClickListener: View.OnClickListener = TagShowClickListener(this)

    /**
     * If the recorder reports it cannot reset, the click does nothing. Otherwise the user must
     * confirm, and the negative button has no action.
     */
    private val onResetClickListener = View.OnClickListener {
        if ((mViewModel as OnboardingViewModel).mediaRecorderHelper.canReset) {
            AppUtilityFuns.showConfirmDialog(
                context,
                R.string.dialog_title_are_you_sure,
                R.string.dialog_msg_reset_recording,
                R.string.dialog_positive_reset,
                R.string.dialog_negative_keep,
                true,
                { _, _ ->
                    (mViewModel as OnboardingViewModel).run {
                        // The timer callbacks are removed before the recorder is reset, so
                        // timeTask stops posting elapsed-time updates. The buttons are then
                        // redrawn from the recorder's new state.
                        handler.removeCallbacks(timeTask)
                        mediaRecorderHelper.stopAndReset()
                    }
                    refreshButtonState()
                },
                null
            )
        }
    }

    /**
     * Stops the recorder, keeps its audio path and moves on to the info step
     * (MainActivityClickListener's onboarding voice acting branch).
     */
    private val onDoneClickListener: View.OnClickListener = MainActivityClickListener(this)

    /**
     * When the child back stack becomes empty, the divider is hidden again. This mirrors the
     * collapsed state in onDescriptionStateChangeObserver.
     */
    private val onBackStackChangeListener = FragmentManager.OnBackStackChangedListener {
        // transaction popped
        if (childFragmentManager.backStackEntryCount == 0) {
            (mBinding!! as FragmentOnboardingVoiceActingBinding).run {
                lytDivider.visibility = View.INVISIBLE
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentOnboardingVoiceActingBinding {
        return FragmentOnboardingVoiceActingBinding.inflate(inflater, parent, false)
    }

    /**
     * If the fragment has no activity, the method returns before any observer, listener or
     * permission request is set up.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = activity ?: return
        childFragmentManager.addOnBackStackChangedListener(onBackStackChangeListener)

        (mBinding!! as FragmentOnboardingVoiceActingBinding).run {
            (mViewModel as OnboardingViewModel).run {
                mediaRecordElapsedTime.observe(viewLifecycleOwner, onElapsedTimeObserver)
                isDescriptionExpanded.observe(viewLifecycleOwner, onDescriptionStateChangeObserver)
            }

            // DoubleBounce is a sprite made of several children, so each child is tinted
            // paris_blue one at a time.
            pbarRecording.indeterminateDrawable = DoubleBounce().apply {
                val paris_blue = ContextCompat.getColor(pbarRecording.context, R.color.paris_blue)
                for (i in 0 until childCount) {
                    getChildAt(i).setColor(paris_blue)
                }
            }

            imgRecord.setOnClickListener(onRecordClickListener)
            imgReset.setOnClickListener(onResetClickListener)
            imgDone.setOnClickListener(onDoneClickListener)
        }
        // check permission
        AppUtilityFuns.requestPermission(activity, 0, Manifest.permission.RECORD_AUDIO, this)
        // This runs after all wiring, so the buttons show whatever recorder state already exists
        // in the view model, for example after a rotation.
        refreshButtonState()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Passing the fragment as the lifecycle owner ties the back callback to the fragment's
        // lifecycle, so the dispatcher drops it when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (mViewModel as OnboardingViewModel).run {
            mediaRecordElapsedTime.removeObserver(onElapsedTimeObserver)
            isDescriptionExpanded.apply {
                removeObserver(onDescriptionStateChangeObserver)
                // The value is cleared so a recreated view does not replay a stale expanded state.
                // The observer ignores null.
                value = null
            }
            val isConfigChanging = activity?.isChangingConfigurations
            // A missing activity counts as "not changing configuration", so the recorder is
            // stopped and reset in that case too.
            if (isConfigChanging == null || !isConfigChanging) {
                handler.removeCallbacks(timeTask)
                mediaRecorderHelper.stopAndReset()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        val isConfigChanging = activity?.isChangingConfigurations
        // Unlike onDestroyView, a null activity here skips the pause. performClick goes through
        // onRecordClickListener, which pauses the recorder when it is recording.
        if ((isConfigChanging != null && !isConfigChanging) &&
                (mViewModel as OnboardingViewModel).mediaRecorderHelper.recorderState ==
                MediaRecorderHelper.RecorderState.RECORDING) {
            // Pause recording.
            (mBinding!! as FragmentOnboardingVoiceActingBinding).imgRecord.run {
                performClick()
            }
        }
    }

    override fun onRequestPermissionsResult(
            requestCode: Int, permissions: Array<String>,
            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 0 matches the one passed to requestPermission in onActivityCreated. An
        // empty grantResults, as when the request is interrupted, is treated as a denial.
        if (requestCode == 0) {
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // permission is denied. Show toast msg.
                context?.run {
                    Toast.makeText(this, R.string.toast_cannot_record_audio_without_permission, Toast.LENGTH_SHORT).show()
                }
                // Let's pop back stack on permission denied
                NavHostFragment.findNavController(this).popBackStack()
            }
        }
    }

    /**
     * UI changes according to state.
     */
    fun refreshButtonState() {
        (mBinding!! as FragmentOnboardingVoiceActingBinding).run {
            // Each branch sets visibility, icons, enabled flags and label colours from the
            // recorder's state. Any state not listed falls to else and leaves the UI unchanged.
            when ((mViewModel as OnboardingViewModel).mediaRecorderHelper.recorderState) {
                // In the reset state the elapsed time is set to 0 and hidden, the spinner is
                // hidden, and both done and reset are disabled with quicksilver labels.
                MediaRecorderHelper.RecorderState.RESETED -> {
                    (mViewModel as OnboardingViewModel).setRecorderElapsedTime(0)
                    tvElapsedTime.visibility = View.INVISIBLE
                    pbarRecording.visibility = View.INVISIBLE
                    imgRecord.apply {
                        setImageResource(R.drawable.drawable_button_microphone)
                        setPadding(0, 0, 0, 0)
                    }
                    imgDone.apply {
                        setImageResource(R.drawable.drawable_button_checkmark)
                        isEnabled = false
                        tvDone.setTextColor(ContextCompat.getColor(tvDone.context, R.color.quicksilver))
                    }
                    imgReset.apply {
                        setImageResource(R.drawable.drawable_button_reset)
                        isEnabled = false
                        tvReset.setTextColor(ContextCompat.getColor(tvReset.context, R.color.quicksilver))
                    }
                }
                MediaRecorderHelper.RecorderState.RECORDING -> {
                    tvElapsedTime.visibility = View.VISIBLE
                    pbarRecording.visibility = View.VISIBLE
                    imgRecord.apply {
                        // From API 24 (N) the button shows a pause icon. On older versions it
                        // shows a stop icon and the elapsed time is set back to 0, because
                        // MediaRecorder pause is only available from API 24.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            setImageResource(R.drawable.ic_pause_paris_blue)
                        } else {
                            (mViewModel as OnboardingViewModel).setRecorderElapsedTime(0)
                            setImageResource(R.drawable.ic_stop_paris_blue)
                        }
                        // 19dp is converted to pixels to shrink the icon inside the button. For
                        // example, at density 2.0 this gives 38px, and toInt truncates any
                        // fraction.
                        val padding = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                19f,
                                resources.displayMetrics
                        ).toInt()
                        setPadding(padding, padding, padding, padding)
                    }
                    imgDone.apply {
                        setImageResource(R.drawable.drawable_button_checkmark)
                        isEnabled = false
                        tvDone.setTextColor(ContextCompat.getColor(tvDone.context, R.color.quicksilver))
                    }
                    imgReset.apply {
                        setImageResource(R.drawable.drawable_button_reset)
                        isEnabled = false
                        tvReset.setTextColor(ContextCompat.getColor(tvReset.context, R.color.quicksilver))
                    }
                }
                // In the stopped state both done and reset are enabled with their filled or blue
                // icons, but their labels stay quicksilver.
                MediaRecorderHelper.RecorderState.STOPPED -> {
                    tvElapsedTime.visibility = View.VISIBLE
                    pbarRecording.visibility = View.INVISIBLE
                    imgRecord.apply {
                        setImageResource(R.drawable.drawable_button_microphone)
                        setPadding(0, 0, 0, 0)
                    }
                    imgDone.apply {
                        setImageResource(R.drawable.drawable_button_checkmark_filled)
                        isEnabled = true
                        tvDone.setTextColor(ContextCompat.getColor(tvDone.context, R.color.quicksilver))
                    }
                    imgReset.apply {
                        setImageResource(R.drawable.drawable_button_reset_paris_blue)
                        isEnabled = true
                        tvReset.setTextColor(ContextCompat.getColor(tvReset.context, R.color.quicksilver))
                    }
                }
                // The paused state matches the stopped one except that the done and reset labels
                // turn davy.
                MediaRecorderHelper.RecorderState.PAUSED -> {
                    tvElapsedTime.visibility = View.VISIBLE
                    pbarRecording.visibility = View.INVISIBLE
                    imgRecord.apply {
                        setImageResource(R.drawable.drawable_button_microphone)
                        setPadding(0, 0, 0, 0)
                    }
                    imgDone.apply {
                        setImageResource(R.drawable.drawable_button_checkmark_filled)
                        isEnabled = true
                        tvDone.setTextColor(ContextCompat.getColor(tvDone.context, R.color.davy))
                    }
                    imgReset.apply {
                        setImageResource(R.drawable.drawable_button_reset_paris_blue)
                        isEnabled = true
                        tvReset.setTextColor(ContextCompat.getColor(tvReset.context, R.color.davy))
                    }
                }
                else -> {}
            }
        }
    }
}
