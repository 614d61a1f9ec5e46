package com.melmenex.android.data.api.dto

import com.melmenex.android.domain.entity.ProjectTimelineItem
import com.squareup.moshi.JsonClass

/** items is required. */
@JsonClass(generateAdapter = true)
data class ProjectTimelineResponse(val items: List<ProjectTimelineItem>)
