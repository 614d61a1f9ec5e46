package com.melmenex.android.domain.usecase

/**
 * Use case that fetches featured records.
 */
class FeaturedRecordsRequest(
    private val interactor: RecordInteractor,
    private val pageNum: Int?,
) {
    /**
     * A null pageNum is forwarded as is, not replaced by a default.
     */
    suspend operator fun invoke() =
        interactor.repo.getFeaturedRecords(pageNum)
}
