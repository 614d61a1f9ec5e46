/*
 * Mutable draft of a contribution being assembled, with its tags kept in a set and its records
 * kept in order.
 */
package com.melmenex.android.melmenex.contribution

import com.melmenex.android.domain.entity.Record

data class ContributionRelease(
    var title: String = "",
    var body: String = "",
    val tags: MutableSet<ContributionTag> = mutableSetOf(),
    val resources: MutableList<Record> = mutableListOf(),
    var mediaPath: String = ""
)
