package com.melmenex.android.data.api.dto

import com.melmenex.android.domain.entity.Notification
import com.squareup.moshi.JsonClass

/** items is required. */
@JsonClass(generateAdapter = true)
data class NotificationResponse(val items: List<Notification>)
