package com.melmenex.android.data.db

import androidx.room.RoomDatabase
import com.melmenex.android.data.db.dao.HitplayReleaseViewedDao
import com.melmenex.android.data.db.dao.InterestTypeDao
import com.melmenex.android.data.db.dao.ReleaseDao

abstract class MelmenexDatabase : RoomDatabase() {
    abstract val releaseDao: ReleaseDao
    abstract val interestTypeDao: InterestTypeDao
    abstract val hitplayReleaseViewedDao: HitplayReleaseViewedDao

    companion object {
        /**
         * Reading this before it is assigned throws UninitializedPropertyAccessException, so it
         * must be set before any repository uses a DAO.
         */
        lateinit var INSTANCE: MelmenexDatabase
    }
}
