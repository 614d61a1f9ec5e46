/*
 * Timeline item that carries a single Record, defaulting to a new Record(), and is annotated so
 * that Moshi builds a JSON adapter for it. equals and hashCode use only that record, so two items
 * with equal records are equal even when their inherited properties differ.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
class ProjectTimelineItemNewRecord(
    val record: Record = Record()
) : ProjectTimelineItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ProjectTimelineItemNewRecord) {
            return false
        }
        if (record != other.record) {
            return false
        }
        return true
    }


    override fun hashCode(): Int {
        return record.hashCode()
    }


    override fun toString(): String {
        return "ProjectTimelineItemNewRecord(record=$record)"
    }
}
