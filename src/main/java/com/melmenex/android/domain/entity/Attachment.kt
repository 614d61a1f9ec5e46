/*
 * Holds one required, mutable string with no default value.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Attachment(
        var attachment: String
)
