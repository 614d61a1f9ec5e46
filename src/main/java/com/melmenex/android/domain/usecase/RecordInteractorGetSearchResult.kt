package com.melmenex.android.domain.usecase

/**
 * Get search result for records. Public method.
 *
 * @param pageNum Page number to fetch. optional
 * @param sort sort order
 * @param type record type
 * @param interest interest ID. optional
 */
suspend fun RecordInteractor.getSearchResult(pageNum: Int?,
                                             sort: String?,
                                             type: String?,
                                             searchString: String?,
                                             interest: String?) =
    repo.getRecords(pageNum, sort, type,
        searchString, interest = interest)
