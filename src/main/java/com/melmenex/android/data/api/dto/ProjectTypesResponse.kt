package com.melmenex.android.data.api.dto

import com.melmenex.android.domain.entity.ProjectType
import com.squareup.moshi.JsonClass

/** items is required. */
@JsonClass(generateAdapter = true)
data class ProjectTypesResponse(val items: List<ProjectType>)
