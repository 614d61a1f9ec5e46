/*
 * Fetches the tags feed from the tags interactor and publishes it to mTagsFeed.
 */
package com.melmenex.android.melmenex.main_new

suspend fun MainViewModel.loadTagsFeed() {
    mTagsFeed.value = tagsInteractor.getTagsFeed()
}
