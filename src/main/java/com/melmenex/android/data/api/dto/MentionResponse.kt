/*
 * Moshi-serializable wrapper holding the list of Mention entries under users.
 */
package com.melmenex.android.data.api.dto

import com.melmenex.android.domain.entity.Mention
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MentionResponse(val users: List<Mention>)
