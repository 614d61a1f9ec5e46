// PRDownloader stand-in: the downloads under way, by id, and the one that fetches a request.
package com.downloader.internal

import com.downloader.Error
import com.downloader.Status
import com.downloader.core.Core
import com.downloader.request.DownloadRequest
import com.downloader.utils.Utils
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.OkHttpClient
import okhttp3.Request

class DownloadRequestQueue private constructor() {
    val currentRequestMap: MutableMap<Int, DownloadRequest> = ConcurrentHashMap()
    val sequenceGenerator = AtomicInteger()

    companion object {
        private val sharedInstance by lazy { DownloadRequestQueue() }

        @JvmStatic
        fun getInstance(): DownloadRequestQueue = sharedInstance
    }
}

/**
 * GETs the request's url into its temporary file, then renames that to dirPath/fileName. The
 * listener hears of completion or failure on the main thread; a cancelled request reports nothing.
 */
class DownloadRunnable(private val request: DownloadRequest) : Runnable {

    override fun run() {
        if (request.status == Status.CANCELLED) return
        request.status = Status.RUNNING
        val tempFile = File(Utils.getTempPath(request.dirPath, request.fileName))
        val error = try {
            client.newCall(Request.Builder().url(request.url).build()).execute().use { response ->
                if (!response.isSuccessful) {
                    Error(isServerError = true, serverErrorMessage = response.message, responseCode = response.code)
                } else {
                    tempFile.parentFile?.mkdirs()
                    // This writes the temp file from its start and reports no progress, unlike the
                    // library, which resumes a kept temp file with a Range request and sends
                    // progress.
                    tempFile.outputStream().use { output -> response.body!!.byteStream().copyTo(output) }
                    null
                }
            }
        } catch (e: Exception) {
            Error(isConnectionError = true, serverErrorMessage = e.message, connectionException = e)
        }
        if (request.status == Status.CANCELLED) return
        if (error == null && tempFile.renameTo(File(request.dirPath, request.fileName))) {
            request.status = Status.COMPLETED
        } else {
            request.status = Status.FAILED
            tempFile.delete()
        }
        DownloadRequestQueue.getInstance().currentRequestMap.remove(request.downloadId)
        Core.getInstance().executorSupplier.mainThreadExecutor.execute {
            if (request.status == Status.COMPLETED) {
                request.onDownloadListener?.onDownloadComplete()
            } else {
                request.onDownloadListener?.onError(error ?: Error(serverErrorMessage = "Could not save ${request.fileName}"))
            }
        }
    }

    private companion object {
        val client = OkHttpClient()
    }
}
