package com.melmenex.android.domain.usecase

/**
 * Passes the record ID straight to the repository, with no checks here.
 */
suspend fun RecordInteractor.getRecordDownload(recordId: Int) = repo.getRecordDownload(recordId)
