/*
 * Toggles the heart on one comment by id through the repository.
 */
package com.melmenex.android.domain.usecase

class ToggleCommentHeart(private val interactor: RecordInteractor,
                         private val commentId: Int) {
    suspend fun toggle() = interactor.repo.toggleCommentHeart(commentId)
}
