/*
 * Starts the quick viewer on the records of one tag, opened at a given record. getNewIntent packs
 * the tag, record, page and production details into extras. onCreate turns the production extras
 * into a Production for the adapter. loadRecords copies the tag, record and page into the shared
 * view model and watches for the starting index. Each extra is read back under the key it was
 * written with, and with the same default.
 */
package com.melmenex.android.melmenex.recordquickviewer

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.Observer

import com.melmenex.android.domain.entity.Production
import com.melmenex.android.melmenex.login.DispatchObserver

class RecordQuickViewerTagContributionsActivity : RecordQuickViewerActivity() {

    companion object {

        /**
         * Defaults of 0, the empty string and 1 match the fallbacks used when reading, so an
         * omitted argument reads back unchanged.
         */
        fun getNewIntent(context: Context, tagName: String, recordId: Int, productionId: Int = 0, productionName: String = "", productionTagId: Int = 0, productionTagName: String = "", pageNum: Int = 1): Intent {
            return Intent(context, RecordQuickViewerTagContributionsActivity::class.java).apply {
                putExtra("EXTRA_TAG_NAME", tagName)
                putExtra("EXTRA_RECORD_ID", recordId)
                putExtra("EXTRA_PRODUCTION_ID", productionId)
                putExtra("EXTRA_PRODUCTION_NAME", productionName)
                putExtra("EXTRA_PRODUCTION_TAG_ID", productionTagId)
                putExtra("EXTRA_PRODUCTION_TAG_NAME", productionTagName)
                putExtra("EXTRA_PAGE_NUM", pageNum)
            }
        }
    }

    override fun loadRecords() {
        // Casts the inherited view model, so a view model of any other type fails here with a
        // ClassCastException.
        with(mViewModel as RecordQuickViewerViewModel) {
            rqvTagName = intent.getStringExtra("EXTRA_TAG_NAME") ?: ""
            rqvStartingRecordId = intent.getIntExtra("EXTRA_RECORD_ID", 0)
            rqvStartingRecordPageNum = intent.getIntExtra("EXTRA_PAGE_NUM", 1)
            tagContributionStartingIndex.observe(this@RecordQuickViewerTagContributionsActivity, onFoundStartingCoordinate)
        }
    }

    // Opens the list at the starting record once its index is known.
    val onFoundStartingCoordinate: Observer<Any?> = DispatchObserver(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val productionId = intent.getIntExtra("EXTRA_PRODUCTION_ID", 0)
        val productionName = intent.getStringExtra("EXTRA_PRODUCTION_NAME")?:""
        val productionTagId = intent.getIntExtra("EXTRA_PRODUCTION_TAG_ID", 0)
        val productionTagName = intent.getStringExtra("EXTRA_PRODUCTION_TAG_NAME")?: ""

        initRqvAdapter(Production(productionId, productionName, productionTagId, productionTagName))
    }
}
