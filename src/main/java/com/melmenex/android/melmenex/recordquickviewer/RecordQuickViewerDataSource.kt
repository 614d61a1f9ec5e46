/*
 * Supplies the records for one tag page by page, passing each requested page number, which may be
 * null, to the interactor along with the tag name and page size.
 */
package com.melmenex.android.melmenex.recordquickviewer

import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.usecase.RecordInteractor
import com.melmenex.android.domain.usecase.getTagContributions
import com.melmenex.android.melmenex.common.paging.BaseStartingPageNumDataSource

class RecordQuickViewerDataSource(
        val tagName: String,
        initialPageNum: Int,
        val per: Int,
        val recordInteractor: RecordInteractor): BaseStartingPageNumDataSource<Record>(initialPageNum){

    /**
     * getTagContributions is an imported extension function on RecordInteractor that takes tag,
     * page, then size.
     */
    override suspend fun getResult(pageNum: Int?): List<Record> = recordInteractor.getTagContributions(tagName, pageNum, per)

}
