/*
 * Open notification base with id, timestamp, type and creator, all mutable and defaulted.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class Notification(
    var id: Int = 0,
    var created_at: String = "",
    var type: String = "",
    var creator: User = User()
)
