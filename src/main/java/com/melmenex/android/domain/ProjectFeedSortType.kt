/*
 * Each constant holds an ordering string of a field name plus DESC.
 */
package com.melmenex.android.domain

enum class ProjectFeedSortType(val value: String) {
    DEFAULT("trending DESC"),
    NEW("created_at DESC"),
    ACTIVE("updated_at DESC");
}
