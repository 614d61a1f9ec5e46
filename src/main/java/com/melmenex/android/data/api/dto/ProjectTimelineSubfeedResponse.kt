package com.melmenex.android.data.api.dto

import com.melmenex.android.domain.entity.ProjectTimelineSubfeedItem
import com.squareup.moshi.JsonClass

/** items is required. */
@JsonClass(generateAdapter = true)
data class ProjectTimelineSubfeedResponse(val items: List<ProjectTimelineSubfeedItem>)
