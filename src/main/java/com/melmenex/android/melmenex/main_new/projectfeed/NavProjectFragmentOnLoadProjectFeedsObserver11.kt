/*
 * Suspend function object that, when run in a coroutine scope, hands one captured PagingData
 * snapshot to the fragment's project feed adapter; submitData suspends while that data is being
 * presented.
 */
package com.melmenex.android.melmenex.main_new.projectfeed

import androidx.paging.PagingData
import com.melmenex.android.domain.entity.ForYouFeedItem
import kotlinx.coroutines.CoroutineScope

// Submits the loaded feed items to the project feed adapter
class NavProjectFragmentOnLoadProjectFeedsObserver11(
        private val fragment: NavProjectFragment,
        private val forYouFeedItems: PagingData<ForYouFeedItem>) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.mProjectFeedAdapter.submitData(forYouFeedItems)
    }
}
