// PRDownloader stand-in: where a download is written while it runs.
package com.downloader.utils

import java.io.File

object Utils {
    /** The file a download is written to until it completes. */
    @JvmStatic
    fun getTempPath(dirPath: String, fileName: String): String = dirPath + File.separator + fileName + ".temp"

    /** Deletes an unfinished download's file. The stand-in keeps no database of downloads. */
    @JvmStatic
    fun deleteTempFileAndDatabaseEntryInBackground(path: String, downloadId: Int) {
        Thread { File(path).delete() }.start()
    }
}
