/*
 * Suspends while the repository fetches an upload S3 key for mime_type, then returns that result
 * unchanged.
 */
package com.melmenex.android.domain.usecase

suspend fun ShrineInteractor.getUploadS3Key(mime_type: String) =
    repo.getUploadS3Key(mime_type)
