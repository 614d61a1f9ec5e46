package com.melmenex.android.data.api.dto

import com.melmenex.android.domain.entity.Step
import com.squareup.moshi.JsonClass

/** items is required. */
@JsonClass(generateAdapter = true)
data class StepResponse(val items: List<Step>)
