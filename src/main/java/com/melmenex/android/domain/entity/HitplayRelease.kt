/*
 * Holds one release as seventeen plain values, each defaulted to zero, empty string or false, so
 * JSON missing any key still builds an instance; the adapter beside it maps each property by its
 * snake_case name.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HitplayRelease(
    val id: Int = 0,
    val title: String = "",
    val description: String = "",
    val published_at: String = "",
    val public_at: String = "",
    val private_at: String = "",
    val contributors_count: Int = 0,
    val contributions_count: Int = 0,
    val final_melmenex_record_id: Int = 0,
    val cover_art_url: String = "",
    val melmenex_project_id: Int = 0,
    val next_melmenex_project_id: Int = 0,
    val is_ready_for_playback: Boolean = false,
    val thumbnail_url: String = "",
    val gif_url: String = "",
    val playback_url: String = "",
    val duration: Int = 0,
)
