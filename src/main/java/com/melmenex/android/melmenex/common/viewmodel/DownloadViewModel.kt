/*
 * Fetches a download URL for a record, downloads the file into the app's external files directory
 * through the downloader library's queue, copies it to a caller-supplied content Uri and deletes
 * the local copy. getRecordDownload must post a successful downloadUrl before downloadRecord runs,
 * because downloadRecord reads the URL from that LiveData rather than taking it as an argument.
 * Outcomes reach observers through downloadUrl and then downloadedRecordFilePath.
 * currentDownloadId is set while a request is in flight so that onCleared can cancel it and clean
 * up its temporary file.
 */
package com.melmenex.android.melmenex.common.viewmodel

import android.content.Context
import android.net.Uri
import android.webkit.URLUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.downloader.OnDownloadListener
import com.downloader.core.Core
import com.downloader.core.DefaultExecutorSupplier
import com.downloader.internal.DownloadRequestQueue
import com.downloader.internal.DownloadRunnable
import com.downloader.request.DownloadRequest
import com.downloader.request.DownloadRequestBuilder
import com.downloader.utils.Utils
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordContribution
import com.melmenex.android.domain.usecase.RecordInteractor
import com.melmenex.android.domain.usecase.getRecordDownload
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.Resource
import com.melmenex.android.melmenex.common.Status
import com.melmenex.android.melmenex.common.baseclass.BaseViewModel
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlinx.coroutines.launch
import timber.log.Timber

class DownloadViewModel(val context: Context, val recordInteractor: RecordInteractor) : BaseViewModel() {

    /**
     * Holds the id of the in-flight request; it is cleared by both the completion and error
     * callbacks, and it is null when nothing needs cancelling.
     */
    var currentDownloadId: Int? = null

    private val mDownloadUrl: MutableLiveData<Resource<String>> by lazy {
        MutableLiveData<Resource<String>>()
    }

    /**
     * Returns the same object as mDownloadUrl, so observers see every value set privately, and
     * outside callers can also write to it.
     */
    val downloadUrl: MutableLiveData<Resource<String>> by lazy {
        mDownloadUrl
    }

    private val mDownloadedRecordFilePath: MutableLiveData<Resource<Pair<Record, Uri>>> by lazy {
        MutableLiveData<Resource<Pair<Record, Uri>>>()
    }

    val downloadedRecordFilePath: MutableLiveData<Resource<Pair<Record, Uri>>> by lazy {
        mDownloadedRecordFilePath
    }

    var downloadRecord: Record? = null

    /**
     * Observers of downloadedRecordFilePath receive null here, so they must handle a null value as
     * well as a Resource.
     */
    fun clearDownloadedRecordFilePath() {
        mDownloadedRecordFilePath.value = null
    }

