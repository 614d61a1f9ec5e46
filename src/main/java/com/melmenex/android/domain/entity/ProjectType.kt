package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonClass

/**
 * 프로젝트 카테고리
 */
@JsonClass(generateAdapter = true)
data class ProjectType(
    val id: Int = 0,
    val title: String = "",
    val description: String = "",
    val ordinal: String = "",
    val updated_at: String = ""
)
