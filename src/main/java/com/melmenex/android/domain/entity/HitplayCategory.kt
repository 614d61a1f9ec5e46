/*
 * One category record; every property has a default, so partial JSON still builds it.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HitplayCategory(
    val id: Int = 0,
    val ordinal: Int = 0,
    val title: String = "",
    val releases_count: Int = 0,
)
