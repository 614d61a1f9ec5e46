/*
 * Serves Hitplay categories, releases and release records from the remote API, unwrapping each
 * list response from its envelope. Viewed marks go only to the local database through its DAO.
 * Each network call takes a token, and the list calls pass their optional limit straight through.
 */
package com.melmenex.android.data.repository

import com.melmenex.android.data.api.MelmenexApi
import com.melmenex.android.data.db.MelmenexDatabase
import com.melmenex.android.data.db.dao.HitplayReleaseViewedDao
import com.melmenex.android.domain.entity.HitplayCategory
import com.melmenex.android.domain.entity.HitplayRelease
import com.melmenex.android.domain.entity.ReleaseRecord
import com.melmenex.android.domain.repository.HitplayReleaseRepository

class HitplayReleaseRepositoryImp(
    private val api: MelmenexApi,
    database: MelmenexDatabase,
) : HitplayReleaseRepository {
    /**
     * Taken once at construction; the database object itself is not kept.
     */
    private val mDaoHitplayReleaseViewed: HitplayReleaseViewedDao = database.hitplayReleaseViewedDao

    override suspend fun getCategories(token: String, limit: Int?): List<HitplayCategory> {
        return api.getCategories(token, limit).categories
    }
    override suspend fun getCategoryReleases(category: Int, token: String, limit: Int?): List<HitplayRelease> {
        return api.getCategoryReleases(category, token, limit).releases
    }

    override suspend fun getRelease(id: Int, token: String): HitplayRelease {
        return api.getRelease(id, token)
    }

    override suspend fun getReleaseRecords(id: Int, token: String, limit: Int?): List<ReleaseRecord> {
        return api.getReleaseRecords(id, token, limit).records
    }

    /**
     * No API call is made here, and marking the same id again overwrites its row with a fresh
     * timestamp.
     */
    override suspend fun setAsViewed(releaseId: Int) = mDaoHitplayReleaseViewed.setAsViewed(releaseId)
}
