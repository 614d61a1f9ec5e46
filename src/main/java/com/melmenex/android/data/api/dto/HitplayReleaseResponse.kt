/*
 * Response body holding the list of HitplayRelease entries under releases.
 */
package com.melmenex.android.data.api.dto

import com.melmenex.android.domain.entity.HitplayRelease
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class HitplayReleaseResponse(
    val releases: List<HitplayRelease>
)
