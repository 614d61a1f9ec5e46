/*
 * Passes one user's id and page straight to the repository, returning its hearted-records result
 * as is, without extracting records.
 */
package com.melmenex.android.domain.usecase

class GetUserHeartedRecords(private val interactor: RecordInteractor,
                            private val userId: Int,
                            private val pageNum: Int?) {
    suspend fun load() = interactor.repo.getUserHeartedRecords(userId, pageNum)
}
