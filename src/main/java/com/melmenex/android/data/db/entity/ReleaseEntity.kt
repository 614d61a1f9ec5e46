package com.melmenex.android.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id must be supplied because it is not generated. Field names are used as column names, so
 * snake_case and camelCase columns sit side by side.
 */
@Entity(tableName = "releases")
data class ReleaseEntity(
    @PrimaryKey val id: Int,
    val guid: String,
    val user_id: Int,
    val type: String,
    val interest: String,
    val source: String,
    val title: String,
    val body: String,
    val path: String,
    val challenge: Int,
    val tags: String,
    val resources: String,
    val timestamp: String,
    val timestamp_in_millis: Long,
    val production_id: Int,
    val production_title: String,
    val failed: Boolean,
    val contributionMethodType: String
)
