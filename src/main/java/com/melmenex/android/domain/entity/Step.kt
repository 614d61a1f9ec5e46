/*
 * Holds one project step; only step_id lacks a default, so JSON must supply it.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Step(
    val project_id: Int = 0,
    val step_id: Int,
    val logline: String = "",
    val interest: String = "",
    val ordinal: Int = 0,
    val skip: Boolean = false,
)
