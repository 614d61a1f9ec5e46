/*
 * Response body holding an optional user list that defaults to null.
 */
package com.melmenex.android.data.api.dto

import com.melmenex.android.domain.entity.User
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class UserListResponse(
  public val users: List<User>? = null,
)
