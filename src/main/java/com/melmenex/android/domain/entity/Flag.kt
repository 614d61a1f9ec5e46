/*
 * Only issue is required; guid defaults to a fresh random UUID.
 */
package com.melmenex.android.domain.entity

@com.squareup.moshi.JsonClass(generateAdapter = true)
data class Flag(
    val guid: String = java.util.UUID.randomUUID().toString(),
    val body: String? = null,
    val issue: String
)
