/*
 * Moshi-mapped record whose properties all default; only portrait_url can be reassigned later.
 */
package com.melmenex.android.domain.entity

@com.squareup.moshi.JsonClass(generateAdapter = true)
data class FeaturedComment(
    val user_id: Int = 0,
    val username: String = "",
    val featured_at: String = "",
    val body: String = "",
    var portrait_url: String = ""
)
