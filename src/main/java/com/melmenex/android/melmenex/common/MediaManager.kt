/*
 * Manages app-private media files for image, audio and video releases. createMediaFile makes a
 * timestamped temp file in the matching external directory and records its path in the shared
 * mediaPath field. writeToMediaPath then fills that file by copying a picked Uri into it.
 * mediaPath is reset to empty on failure, so callers read it only after one of these calls. The
 * extension and MIME helpers derive a type from a Uri's display name or URL string.
 * deleteObsoleteMediaFiles removes expired releases, then deletes files in those directories whose
 * names no queued release refers to.
 */
package com.melmenex.android.melmenex.common

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import android.widget.Toast

import androidx.core.content.FileProvider

import com.melmenex.android.melmenex.DateFormat
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Release.Companion.Type
import com.melmenex.android.melmenex.ReleaseManager

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

class MediaManager {
    /**
     * Path of the most recently created media file, or empty after a failed create or copy; each
     * createMediaFile call overwrites it.
     */
    var mediaPath = ""

    /**
     * Creates a new temp file in the app's external files directory for the given media type
     * and stores its absolute path in mediaPath.
     */
    fun createMediaFile(context: Context, type: Type, extension: String? = null): File? {
        if (type == Type.TEXT) return null
        if (type != Type.IMAGE && type != Type.AUDIO && type != Type.VIDEO) return null

        val defaultExt = when (type) {
            Type.IMAGE -> "jpg"
            Type.AUDIO -> "mp3"
            else -> "mp4"
        }

        // A null or blank extension falls back to the type default, e.g. AUDIO with "" gives mp3,
        // while a non-blank extension from a picked file is kept as given.
        val ext = if (extension == null || extension.isBlank()) defaultExt else extension
        val dirType = when (type) {
            Type.IMAGE -> Environment.DIRECTORY_PICTURES
            Type.AUDIO -> Environment.DIRECTORY_MUSIC
            else -> Environment.DIRECTORY_MOVIES
        }

        var file: File? = null
        try {
            val df = DateFormat.get("yyyyMMdd_HHmmss")
            // The prefix is the upper-cased extension plus a timestamp, e.g. JPG_yyyyMMdd_HHmmss;
            // createTempFile appends random digits before ".jpg", so calls within the same second
            // still get distinct names.
            val name = "${ext.uppercase()}_${df.format(Date())}"

            // getExternalFilesDir can return null, in which case createTempFile falls back to the
            // default temporary directory.
            val path = context.getExternalFilesDir(dirType)
            file = File.createTempFile(name, ".$ext", path)
            mediaPath = file.absolutePath
        } catch (e: IOException) {
            mediaPath = ""
            Timber.e(e, "Could not create file")
        }

        return file
    }

    /**
     * Deletes media files in the external Pictures, Music and Movies directories
     * that are not referenced by any release in the queue.
     */
    suspend fun deleteObsoleteMediaFiles(context: Context, releaseManager: ReleaseManager) {
        // delete all expired releases
        withContext(Dispatchers.IO) {
            releaseManager.deleteExpiredReleases()
        }
        val queue = withContext(Dispatchers.IO) {
            releaseManager.getReleaseQueue()
        }
        // Only bare file names are compared, so a file is kept when any queued release's path ends
        // in the same name, whatever its directory.
        val activePaths = queue.filter { it.path.isNotBlank() }.map { File(it.path).name }

        // Scan the external files directory (Music, Pictures, and Movies)
        val dirs = listOf(
            Environment.DIRECTORY_PICTURES,
            Environment.DIRECTORY_MUSIC,
            Environment.DIRECTORY_MOVIES)
        // A file is a candidate if it has one of the three default extensions or its name starts
        // with its own upper-cased extension plus an underscore, as createMediaFile names them,
        // e.g. WAV_..._123.wav; it survives only if its name is in activePaths.
        dirs.forEach { dir ->
            context.getExternalFilesDir(dir)?.listFiles()?.forEach { file ->
                if ((file.extension in listOf("jpg", "mp3", "mp4")
                        || file.name.startsWith("${file.extension.uppercase()}_"))
                    && file.name !in activePaths) {
                    try {
                        file.delete()
                    } catch (e: Exception) {
                        Timber.w(e, "Failed to delete media file")
                    }
                }
            }
        }
    }

    fun getFileExtension(context: Context, fileUri: Uri): String {
        // For content Uris the extension is taken from the display name in the first row of the
        // query; other schemes parse it from the Uri string; a null result from either path
        // becomes "".
        val ext = if (fileUri.scheme == ContentResolver.SCHEME_CONTENT) {
            context.contentResolver.query(fileUri, null, null, null, null)?.use {
                val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                it.moveToFirst()
                File(it.getString(nameIndex)).extension
            }
        } else {
            MimeTypeMap.getFileExtensionFromUrl(fileUri.toString())
        }
        return ext ?: ""
    }

    fun getMimeType(context: Context, fileUri: Uri): String {
        // The extension is lower-cased before lookup, so photo.JPG resolves as jpg to image/jpeg;
        // an unknown or empty extension yields "".
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
            getFileExtension(context, fileUri).lowercase(Locale.getDefault()))
        return type ?: ""
    }

    // for audio, image, and video
    fun isCorrectMimeType(context: Context, fileUri: Uri, releaseType: Type): Boolean {
        val mimeType = getMimeType(context, fileUri)
        return when (releaseType) {
            // Compares the first five characters with the top-level type, e.g. audio/mpeg passes
            // for AUDIO; an empty MIME type or the TEXT type gives false.
            Type.AUDIO -> mimeType.take(5) == "audio"
            Type.IMAGE -> mimeType.take(5) == "image"
            Type.VIDEO -> mimeType.take(5) == "video"
            else -> false
        }
    }

    fun mediaChooser(title: String?): Intent {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            // Every MIME type is offered, so the picked Uri may be any kind of file.
            type = "*/*"
        }
        val chooser = Intent.createChooser(intent, title)
        return chooser
    }

    fun mediaUri(context: Context, file: File): Uri {
        // The authority is the package name plus ".provider"; FileProvider throws
        // IllegalArgumentException if the file lies outside the paths configured for that
        // authority.
        val authority = "${context.applicationContext.packageName}.provider"
        val uri: Uri = FileProvider.getUriForFile(context, authority, file)
        return uri
    }

    /**
     * Copies Uri data from an input stream to a newly created file at mediaPath.
     */
    fun writeToMediaPath(context: Context, fileUri: Uri, type: Type) {
        val ext = getFileExtension(context, fileUri)
        // The source's extension is reused so the copy keeps it, e.g. a picked .wav for AUDIO
        // becomes WAV_...wav instead of an mp3.
        val file = createMediaFile(context, type, ext)
        if (file == null) {
            mediaPath = ""
            return
        }

        try {
            context.contentResolver.openInputStream(fileUri).use { input ->
                FileOutputStream(file).use {
                    val buffer = ByteArray(1024)
                    // Copies in 1 KB chunks until read returns -1 at end of stream; a null input
                    // stream yields 0 at once, leaving the file empty.
                    var read = input?.read(buffer) ?: 0
                    while ( read > 0) {
                        it.write(buffer, 0, read)
                        read = input?.read(buffer) ?: 0
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to write to mediaPath")
            // Clearing mediaPath leaves the partly written file on disk with no reference to it.
            mediaPath = ""
            Toast.makeText(context, R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show()
        }
    }
}
