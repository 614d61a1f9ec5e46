/*
 * Response body holding an optional single message and an optional message list, both null when
 * absent.
 */
package com.melmenex.android.data.api.dto

import com.melmenex.android.domain.entity.UserBoardMessage
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class UserBoardMessagesResponse(
  public val message: UserBoardMessage? = null,
  public val messages: List<UserBoardMessage>? = null,
)
