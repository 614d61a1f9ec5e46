package com.melmenex.android.domain.usecase

import com.melmenex.android.domain.entity.RequestCollection

/**
 * RequestCollection receives null as its first argument and recordId second.
 */
suspend fun RecordInteractor.toggleShowcaseRecord(collectionId: Int, recordId: Int) =
    repo.toggleShowcaseRecord(collectionId, RequestCollection(null, recordId))
