/*
 * Fetches one page of a user's records, optionally narrowed by interest, and returns only the
 * records list.
 */
package com.melmenex.android.domain.usecase

class GetUserRecords(private val interactor: RecordInteractor,
                     private val pageNum: Int?,
                     private val userId: Int,
                     private val interest: String?) {
    /**
     * Unlike GetUserProjects, the third argument stays null, and interest follows userId as the
     * tenth argument.
     */
    suspend fun load() = interactor.repo.getRecords(
            pageNum,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            userId,
            interest
    ).records
}
