package com.melmenex.android.data.api.dto

import com.melmenex.android.domain.entity.InterestType
import com.squareup.moshi.JsonClass

/** items is required. */
@JsonClass(generateAdapter = true)
data class InterestTypesResponse(val items: List<InterestType>)
