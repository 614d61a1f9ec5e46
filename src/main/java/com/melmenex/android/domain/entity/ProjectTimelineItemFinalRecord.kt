package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonClass

/**
 * A project's final record on the timeline, with the project record it closes.
 */
@JsonClass(generateAdapter = true)
class ProjectTimelineItemFinalRecord(
    val record: Record = Record(),
    val final_record: Record = Record()
) : ProjectTimelineItem()
