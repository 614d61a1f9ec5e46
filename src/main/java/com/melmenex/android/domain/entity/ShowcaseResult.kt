/*
 * Result of a showcase toggle, carrying an id, a flag and a count.
 */
package com.melmenex.android.domain.entity

data class ShowcaseResult(
    val id: Int,
    val isShowcased: Boolean,
    val totalShowcased: Int
)
