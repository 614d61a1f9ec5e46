/*
 * Pairs a flaggable type and id with a flag value, all required.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestFlag(
        val flaggable_type: String,
        val flaggable_id: Int,
        val flag: Flag
)
