/*
 * Keeps a persistent queue of pending releases in the database and sends them to the server one at
 * a time. addRelease stores a release, and start launches a drain on appScope that calls
 * releaseRecords, which loads the queue and handles only its first entry. Text releases go
 * straight to uploadMetadata. Other types first get an S3 key from shrineInteractor, upload the
 * file through AWSS3Manager, and continue in ReleaseManagerUploadToS3Listener. Every success or
 * failure path ends by removing that release and its file and calling releaseRecords again, so the
 * chain repeats until the queue is empty, with progress reported through sendBroadcast.
 */
package com.melmenex.android.melmenex

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.preference.PreferenceManager
import android.webkit.MimeTypeMap
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.fuel.gson.responseObject
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.melmenex.android.data.RecordType
import com.melmenex.android.data.db.MelmenexDatabase
import com.melmenex.android.data.db.entity.ReleaseEntity
import com.melmenex.android.domain.entity.Attachment
import com.melmenex.android.domain.entity.Production
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordAudio
import com.melmenex.android.domain.entity.RecordContribution
import com.melmenex.android.domain.entity.RecordDocument
import com.melmenex.android.domain.entity.RecordImage
import com.melmenex.android.domain.entity.RecordVideo
import com.melmenex.android.domain.usecase.ShrineInteractor
import com.melmenex.android.domain.usecase.getUploadS3Key
import com.melmenex.android.melmenex.Release.Companion.ContributionMethodType
import com.melmenex.android.melmenex.common.ReleaseProgressBroadcastReceiver
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import com.squareup.moshi.Moshi
import java.io.File
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okio._Platform
import timber.log.Timber

/**
 * Releaseをローカルに保存し、順番にアップロードする
 */

