/*
 * Holds one interest category; id is required, and the selected flag can be changed after it is
 * built.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InterestType(
    val id: Int,
    val description: String = "",
    val order: Int = 0,
    val updated_at: String = "",
    val record_type: String = "",
    var selected: Boolean = false
)
