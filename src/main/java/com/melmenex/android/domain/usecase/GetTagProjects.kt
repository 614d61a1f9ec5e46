/*
 * Fetches one page of tag-filtered records from the interactor's repository with fixed "trending"
 * and "projects" arguments, and returns only the response's records.
 */
package com.melmenex.android.domain.usecase

class GetTagProjects(private val interactor: RecordInteractor,
                     private val tagName: String,
                     private val isOpen: Boolean,
                     private val pageNum: Int?,
                     private val interest: String?) {
    /**
     * Arguments are positional and the tag is sent as a one-element list; for example, isOpen =
     * false gives null then true as the last two arguments.
     */
    suspend fun load() = interactor.repo.getRecords(
            pageNum,
            "trending",
            "projects",
            null,
            null,
            null,
            null,
            null,
            null,
            interest,
            listOf(tagName),
            // Only one of the two status filters is set, chosen by isOpen
            if (isOpen) null else true,
            if (isOpen) true else null
    ).records
}
