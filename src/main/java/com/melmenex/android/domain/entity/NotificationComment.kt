/*
 * Notification carrying a record and comment; inherited fields start at their defaults.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NotificationComment(
    val record: Record = Record(),
    val comment: Comment = Comment()
) : Notification()
