package com.melmenex.android.domain.usecase

/**
 * Use case that fetches the resources of the challenge with [challengeId].
 */
class ChallengeResourcesRequest(
    private val interactor: RecordInteractor,
    private val challengeId: Int,
    private val pageNum: Int?,
    private val per: Int?,
) {
    /**
     * pageNum and per may be null; they are forwarded unchanged for the repository to handle.
     */
    suspend operator fun invoke() =
        interactor.repo.getChallengeResources(
            challengeId,
            pageNum,
            per,
        )
}
