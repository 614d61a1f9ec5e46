/*
 * Open, mutable base for timeline entries. Defaults on every field allow a no-argument superclass
 * call.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class ProjectTimelineItem(
    var unique_key: String = "",
    var feed_type: String = "",
    var order_date: String = "",
    var order_date_raw: String = "",
    var items_count: Int = 0
)
