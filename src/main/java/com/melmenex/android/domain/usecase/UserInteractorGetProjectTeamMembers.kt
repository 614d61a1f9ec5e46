/*
 * Fetches a project's team members directly from the repository, without catching exceptions.
 */
package com.melmenex.android.domain.usecase

internal suspend fun UserInteractor.getProjectTeamMembers(projectId: Int) =
    repo.getProjectTeamMembers(projectId)
