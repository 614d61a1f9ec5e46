/*
 * Edits the profile of the user kept in AppPreferences: onCreate gives the view model that user's
 * id, observes its user, interest-type and update-result LiveData, and sets up a three-column
 * interest grid. A new photo comes through ImageContributionChoiceDialog. Its camera callback
 * starts a capture into a file made by the view model's mediaManager. Its gallery callback starts
 * a media chooser, after storage permission if that is needed. onActivityResult handles request
 * codes 0 and 1, copies the resulting mediaManager.mediaPath into mediaPathAux and previews it in
 * the avatar, so mediaPath is state shared between starting a pick and handling its result.
 */
package com.melmenex.android.melmenex.profile.usersettings

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager

import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Release
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseActivity
import com.melmenex.android.melmenex.common.recyclerview.MarginItemDecorationGridVertical
import com.melmenex.android.melmenex.contribution.ImageContributionChoiceDialog
import com.melmenex.android.melmenex.databinding.ActivityEditProfileBinding
import com.melmenex.android.melmenex.login.DispatchingClickListener
import com.melmenex.android.melmenex.login.LoginActivityLambda3
import com.melmenex.android.melmenex.main_new.MainActivityObserver
import com.melmenex.android.melmenex.search.SearchActivityExternalSyntheticLambda4
import com.melmenex.android.melmenex.search.SearchActivityObserver
import com.melmenex.android.melmenex.signup.InterestTypeAdapter
import com.melmenex.android.melmenex.util.AppUtilityFuns

import java.io.File

