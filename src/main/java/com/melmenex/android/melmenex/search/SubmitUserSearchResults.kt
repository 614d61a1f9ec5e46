/*
 * Forwards a stream of user search result pages to the activity's user result adapter.
 */
package com.melmenex.android.melmenex.search

import androidx.paging.PagingData
import com.melmenex.android.domain.entity.User

suspend fun submitUserSearchResults(activity: SearchActivity, users: PagingData<User>) {
    activity.searchUserResultAdapter.submitData(users)
}
