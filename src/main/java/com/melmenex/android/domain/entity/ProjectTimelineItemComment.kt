/*
 * Timeline entry pairing a Record with a Comment, both defaulting to no-argument instances.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProjectTimelineItemComment(
    val record: Record = Record(),
    val comment: Comment = Comment()
) : ProjectTimelineItem()
