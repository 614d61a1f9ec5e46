/*
 * Forwards the optional page and type filters unchanged; exceptions are not caught.
 */
package com.melmenex.android.domain.usecase

internal suspend fun UserInteractor.getNotifications(pageNum: Int?, type: String?) =
    repo.getNotifications(pageNum, type)
