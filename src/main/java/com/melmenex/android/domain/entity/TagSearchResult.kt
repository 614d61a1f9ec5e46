/*
 * Holds a total count with a list of tags, both defaulting to zero or empty.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TagSearchResult(
    val total: Int = 0,
    val items: List<Tag> = emptyList()
)
