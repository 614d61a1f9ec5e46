// A stand-in for the unserved PRDownloader library, for running here, with only the members the
// app calls: a download request is fetched over plain HTTP by DownloadRunnable on the network
// executor, and its listener hears the end of it on the main thread.
package com.downloader

/** Hears the end of a download, on the main thread. */
interface OnDownloadListener {
    fun onDownloadComplete()
    fun onError(error: Error?)
}

/** Hears a cancelled download, on the main thread. */
interface OnCancelListener {
    fun onCancel()
}

/** Why a download failed: the server's answer, or the connection's failure. */
class Error(
    var isServerError: Boolean = false,
    var isConnectionError: Boolean = false,
    var serverErrorMessage: String? = null,
    var responseCode: Int = 0,
    var connectionException: Throwable? = null
)

enum class Status {
    QUEUED,
    RUNNING,
    PAUSED,
    COMPLETED,
    CANCELLED,
    FAILED,
    UNKNOWN
}
