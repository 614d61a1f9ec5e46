/*
 * Immutable value holding a record id, whether it is hearted, and its heart count.
 */
package com.melmenex.android.domain.entity

data class RecordHeartResult(val id: Int, val isHearted: Boolean, val heartsCount: Int)
