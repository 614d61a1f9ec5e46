package com.melmenex.android.melmenex.recordquickviewer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.melmenex.android.melmenex.search.SearchActivityExternalSyntheticLambda3

class RecordQuickViewerProjectFeedActivity : RecordQuickViewerActivity() {
    /**
     * Each emission of the single record makes it the prefix record and loads the project's (or,
     * with EXTRA_CHALLENGE_CONTRIBUTION, the challenge's) contributions with that record in front.
     */
    private val onLoadPrefixRecordObserver: Observer<Any?> = SearchActivityExternalSyntheticLambda3(this)

    /**
     * Loading is deferred until singleRecord emits, rather than starting right away.
     */
    override fun loadRecords() {
        // The base class asks for the records from its onCreate, so the record id is set here.
        mViewModel.recordId = intent.getIntExtra(EXTRA_PREFIX_RECORD_ID, 0)
        mViewModel.singleRecord.observe(this, onLoadPrefixRecordObserver)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setup viewModels
        val projectId = intent.getIntExtra(EXTRA_PROJECT_ID, 0)
        val challengeId = intent.getIntExtra(EXTRA_CHALLENGE_ID, 0)
        val recordId = intent.getIntExtra(EXTRA_PREFIX_RECORD_ID, 0)
        mViewModel.projectId = projectId
        mViewModel.challengeId = challengeId
        mViewModel.recordId = recordId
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
