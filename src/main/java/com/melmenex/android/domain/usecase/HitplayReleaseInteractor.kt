/*
 * Wraps HitplayReleaseRepository calls in suspend functions that take an API key, with a nullable
 * page number for list queries, and pass their arguments through unchanged. Category and
 * single-release lookups catch exceptions and log them, returning an empty list or null. The two
 * other list queries hand execute the call, an empty-list fallback and a description.
 */
package com.melmenex.android.domain.usecase

import com.melmenex.android.domain.entity.HitplayRelease
import com.melmenex.android.domain.repository.HitplayReleaseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HitplayReleaseInteractor(@JvmField val repo: HitplayReleaseRepository) :
        BaseInteractor(HitplayReleaseInteractor::class.java) {

    // Falls back to an empty list when the repository call fails.
    suspend fun getCategories(apiKey: String, pageNum: Int?) =
            withContext(Dispatchers.IO) {
                try {
                    repo.getCategories(apiKey, pageNum)
                } catch (e: Exception) {
                    logger.error("Failed to get categories from repository", e)
                    emptyList()
                }
            }

    suspend fun getCategoryReleases(categoryId: Int, apiKey: String, pageNum: Int?): List<HitplayRelease> =
            withContext(Dispatchers.IO) {
                // Runs execute on the IO dispatcher.
                execute({ repo.getCategoryReleases(categoryId, apiKey, pageNum) }, emptyList(),
                        "get category's releases")
            }

    // Returns null when the repository call fails.
    suspend fun getRelease(id: Int, apiKey: String): HitplayRelease? =
            withContext(Dispatchers.IO) {
                try {
                    repo.getRelease(id, apiKey)
                } catch (e: Exception) {
                    logger.error("Failed to get a release from repository", e)
                    null
                }
            }

    /**
     * No withContext here, so execute runs in the caller's coroutine context.
     */
    suspend fun getReleaseRecords(id: Int, apiKey: String, pageNum: Int?) =
            execute({ repo.getReleaseRecords(id, apiKey, pageNum) }, emptyList(),
                    "get release's records")

    /**
     * Nothing is caught here, so any exception from repo.setAsViewed reaches the caller.
     */
    suspend fun setAsViewed(id: Int) {
        withContext(Dispatchers.IO) {
            repo.setAsViewed(id)
        }
    }
}
