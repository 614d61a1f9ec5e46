/*
 * Pairs each sort order with a string value that can differ from its name, e.g. NEWEST is
 * "latest".
 */
package com.melmenex.android.data.api.dto

enum class RequestRecordSortType(val value: String) {
    TRENDING("trending"),

    RECENTLY_ACTIVE("active"),

    NEWEST("latest"),

    MOST_RECOMMENDED("most_recommended"),

    MOST_VIEWS("greatest_hits"),

    RELEVANCE("rank"),

    OLDEST("oldest"),
}
