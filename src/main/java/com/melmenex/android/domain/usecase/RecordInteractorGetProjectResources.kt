package com.melmenex.android.domain.usecase

/**
 * Get resources for a project.
 *
 * @param id ID for the project
 * @param pageNum Page number to fetch. optional
 */
suspend fun RecordInteractor.getProjectResources(id: Int,
                                                 pageNum: Int?)
        = repo.getProjectResources(id, pageNum)
