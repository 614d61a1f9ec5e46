/*
 * Holds a tag's open project and contribution counts with their lists, each defaulting to zero or
 * empty.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TagPreview(
    val open_project_count: Int = 0,
    val open_projects: List<RecordProject> = emptyList(),
    val contribution_count: Int = 0,
    val contributions: List<Record> = emptyList()
)
