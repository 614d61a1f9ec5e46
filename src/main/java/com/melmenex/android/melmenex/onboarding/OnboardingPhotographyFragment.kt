/*
 * Runs the photography onboarding step: it shows the challenge prompt, lets the user pick a photo
 * from the gallery or the camera, and then moves to the info screen with the chosen file's path.
 * The select button opens a dialog whose PhotoSourceDialogListener starts the gallery chooser
 * (request 0, possibly after a permission request also numbered 0) or the camera (request 1).
 * Results come back to onActivityResult, which copies the media manager's path into the view
 * model's mediaPathAux before navigateToInfo reads it. The view model's mediaManager is the state
 * shared by the dialog listener, the permission handling and the result handling. Back presses pop
 * the back stack and report the event to Segment.
 */
package com.melmenex.android.melmenex.onboarding

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Release.Companion.Type
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.databinding.FragmentOnboardingPhotographyBinding
import com.melmenex.android.melmenex.main_new.MainActivityObserver

import kotlin.Pair

class OnboardingPhotographyFragment :
    OnboardingContributionFragment<FragmentOnboardingPhotographyBinding>() {

    /**
     * The callback is enabled from construction and is registered in onCreate with this fragment
     * as its lifecycle owner, so it is removed when the fragment is destroyed.
     */
    private val onBackPressedCallback = object :
        OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            findNavController().popBackStack()
            // The event is sent after the pop and only if the challenge resources have loaded.
            // Otherwise the back press is not reported.
            mViewModel.challengeResources.value?.let { (challenge, _) ->
                Segment.onboardingBackButton(mViewModel.context, challenge)
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentOnboardingPhotographyBinding = FragmentOnboardingPhotographyBinding.inflate(inflater, container, false)

    /**
     * Shows the prompt and its description and tracks the step (MainActivityObserver's onboarding
     * photography branch).
     */
    override val onLoadChallengeResourcesObserver: Observer<in Pair<RecordChallenge, List<Record>>> =
        MainActivityObserver(this)

    // Expands or collapses the challenge description.
    private val onDescriptionClickListener = View.OnClickListener {
        with(mBinding!!) {
            // The body's visibility serves as the state. VISIBLE collapses it and resets the arrow
            // to 0°, while any other visibility expands it and turns the arrow 180°.
            val expanded = tvDescriptionBody.visibility == View.VISIBLE
            tvDescriptionBody.visibility = if (expanded) View.GONE else View.VISIBLE
            imgExpand.rotation = if (expanded) 0f else 180f
        }
    }

    // Lets the user pick the photo source: gallery (0) or camera (1).
    private val onSelectPhotoClickListener = View.OnClickListener {
        // If the fragment is detached there is no activity, and the click does nothing.
        val activity = activity ?: return@OnClickListener
        // The list position becomes the listener's which, so the order of photo_source_options has
        // to match its branches: 0 for the gallery and 1 for the camera.
        AlertDialog.Builder(activity)
            .setItems(
                R.array.photo_source_options,
                PhotoSourceDialogListener(activity, this, mViewModel.mediaManager)
            )
            .show()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val activity = activity ?: return

        with(mBinding!!) {
            // The toolbar is installed only when the host is an AppCompatActivity. It has an empty
            // title and an up arrow.
            if (activity is AppCompatActivity) {
                activity.setSupportActionBar(toolbar)
                activity.supportActionBar?.apply {
                    title = ""
                    setDisplayHomeAsUpEnabled(true)
                    setDisplayShowHomeEnabled(true)
                }
            }

            cardDescription.setOnClickListener(onDescriptionClickListener)

            btnSelectPhoto.setOnClickListener(onSelectPhotoClickListener)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val mediaManager = mViewModel.mediaManager
        val context = context ?: return

        // These request codes match those used by PhotoSourceDialogListener and
        // onRequestPermissionsResult: 0 for the gallery chooser and 1 for the camera.
        when (requestCode) {
            0 ->
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // A result without a URI still reaches writeToMediaPath, with Uri.EMPTY. The
                    // path is copied only after the write has set mediaManager.mediaPath.
                    val photoUri = data.data ?: Uri.EMPTY
                    mediaManager.writeToMediaPath(context, photoUri, Type.IMAGE)
                    mViewModel.mediaPathAux = mediaManager.mediaPath
                    navigateToInfo()
                } else {
                    Toast.makeText(context, R.string.toast_failed_to_get_photo, Toast.LENGTH_SHORT).show()
                }

            1 ->
                if (resultCode == Activity.RESULT_OK) {
                    // The returned Intent is not read. The path mediaManager already holds from
                    // before the capture is used as it stands.
                    mViewModel.mediaPathAux = mediaManager.mediaPath
                    navigateToInfo()
                } else {
                    // A cancelled or failed capture clears the stored path, so it is not carried
                    // into a later attempt.
                    mediaManager.mediaPath = ""
                    Toast.makeText(context, R.string.toast_failed_to_get_photo, Toast.LENGTH_SHORT).show()
                }

            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            0 -> {
                // grantResults is empty when the request is interrupted, and that case is treated
                // as a denial. On grant, the same chooser as the dialog's gallery branch starts
                // with code 0, so its result arrives in the 0 branch of onActivityResult.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    val mediaChooser = mViewModel.mediaManager.mediaChooser("Select Photo")
                    startActivityForResult(mediaChooser, 0)
                } else {
                    context?.let {
                        Toast.makeText(it, R.string.toast_cannot_get_photo_without_permission, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    fun navigateToInfo() {
        // This reads mediaPathAux, so callers set it first, as both branches of onActivityResult
        // do.
        findNavController().navigate(
            R.id.action_onboardingPhotographyFragment_to_onboardingPhotographyInfoFragment,
            bundleOf("ARG_MEDIA_PATH" to mViewModel.mediaPathAux)
        )
    }
}
