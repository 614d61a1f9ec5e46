/*
 * Upserts one viewed row per release id, stamped with the current Unix time in seconds.
 */
package com.melmenex.android.data.db.dao

import androidx.room.Dao
import androidx.room.Query

@Dao
interface HitplayReleaseViewedDao {
    @Query("INSERT OR REPLACE INTO HitplayReleaseViewed (id, viewed, create_timestamp) VALUES (:releaseId, 1, strftime('%s', 'now'))")
    suspend fun setAsViewed(releaseId: Int)
}
