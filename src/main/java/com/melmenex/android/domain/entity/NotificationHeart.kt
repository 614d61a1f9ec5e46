/*
 * Notification subtype holding one required Record, hearted; Moshi generates its adapter.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NotificationHeart(val hearted: Record) : Notification()
