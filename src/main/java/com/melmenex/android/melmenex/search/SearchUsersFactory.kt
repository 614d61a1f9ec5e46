/*
 * Creates a fresh users data source on each invocation and stores it on the view model, so
 * userResultTotal reflects the newest one.
 */
package com.melmenex.android.melmenex.search

class SearchUsersFactory(private val viewModel: SearchViewModel) :
    Function0<SearchUsersDataSource> {

    override fun invoke(): SearchUsersDataSource {
        val searchUsersDataSource =
            SearchUsersDataSource(viewModel.userInteractor, viewModel.mSearchUsersFilter)
        viewModel.mSearchUsersDataSource = searchUsersDataSource
        return searchUsersDataSource
    }

}
