package com.melmenex.android.domain.usecase

/**
 * Get contributions for a tag.
 *
 * @return Record list.
 */
suspend fun RecordInteractor.getTagContributions(tagName: String?,
                                                 pageNum: Int?,
                                                 per: Int?) =
    repo.getRecords(pageNum, "trending", "records",
        tags = listOfNotNull(tagName), per = per).records
