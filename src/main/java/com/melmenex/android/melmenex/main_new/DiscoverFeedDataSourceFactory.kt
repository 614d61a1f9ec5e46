/*
 * Creates a new DiscoverFeedDataSource on every call, backed by the view model's tags interactor,
 * and keeps no reference to it.
 */
package com.melmenex.android.melmenex.main_new

import com.melmenex.android.melmenex.main_new.discover.DiscoverFeedDataSource


class DiscoverFeedDataSourceFactory(private val viewModel: MainViewModel) : Function0<DiscoverFeedDataSource> {

    override fun invoke() = DiscoverFeedDataSource(tagsInteractor = viewModel.tagsInteractor)

}
