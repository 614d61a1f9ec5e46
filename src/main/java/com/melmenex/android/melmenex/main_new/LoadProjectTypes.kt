package com.melmenex.android.melmenex.main_new

suspend fun MainViewModel.loadProjectTypes() {
    // Replaces the whole list on every load.
    mProjectTypes.value = recordInteractor.getProjectTypes()
}
