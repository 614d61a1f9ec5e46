/*
 * Forwards a stream of tag search result pages to the activity's tag result adapter.
 */
package com.melmenex.android.melmenex.search

import androidx.paging.PagingData
import com.melmenex.android.domain.entity.Tag

suspend fun submitTagSearchResults(activity: SearchActivity, tags: PagingData<Tag>) {
    activity.mTagSearchResultAdapter.submitData(tags)
}
