/*
 * Room row for one cached interest type, keyed by id, so reinserting an id replaces its row.
 */
package com.melmenex.android.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "InterestType")
data class InterestTypeEntity(
    @PrimaryKey @JvmField val id: Int,
    @JvmField val description: String,
    @JvmField val order: Int,
    @JvmField val updated_at: String,
    @JvmField val record_type: String
)
