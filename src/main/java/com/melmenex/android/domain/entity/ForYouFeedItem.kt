/*
 * Data type built by ForYouFeedItemJsonAdapter; every field has a default, so any of the four JSON
 * keys may be omitted.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForYouFeedItem(
        val project: ForYouFeedProject? = null,
        val challenge: RecordChallenge? = null,
        val contribution: com.melmenex.android.domain.entity.Record? = null,
        var all_distinct_interests: List<InterestType> = listOf()
)
