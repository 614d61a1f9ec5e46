/*
 * Notification subtype whose record, user_board and mention parameters each default to a
 * no-argument instance.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NotificationMention(val record: Record = Record(), val user_board: User = User(),
                          val mention: Comment = Comment()) : Notification()
