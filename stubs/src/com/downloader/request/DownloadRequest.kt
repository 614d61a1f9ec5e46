// PRDownloader stand-in: a download of url into dirPath/fileName.
package com.downloader.request

import com.downloader.OnCancelListener
import com.downloader.OnDownloadListener
import com.downloader.Status
import java.util.concurrent.Future

class DownloadRequestBuilder(val url: String, val dirPath: String, val fileName: String)

/**
 * There is no start() here, unlike the library's request, which queues itself.
 */
class DownloadRequest(builder: DownloadRequestBuilder) {
    val url: String = builder.url
    val dirPath: String = builder.dirPath
    val fileName: String = builder.fileName
    var downloadId: Int = 0
    var sequenceNumber: Int = 0
    @Volatile var status: Status = Status.UNKNOWN
    var future: Future<*>? = null
    var onDownloadListener: OnDownloadListener? = null
    var onCancelListener: OnCancelListener? = null
}
