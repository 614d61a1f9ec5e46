/*
 * Holds a tag list that defaults to empty when JSON omits it.
 */
package com.melmenex.android.data.api.dto

import com.melmenex.android.domain.entity.Tag
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TagsFeedResponse(val tags: List<Tag> = emptyList())
