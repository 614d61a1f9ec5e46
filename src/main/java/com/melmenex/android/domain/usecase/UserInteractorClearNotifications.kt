/*
 * Delegates clearNotifications straight to the repository; exceptions reach the caller unhandled.
 */
package com.melmenex.android.domain.usecase

internal suspend fun UserInteractor.clearNotifications() =
    repo.clearNotifications()
