// A stand-in for the unserved AWS Mobile SDK's S3 transfer utility, for running here.
package com.amazonaws.mobileconnectors.s3.transferutility

/** Told of a transfer's state, progress and failure, on the main thread. */
interface TransferListener {
    fun onStateChanged(id: Int, state: TransferState)
    fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long)
    fun onError(id: Int, ex: Exception?)
}
