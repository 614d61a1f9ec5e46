/*
 * A Record subtype whose three Moshi-mapped properties fall back to their defaults when the JSON
 * omits them.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RecordProduction(
    val updated_at: String = "",
    val flagged_state: Boolean = false,
    val has_final_records: Boolean = false,
) : Record()
