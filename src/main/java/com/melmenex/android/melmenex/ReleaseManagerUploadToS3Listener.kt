/*
 * Receives S3 transfer events for one release and hands each back to ReleaseManager. Progress
 * becomes an Uploading broadcast, completion triggers uploadMetadata, and an error drops the
 * release and resumes the queue.
 */
package com.melmenex.android.melmenex

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import kotlinx.coroutines.launch
import timber.log.Timber

class ReleaseManagerUploadToS3Listener(
    private val manager :ReleaseManager,
    private val release : Release
) : TransferListener {
    override fun onStateChanged(id: Int, state: TransferState) {
        // Other states are ignored; only COMPLETED moves the release on.
        if (state == TransferState.COMPLETED) {
            // upload metadata to API
            manager.sendBroadcast("Releasing...", 1f)
            manager.appScope.launch {
                manager.uploadMetadata(release)
            }
        }
    }

    override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
        // Progress is the fraction sent so far, e.g. 512 of 2048 bytes gives 0.25.
        manager.sendBroadcast("Uploading...", bytesCurrent.toFloat() / bytesTotal)
    }

    override fun onError(id: Int, ex: Exception?) {
        Timber.e(ex,"AWSS3 Upload failed: ${ex?.message ?: ""}")
        manager.sendBroadcast("Error", 0f)
        manager.appScope.launch {
            manager.removeRelease(release)
            manager.releaseRecords()
        }
    }
}
