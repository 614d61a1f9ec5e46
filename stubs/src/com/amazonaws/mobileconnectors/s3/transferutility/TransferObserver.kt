// A stand-in for the unserved AWS Mobile SDK's S3 transfer utility, for running here.
package com.amazonaws.mobileconnectors.s3.transferutility

/** Follows one transfer: its listener hears of it until cleanTransferListener is called. */
class TransferObserver internal constructor(val id: Int) {
    @Volatile
    private var listener: TransferListener? = null

    @Volatile
    var state: TransferState = TransferState.WAITING
        internal set

    fun setTransferListener(listener: TransferListener?) {
        this.listener = listener
    }

    fun cleanTransferListener() {
        listener = null
    }

    internal fun listener() = listener
}
