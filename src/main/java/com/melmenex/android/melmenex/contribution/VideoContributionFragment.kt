/*
 * Lets the user pick a video from a chooser or record one with a camera app, then moves on to the
 * video info screen. Both routes store their result in the shared view model: the media manager's
 * mediaPath is copied into mediaPathAux before navigating, so the next screen reads it from there.
 * Picking needs read-storage permission first; when it is missing, onRequestPermissionsResult
 * reopens the chooser under the same request code. The subclass hooks supply navigation ids and
 * the view binding to the base contribution fragment.
 */
package com.melmenex.android.melmenex.contribution

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.navigation.fragment.NavHostFragment
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Release
import com.melmenex.android.melmenex.databinding.FragmentContributionResourceVideoBinding
import com.melmenex.android.melmenex.profile.PublicProfileClickListener
import com.melmenex.android.melmenex.util.AppUtilityFuns
import java.io.File

class VideoContributionFragment : ContributionResourceFragment<FragmentContributionResourceVideoBinding>(),
    VideoContributionChoiceDialog.Listener {

    override fun getTextResourceNavId() = R.id.action_videoContributionFragment_to_expandedTextFragment
    override fun getImageResourceNavId() =
        R.id.action_videoContributionFragment_to_expandedImageViewFragment
    override val mainNavigationFragmentId = R.id.videoContributionFragment

    /**
     * A saved view from an earlier creation is rebound rather than inflated again; otherwise a new
     * layout is inflated without attaching it, leaving that to the caller.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentContributionResourceVideoBinding {
        return if (mSavedView != null) {
            FragmentContributionResourceVideoBinding.bind(mSavedView!!)
        } else {
            FragmentContributionResourceVideoBinding.bind(
                inflater.inflate(
                    R.layout.fragment_contribution_resource_video,
                    container,
                    false
                )
            )
        }
    }

    /**
     * The cast holds only after getViewBinding has produced the binding stored in mBinding.
     */
    override val resourcesBinding get() = (mBinding as FragmentContributionResourceVideoBinding).vwResources

    override fun onOpenCameraClick() {
        val activity = activity ?: return
        val viewModel = (mViewModel as ContributionViewModel)
        val mediaManager = viewModel.mediaManager
        // Nothing happens when no installed app resolves the capture intent.
        Intent(MediaStore.ACTION_VIDEO_CAPTURE).also { takeVideoIntent ->
            takeVideoIntent.resolveActivity(activity.packageManager)?.also {
                val videoFile: File? = mediaManager.createMediaFile(
                    activity,
                    Release.Companion.Type.VIDEO
                )
                // A null file clears mediaPath, so no stale path from an earlier attempt is
                // carried forward, and the camera is not started.
                videoFile?.also {
                    takeVideoIntent.putExtra(
                        MediaStore.EXTRA_OUTPUT,
                        mediaManager.mediaUri(activity, it)
                    )
                    // The recording goes to the EXTRA_OUTPUT location, so the result for
                    // OPEN_VIDEO_REQ does not read the returned intent.
                    startActivityForResult(takeVideoIntent, OPEN_VIDEO_REQ)
                } ?: run { mediaManager.mediaPath = "" }
            }
        }
    }

    override fun onSelectVideoClick() {
        val activity = activity ?: return
        // A false return means permission is still pending; the chooser is then opened from
        // onRequestPermissionsResult once it is granted.
        if (!AppUtilityFuns.requestPermissionReadExternalStorage(
                activity, SELECT_VIDEO_REQ, this
            )
        ) {
            return
        }

        val viewModel = mViewModel as ContributionViewModel
        val mediaChooseIntent = viewModel.mediaManager.mediaChooser("Select Video")
        startActivityForResult(mediaChooseIntent, SELECT_VIDEO_REQ)
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int, intent: Intent?
    ) {
        val context = context ?: return
        val viewModel = mViewModel as ContributionViewModel
        val mediaManager = viewModel.mediaManager
        when (requestCode) {
            SELECT_VIDEO_REQ -> {
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    // A result without data falls back to Uri.EMPTY, which is still passed through
                    // the MIME check.
                    val path = intent.data ?: Uri.EMPTY

                    if (mediaManager.isCorrectMimeType(context, path, Release.Companion.Type.VIDEO)) {
                        mediaManager.writeToMediaPath(context, path, Release.Companion.Type.VIDEO)
                        // The path is copied only after writeToMediaPath, so the info screen gets
                        // the path that call leaves in mediaPath.
                        viewModel.mediaPathAux = mediaManager.mediaPath
                        NavHostFragment.findNavController(this).navigate(
                            R.id.action_videoContributionFragment_to_videoContributionInfoFragment,
                            null
                        )
                    } else {
                        Toast.makeText(context, R.string.toast_incorrect_file_type, Toast.LENGTH_SHORT).show()
                    }

                } else {
                    Toast.makeText(
                        context, R.string.toast_failed_to_get_photo, Toast.LENGTH_SHORT
                    ).show()
                }
            }
            OPEN_VIDEO_REQ -> {
                // On success mediaPath is taken as it stands when the capture began; on failure or
                // cancel it is cleared so the info screen cannot show a half-written file.
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.mediaPathAux = mediaManager.mediaPath
                    NavHostFragment.findNavController(this).navigate(
                        R.id.action_videoContributionFragment_to_videoContributionInfoFragment,
                        null
                    )
                } else {
                    mediaManager.mediaPath = ""
                    Toast.makeText(
                        context, R.string.toast_failed_to_get_video, Toast.LENGTH_SHORT
                    ).show()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, intent)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // An empty grantResults array, as on a cancelled request, is treated as a denial.
            SELECT_VIDEO_REQ -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val viewModel = mViewModel as ContributionViewModel
                val mediaChooseIntent = viewModel.mediaManager.mediaChooser("Select Video")
                startActivityForResult(mediaChooseIntent, SELECT_VIDEO_REQ)
            } else {
                context?.let {
                    Toast.makeText(
                        it, R.string.toast_cannot_get_photo_without_permission, Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = mBinding as FragmentContributionResourceVideoBinding
        binding.btnSelectVideo.setOnClickListener(onSelectVideoClickListener)
    }

    /**
     * The property is set during construction, so it is ready by the time onViewCreated attaches
     * it.
     */
    val onSelectVideoClickListener: View.OnClickListener = PublicProfileClickListener(this)

    companion object {
        // Request codes shared by the picker, its permission request and the camera capture
        private const val SELECT_VIDEO_REQ = 0
        // The values must stay distinct, because onActivityResult tells picker results from camera
        // results by this code alone.
        private const val OPEN_VIDEO_REQ = 1
    }
}
