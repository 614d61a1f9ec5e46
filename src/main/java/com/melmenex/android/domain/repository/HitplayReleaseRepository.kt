package com.melmenex.android.domain.repository

import com.melmenex.android.domain.entity.HitplayCategory
import com.melmenex.android.domain.entity.HitplayRelease
import com.melmenex.android.domain.entity.ReleaseRecord

/**
 * Repository interface for hitplay releases.
 */
interface HitplayReleaseRepository {

    /**
     * Fetch hitplay categories.
     *
     * @param locale Locale value
     * @param offset Pagination offset
     */
    @Throws(Exception::class)
    suspend fun getCategories(
        locale: String,
        offset: Int?,
    ): List<HitplayCategory>

    /**
     * Fetch a single release item by [releaseId].
     *
     * @param locale Locale value
     */
    @Throws(Exception::class)
    suspend fun getRelease(
        releaseId: Int,
        locale: String,
    ): HitplayRelease

    /**
     * Fetch records of a specific release.
     *
     * @param releaseId    The release's id
     * @param locale Locale value
     * @param offset       Pagination offset
     */
    @Throws(Exception::class)
    suspend fun getReleaseRecords(
        releaseId: Int,
        locale: String,
        offset: Int?,
    ): List<ReleaseRecord>

    /**
     * Fetch releases for a specific category.
     *
     * @param categoryId Category id
     * @param locale    Locale value
     * @param offset Pagination offset
     */
    @Throws(Exception::class)
    suspend fun getCategoryReleases(
        categoryId: Int,
        locale: String,
        offset: Int?,
    ): List<HitplayRelease>

    /**
     * Mark a single release as viewed.
     *
     * @param releaseId ID of the release to mark as viewed
     */
    suspend fun setAsViewed(releaseId: Int)
}
