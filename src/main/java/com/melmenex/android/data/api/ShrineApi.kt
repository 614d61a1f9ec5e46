package com.melmenex.android.data.api

import com.melmenex.android.data.api.dto.ShrineUploadParams
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Shrine API - separate from the main MelmenexApi.
 * Used to get S3 upload parameters.
 */
interface ShrineApi {

    /**
     * The leading slash resolves this from the host root, dropping any path on the base URL.
     */
    @GET("/s3/params")
    suspend fun getUploadParams(
        @Query("filename") filename: String,
        @Query("type") type: String
    ): ShrineUploadParams
}
