package com.melmenex.android.domain.usecase

import com.melmenex.android.domain.ProjectFeedSortType
import com.melmenex.android.domain.ProjectFeedType

/**
 * Use case that fetches a page of the For-You feed.
 */
class ForYouFeedRequest(
    private val interactor: RecordInteractor,
    private val pageNum: Int?,
    private val per: Int?,
    private val projectFeedType: ProjectFeedType,
    private val sortType: ProjectFeedSortType,
    private val interestType: String?,
    private val projectType: String?,
) {
    /**
     * Arguments are positional: pageNum and per are both Int?, and interestType and projectType
     * both String?, so swapping either pair still compiles.
     */
    suspend operator fun invoke() =
        interactor.repo.getForYouFeed(
            pageNum,
            per,
            projectFeedType,
            sortType,
            interestType,
            projectType,
        )
}
