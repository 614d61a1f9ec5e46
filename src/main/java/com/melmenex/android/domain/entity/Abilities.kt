/*
 * Moshi-generated data holder with two flags, each false when absent.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Abilities(
        val admin: Boolean = false,
        val feature: Boolean = false,
)
