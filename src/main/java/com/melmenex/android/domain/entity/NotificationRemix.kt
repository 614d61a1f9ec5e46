/*
 * A Notification subtype pairing a record and a resource, each defaulting to Record().
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NotificationRemix(
        val record: Record = Record(),
        val resource: Record = Record()
) : Notification()
