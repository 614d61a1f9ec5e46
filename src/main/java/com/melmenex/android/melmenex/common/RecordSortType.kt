/*
 * Lists the record sort options, pairing each display name with the value an API request uses for
 * that order. RECOMMENDED maps to MOST_RECOMMENDED.
 */
package com.melmenex.android.melmenex.common

import com.melmenex.android.data.api.dto.RequestRecordSortType

enum class RecordSortType(val data: TypeData) {
    TRENDING(
        TypeData("Trending", RequestRecordSortType.TRENDING.value)
    ),
    NEWEST(
        TypeData("Newest", RequestRecordSortType.NEWEST.value)
    ),
    OLDEST(
        TypeData("Oldest", RequestRecordSortType.OLDEST.value)
    ),
    RECOMMENDED(
        TypeData("Recommended", RequestRecordSortType.MOST_RECOMMENDED.value)
    ),
    MOST_VIEWS(
        TypeData("Most Views", RequestRecordSortType.MOST_VIEWS.value)
    )
}
