package com.melmenex.android.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.melmenex.android.data.db.dao.HitplayReleaseViewedDao
import com.melmenex.android.data.db.dao.InterestTypeDao
import com.melmenex.android.data.db.dao.ReleaseDao
import com.melmenex.android.data.db.entity.InterestTypeEntity
import com.melmenex.android.data.db.entity.ReleaseEntity

@Database(entities = [ReleaseEntity::class, InterestTypeEntity::class], version = 4)
abstract class MelmenexDatabase : RoomDatabase() {
    abstract val releaseDao: ReleaseDao
    abstract val interestTypeDao: InterestTypeDao
    abstract val hitplayReleaseViewedDao: HitplayReleaseViewedDao

    companion object {
        /**
         * Null until the first repository that needs a DAO builds the database; it is shared
         * process-wide after that.
         */
        @Volatile
        var INSTANCE: MelmenexDatabase? = null
    }
}
