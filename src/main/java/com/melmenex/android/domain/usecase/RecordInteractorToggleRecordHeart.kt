/*
 * Toggles a record's heart by passing the id straight to the repository.
 */
package com.melmenex.android.domain.usecase

suspend fun RecordInteractor.toggleRecordHeart(recordId: Int) =
    repo.toggleRecordHeart(recordId)
