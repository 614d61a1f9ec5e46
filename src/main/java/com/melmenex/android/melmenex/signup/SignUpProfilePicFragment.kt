/*
 * Sign-up step where the new user picks a profile picture from the camera or the gallery and sees
 * it in the avatar view before moving on. File creation, MIME checks and copying are done by the
 * media manager of an EditProfileViewModel tied to the stored user's id. The dialog callbacks
 * launch activities with request code 1 (camera) or 0 (gallery), and onActivityResult routes on
 * that code, saving mediaManager.mediaPath into mediaPathAux before loading it into the avatar.
 * Back presses are swallowed while this step is shown.
 */
package com.melmenex.android.melmenex.signup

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

import androidx.activity.OnBackPressedCallback
import androidx.core.net.toUri
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Release.Companion.Type
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseFragment
import com.melmenex.android.melmenex.contribution.ImageContributionChoiceDialog
import com.melmenex.android.melmenex.databinding.FragmentSignupProfilepicBinding
import com.melmenex.android.melmenex.di.ViewModelFactory
import com.melmenex.android.melmenex.profile.usersettings.EditProfileViewModel
import com.melmenex.android.melmenex.login.LoginActivityLambda3
import com.melmenex.android.melmenex.projectshow.SharedClickListener
import com.melmenex.android.melmenex.util.AppUtilityFuns

import java.io.File
import javax.inject.Inject

/**
 * Implements the dialog listener so that onOpenCameraClick and onSelectImageClick receive the
 * user's choice of source.
 */
class SignUpProfilePicFragment : DaggerVmVbBaseFragment<SignUpViewModel, FragmentSignupProfilepicBinding>(
    SignUpViewModel::class
),
    ImageContributionChoiceDialog.Listener {
    // Using relevant functionality from Edit Profile Fragment
    @Inject
    lateinit var editProfileViewModelFactory: ViewModelFactory<EditProfileViewModel>
    /**
     * Assigned in onActivityCreated; the media callbacks below read it without a check, so they
     * must not run before then.
     */
    lateinit var mEditProfileViewModel: EditProfileViewModel

    // Swallows back presses while this step is shown
    val onBackPressedCallback = object: OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = Unit
    }

    /**
     * Registering with this fragment as lifecycle owner removes the callback when the fragment is
     * destroyed, so back presses are blocked only for this step.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.apply {
            onBackPressedDispatcher.addCallback(this@SignUpProfilePicFragment, onBackPressedCallback)
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentSignupProfilepicBinding.inflate(inflater, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = activity ?: return
        val user = AppPreferences.getUser(activity)
        // Scoped to this fragment, so the same instance and its mediaManager survive configuration
        // changes; userId is reset from preferences each time.
        mEditProfileViewModel = ViewModelProvider(this, editProfileViewModelFactory).get(EditProfileViewModel::class.java).apply {
            userId = user.id
        }
        // Assumes the binding is already inflated when this runs.
        mBinding!!.apply {
            tvHelloUser.text = activity.getString(R.string.hello_user, user.username)
            cardProfilePic.setOnClickListener(onClickChangePhotoListener)
            btnNext.setOnClickListener(LoginActivityLambda3(this@SignUpProfilePicFragment))
        }
    }


    val onClickChangePhotoListener: View.OnClickListener = SharedClickListener(this)

    override fun onOpenCameraClick() {
        val activity = activity ?: return
        val mediaManager = mEditProfileViewModel.mediaManager
        // Open Camera button click
        // Launch camera application to take picture
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // With no app able to take pictures, the click does nothing and shows no message.
        if (takePictureIntent.resolveActivity(activity.packageManager) != null) {
            // Create the File where the photo should go
            val photoFile: File? = mediaManager.createMediaFile(activity, Type.IMAGE)
            // Clearing mediaPath keeps a stale path from an earlier pick from being treated as
            // this result; the camera is not launched.
            if (photoFile == null) {
                mediaManager.mediaPath = ""
                return
            }
            // With EXTRA_OUTPUT set, the camera writes into photoFile, so the code 1 result branch
            // reads mediaPath rather than the returned intent.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mediaManager.mediaUri(activity, photoFile))
            // Request code 1: take picture
            startActivityForResult(takePictureIntent, 1)
        }
    }

    override fun onSelectImageClick() {
        val activity = activity ?: return
        // Request code 0: read storage permission for picking files
        if (!AppUtilityFuns.requestPermissionReadExternalStorage(activity, 0, this)) return
        showPhotoGallery()
    }

    fun showPhotoGallery() {
        val photoChooser = mEditProfileViewModel.mediaManager.mediaChooser("Select Image")
        // Request code 0: select image
        startActivityForResult(photoChooser, 0)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Permission code 0 shares its number with the gallery activity request, but they arrive
        // through different callbacks. An empty grantResults, as on a cancelled request, counts as
        // denied.
        when (requestCode) {
            0 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    showPhotoGallery()
                else
                    context?.let { Toast.makeText(it, R.string.toast_cannot_get_photo_without_permission, Toast.LENGTH_SHORT).show() }
            }
        }
    }

    val onClickNext = View.OnClickListener {
        findNavController().navigate(R.id.action_continue_to_welcomeFragment)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val activity = activity ?: return
        val mediaManager = mEditProfileViewModel.mediaManager

        // Code 1 is the camera capture and code 0 the gallery pick, matching the
        // startActivityForResult calls above.
        when (requestCode) {
            1 -> {
                // A cancelled capture may leave an empty file at mediaPath, so the path is cleared
                // before the toast.
                if (resultCode != Activity.RESULT_OK) {
                    mediaManager.mediaPath = ""
                    Toast.makeText(activity, R.string.toast_failed_to_get_photo, Toast.LENGTH_SHORT).show()
                    return
                }
                // mediaPathAux keeps the accepted path on the view model for later use.
                mEditProfileViewModel.mediaPathAux = mediaManager.mediaPath
                val file = File(mediaManager.mediaPath)
                AppUtilityFuns.glideLoad(mBinding!!.imgAvatar, file.toUri(), true)
            }
            0 -> {
                // Unlike the camera branch, mediaPath is left as it was on failure here.
                if (resultCode != Activity.RESULT_OK || data == null) {
                    Toast.makeText(activity, R.string.toast_failed_to_get_photo, Toast.LENGTH_SHORT).show()
                    return
                }
                val type = Type.IMAGE

                // A missing URI is passed on as Uri.EMPTY rather than null.
                if (!mediaManager.isCorrectMimeType(activity, data.data ?: Uri.EMPTY, type))
                {
                    Toast.makeText(activity, R.string.toast_incorrect_file_type, Toast.LENGTH_SHORT).show()
                    return
                }

                // Copies the picked content into the manager's media path, so the avatar is then
                // loaded from a local file just as for a camera shot.
                mediaManager.writeToMediaPath(activity, data.data ?: Uri.EMPTY, type)
                mEditProfileViewModel.mediaPathAux = mediaManager.mediaPath
                val file = File(mediaManager.mediaPath)
                AppUtilityFuns.glideLoad(mBinding!!.imgAvatar, file.toUri(), true)
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }
}
