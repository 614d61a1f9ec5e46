/*
 * Wraps a fixed tag list in static paging data and hands it to the featured-tags adapter.
 */
package com.melmenex.android.melmenex.search

import androidx.paging.PagingData
import com.melmenex.android.domain.entity.Tag

suspend fun submitFeaturedTags(tags: List<Tag>, activity: SearchActivity) {
    val data = PagingData.from(tags)
    activity.mFeaturedTagsAdapter.submitData(data)
}
