/*
 * Feed response whose `total` and `items` are both optional and default to null when absent from
 * the JSON.
 */
package com.melmenex.android.data.api.dto

import com.melmenex.android.domain.entity.ForYouFeedItem
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForYouFeedResponse(
    val total: Int? = null,
    val items: List<ForYouFeedItem>? = null,
)
