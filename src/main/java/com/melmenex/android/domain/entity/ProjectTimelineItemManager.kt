/*
 * Timeline item holding a RecordProject and a User, both defaulting to fresh instances so that it
 * can be built with no arguments. Equality, hashing and toString use only these two values, not
 * the properties inherited from ProjectTimelineItem.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
class ProjectTimelineItemManager(
    val record: RecordProject = RecordProject(),
    val manager: User = User()
) : ProjectTimelineItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ProjectTimelineItemManager) {
            return false
        }
        if (record != other.record) {
            return false
        }
        if (manager != other.manager) {
            return false
        }
        return true
    }


    override fun hashCode(): Int {
        var result: Int = record.hashCode()
        result = 31 * result + manager.hashCode()
        return result
    }


    override fun toString(): String {
        return "ProjectTimelineItemManager(record=$record, manager=$manager)"
    }
}
