/*
 * Loads the warmup challenges for the given date string directly from the repository.
 */
package com.melmenex.android.domain.usecase

class GetWarmupChallenges(private val interactor: RecordInteractor,
                          private val date: String) {
    suspend fun load() = interactor.repo.getWarmupChallenges(date)
}
