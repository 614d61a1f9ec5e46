/*
 * Describes the user in a login response by adding a token, subscribed user ids, notification and
 * unread-message counts and abilities to User. Every field has a default, so JSON missing any key
 * still yields an object.
 */
package com.melmenex.android.data.api.dto

import com.melmenex.android.domain.entity.Abilities
import com.melmenex.android.domain.entity.LoginResponse
import com.melmenex.android.domain.entity.NotificationCounts
import com.melmenex.android.domain.entity.User
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class LoginResponseUser(
    var auth_token: String = "",
    var subscribed_users: List<Int> = emptyList(),
    var notification_counts: NotificationCounts = NotificationCounts(),
    var unread_messages_count: Int = 0,
    var abilities: Abilities = Abilities(),
) : User(), LoginResponse
