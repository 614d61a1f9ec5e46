/*
 * Holds a label and a portrait URL, both required, read and written as JSON.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Mention(
    val label: String,
    val portrait_url: String
)
