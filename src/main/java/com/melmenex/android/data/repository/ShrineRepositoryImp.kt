/*
 * Requests upload parameters under a fresh random UUID filename and returns the key field from
 * them.
 */
package com.melmenex.android.data.repository

import com.melmenex.android.data.api.ShrineApi
import com.melmenex.android.domain.repository.ShrineRepository
import java.util.UUID

class ShrineRepositoryImp(private val api: ShrineApi) : ShrineRepository {
    override suspend fun getUploadS3Key(token: String): String {
        val filename = UUID.randomUUID().toString()
        val response = api.getUploadParams(filename, token)
        val fields = response.fields
        // A missing key fails with a plain Exception instead of returning null.
        return fields["key"] ?: throw Exception("Missing upload param: key")
    }
}
