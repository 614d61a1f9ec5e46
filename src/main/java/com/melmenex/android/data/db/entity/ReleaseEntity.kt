/*
 * Room row for one release queued for upload, keyed by the integer id although ReleaseDao deletes
 * by guid. The failed flag and timestamp_in_millis together decide cleanup: getAll skips failed
 * rows, and deleteExpiredEntity removes only failed rows older than the given millisecond cutoff.
 */
package com.melmenex.android.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Release")
data class ReleaseEntity(
    @PrimaryKey @JvmField val id: Int,
    @JvmField val guid: String,
    @JvmField val user_id: Int,
    @JvmField val type: String,
    @JvmField val interest: String,
    @JvmField val source: String,
    @JvmField val title: String,
    @JvmField val body: String,
    @JvmField val path: String,
    @JvmField val challenge: Int,
    @JvmField val tags: String,
    @JvmField val resources: String,
    @JvmField val timestamp: String,
    @JvmField val timestamp_in_millis: Long,
    @JvmField val production_id: Int,
    @JvmField val production_title: String,
    @JvmField val failed: Boolean,
    @JvmField val contributionMethodType: String
)
