/*
 * Shows exactly one record in the quick viewer by turning the view model's single-record result
 * into a one-item paging list. loadRecords sets the record id and observes singleRecord; each
 * emitted value goes through onLoadSingleRecordObserver into loadRqvData. onCreate then stores the
 * record id and the open-comments flag on the view model and builds the Production for the adapter
 * from extras. getNewIntent writes all of these extras, with only the record id required.
 */
package com.melmenex.android.melmenex.recordquickviewer

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.paging.PagingData

import com.melmenex.android.domain.entity.Production
import com.melmenex.android.domain.entity.Record

class RecordQuickViewerSingleRecordActivity : RecordQuickViewerActivity() {
    /**
     * Each emission must be a non-null Record; the unchecked cast throws on anything else, and the
     * value is wrapped as a single page item.
     */
    private val onLoadSingleRecordObserver = Observer<Any?> {
        loadRqvData(PagingData.from(listOf(it as Record)))
    }

    override fun loadRecords() {
        // The base class asks for the records from its onCreate, so the record id is set here.
        mViewModel.recordId = intent.getIntExtra(EXTRA_RECORD_ID, 0)
        mViewModel.singleRecord.observe(this, onLoadSingleRecordObserver)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val recordId = intent.getIntExtra(EXTRA_RECORD_ID, 0)
        val scrollToComments = intent.getBooleanExtra(OPEN_COMMENT_SECTION, false)
        val mProduction = Production(
            intent.getIntExtra(EXTRA_PRODUCTION_ID, 0),
            intent.getStringExtra(EXTRA_PRODUCTION_NAME).orEmpty(),
            intent.getIntExtra(EXTRA_PRODUCTION_TAG_ID, 0),
            intent.getStringExtra(EXTRA_PRODUCTION_TAG_NAME).orEmpty()
        )

        mViewModel.recordId = recordId
        // False when the launch intent lacks OPEN_COMMENT_SECTION, so the comment section is
        // opened only on request.
        mViewModel.openCommentSection = scrollToComments

        initRqvAdapter(mProduction)
    }

    companion object {
        /**
         * These two keys are public, so other code can put or read them on an intent directly; the
         * production keys stay private.
         */
        const val EXTRA_RECORD_ID = "EXTRA_RECORD_ID"
        const val OPEN_COMMENT_SECTION = "OPEN_COMMENT_SECTION"
        private const val EXTRA_PRODUCTION_ID = "EXTRA_PRODUCTION_ID"
        private const val EXTRA_PRODUCTION_NAME = "EXTRA_PRODUCTION_NAME"
        private const val EXTRA_PRODUCTION_TAG_ID = "EXTRA_PRODUCTION_TAG_ID"
        private const val EXTRA_PRODUCTION_TAG_NAME = "EXTRA_PRODUCTION_TAG_NAME"

        /**
         * recordId has no default, so every caller must name a record; the production values
         * default to 0 and empty strings.
         */
        fun getNewIntent(
            context: Context,
            recordId: Int,
            openCommentSection: Boolean = false,
            productionId: Int = 0,
            productionName: String = "",
            productionTagId: Int = 0,
            productionTagName: String = ""
        ): Intent {
            return Intent(
                context,
                RecordQuickViewerSingleRecordActivity::class.java
            ).apply {
                putExtra(EXTRA_RECORD_ID, recordId)
                putExtra(OPEN_COMMENT_SECTION, openCommentSection)
                putExtra(EXTRA_PRODUCTION_ID, productionId)
                putExtra(EXTRA_PRODUCTION_NAME, productionName)
                putExtra(EXTRA_PRODUCTION_TAG_ID, productionTagId)
                putExtra(EXTRA_PRODUCTION_TAG_NAME, productionTagName)
            }
        }
    }
}