    fun downloadRecord(record: Record, uri: Uri) =
        viewModelScope.launch {
            // This is null when no URL has been fetched yet or the last fetch failed, because an
            // error Resource carries null data.
            val downloadUrl = mDownloadUrl.value?.data

            if (downloadUrl.isNullOrBlank()) {
                mDownloadedRecordFilePath.value = Resource(Status.ERROR, null, context.getString(R.string.toast_failed_to_download_record))

                return@launch
            }

            // This is null when shared storage is unavailable, which is reported as a failed
            // download.
            val outputDirectory = context.getExternalFilesDir(null)

            if (outputDirectory == null) {
                mDownloadedRecordFilePath.value = Resource(Status.ERROR, null, context.getString(R.string.toast_failed_to_download_record))

                return@launch
            }

            // No content-disposition or mime type is passed, so the name comes from the URL path
            // alone.
            val fileName = URLUtil.guessFileName(downloadUrl, null, null)
            val outputPath = outputDirectory.absolutePath
            val request = DownloadRequest(DownloadRequestBuilder(downloadUrl, outputPath, fileName))
            request.onDownloadListener = object : OnDownloadListener {
                override fun onDownloadComplete() {
                    currentDownloadId = null
                    // This file must match the dirPath and fileName given to the request, because
                    // the runnable writes there.
                    val originFile = File(outputDirectory, fileName)
                    var success = false

                    // Any exception while opening or copying leaves success false, and the local
                    // file is not deleted.
                    try {
                        context.contentResolver.openFileDescriptor(uri, "w")?.use {
                            FileOutputStream(it.fileDescriptor).use { outputStream ->
                                BufferedInputStream(FileInputStream(originFile)).use({ inputStream ->
                                    inputStream.copyTo(outputStream)
                                })
                            }
                        }

                        // The local file is deleted only after the copy, so it serves only as a
                        // staging copy for the Uri.
                        originFile.delete()
                        success = true
                    } catch (e: Exception) {}

                    if (success) {
                        mDownloadedRecordFilePath.value = Resource(Status.SUCCESS, Pair(record, uri), null)
                    } else {
                        mDownloadedRecordFilePath.value = Resource(Status.ERROR, null, context.getString(R.string.toast_failed_to_download_record))
                    }
                }

                override fun onError(error: com.downloader.Error?) {
                    currentDownloadId = null
                    // The message is null-safe, but a null error still logs a null message.
                    Timber.e(error?.serverErrorMessage)
                    mDownloadedRecordFilePath.value =
                        Resource(
                            Status.ERROR,
                            null,
                            context.getString(R.string.toast_failed_to_download_record)
                        )
                }
            }

            // The download id is the hash code of the MD5 hex digest of url, directory and file name
            val uniqueKey = request.url + File.separator + request.dirPath + File.separator + request.fileName
            // MD5 is used only to derive a stable id, not for security.
            val digest = try {
                MessageDigest.getInstance("MD5").digest(uniqueKey.toByteArray(Charsets.UTF_8))
            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException("NoSuchAlgorithmException", e)
            } catch (e: UnsupportedEncodingException) {
                throw RuntimeException("UnsupportedEncodingException", e)
            }
            // Each byte becomes two lowercase hex digits. For example, byte -1 masks to 255 and
            // becomes "ff", and byte 10 becomes "0a" after zero padding. The 16-byte digest
            // therefore gives 32 characters.
            val hex = StringBuilder(digest.size * 2)
            for (b in digest) {
                val value = b.toInt() and 0xff
                if (value < 16) {
                    hex.append("0")
                }
                hex.append(Integer.toHexString(value))
            }
            // The same URL, directory and name always give the same id, so downloading the same
            // file again replaces the existing map entry.
            request.downloadId = hex.toString().hashCode()

            // Queue the request and start it on the network executor
            val queue = DownloadRequestQueue.getInstance()
            // Registering the request in the queue's map lets onCleared find it by id later.
            queue.currentRequestMap[request.downloadId] = request
            request.status = com.downloader.Status.QUEUED
            request.sequenceNumber = queue.sequenceGenerator.incrementAndGet()
            // The cast assumes the library uses its default executor supplier. The returned Future
            // is kept so that onCleared can cancel it.
            request.future = (Core.getInstance().executorSupplier as DefaultExecutorSupplier).networkExecutor
                .submit(DownloadRunnable(request))
            // The id is recorded only after submission, so an early return above leaves any
            // previous value in place.
            currentDownloadId = request.downloadId

            Segment.trackEvent(
                context,
                "Record Downloaded",
                mutableMapOf<String, Any?>(
                    "record_id" to record.id,
                    "record_title" to record.title,
                    "record_type" to Segment.getContributionType(record),
                    "challenge_id" to record.challenge_id,
                    "challenge_type" to record.interest
                ).apply {
                    // Only contribution records have a latest challenge with a project, so these
                    // keys are added only for them.
                    if (record is RecordContribution) {
                        putAll(mapOf(
                            "project_id" to record.latest_challenge.project.id,
                            "project_title" to record.latest_challenge.project.title
                        ))
                    }
                }
            )
        }

    fun getRecordDownload(recordId: Int) =
        viewModelScope.launch {
            val url = recordInteractor.getRecordDownload(recordId)

            // A blank URL is treated as a failure, because downloadRecord cannot use it.
            if (url.isBlank()) {
                mDownloadUrl.value =
                    Resource(Status.ERROR, null, context.getString(R.string.toast_failed_to_download_record))

                return@launch
            }

            mDownloadUrl.value = Resource(Status.SUCCESS, url, null)
        }

    override fun onCleared() {
        super.onCleared()

        // The id is copied to a local val so that the null check and the lookup use the same
        // value.
        val downloadId = currentDownloadId
        if (downloadId != null) {
            val queue = DownloadRequestQueue.getInstance()
            val request = queue.currentRequestMap[downloadId]
            if (request != null) {
                request.status = com.downloader.Status.CANCELLED
                // cancel(true) interrupts the running download thread, and the CANCELLED status
                // set just above marks the request as stopped.
                request.future?.cancel(true)
                (Core.getInstance().executorSupplier as DefaultExecutorSupplier).mainThreadExecutor.execute {
                    // The cancel listener runs on the main thread and only if one was set.
                    request.onCancelListener?.onCancel()
                }
                // The partial temporary file and its database entry are removed in the background.
                // The request is then dropped from the queue's map.
                val tempPath = Utils.getTempPath(request.dirPath, request.fileName)
                Utils.deleteTempFileAndDatabaseEntryInBackground(tempPath, request.downloadId)
                queue.currentRequestMap.remove(request.downloadId)
            }
        }
    }
}
