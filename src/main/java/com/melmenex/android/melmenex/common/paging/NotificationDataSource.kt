package com.melmenex.android.melmenex.common.paging

import com.melmenex.android.data.api.dto.NotificationRequestFilterType
import com.melmenex.android.domain.entity.Notification
import com.melmenex.android.domain.entity.NotificationComment
import com.melmenex.android.domain.entity.NotificationContribution
import com.melmenex.android.domain.entity.NotificationFeature
import com.melmenex.android.domain.entity.NotificationHeart
import com.melmenex.android.domain.entity.NotificationMention
import com.melmenex.android.domain.entity.NotificationMessage
import com.melmenex.android.domain.entity.NotificationRemix
import com.melmenex.android.domain.usecase.UserInteractor
import com.melmenex.android.domain.usecase.getNotifications

/**
 * A null type sends a null filter value to getNotifications.
 */
class NotificationDataSource(private val userInteractor: UserInteractor,
                                      private var type: NotificationRequestFilterType?)
    : BaseDataSource<Notification>() {
    // Whether the last fetched page was empty before filtering.
    private var fetchedPageEmpty = false

    /**
     * Filtering runs after the fetch, so a page can hold fewer items than were fetched, or none at
     * all; only a fetched page that was empty ends paging.
     */
    override suspend fun getResult(page: Int?): List<Notification> {
        // Only the notification kinds the UI can show are kept
        return userInteractor.getNotifications(page, type?.value).also { fetchedPageEmpty = it.isEmpty() }.filter {
            it is NotificationContribution || it is NotificationComment || it is NotificationFeature
                    || it is NotificationHeart || it is NotificationMention || it is NotificationMessage || it is NotificationRemix
        }
    }

    override fun isLastPage(result: List<Notification>) = fetchedPageEmpty
}
