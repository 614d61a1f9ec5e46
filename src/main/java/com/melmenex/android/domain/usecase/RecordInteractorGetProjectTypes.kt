package com.melmenex.android.domain.usecase

/**
 * Get project types.
 */
suspend fun RecordInteractor.getProjectTypes() = repo.getProjectTypes()
