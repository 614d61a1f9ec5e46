package com.melmenex.android.domain.repository

/**
 * Repository interface for shrine media uploads.
 */
interface ShrineRepository {

    /**
     * Obtain an S3 upload key for [extension].
     *
     * @param extension File extension
     */
    @Throws(Exception::class)
    suspend fun getUploadS3Key(extension: String): String
}
