package com.melmenex.android.data.db.dao

import androidx.room.Dao

/**
 * Declares no queries; it only backs the database's releaseDao accessor.
 */
@Dao
interface ReleaseDao
