/*
 * Fetches one page of a user's records with "projects" as the third argument, returning only the
 * records list.
 */
package com.melmenex.android.domain.usecase

/**
 * The constructor takes pageNum before userId, the reverse of GetUserHeartedRecords.
 */
class GetUserProjects(private val interactor: RecordInteractor,
                      private val pageNum: Int?,
                      private val userId: Int) {
    suspend fun load() = interactor.repo.getRecords(
            pageNum,
            null,
            "projects",
            null,
            null,
            null,
            null,
            null,
            userId
    ).records
}
