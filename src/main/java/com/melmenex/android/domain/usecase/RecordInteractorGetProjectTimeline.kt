package com.melmenex.android.domain.usecase

/**
 * Get timeline info for a project.
 */
suspend fun RecordInteractor.getProjectTimeline(projectId: Int,
                                                pageNum: Int?)
        = repo.getProjectTimeline(projectId, pageNum)
