/*
 * Push notification audience options, where EVERYONE carries a null value.
 */
package com.melmenex.android.melmenex.profile.usersettings

enum class PushNotificationSettingType(val value: String?) {
    EVERYONE(null),
    FOLLOWING("following"),
    OFF("off")
}
