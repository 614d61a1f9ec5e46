/*
 * Requests featured records with a limit of 1 and publishes the result to mFeaturedRecords.
 */
package com.melmenex.android.melmenex.main_new

suspend fun MainViewModel.loadFeaturedRecords() {
    mFeaturedRecords.value = recordInteractor.getFeaturedRecords(limit = 1)
}
