package com.melmenex.android.melmenex.recordquickviewer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.melmenex.android.domain.entity.Record

class RecordQuickViewerProjectFeedActivity : RecordQuickViewerActivity() {
    /**
     * Each emission of the single record replaces the data source with one that filters that
     * record out, then starts the normal load.
     */
    private val onLoadPrefixRecordObserver = Observer<Record> {
        getMViewModel().projectContributionsDataSource =
            RecordQuickViewerProjectContributionsWithPrefixRecordDataSource(
                projectId = getMViewModel().projectId,
                sort = getMViewModel().sort,
                interest = getMViewModel().interest,
                recordInteractor = getMViewModel().recordInteractor,
                prefixRecord = it
            )
        // Calls the parent's loadRecords. Calling this class's loadRecords would only register
        // this observer again.
        super@RecordQuickViewerProjectFeedActivity.loadRecords()
    }

    /**
     * Loading is deferred until singleRecord emits, rather than starting right away.
     */
    override fun loadRecords() {
        getMViewModel().singleRecord.observe(this, onLoadPrefixRecordObserver)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setup viewModels
        val projectId = intent.getIntExtra(EXTRA_PROJECT_ID, 0)
        val challengeId = intent.getIntExtra(EXTRA_CHALLENGE_ID, 0)
        val recordId = intent.getIntExtra(EXTRA_PREFIX_RECORD_ID, 0)
        getMViewModel().projectId = projectId
        getMViewModel().challengeId = challengeId
        getMViewModel().recordId = recordId
    }

    companion object {
        private const val EXTRA_CHALLENGE_CONTRIBUTION = "EXTRA_CHALLENGE_CONTRIBUTION"
        private const val EXTRA_PROJECT_ID = "EXTRA_PROJECT_ID"
        private const val EXTRA_CHALLENGE_ID = "EXTRA_CHALLENGE_ID"
        private const val EXTRA_PREFIX_RECORD_ID = "EXTRA_PREFIX_RECORD_ID"
        /**
         * recordId must be given. The other values default to false or 0.
         */
        fun getNewIntent(
            context: Context, challengeContribution: Boolean = false,
            projectId: Int = 0, challengeId: Int = 0, recordId: Int
        ) =
            Intent(context, RecordQuickViewerProjectFeedActivity::class.java)
                .apply {
                    putExtra(EXTRA_CHALLENGE_CONTRIBUTION, challengeContribution)
                    putExtra(EXTRA_PROJECT_ID, projectId)
                    putExtra(EXTRA_CHALLENGE_ID, challengeId)
                    putExtra(EXTRA_PREFIX_RECORD_ID, recordId)
                }
    }
}
