/*
 * Notification carrying a record and a comment, each defaulting to an empty instance.
 */
package com.melmenex.android.domain.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class NotificationFeature (
    val record: Record = Record(),
    val comment: Comment = Comment()
    ): Notification()
