/*
 * Supplies challenge contribution records page by page: each requested page number, which may be
 * null, goes to the record interactor along with the fixed page size and the optional tag name.
 */
package com.melmenex.android.melmenex.recordquickviewer

import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.usecase.RecordInteractor
import com.melmenex.android.melmenex.common.paging.BaseStartingPageNumDataSource

class RecordQuickViewerChallengeDataSource(val per: Int,
                                           val tagName: String?,
                                           val recordInteractor: RecordInteractor,
                                           initialPageNum: Int): BaseStartingPageNumDataSource<Record>(initialPageNum){

    /**
     * The interactor takes its arguments in the order per, page, tag.
     */
    override suspend fun getResult(pageNum: Int?): List<Record> = recordInteractor.getChallengeContributions(per, pageNum, tagName)
}
