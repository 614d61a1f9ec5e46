/*
 * Holds the state of one profile photo upload. It asks for an S3 key, prepares the attachment JSON
 * and starts the transfer. After the service reports completion, it sends that JSON to the profile
 * API and publishes the response. userId must be set, and startS3Upload must have built
 * mAttachment, before updateUserPhotoData runs.
 */
package com.melmenex.android.melmenex.profile.usersettings

import android.content.Context
import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver
import com.melmenex.android.data.api.dto.RegistrationResponseUser
import com.melmenex.android.domain.entity.Attachment
import com.melmenex.android.domain.entity.LoginUser
import com.melmenex.android.domain.entity.RegistrationResponse
import com.melmenex.android.domain.usecase.ShrineInteractor
import com.melmenex.android.domain.usecase.UserInteractor
import com.melmenex.android.domain.usecase.getUploadS3Key
import com.melmenex.android.melmenex.AWSS3Manager
import com.melmenex.android.melmenex.common.MediaManager
import com.melmenex.android.melmenex.common.baseclass.BaseViewModel
import com.melmenex.android.melmenex.util.AppUtilityFuns

import java.io.File

import kotlinx.coroutines.launch

import okio.toJsonString

class ProfilePhotoUploadViewModel(val context: Context, val userInteractor: UserInteractor, val shrineInteractor: ShrineInteractor) : BaseViewModel() {

    var userId: Int = 0
    var mS3Observer: TransferObserver? = null
    var mAttachment: String = ""

    private val mUserUpdateResult: MutableLiveData<RegistrationResponse?> by lazy {
        MutableLiveData<RegistrationResponse?>()
    }
    val userUpdateResult: LiveData<RegistrationResponse?> by lazy { mUserUpdateResult }

    fun startS3Upload(filePath: String, transferListener: TransferListener) {
        viewModelScope.launch {
            val mediaManager = MediaManager()
            val mimeType = mediaManager.getMimeType(context, Uri.fromFile(File(filePath)))

            val key = shrineInteractor.getUploadS3Key(mimeType)
            if (key == null) {
                // A null value signals that no key could be obtained, and the upload never starts.
                mUserUpdateResult.value = null
                return@launch
            }

            // Example: key "uploads/cache/ab12/photo.jpg" gives shrineId "ab12/photo.jpg" and
            // shrineFileName "photo.jpg". A key without "cache/" is used whole.
            val shrineId = key.split("cache/").last()
            val shrineFileName = shrineId.split("/").last()
            val file = File(filePath)

            mAttachment = mapOf(
                    Pair("id", shrineId),
                    Pair("storage", "cache"),
                    Pair("metadata", mapOf(
                            Pair("size", file.length()),
                            Pair("filename", shrineFileName),
                            Pair("mime_type", mimeType)
                    ))
            ).toJsonString()

            // Detaches the listener from any earlier transfer so that its callbacks no longer
            // reach the service.
            mS3Observer?.cleanTransferListener()

            mS3Observer = AWSS3Manager(context).upload(key, filePath, transferListener)
        }
    }

    fun updateUserPhotoData() {
        viewModelScope.launch {
            val profile = LoginUser()
            profile.shrine_avatar_attributes = Attachment(mAttachment)
            val result = userInteractor.updateUserProfile(userId, profile)
            // Only a user response is saved to preferences. Other responses are still published so
            // the observer can report them.
            if (result is RegistrationResponseUser) {
                AppUtilityFuns.setAppPreferenceUser(context, result)
            }
            // viewModelScope runs on the main thread, so setting value directly is allowed.
            mUserUpdateResult.value = result
        }
    }

    override fun onCleared() {
        super.onCleared()
        mS3Observer?.cleanTransferListener()
    }
}
