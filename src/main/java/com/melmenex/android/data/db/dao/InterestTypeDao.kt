package com.melmenex.android.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.melmenex.android.data.db.entity.InterestTypeEntity

/**
 * The cached interest types, refreshed as a whole from the server.
 */
@Dao
interface InterestTypeDao {
    @Query("SELECT * FROM InterestType")
    suspend fun getInterestTypes(): List<InterestTypeEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(type: InterestTypeEntity)

    @Query("DELETE FROM InterestType")
    suspend fun deleteAll()
}
