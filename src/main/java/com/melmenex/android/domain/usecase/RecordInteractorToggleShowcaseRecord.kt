package com.melmenex.android.domain.usecase

import com.melmenex.android.domain.entity.RequestCollection

/**
 * RequestCollection gets a new guid and recordId.
 */
suspend fun RecordInteractor.toggleShowcaseRecord(collectionId: Int, recordId: Int) =
    repo.toggleShowcaseRecord(collectionId, RequestCollection(record_id = recordId))
