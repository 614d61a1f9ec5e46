/*
 * When invoked, supplies a new ResourceDataSource for the captured record's id with the CHILDREN
 * filter, using the view model's interactor; updateCurrentRecord uses it to build remixes.
 */
package com.melmenex.android.melmenex.recordquickviewer

import com.melmenex.android.data.api.dto.RequestRecordResourceFilterType
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.melmenex.recordshow.ResourceDataSource

class RecordQuickViewerViewModelGetRemixes(private val viewModel: RecordQuickViewerViewModel,
                                           private val record: Record)
    : () -> ResourceDataSource {
    override fun invoke(): ResourceDataSource =
        ResourceDataSource(viewModel.recordInteractor, record.id, RequestRecordResourceFilterType.CHILDREN)
}
