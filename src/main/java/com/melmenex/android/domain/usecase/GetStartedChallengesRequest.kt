package com.melmenex.android.domain.usecase

import com.melmenex.android.domain.entity.RecordChallenge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Use case that collects one "Get Started" challenge per category in parallel.
 *
 * Calls [RecordRepository.getGetStartedChallenges] for the three fixed categories
 * (Writing, Photography, Voice Acting) concurrently, then returns the first
 * challenge of each category that has one. If any request fails, the error is
 * logged and an empty list is returned.
 */
class GetStartedChallengesRequest(
    private val interactor: RecordInteractor,
    private val pageNum: Int?,
    private val per: Int?,
    private val tags: List<String>,
) {
    /**
     * Executes all fetches concurrently within a child scope and returns the collected
     * challenges. Returns an empty list on failure.
     */
    suspend operator fun invoke(scope: CoroutineScope): List<RecordChallenge> {
        return try {
            coroutineScope {
            // All three requests are started before any await, so they run concurrently rather
            // than one after another.
            val deferreds = listOf(
                async {
                    interactor.repo.getGetStartedChallenges(
                        "challenges", pageNum, per, tags, "Writing"
                    )
                },
                async {
                    interactor.repo.getGetStartedChallenges(
                        "challenges", pageNum, per, tags, "Photography"
                    )
                },
                async {
                    interactor.repo.getGetStartedChallenges(
                        "challenges", pageNum, per, tags, "Voice Acting"
                    )
                },
            )
            // Awaiting in list order keeps the Writing, Photography, Voice Acting order; a
            // category with an empty result is dropped.
            deferreds.mapNotNull { it.await().firstOrNull() }
            }
        } catch (e: Exception) {
            // await rethrows a failed request, so one failure discards the results of the other
            // categories too.
            interactor.logger.debug("Failed to get get-started challenges", e)
            emptyList()
        }
    }
}
