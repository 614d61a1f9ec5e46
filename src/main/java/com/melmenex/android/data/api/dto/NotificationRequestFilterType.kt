/*
 * Maps each filter type to the lowercase string held in value.
 */
package com.melmenex.android.data.api.dto

enum class NotificationRequestFilterType(val value: String) {
    CONTRIBUTIONS("contributions"),
    HEARTS("hearts"),
    MESSAGES("messages"),
    REMIXES("remixes"),
}
