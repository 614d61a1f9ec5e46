/*
 * Message payload whose guid defaults to a random UUID and whose other fields default to null.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class RequestUserBoardMessage(
    val guid: String = UUID.randomUUID().toString(),
    val body: String? = null,
    val read_at: Boolean? = null
)
