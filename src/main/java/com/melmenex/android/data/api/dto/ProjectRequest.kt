package com.melmenex.android.data.api.dto

import com.melmenex.android.domain.entity.RequestProject
import com.squareup.moshi.JsonClass

/** Envelope body: `{ "project": { ... } }`. */
@JsonClass(generateAdapter = true)
data class ProjectRequest(val project: RequestProject)
