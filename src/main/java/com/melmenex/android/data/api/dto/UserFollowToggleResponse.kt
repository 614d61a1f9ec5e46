/*
 * Response body holding one required Boolean, subscribed, with no default.
 */
package com.melmenex.android.data.api.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class UserFollowToggleResponse(
  public val subscribed: Boolean,
)
