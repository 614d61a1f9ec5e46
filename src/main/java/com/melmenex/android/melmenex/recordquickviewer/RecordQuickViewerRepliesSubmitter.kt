/*
 * Pushes a stream of reply pages into a comment row's nested adapter. invoke suspends in
 * submitData, so it must run in a coroutine after the row has been bound.
 */
package com.melmenex.android.melmenex.recordquickviewer

import androidx.paging.PagingData
import com.melmenex.android.domain.entity.Comment

class RecordQuickViewerRepliesSubmitter constructor(private val holder: RecordQuickViewerCommentsViewHolder,
                                                    private val replies: PagingData<Comment>) {
    suspend operator fun invoke(){
        holder.mRecordQuickViewerSubCommentsAdapter.submitData(replies)
    }
}