class EditProfileActivity
    : DaggerVmVbBaseActivity<EditProfileViewModel, ActivityEditProfileBinding>(
    EditProfileViewModel::class
), ImageContributionChoiceDialog.Listener {
    
    override fun getViewBinding(): ActivityEditProfileBinding = ActivityEditProfileBinding.inflate(layoutInflater)
    
    
    // Three columns, the same count passed to MarginItemDecorationGridVertical below; change both
    // together.
    private val interestTypeLayoutManager = GridLayoutManager(this, 3)
    
    val interestTypeAdapter = InterestTypeAdapter(R.color.white)
    
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        binding.apply {
            mViewModel.apply {
                // The observer properties are declared below onCreate, but Kotlin runs property
                // initializers during construction, so they are set before these observe calls.
                // Being bound to this activity, they get values only while it is started.
                userId = AppPreferences.getUser(this@EditProfileActivity).id
                user.observe(this@EditProfileActivity, onLoadUserObserver)
                interestTypes.observe(
                    this@EditProfileActivity,
                    onLoadInterestTypesObserver
                )
                
                updateProfileResult.observe(
                    this@EditProfileActivity,
                    onUpdateProfileResultObserver
                )
            }
    
            // getDimension returns pixels as a float, and toInt truncates it, so 12.75 becomes 12.
            val horizontalMarginPxs = resources.getDimension(
                R.dimen.margin_interest_picker_items
            ).toInt()
            
            val itemDecorationGrid = MarginItemDecorationGridVertical(
                3,
                horizontalMarginPxs = horizontalMarginPxs
            )
    
            rvInterests.apply {
                addItemDecoration(itemDecorationGrid)
                
                layoutManager = interestTypeLayoutManager
                
                adapter = interestTypeAdapter
            }
            
            tvCancel.setOnClickListener(DispatchingClickListener(this@EditProfileActivity))
            
            tvSave.setOnClickListener(onClickSaveListener)
        }
    }
    
    
    // Fills the form from the loaded user. The photo button gets its listener only then, so the
    // photo cannot be changed before the profile is shown.
    private val onLoadUserObserver = MainActivityObserver(this)
    
    // Marks the stored user's interests as selected and shows all interest types.
    private val onLoadInterestTypesObserver = SearchActivityObserver(this)
    
    // The dialog answers through this activity's Listener methods, onOpenCameraClick and
    // onSelectImageClick.
    val onClickChangePhotoListener = View.OnClickListener {
        ImageContributionChoiceDialog().show(
            supportFragmentManager,
            ImageContributionChoiceDialog::class.java.simpleName
        )
    }
    
    // Takes a snapshot of the field texts and the selected interests, starts the photo upload if a
    // new photo was picked, and saves. Edits made after this click are not sent.
    private val onClickSaveListener = LoginActivityLambda3(this)
    
    private val onUpdateProfileResultObserver = SearchActivityExternalSyntheticLambda4(this)
    
    
    override fun onOpenCameraClick() {
        mViewModel.apply {
            val mediaManager = mediaManager
            
            val takePictureIntent = Intent(
                MediaStore.ACTION_IMAGE_CAPTURE
            )
            
            // If no app can take the capture intent, nothing starts and no message is shown.
            if (takePictureIntent.resolveActivity(packageManager) != null) {
                // The branch for request code 1 reads mediaManager.mediaPath, not the returned
                // intent. So the path of the file made here must still be in mediaPath when the
                // camera returns.
                val photoFile = mediaManager.createMediaFile(
                    this@EditProfileActivity,
                    Release.Companion.Type.IMAGE
                )
                
                // With no file, mediaPath is cleared and the camera is not started.
                if (photoFile == null) {
                    // mark corrupted path if any
                    mediaManager.mediaPath = ""
                } else {
                    // With EXTRA_OUTPUT the camera writes the image to this Uri, which is why the
                    // result branch ignores the returned data.
                    takePictureIntent.putExtra(
                        MediaStore.EXTRA_OUTPUT,
                        mediaManager.mediaUri(this@EditProfileActivity, photoFile)
                    )
                    
                    // request code 1: take photo
                    startActivityForResult(takePictureIntent, 1)
                }
            }
        }
    }
    
    override fun onSelectImageClick() {
        // request code 0: select image
        if (!AppUtilityFuns.requestPermissionReadExternalStorage(
                this,
                0,
                null
            )
        )
            return
        
        startActivityForResult(
            mViewModel.mediaManager.mediaChooser("Select Image"),
            0
        )
    }
    
    
    // Codes 0 and 1 are handled here without calling super. In both, mediaPathAux changes only on
    // success, so a failed or cancelled pick keeps any photo chosen earlier.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        binding.apply {
            val mediaManager = mViewModel.mediaManager
            
            when (requestCode) {
                // select image
                0 -> {
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        // check if selected media is correct file type
                        val uri = data.data ?: Uri.EMPTY
                        
                        if (mediaManager.isCorrectMimeType(
                                this@EditProfileActivity, uri,
                                Release.Companion.Type.IMAGE
                            )
                        ) {
                            // save this media path
                            mediaManager.writeToMediaPath(
                                this@EditProfileActivity,
                                uri, Release.Companion.Type.IMAGE
                            )
                            
                            
                            mViewModel.mediaPathAux = mediaManager.mediaPath
                            
                            val file = File(mediaManager.mediaPath)
                            
                            AppUtilityFuns.glideLoad(imgAvatar, Uri.fromFile(file), true)
                        }
                        // toast error
                        else {
                            val errorToastStringResId = R.string.toast_incorrect_file_type
                            
                            Toast.makeText(
                                this@EditProfileActivity, errorToastStringResId,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        val errorToastStringResId = R.string.toast_failed_to_get_photo
                        
                        Toast.makeText(
                            this@EditProfileActivity, errorToastStringResId,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                
                // take photo
                1 -> {
                    // Any result other than RESULT_OK, such as a cancel, is treated as a failure.
                    if (resultCode == Activity.RESULT_OK) {
                        mViewModel.mediaPathAux = mediaManager.mediaPath
                        
                        val file = File(mediaManager.mediaPath)
                        
                        AppUtilityFuns.glideLoad(imgAvatar, Uri.fromFile(file), true)
                    } else {
                        // clear for next use
                        mediaManager.mediaPath = ""
                        
                        val errorToastStringResId = R.string.toast_failed_to_get_photo
                        
                        Toast.makeText(
                            this@EditProfileActivity, errorToastStringResId,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                
                else -> super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }
    
    
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        
        when (requestCode) {
            // select image
            0 -> {
                // check authorization results
                if (grantResults.isNotEmpty() &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED
                ) {
                    val mediaFile = mViewModel.mediaManager.mediaChooser("Select Image")
                    
                    startActivityForResult(mediaFile, 0)
                } else
                    Toast.makeText(
                        this,
                        R.string.toast_cannot_get_photo_without_permission,
                        Toast.LENGTH_SHORT
                    ).show()
            }
        }
    }
    
    
}
