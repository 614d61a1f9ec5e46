/*
 * Runs the audio contribution screen, where the user either records audio or picks an audio file.
 * Both paths store a media path in mViewModel.mediaPathAux and then move to the info screen
 * through navigateToInfo. onCreate wires the button listeners, the elapsed-time observer and a
 * destination listener that switches between the options panel and the record-control panel.
 * Permission requests and the file chooser report back through onRequestPermissionsResult and
 * onActivityResult. refreshButtonState redraws the recorder controls from
 * mViewModel.mediaRecorderHelper.recorderState and runs on creation and after a reset.
 */
package com.melmenex.android.melmenex.contribution

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Release.Companion.Type
import com.melmenex.android.melmenex.common.MediaRecorderHelper.RecorderState
import com.melmenex.android.melmenex.databinding.ActivityContributionAudioBinding
import com.melmenex.android.melmenex.profile.FollowedUsersClickListener

class AudioContributionActivity : ContributionActivity<ActivityContributionAudioBinding>() {

    /**
     * Loaded once on first use, then reused each time the recording indicator starts animating in
     * the RECORDING state.
     */
    private val mRecordingAnimation: Animation by lazy { AnimationUtils.loadAnimation(this, R.anim.grow_and_shrink) }

    override fun getViewBinding() = ActivityContributionAudioBinding.inflate(layoutInflater)

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        val mediaManager = mViewModel.mediaManager
        // Request code 0 is the file chooser, launched from onClickAddFileListener and from the
        // granted add-file permission branch; any other code is ignored here.
        when (requestCode) {
            // Audio file chosen
            0 -> {
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    // A result without data becomes Uri.EMPTY, so the MIME check always receives a
                    // non-null Uri.
                    val uri = intent.data ?: Uri.EMPTY
                    if (mediaManager.isCorrectMimeType(this, uri, Type.AUDIO)) {
                        // The picked content is written through the media manager, and the
                        // manager's resulting mediaPath, not the picked Uri, is what mediaPathAux
                        // keeps for the info screen.
                        mediaManager.writeToMediaPath(this, uri, Type.AUDIO)
                        mViewModel.mediaPathAux = mediaManager.mediaPath
                        navigateToInfo()
                    } else {
                        Toast.makeText(this, R.string.toast_incorrect_file_type, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // Reached when the chooser is cancelled or returns no Intent.
                    Toast.makeText(this, R.string.toast_failed_to_get_file, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bound to this activity's lifecycle, so tvElapsedTime is updated only while the activity
        // is at least started, and the observer is removed when it is destroyed.
        mViewModel.mediaRecordElapsedTime.observe(this, onElapsedTimeObserver)

        val navController = Navigation.findNavController(this, R.id.fragment)
        // If there is already a current destination when the listener is added, it also runs for
        // that destination, which sets the first panel visibility.
        navController.addOnDestinationChangedListener(onDestinationChangeListener)

        // binding comes from the generic base class; the cast exposes this layout's views.
        val binding = binding as ActivityContributionAudioBinding

        // For the "Music" interest type, uploading a file is the main action and recording is the
        // secondary one. For any other value, including a missing extra, the roles swap, and each
        // button keeps the listener that matches its icon.
        if (intent.getStringExtra("EXTRA_INTEREST_TYPE_NAME") == "Music") {
            binding.imgMainOption.setImageResource(R.drawable.drawable_button_add_file_contribution)
            binding.imgMainOption.setOnClickListener(onClickAddFileListener)

            binding.imgSecondaryOption.setBackgroundResource(R.drawable.drawable_button_microphone_contribution_light)
            binding.imgSecondaryOption.setOnClickListener(onClickRecordListener)

            binding.tvLabelMainOption.setText(R.string.label_upload)
        } else {
            binding.imgMainOption.setImageResource(R.drawable.drawable_button_microphone_contribution)
            binding.imgMainOption.setOnClickListener(onClickRecordListener)

            binding.imgSecondaryOption.setBackgroundResource(R.drawable.drawable_button_add_file)
            binding.imgSecondaryOption.setOnClickListener(onClickAddFileListener)

            binding.tvLabelMainOption.setText(R.string.label_record)
        }

        // These three controls sit in the record-control panel, which is shown after
        // showRecordControl or whenever isRecordOptionsVisible is false.
        binding.imgRecordStartPause.setOnClickListener(onClickRecordStartPauseListener)
        binding.imgReset.setOnClickListener(onClickResetListener)
        binding.imgDone.setOnClickListener(onClickDoneListener)

        // Draws the controls for whatever recorder state mViewModel holds when the activity is
        // created.
        refreshButtonState()
    }

    override fun onPause() {
        super.onPause()
        // During a configuration change recording is left as it is; only a real pause of the
        // screen reaches the click below.
        if (isChangingConfigurations) {

        } else {
            val recorderState = mViewModel.mediaRecorderHelper.recorderState
            if (recorderState == RecorderState.RECORDING) {
                // Sends a click to the start/pause listener, so leaving the screen while RECORDING
                // goes through the same handling as a tap on that button.
                onClickRecordStartPauseListener.onClick((binding as ActivityContributionAudioBinding).imgRecordStartPause)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // These request codes are separate from those in onActivityResult: 0 comes from
        // onClickRecordListener and 1 from onClickAddFileListener.
        when (requestCode) {
            // Record audio permission
            0 -> {
                // An empty results array, which happens when the request is interrupted, counts as
                // a denial.
                if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, R.string.toast_cannot_record_audio_without_permission, Toast.LENGTH_SHORT).show()
                } else {
                    showRecordControl()
                }
            }
            // Add file permission
            1 -> {
                if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, R.string.toast_cannot_add_file_without_permission, Toast.LENGTH_SHORT).show()
                } else {
                    // Uses the same chooser and request code 0 as the already-granted path in
                    // onClickAddFileListener, so both end in onActivityResult.
                    val chooser = mViewModel.mediaManager.mediaChooser("Select Audio")
                    startActivityForResult(chooser, 0)
                }
            }
        }
    }


    /**
     * Shows the record-control panel and clears isRecordOptionsVisible, so the destination
     * listener keeps showing that panel when the user returns to one of the audio screens.
     */
    fun showRecordControl() {
        val binding = binding as ActivityContributionAudioBinding

        mViewModel.isRecordOptionsVisible = false
        binding.lytAudioOptions.visibility = View.GONE
        binding.lytAudioControl.visibility = View.VISIBLE
    }


    /**
     * Both permissions must already be granted to skip the request; if either is missing, both are
     * requested together under code 0.
     */
    private val onClickRecordListener: View.OnClickListener = View.OnClickListener {
        // Check if there is a permission to record audio
        if (arrayOf(
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }) {
            showRecordControl()
        } else {
            val permissions = arrayOf<String?>(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)

            this@AudioContributionActivity.requestPermissions(permissions, 0)
        }
    }


    /**
     * The array is typed String?, so the check unwraps each entry with !!. If write access is
     * missing, the request goes out under code 1.
     */
    private val onClickAddFileListener: View.OnClickListener = View.OnClickListener {
        // Launch file chooser
        // Check if there is a permission to access files
        val permissions = arrayOf<String?>(
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (permissions.all {
                        ContextCompat.checkSelfPermission(this, it!!) == PackageManager.PERMISSION_GRANTED }) {
            val chooser = mViewModel.mediaManager.mediaChooser("Select Audio")
            startActivityForResult(chooser, 0)
        } else {
            this@AudioContributionActivity.requestPermissions(permissions, 1)
        }
    }


    /**
     * Starts recording when reset or stopped, pauses while recording and resumes when paused. The
     * elapsed-time ticker runs only while recording.
     */
    private val onClickRecordStartPauseListener: View.OnClickListener = FollowedUsersClickListener(this)


    /**
     * Releases the recorder, then redraws the controls from whatever state releaseAndReset leaves.
     * In RESETED, that redraw also sets the elapsed time to 0.
     */
    private val onClickResetListener: View.OnClickListener = View.OnClickListener {
        mViewModel.mediaRecorderHelper.releaseAndReset()
        refreshButtonState()
    }


    /**
     * Recording is stopped before audioPath is read. The helper's path then goes to the info
     * screen the same way a picked file's path does.
     */
    private val onClickDoneListener: View.OnClickListener = View.OnClickListener {
        mViewModel.mediaRecorderHelper.stopRecording()
        mViewModel.mediaPathAux = mViewModel.mediaRecorderHelper.audioPath
        navigateToInfo()
    }


    /**
     * Done and Reset are enabled only in PAUSED and STOPPED, so nothing can be submitted or
     * discarded while recording or before anything is recorded. Any other state value leaves the
     * views untouched.
     */
    fun refreshButtonState() {
        val binding = binding as ActivityContributionAudioBinding

        when (mViewModel.mediaRecorderHelper.recorderState) {
            RecorderState.RESETED -> {
                mViewModel.setRecorderElapsedTime(0)
                binding.tvElapsedTime.visibility = View.INVISIBLE
                binding.imgRecordingCircle.visibility = View.INVISIBLE
                binding.imgRecordingCircle.clearAnimation()
                binding.imgRecordStartPause.setImageResource(R.drawable.drawable_button_record)
                binding.imgDone.setImageResource(R.drawable.drawable_button_checkmark_round)
                binding.imgDone.isEnabled = false
                binding.imgReset.setImageResource(R.drawable.drawable_button_reset_round)
                binding.imgReset.isEnabled = false
            }
            RecorderState.RECORDING -> {
                binding.tvElapsedTime.visibility = View.VISIBLE
                binding.imgRecordingCircle.visibility = View.VISIBLE
                binding.imgRecordingCircle.startAnimation(mRecordingAnimation)
                // On API 24 (N) and above the button shows a pause icon; below that it shows a red
                // square.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) binding.imgRecordStartPause.setImageResource(R.drawable.drawable_red_circle_pause) else binding.imgRecordStartPause.setImageResource(R.drawable.drawable_red_square)
                binding.imgDone.setImageResource(R.drawable.drawable_button_checkmark_round)
                binding.imgDone.isEnabled = false
                binding.imgReset.setImageResource(R.drawable.drawable_button_reset_round)
                binding.imgReset.isEnabled = false
            }
            RecorderState.PAUSED -> {
                binding.tvElapsedTime.visibility = View.VISIBLE
                binding.imgRecordingCircle.visibility = View.INVISIBLE
                binding.imgRecordingCircle.clearAnimation()
                binding.imgRecordStartPause.setImageResource(R.drawable.drawable_button_record)
                binding.imgDone.setImageResource(R.drawable.drawable_button_checkmark_round_filled)
                binding.imgDone.isEnabled = true
                binding.imgReset.setImageResource(R.drawable.drawable_button_reset_round_filled)
                binding.imgReset.isEnabled = true
            }
            RecorderState.STOPPED -> {
                binding.tvElapsedTime.visibility = View.VISIBLE
                binding.imgRecordingCircle.visibility = View.INVISIBLE
                binding.imgRecordingCircle.clearAnimation()
                binding.imgRecordStartPause.setImageResource(R.drawable.drawable_button_record)
                binding.imgDone.setImageResource(R.drawable.drawable_button_checkmark_round_filled)
                binding.imgDone.isEnabled = true
                binding.imgReset.setImageResource(R.drawable.drawable_button_reset_round_filled)
                binding.imgReset.isEnabled = true
            }
            else -> {}
        }
    }


    /**
     * Sets the text as received; a null value leaves the label empty.
     */
    private val onElapsedTimeObserver: Observer<String?> = Observer { t: String? ->
        val binding = binding as ActivityContributionAudioBinding
        binding.tvElapsedTime.text = t
    }

    private val onDestinationChangeListener = NavController.OnDestinationChangedListener { _: NavController?, navDestination: NavDestination, _: Bundle? ->
        val binding = binding as ActivityContributionAudioBinding
        when (navDestination.id) {
            // These three screens keep the bottom panel and choose options or controls from
            // isRecordOptionsVisible. Every other destination, such as the info screen, hides
            // both.
            R.id.audioContributionFragment, R.id.expandedImageViewFragment, R.id.expandedTextFragment -> {
                if (mViewModel.isRecordOptionsVisible) {
                    binding.lytAudioOptions.visibility = View.VISIBLE
                    binding.lytAudioControl.visibility = View.GONE
                } else {
                    binding.lytAudioOptions.visibility = View.GONE
                    binding.lytAudioControl.visibility = View.VISIBLE
                }
            }
            else -> {
                binding.lytAudioOptions.visibility = View.GONE
                binding.lytAudioControl.visibility = View.GONE
            }
        }
    }


    /**
     * Releases the inline audio player and clears its active record before leaving, so no playback
     * carries over to the info screen.
     */
    fun navigateToInfo() {
        mInlinePlayerViewModel.audioPlayerManager.release()
        mInlinePlayerViewModel.setActiveRecord(null)

        // popUpTo the audio contribution screen, not inclusive, removes any expanded view above
        // it, so Back from the info screen returns to the audio screen. Example: the stack audio
        // -> expanded text -> info becomes audio -> info.
        val navOptions = NavOptions.Builder()
                .setPopUpTo(R.id.audioContributionFragment, false)
                .setEnterAnim(R.anim.enter_from_right)
                .setExitAnim(R.anim.exit_to_left)
                .setPopEnterAnim(R.anim.enter_from_left)
                .setPopExitAnim(R.anim.exit_to_right)
                .build()
        val navController = Navigation.findNavController(this, R.id.fragment)
        navController.navigate(R.id.audioContributionInfoFragment, null, navOptions)
    }

}
