/*
 * Shows featured records in the quick viewer by observing the view model's featured stream,
 * starting at the position passed in the intent.
 */
package com.melmenex.android.melmenex.recordquickviewer

import android.os.Bundle
import androidx.lifecycle.Observer
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.melmenex.search.SearchActivityExternalSyntheticLambda4

class RecordQuickViewerFeaturedRecordActivity: RecordQuickViewerActivity(){

    val onLoadFeaturedRecordsObserver: Observer<Any?> = SearchActivityExternalSyntheticLambda4(this)

    override fun loadRecords() {
        (mViewModel as RecordQuickViewerViewModel).featuredRecords.observe(this, onLoadFeaturedRecordsObserver)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The key is spelled out here and must match the launching intent's extra. A missing extra
        // means position 0.
        startPosition = intent.getIntExtra("EXTRA_STARTING_POSITION", 0)
    }

}
