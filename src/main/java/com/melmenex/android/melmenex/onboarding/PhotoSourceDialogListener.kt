/*
 * Handles the choice made in the photo-source dialog. Item 0 opens a gallery chooser once storage
 * read permission allows it, item 1 launches the camera to write into a new media file, and any
 * other index cancels the dialog. Both launches go through the fragment, so their results reach
 * OnboardingPhotographyFragment's onActivityResult with the item's number as the request code.
 */
package com.melmenex.android.melmenex.onboarding

import android.content.DialogInterface
import android.content.Intent
import android.provider.MediaStore

import androidx.fragment.app.FragmentActivity

import com.melmenex.android.melmenex.Release.Companion.Type
import com.melmenex.android.melmenex.common.MediaManager
import com.melmenex.android.melmenex.util.AppUtilityFuns

class PhotoSourceDialogListener(
    private val activity: FragmentActivity,
    private val fragment: OnboardingPhotographyFragment,
    private val manager: MediaManager,
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        when (which) {
            0 -> {
                // When this returns false, nothing starts here. The fragment's
                // onRequestPermissionsResult handles request code 0 by opening the same chooser.
                if (AppUtilityFuns.requestPermissionReadExternalStorage(activity, 0, fragment)) {
                    val mediaChooser = fragment.mViewModel.mediaManager
                        .mediaChooser("Select Photo")
                    fragment.startActivityForResult(mediaChooser, 0)
                }
            }
            1 -> {
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // If no app can capture images, nothing happens and the dialog closes without
                // feedback.
                if (intent.resolveActivity(activity.packageManager) != null) {
                    val file = manager.createMediaFile(activity, Type.IMAGE, null)
                    // If the file cannot be created, the path is cleared and the camera is not
                    // launched.
                    if (file == null) {
                        manager.mediaPath = ""
                    } else {
                        // EXTRA_OUTPUT makes the camera write the image to this file's URI. This
                        // is why the camera branch of the fragment's result handling reads
                        // mediaPath rather than the returned Intent.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, manager.mediaUri(activity, file))
                        fragment.startActivityForResult(intent, 1)
                    }
                }

            }

            else -> dialogInterface?.cancel()
        }
    }
}
