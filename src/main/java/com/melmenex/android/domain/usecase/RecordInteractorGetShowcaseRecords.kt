package com.melmenex.android.domain.usecase

/**
 * Get records in a showcase.
 *
 * @param pageNum OPTIONAL
 * @return Record list.
 */
suspend fun RecordInteractor.getShowcaseRecords(collectionId: Int,
                                                pageNum: Int?) =
    repo.getCollectionRecords(collectionId, pageNum).second
