package com.melmenex.android.data.api.dto

import com.melmenex.android.domain.entity.RequestCollection
import com.squareup.moshi.JsonClass

/** Envelope body: `{ "album": { ... } }`. */
@JsonClass(generateAdapter = true)
data class CollectionRequest(val album: RequestCollection)
