/*
 * JSON model with a Moshi-generated adapter; absent fields take the empty defaults.
 */
package com.melmenex.android.melmenex

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushNotification(
        val messageId: String = "",
        val notificationType: String = "",
        val releaseIds: List<Int> = emptyList(),
        val url: String = ""
)
