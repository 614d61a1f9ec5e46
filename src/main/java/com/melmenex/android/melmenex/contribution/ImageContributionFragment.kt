/*
 * Lets the user pick an image through a media chooser or capture one with the camera, then hands
 * the image's path to the info screen. Both routes end in onActivityResult, which checks the
 * result, copies the media manager's path into the shared ContributionViewModel's mediaPathAux and
 * navigates to the image info fragment that reads that field. The chooser route first asks for
 * read-storage permission and resumes from onRequestPermissionsResult once it is granted. Layout,
 * resource sheet and navigation ids are supplied to the generic ContributionResourceFragment base.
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

import androidx.navigation.fragment.findNavController

import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Release.Companion.Type
import com.melmenex.android.melmenex.databinding.BottomsheetRemixesBinding
import com.melmenex.android.melmenex.databinding.FragmentContributionResourceImageBinding
import com.melmenex.android.melmenex.util.AppUtilityFuns

class ImageContributionFragment: ContributionResourceFragment<FragmentContributionResourceImageBinding>(), ImageContributionChoiceDialog.Listener {

    /**
     * Rebinds the kept view when mSavedView is set, so coming back to this screen reuses it; only
     * when it is null is a fresh layout inflated, unattached to container.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentContributionResourceImageBinding {
        return mSavedView?.run {
            FragmentContributionResourceImageBinding.bind(this)
        } ?: FragmentContributionResourceImageBinding.bind(
            inflater.inflate(R.layout.fragment_contribution_resource_image, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (mBinding as FragmentContributionResourceImageBinding).btnSelectImage.setOnClickListener(onSelectImageClickListener)
    }

    private val onSelectImageClickListener = View.OnClickListener {
        activity?.run {
            // When the helper returns false the chooser is not started here;
            // REQUEST_CODE_CONTENT_IMAGE is the code onRequestPermissionsResult matches to start
            // it after a grant.
            if (!AppUtilityFuns.requestPermissionReadExternalStorage(
                    this, REQUEST_CODE_CONTENT_IMAGE, this@ImageContributionFragment))
                return@OnClickListener
            this@ImageContributionFragment.startActivityForResult((mViewModel as ContributionViewModel).mediaManager
                .mediaChooser(SELECT_IMAGE),
                REQUEST_CODE_CONTENT_IMAGE)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST_CODE_CONTENT_IMAGE -> {
                // Only the first result is checked, as one permission is asked for under this
                // code; an empty array is treated as a denial.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult((mViewModel as ContributionViewModel).mediaManager.mediaChooser(
                        SELECT_IMAGE), REQUEST_CODE_CONTENT_IMAGE)
                } else {
                    context?.run {
                        Toast.makeText(this, R.string.toast_cannot_get_photo_without_permission, Toast.LENGTH_SHORT).show()
                    }
                }
                return
            }
        }
    }

    /**
     * Does nothing when no app handles ACTION_IMAGE_CAPTURE. If the media file cannot be created,
     * mediaPath is cleared and the camera is not started; otherwise the camera is told to write
     * the picture to that file's URI.
     */
    override fun onOpenCameraClick() {
        activity?.let { activity ->
            val mediaManager = (mViewModel as ContributionViewModel).mediaManager
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            cameraIntent.resolveActivity(activity.packageManager)?.let {
                val photoFile = mediaManager.createMediaFile(activity, Type.IMAGE)
                if (photoFile == null) {
                    mediaManager.mediaPath = ""
                } else {
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        mediaManager.mediaUri(activity, photoFile))
                    startActivityForResult(cameraIntent, REQUEST_CODE_CAMERA)
                }
            }
        }
    }

    override fun onSelectImageClick() {
        activity?.run {
            if (!AppUtilityFuns.requestPermissionReadExternalStorage(
                    this, REQUEST_CODE_CONTENT_IMAGE, this@ImageContributionFragment))
                return
            this@ImageContributionFragment.startActivityForResult((mViewModel as ContributionViewModel).mediaManager
                .mediaChooser(SELECT_IMAGE),
                REQUEST_CODE_CONTENT_IMAGE)
        }
    }

    /**
     * Everything runs inside context?.let, so a result arriving while detached is dropped,
     * including the call to super for unknown codes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        context?.let { context ->
            val mediaManager = (mViewModel as ContributionViewModel).mediaManager
            when (requestCode) {
                REQUEST_CODE_CONTENT_IMAGE -> {
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        // A missing Uri is passed on as Uri.EMPTY, so the MIME check, not a null
                        // check, decides whether the pick is rejected.
                        if (!mediaManager.isCorrectMimeType(context, data.data ?: Uri.EMPTY, Type.IMAGE)) {
                            Toast.makeText(context, R.string.toast_incorrect_file_type, Toast.LENGTH_SHORT).show()
                            return
                        }
                        // mediaPathAux is copied from mediaPath only after this write, so the info
                        // fragment gets whatever path the write left.
                        mediaManager.writeToMediaPath(context, data.data
                            ?: Uri.EMPTY, Type.IMAGE)
                        (mViewModel as ContributionViewModel).mediaPathAux = mediaManager.mediaPath
                        findNavController().navigate(R.id.action_imageContributionFragment_to_imageContributionInfoFragment)
                    } else {
                        Toast.makeText(context, R.string.toast_failed_to_get_photo, Toast.LENGTH_SHORT).show()
                    }
                }
                REQUEST_CODE_CAMERA -> {
                    // The returned Intent is not read here; success is judged by resultCode alone
                    // and the path prepared in onOpenCameraClick is passed on. A cancelled capture
                    // clears mediaPath.
                    if (resultCode != Activity.RESULT_OK) {
                        mediaManager.mediaPath = ""
                        Toast.makeText(context, R.string.toast_failed_to_get_photo, Toast.LENGTH_SHORT).show()
                        return
                    }
                    (mViewModel as ContributionViewModel).mediaPathAux = mediaManager.mediaPath
                    findNavController().navigate(R.id.action_imageContributionFragment_to_imageContributionInfoFragment)
                }
                else -> super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun getTextResourceNavId(): Int = R.id.action_imageContributionFragment_to_expandedTextFragment
    override fun getImageResourceNavId(): Int = R.id.action_imageContributionFragment_to_expandedImageViewFragment

    override val resourcesBinding: BottomsheetRemixesBinding get() =
        (mBinding as FragmentContributionResourceImageBinding).vwResources
    override val mainNavigationFragmentId: Int = R.id.imageContributionFragment

    companion object {

        /**
         * Distinct codes let onActivityResult tell a chooser pick (0) from a camera capture (1);
         * code 0 also tags the permission request.
         */
        private const val REQUEST_CODE_CONTENT_IMAGE = 0
        private const val REQUEST_CODE_CAMERA = 1
        private const val SELECT_IMAGE = "Select Image"

    }

}
