/*
 * Holds a boolean flag and an item count, and the adapter requires both keys.
 */
package com.melmenex.android.data.api.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShowcaseToggleResponse(
    val has: Boolean,
    val items_count: Int,
)
