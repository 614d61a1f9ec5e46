/*
 * Bundles the ids, raw order date and interactor for one comment subfeed, and inherits any loading
 * behavior from ProjectTimelineSubfeedDataSource.
 */
package com.melmenex.android.melmenex.projectshow.timeline

import com.melmenex.android.domain.usecase.RecordInteractor

class ProjectTimelineCommentSubfeedDataSource(
    val projectId: Int,
    val recordId: Int,
    val orderDateRaw: String,
    val recordInteractor: RecordInteractor
) : ProjectTimelineSubfeedDataSource()
