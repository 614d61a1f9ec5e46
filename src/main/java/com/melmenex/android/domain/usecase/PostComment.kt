/*
 * Sends a comment the caller has already built to the repository, for the record with the given
 * id.
 */
package com.melmenex.android.domain.usecase

import com.melmenex.android.domain.entity.RequestComment

class PostComment(private val interactor: RecordInteractor,
                  private val recordId: Int,
                  private val comment: RequestComment) {
    suspend fun post() = interactor.repo.postComment(recordId, comment)
}
