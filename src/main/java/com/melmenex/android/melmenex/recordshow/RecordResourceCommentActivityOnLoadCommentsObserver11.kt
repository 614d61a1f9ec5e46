package com.melmenex.android.melmenex.recordshow

import androidx.paging.PagingData

import com.melmenex.android.domain.entity.Comment

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine body that hands one PagingData of comments to the comment screen's list.
 * submitData suspends for as long as that generation is collected, so run it in a job the next
 * PagingData can cancel. completion is not used.
 */
class RecordResourceCommentActivityOnLoadCommentsObserver11(
    private val activity: RecordResourceCommentActivity,
    private val comments: PagingData<*>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        activity.mRvAdapter.submitData(comments as PagingData<Comment>)
    }
}
