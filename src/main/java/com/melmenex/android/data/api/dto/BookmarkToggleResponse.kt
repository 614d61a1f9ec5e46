/*
 * Response body carrying one required boolean, `follow`, read and written through a
 * Moshi-generated adapter.
 */
package com.melmenex.android.data.api.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BookmarkToggleResponse(val follow: Boolean)
