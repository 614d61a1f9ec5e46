/*
 * Release record entity whose constructor defaults let Moshi's generated adapter fill any missing
 * keys.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReleaseRecord(
    val id: Int = 0,
    val melmenex_id: Int = 0,
    val record_type: String = "",
    val cover_url: String = "",
    val user: ReleaseRecordUser = ReleaseRecordUser()
)
