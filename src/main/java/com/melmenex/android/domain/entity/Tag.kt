/*
 * Holds a tag's text, counts, production and thumbnail; every field has a default, so JSON may
 * omit any key.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Tag(
    val id: Int = 0,
    val text: String = "",
    val contribution_count: Int = 0,
    val open_project_count: Int = 0,
    val closed_project_count: Int = 0,
    val production_id: Int = 0,
    val production: RecordProduction = RecordProduction(),
    val thumbnail: String = "",
)
