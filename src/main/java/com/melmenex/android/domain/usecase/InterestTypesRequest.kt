package com.melmenex.android.domain.usecase

/**
 * Use case that fetches the available interest types.
 */
class InterestTypesRequest(
    private val interactor: RecordInteractor,
) {
    /**
     * Unlike the other requests here, no page, size or filter is passed.
     */
    suspend operator fun invoke() = interactor.repo.getInterestTypes()
}
