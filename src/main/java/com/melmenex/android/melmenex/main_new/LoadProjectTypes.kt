/*
 * Fetches project types from the record interactor and publishes them to mProjectTypes.
 */
package com.melmenex.android.melmenex.main_new

import com.melmenex.android.domain.usecase.getProjectTypes

suspend fun MainViewModel.loadProjectTypes() {
    mProjectTypes.value = recordInteractor.getProjectTypes()
}
