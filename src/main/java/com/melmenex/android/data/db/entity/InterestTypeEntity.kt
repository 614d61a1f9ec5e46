package com.melmenex.android.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * No autoGenerate on id, so every row must arrive with its id already set.
 */
@Entity(tableName = "interest_types")
data class InterestTypeEntity(
    @PrimaryKey val id: Int,
    val description: String,
    val order: Int,
    val updated_at: String,
    val record_type: String
)
