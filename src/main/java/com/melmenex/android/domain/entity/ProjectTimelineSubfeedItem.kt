package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonClass

/**
 * 프로젝트 타임라인 Subfeed 아이템 (기여 또는 댓글)
 */
@JsonClass(generateAdapter = true)
data class ProjectTimelineSubfeedItem(
    val order_date: String = "",
    val contribution: Record = Record(),
    val comment: Comment = Comment()
)
