package com.melmenex.android.melmenex

import android.content.Context
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import java.io.File

/**
 * Uploads a media file to the backend's storage under the key the upload API handed out; the
 * backend then attaches it to a record or a profile.
 */
class AWSS3Manager(context: Context) {
    private val transferUtility = TransferUtility(BuildConfig.SERVER_URL + "/s3/upload")

    fun upload(key: String, path: String, listener: TransferListener): TransferObserver =
        transferUtility.upload(key, File(path), listener)
}
