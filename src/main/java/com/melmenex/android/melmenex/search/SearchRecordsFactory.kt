/*
 * Creates a fresh records data source on each invocation from the view model's interactor and
 * shared filter.
 */
package com.melmenex.android.melmenex.search

class SearchRecordsFactory(private val viewModel: SearchViewModel) :
    Function0<SearchRecordsDataSource> {

    override fun invoke(): SearchRecordsDataSource {
        val searchRecordsDataSource =
            SearchRecordsDataSource(viewModel.recordInteractor, viewModel.mSearchRecordsFilter)
        // Stored so recordResultTotal reads the newest source.
        viewModel.mSearchRecordsDataSource = searchRecordsDataSource
        return searchRecordsDataSource
    }

}