class ReleaseManager(
    context: Context,
    db: MelmenexDatabase,
    val appScope :CoroutineScope = HRApplication.AppScope,
    private val shrineInteractor: ShrineInteractor
) {
    /**
     * Held as the application context and used for broadcasts, preferences, the S3 uploader and
     * analytics calls.
     */
    private val mContext :Context = context.applicationContext
    private val mDao = db.releaseDao
    /**
     * Set true by start when it launches a drain, then by releaseRecords: true while the queue
     * still has releases, false once it is empty.
     * start uses it so that a second drain is not launched while one is running.
     */
    private var isReleasing :Boolean = false

    /**
     * Sends the same message and progress twice: once through LocalBroadcastManager to in-process
     * receivers of the action, and once as an explicit broadcast addressed to
     * ReleaseProgressBroadcastReceiver. The record id and type extras are attached only when a
     * record is given, which in this class happens only for the "Refresh" message after a
     * successful metadata post. Progress is 0 for errors and the start of an upload, a fraction
     * during the transfer, and 1 once metadata is being or has been sent.
     */
    fun sendBroadcast(message: String, progress: Float, record: Record? = null){
        val intent = Intent("com.melmenex.android.melmenex.uploadprogress")
        intent.putExtra("com.melmenex.android.melmenex.message", message)
        intent.putExtra("com.melmenex.android.melmenex.progress", progress)
        if (record != null){
            intent.putExtra("EXTRA_RECORD_ID", record.id)
            intent.putExtra("EXTRA_RECORD_TYPE", record.type)
        }
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent)

        val broadcastIntent = Intent(mContext, ReleaseProgressBroadcastReceiver::class.java)
        broadcastIntent.action = "com.melmenex.android.melmenex.uploadprogress"
        broadcastIntent.putExtra("com.melmenex.android.melmenex.message", message)
        broadcastIntent.putExtra("com.melmenex.android.melmenex.progress", progress)
        if (record != null){
            broadcastIntent.putExtra("EXTRA_RECORD_ID", record.id)
            broadcastIntent.putExtra("EXTRA_RECORD_TYPE", record.type)
        }
        mContext.sendBroadcast(broadcastIntent)
    }


    suspend fun addRelease(
        release: Release
    ) {
        // The guid is a fresh random UUID rather than one taken from the Release; removeRelease
        // deletes by it and uploadMetadata sends it to the API. Tags and resources are stored as
        // JSON text, e.g. tags [a, b] become ["a","b"] and resources [5, 9] become [5,9], and
        // getReleaseQueue parses them back. A missing contributionMethodType is stored as an empty
        // string, which getReleaseQueue reads back as null.
        val entity = ReleaseEntity(
            0,
            UUID.randomUUID().toString(),
            release.userId,
            release.type,
            release.interest,
            release.source,
            release.title,
            release.body,
            release.path,
            release.challenge,
            Gson().toJson(release.tags.toTypedArray()),
            Gson().toJson(release.resources.toIntArray()),
            release.timestamp,
            System.currentTimeMillis(),
            release.production.id,
            release.production.title,
            false,
            release.contributionMethodType?.value ?: ""
        )
        // Inserting does not start any upload; start must be called for the queue to drain.
        mDao.insertEntity(entity)
    }

    /**
     * Deletes the row by guid first, then the media file; a failure to delete the file is only
     * logged, so callers still go on to the next release.
     */
    internal suspend fun removeRelease(release: Release) = withContext(Dispatchers.IO) {
        mDao.deleteEntity(release.guid)
        // delete file
        try {
            val path = release.path
            File(path).delete()
        } catch (e: Exception){
            Timber.w(e, "Failed to delete release media file")
        }
    }

    fun start(){
        if (!isReleasing){
            isReleasing = true
            // The drain runs on appScope rather than in the caller's scope.
            appScope.launch {
                releaseRecords()
            }
        }
    }

    // 失敗していないReleaseを取得する
    suspend fun getReleaseQueue(): List<Release> = withContext(Dispatchers.IO) {
        // Rebuilds each Release from its row, decoding the JSON tag and resource columns written
        // by addRelease. A stored method type matching none of the four known values, including
        // what addRelease writes for a null type, becomes null. The list keeps the order getAll
        // returns, and releaseRecords treats its first element as next.
        mDao.getAll().map { entity ->
            Release(
                entity.guid,
                entity.user_id,
                entity.type,
                entity.interest,
                entity.source,
                entity.title,
                entity.body,
                entity.path,
                entity.challenge,
                Gson().fromJson(entity.tags, Array<String>::class.java).asList(),
                Gson().fromJson(entity.resources, IntArray::class.java).asList(),
                entity.timestamp,
                Production(entity.production_id, entity.production_title),
                contributionMethodType = when (entity.contributionMethodType) {
                    ContributionMethodType.GET_STARTED.value -> ContributionMethodType.GET_STARTED
                    ContributionMethodType.WARM_UP.value -> ContributionMethodType.WARM_UP
                    ContributionMethodType.PROJECT.value -> ContributionMethodType.PROJECT
                    ContributionMethodType.PROMPT.value -> ContributionMethodType.PROMPT
                    else -> null
                }
            )
        }
    }

    /**
     * Handles only the head of the queue; the rest are reached because every completion path of
     * the upload calls this method again after removing the current release. It also refreshes
     * isReleasing, so an empty queue lets the next start launch a new drain.
     */
    suspend fun releaseRecords() = withContext(Dispatchers.IO) {
        val releases = getReleaseQueue()
        isReleasing = releases.isNotEmpty()
        if (!isReleasing){
            return@withContext
        }

        val release = releases.first()
        if (release.type == "Text") {
            // 書き起こしのみの場合、特にAPIへMediaの送信は無し
            sendBroadcast("Releasing...", 1f)
            uploadMetadata(release)
        } else {
            // 先にメディアをShrineに送る必要がある
            sendBroadcast("Uploading...", 0f)
            uploadToShrine(release)
        }
    }

    // 期限（現在は0日）を過ぎたReleaseを削除する
    suspend fun deleteExpiredReleases() {
        withContext(Dispatchers.IO) {
            // Subtracting zero days makes the cutoff the current instant in epoch milliseconds,
            // and deleteExpiredEntity receives that value.
            val expiredMillis :Long = Instant.now().minus(0L, ChronoUnit.DAYS).toEpochMilli()
            mDao.deleteExpiredEntity(expiredMillis)
        }
    }

    /**
     * Runs only for non-Text releases. It sets release.attachment before starting the transfer
     * because the listener later passes this same Release object to uploadMetadata, which reads
     * it.
     */
    private suspend fun uploadToShrine(release: Release) {
        // Shrine用にcontent-type取得
        val contentType = when (release.type) {
            "Audio" -> "audio/mpeg"
            "Video" -> "video/mp4"
            "Image" -> "image/jpeg"
            else -> ""
        }

        val uploadRecordMedia = File(release.path).extension.lowercase(Locale.getDefault())

        // The file extension decides the MIME type when it is present and known to MimeTypeMap;
        // otherwise the type-based default is used. E.g. clip.MP4 gives mp4 and then video/mp4,
        // while an Audio file with no extension gets audio/mpeg.
        val uploadContentType = if(uploadRecordMedia.isBlank()){
            contentType
        }else{
            MimeTypeMap.getSingleton()?.getMimeTypeFromExtension(uploadRecordMedia) ?: contentType
        }

        // Shrineを使うためのS3uniq key取得
        val key = shrineInteractor.getUploadS3Key(uploadContentType)

        if (key != null) {
            // The part after the last "cache/" is the id the attachment refers to, and its last
            // path segment is the filename; e.g. a key cache/ab/cd.jpg gives id ab/cd.jpg and
            // filename cd.jpg. A key without "cache/" is used whole.
            val cacheKey = key.split("cache/").last()
            val filename = cacheKey.split("/").last()
            val file = File(release.path)
            // The attachment JSON records storage "cache", the local file's size in bytes, the
            // filename and the same content type used to request the key.
            val attachment = _Platform.toJsonString(mapOf(
                "id" to cacheKey,
                "storage" to "cache",
                "metadata" to mapOf(
                    "size" to file.length(),
                    "filename" to filename,
                    "mime_type" to uploadContentType // 付随するファイルのMIMECONTENT-TYPE
                )
            ))
            release.attachment = Attachment(attachment)
            // Only exceptions thrown while starting the upload are caught here; transfer failures
            // after that arrive through the listener's onError.
            try {
                val s3Uploader = AWSS3Manager(mContext)
                s3Uploader.upload(key, release.path, ReleaseManagerUploadToS3Listener(this, release))
            } catch (e: Exception) {
                Timber.e(e, "AWSS3 Upload crashed: ${e.message ?: ""}")
                sendBroadcast("Error", 0f)
                appScope.launch {
                    removeRelease(release)
                    releaseRecords()
                }
            }
        } else {
            // Without a key nothing is uploaded: the release is dropped and the queue moves on,
            // the same as after an upload error.
            Timber.e("Failed to get S3Key")
            sendBroadcast("Error",0f)
            removeRelease(release)
            releaseRecords()
        }
    }

    /**
     * Posts the record metadata and, on either outcome, removes the release and continues the
     * queue. It is called directly for Text releases and from the S3 listener once the media
     * transfer completes.
     */
    internal suspend fun uploadMetadata(release: Release): Unit = withContext(Dispatchers.IO) {
        val isChallenge = release.challenge > 0
        // A positive challenge id selects the challenge endpoint, e.g. challenge 42 posts to
        // .../challenges/42/records, while zero or a negative value posts to /records.
        val suffix = if (isChallenge) {
            "/challenges/${release.challenge}/records"
        } else {
            "/records"
        }
        val recordType = when (release.type) {
            "Text" -> "documents"
            "Image" -> "images"
            "Audio" -> "audios"
            "Video" -> "videos"
            else -> ""
        }
        // Record メタ情報JSON作成
        val body = JsonObject()
        body.addProperty("created_from", "android_app")
        body.addProperty("guid", release.guid)
        body.addProperty("type", recordType)
        // Titles are cut to their first 70 characters.
        body.addProperty("title", release.title.take(70))

        // body, tag_array and resource_parent_ids are left out when their source is empty rather
        // than sent empty.
        if (release.body.isNotEmpty()){
            body.addProperty("body", release.body)
        }
        if (release.tags.isNotEmpty()){
            // Each tag becomes an object, e.g. tags [a, b] give [{"text":"a"},{"text":"b"}].
            val tagsJson = JsonArray()
            release.tags.forEach {
                val tagJson = JsonObject()
                tagJson.addProperty("text", it)
                tagsJson.add(tagJson)
            }
            body.add("tag_array", tagsJson)
        }
        if (release.resources.isNotEmpty()){
            val recordIds = JsonArray()
            release.resources.forEach {
                recordIds.add(JsonPrimitive(it))
            }
            body.add("resource_parent_ids", recordIds)
        }
        // The attachment exists only when uploadToShrine set it, so Text releases, which never
        // pass through it, send no shrine attachment.
        if (release.path.isNotEmpty()) {
            release.attachment?.let {
                val attachment = JsonObject()
                attachment.addProperty("attachment", it.attachment)
                body.add("shrine_attachment_attributes", attachment)
            }
            if (release.type == "Image") {
                val options = BitmapFactory.Options()
                // inJustDecodeBounds makes decodeFile read only the image size into options
                // without building a bitmap.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(release.path, options)
                body.add("attachment_width", JsonPrimitive(options.outWidth))
                body.add("attachment_height", JsonPrimitive(options.outHeight))
            }
        }

        //アップロード用情報セット
        val sp = PreferenceManager.getDefaultSharedPreferences(mContext)
        // A missing token is sent as an empty value in the Authorization header rather than
        // stopping the request.
        val authToken = sp.getString("auth_token", null) ?: ""
        val path = "https://api.example/api/mobile/v1$suffix"
        // The metadata object is nested under a "record" key, e.g.
        // {"record":{"created_from":"android_app",...}}.
        val parameters = "{\"record\":$body}"

        Fuel.post(path)
            .header("Content-Type" to "application/json")
            .header("Authorization" to "Token token=$authToken")
            .body(parameters)
            .responseObject<JsonObject> { request, response, result ->
                result.fold({ data ->
                    val moshi = Moshi.Builder().build()
                    val dataStr = _Platform.removeNullJsonFields(data.toString())
                    // The response's type field picks the Moshi class to parse into. An unknown
                    // type falls back to plain Record, and a null parse result becomes Record(0).
                    val recordType = data["type"].asString
                    val record = when (recordType){
                        RecordType.TEXT.value -> {
                            moshi.adapter(RecordDocument::class.java).fromJson(dataStr)
                        }
                        RecordType.IMAGE.value -> {
                            moshi.adapter(RecordImage::class.java).fromJson(dataStr)
                        }
                        RecordType.AUDIO.value -> {
                            moshi.adapter(RecordAudio::class.java).fromJson(dataStr)
                        }
                        RecordType.VIDEO.value -> {
                            moshi.adapter(RecordVideo::class.java).fromJson(dataStr)
                        }
                        else -> {
                            moshi.adapter(Record::class.java).fromJson(dataStr)
                        }
                    } ?: Record(0)

                    // Record Contributed is tracked only for records tied to a challenge. type is
                    // added only when the release had a contribution method, and the project
                    // fields only when the parsed record is a RecordContribution.
                    if (record.challenge_id > 0){
                        val eventName = "Record Contributed"
                        val initiationMethodType = release.contributionMethodType
                        val map = mutableMapOf<String, Any?>(
                            "challenge_type" to record.interest,
                            "challenge_id" to record.challenge_id,
                            "is_new" to true,
                            "record_id" to record.id,
                            "creator_id" to record.user.id,
                            "record_type" to Segment.getContributionType(record)
                        )
                        if (initiationMethodType != null){
                            map["type"] = initiationMethodType.value
                        }
                        if (record is RecordContribution) {
                            val project = record.latest_challenge.project
                            map.putAll(mapOf(
                                "project_id" to project.id,
                                "project_type" to project.project_type,
                                "project_title" to project.title
                            ))
                        }
                        Segment.addProductionProperties(map, release.production)
                        Segment.trackEvent(mContext, eventName, map)
                    }

                    val initiationMethod = if (record.challenge_id > 0){
                        "challenge"
                    }else{
                        "red_button"
                    }
                    Segment.trackEvent(mContext, "Record Created", mapOf(
                        "record_title" to record.title,
                        "record_id" to record.id,
                        "record_type" to Segment.getContributionType(record),
                        "initiation_method" to initiationMethod,
                        "record_create_date" to record.created_at
                    ))

                    // Each resource id sends its own Record Resourced event straight through
                    // Analytics, each in its own try so that one failing call does not stop the
                    // rest or the queue. E.g. resources [5, 9] give two Record Resourced events
                    // and then one Record Remixed with resource_num 2.
                    val resourcesID = release.resources
                    resourcesID.forEach {
                        val recordResourcedProperties = mapOf(
                            "record_id" to record.id,
                            "creator_id" to record.user.id,
                            "resourced_record_id" to it
                        )
                        try {
                            val analytics = Analytics.with(mContext)
                            val properties = Properties()
                            for ((key, value) in recordResourcedProperties) {
                                properties[key] = value
                            }
                            analytics.track("Record Resourced", properties, null)
                        } catch (e: Exception) {
                            Timber.w("Segment failed for event: Record Resourced")
                        }
                    }

                    if (resourcesID.isNotEmpty()) {
                        val map = mutableMapOf<String, Any?>(
                            "record_id" to record.id,
                            "record_title" to record.title,
                            "record_type" to Segment.getContributionType(record),
                            "record_contribute_date" to record.created_at,
                            "resource_num" to resourcesID.size,
                            "resource_ids" to resourcesID,
                            "challenge_id" to record.challenge_id,
                            "challenge_type" to record.interest
                        )
                        if (record is RecordContribution) {
                            val project = record.latest_challenge.project
                            map.putAll(mapOf(
                                "project_id"  to project.id,
                                "project_title" to project.title
                            ))
                        }
                        Segment.trackEvent(mContext, "Record Remixed", map)
                    }

                    // This Refresh broadcast is the only one that carries the record's id and
                    // type.
                    sendBroadcast("Refresh", 1f, record) // リリース成功メッセージ送信
                    // The response callback is not a suspend context, so the removal and the next
                    // releaseRecords run in a new coroutine on appScope.
                    appScope.launch {
                        removeRelease(release)
                        releaseRecords()
                    }
                }, { error ->
                    Timber.e(error, "${request.url}\n${String(response.data)}")
                    sendBroadcast("Error", 0f)
                    appScope.launch {
                        removeRelease(release)
                        releaseRecords()
                    }
                })
            }
    }
}
