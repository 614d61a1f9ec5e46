/*
 * Notification linking a record and a challenge, both defaulting to empty Records.
 */
package com.melmenex.android.domain.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class NotificationContribution (
    val record: Record = Record(),
    val challenge: Record = Record()
    ): Notification()
