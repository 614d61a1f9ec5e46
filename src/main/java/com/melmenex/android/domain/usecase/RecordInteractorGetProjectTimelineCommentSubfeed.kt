package com.melmenex.android.domain.usecase

/**
 * Get comment subfeed for a project timeline item.
 *
 * @param date Date string of the timeline item.
 */
suspend fun RecordInteractor.getProjectTimelineCommentSubfeed(projectId: Int,
                                                              pageNum: Int?,
                                                              date: String?,
                                                              recordId: Int)
        = repo.getProjectTimelineSubfeed(projectId, pageNum, "comment", date, recordId)
