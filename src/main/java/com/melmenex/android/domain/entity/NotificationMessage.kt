/*
 * A Notification subtype holding one comment, which defaults to Comment() when omitted.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NotificationMessage(
        val comment: Comment = Comment()
) : Notification()
