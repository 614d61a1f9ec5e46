/*
 * Wraps the category list; categories has no default, so JSON lacking it fails.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HitplayCategoryResponse(
    val categories: List<HitplayCategory>,
)
