package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonClass

/**
 * A batch of contributions to one challenge on the project timeline. contributions is a var so a
 * batch can be split into one item per contribution.
 */
@JsonClass(generateAdapter = true)
class ProjectTimelineItemContribution(
    val record: RecordChallenge = RecordChallenge(),
    var contributions: List<Record> = emptyList()
) : ProjectTimelineItem()
