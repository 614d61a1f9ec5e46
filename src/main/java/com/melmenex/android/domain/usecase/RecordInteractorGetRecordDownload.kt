package com.melmenex.android.domain.usecase

/**
 * Passes the record ID straight to the repository; a failed call (no file, downloads not allowed)
 * gives a blank URL, which the download view model reports as an error.
 */
suspend fun RecordInteractor.getRecordDownload(recordId: Int) =
    execute({ repo.getRecordDownload(recordId) }, "", "get record download")
