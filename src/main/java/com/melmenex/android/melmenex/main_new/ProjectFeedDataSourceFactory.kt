/*
 * Creates a new ProjectFeedNewDataSource on each call from the view model's record interactor and
 * its current filter and sort parameters. It stores the source in mProjectFeedDataSource. The
 * parameters are read at creation, so later changes apply only to the next source.
 */
package com.melmenex.android.melmenex.main_new

import com.melmenex.android.melmenex.main_new.projectfeed.ProjectFeedNewDataSource


class ProjectFeedDataSourceFactory(private val viewModel: MainViewModel) : Function0<ProjectFeedNewDataSource> {

    override fun invoke(): ProjectFeedNewDataSource {
        val dataSource = ProjectFeedNewDataSource(
            recordInteractor = viewModel.recordInteractor,
            parameters = viewModel.mProjectFeedFilterSortParameters
        )
        viewModel.mProjectFeedDataSource = dataSource
        return dataSource
    }

}
