package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonClass

/**
 * Release Record User Info
 */
@JsonClass(generateAdapter = true)
data class ReleaseRecordUser(
    val id: Int = 0,
    val melmenex_id: Int = 0,
    val avatar_url: String = "",
)
