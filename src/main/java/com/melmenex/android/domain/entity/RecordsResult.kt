/*
 * Wraps one page of Record items with an optional total count.
 */
package com.melmenex.android.domain.entity

data class RecordsResult(
    val total: Int?,
    val records: List<Record>
)
