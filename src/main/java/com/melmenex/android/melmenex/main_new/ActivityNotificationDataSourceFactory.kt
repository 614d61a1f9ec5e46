/*
 * Builds a new NotificationDataSource on each call from the view model's user interactor and
 * current filter type. It stores that source in mActivityNotificationDataSource, so the view model
 * always holds the newest one.
 */
package com.melmenex.android.melmenex.main_new

import com.melmenex.android.melmenex.common.paging.NotificationDataSource


class ActivityNotificationDataSourceFactory(private val viewModel: MainViewModel) : Function0<NotificationDataSource> {

    override fun invoke(): NotificationDataSource = with(viewModel) {
        val dataSource = NotificationDataSource(
            userInteractor = userInteractor,
            type = mActivityNotificationFilterType
        )
        mActivityNotificationDataSource = dataSource
        dataSource
    }

}
