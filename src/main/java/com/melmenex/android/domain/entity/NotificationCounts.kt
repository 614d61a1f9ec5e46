/*
 * Holds a single notification total, defaulting to zero.
 */
package com.melmenex.android.domain.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class NotificationCounts(
    val total: Int = 0
)
