// A stand-in for the unserved AWS Mobile SDK's S3 transfer utility, for running here: it PUTs the
// file's bytes to <endpoint>/<key> over plain HTTP, on a background thread, and reports to the
// observer's listener on the main thread.
package com.amazonaws.mobileconnectors.s3.transferutility

import android.os.Handler
import android.os.Looper
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Uploads the file with one OkHttp PUT to endpoint/key, with no S3 request signing, on a
 * single-thread executor shared by all instances, and posts listener calls to the main looper;
 * unlike the real S3 transfer utility, progress is reported only once, after the whole upload
 * succeeds.
 */
class TransferUtility(private val endpoint: String) {

    fun upload(key: String, file: File, listener: TransferListener? = null): TransferObserver {
        val observer = TransferObserver(ids.incrementAndGet()).apply { setTransferListener(listener) }
        executor.execute {
            report(observer) { it.onStateChanged(observer.id, TransferState.IN_PROGRESS.also { s -> observer.state = s }) }
            try {
                val request = Request.Builder()
                    .url(endpoint.trimEnd('/') + "/" + key)
                    .put(file.asRequestBody("application/octet-stream".toMediaType()))
                    .build()
                client.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) throw IllegalStateException("Upload of $key answered ${response.code}")
                }
                report(observer) { it.onProgressChanged(observer.id, file.length(), file.length()) }
                report(observer) { it.onStateChanged(observer.id, TransferState.COMPLETED.also { s -> observer.state = s }) }
            } catch (e: Exception) {
                report(observer) {
                    it.onError(observer.id, e)
                    it.onStateChanged(observer.id, TransferState.FAILED.also { s -> observer.state = s })
                }
            }
        }
        return observer
    }

    private fun report(observer: TransferObserver, call: (TransferListener) -> Unit) {
        mainThread.post { observer.listener()?.let(call) }
    }

    private companion object {
        val ids = AtomicInteger()
        val executor = Executors.newSingleThreadExecutor()
        val client = OkHttpClient()
        val mainThread = Handler(Looper.getMainLooper())
    }
}
