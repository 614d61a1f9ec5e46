package com.melmenex.android.data.api.dto

import com.melmenex.android.domain.entity.RequestComment
import com.squareup.moshi.JsonClass

/** Envelope body: `{ "comment": { ... } }`. */
@JsonClass(generateAdapter = true)
class CommentRequest(val comment: RequestComment)
