package com.melmenex.android.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.melmenex.android.data.db.entity.ReleaseEntity

/**
 * The queue of releases (contributions) waiting to be uploaded.
 */
@Dao
interface ReleaseDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEntity(release: ReleaseEntity)

    /** The releases that have not failed, in the order they were queued. */
    @Query("SELECT * FROM `Release` WHERE failed = 0")
    suspend fun getAll(): List<ReleaseEntity>

    @Query("DELETE FROM `Release` WHERE guid = :guid")
    suspend fun deleteEntity(guid: String)

    @Query("DELETE FROM `Release` WHERE failed = 1 AND timestamp_in_millis < :expirationDate")
    suspend fun deleteExpiredEntity(expirationDate: Long)
}
