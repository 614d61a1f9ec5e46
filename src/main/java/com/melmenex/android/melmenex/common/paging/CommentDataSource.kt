/*
 * Loads a record's comments page by page, passing true plus parentCommentId when a parent comment
 * is set. A null reply becomes an empty page, which ends paging.
 */
package com.melmenex.android.melmenex.common.paging

import com.melmenex.android.domain.entity.Comment
import com.melmenex.android.domain.usecase.RecordInteractor

class CommentDataSource(
    private val recordId : Int,
    private val recordInteractor: RecordInteractor,
    private val parentCommentId : Int? = null
) : BaseDataSource<Comment>() {

    override suspend fun getResult(page: Int?): List<Comment> {
        return recordInteractor.getComments(recordId, page, parentCommentId != null, parentCommentId) ?: listOf()
    }

}
