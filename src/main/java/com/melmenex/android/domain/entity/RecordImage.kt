/*
 * Moshi-serialized record contribution with image height and width, both defaulting to zero.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RecordImage(val height: Int = 0, val width: Int = 0): RecordContribution()
