package com.melmenex.android.domain.usecase

/**
 * Get contributions (records) for a project.
 *
 * @param id project id
 * @param pageNum page number
 * @param sort sort order
 * @param type record type
 * @param interest interest ID. optional
 */
suspend fun RecordInteractor.getProjectContributions(id: Int,
                                                     pageNum: Int?,
                                                     sort: String?,
                                                     type: String?,
                                                     interest: String?)
        = repo.getProjectContributions(id, pageNum, sort, type, interest)
