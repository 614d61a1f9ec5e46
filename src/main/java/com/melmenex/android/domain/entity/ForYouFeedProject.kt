/*
 * Moshi-generated data type whose fields all default to zero or empty, so JSON lacking any key
 * still yields an instance.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForYouFeedProject(
        val id: Int = 0,
        val cover_url: String = "",
        val title: String = "",
        var challenge_interest_types: List<String> = emptyList(),
        val challenges_count: Int = 0,
        val project_type: String = "",
        val contributions_count: Int = 0,
        val hearts_count: Int = 0,
        val comments_count: Int = 0
)
