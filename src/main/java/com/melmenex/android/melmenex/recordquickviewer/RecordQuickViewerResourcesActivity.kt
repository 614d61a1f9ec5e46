/*
 * Opens a quick viewer over resource records for a record or a challenge, choosing one of three
 * record streams by launch flags. getNewIntent packs every launch value into extras under the
 * companion's keys. onCreate copies the record id, challenge id and start position into the shared
 * view model, builds a Production from four extras and hands it to the adapter. loadRecords reads
 * the two flags and observes exactly one view-model stream with the base class's shared observer.
 * Keys must match between getNewIntent and the reads here, since a missing extra silently falls
 * back to 0, false or an empty string.
 */
package com.melmenex.android.melmenex.recordquickviewer

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.melmenex.android.domain.entity.Production

class RecordQuickViewerResourcesActivity : RecordQuickViewerActivity() {

    override fun loadRecords() {
        val showChallengeId = intent.getBooleanExtra(EXTRA_CHALLENGE_SHOW, false)
        val showPromptId = intent.getBooleanExtra(EXTRA_PROMPT_INTERSTITIAL, false)
        // The base class asks for the records from its onCreate, so the challenge id is set here.
        mViewModel.challengeId = intent.getIntExtra(EXTRA_CHALLENGE_ID, 0)
        // The challenge flag is checked first, so when both flags are true only challengeResources
        // is observed; with neither set, the plain record resources are used.
        if (showChallengeId) {
            mViewModel.challengeResources.observe(this, onLoadQuickViewerRecordsObserver)
        }
        else if (showPromptId) {
            mViewModel.challengeResourcesNew.observe(this, onLoadQuickViewerRecordsObserver)
        }
        else {
            mViewModel.recordResources.observe(this, onLoadQuickViewerRecordsObserver)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Absent extras default to 0 here, so a launch without getNewIntent still runs with id 0.
        mViewModel.recordId = intent.getIntExtra(EXTRA_RECORD_ID, 0)
        mViewModel.challengeId = intent.getIntExtra(EXTRA_CHALLENGE_ID, 0)
        startPosition = intent.getIntExtra(EXTRA_STARTING_POSITION, 0)

        // orEmpty turns a missing name extra into an empty string, so the Production never holds a
        // null name.
        val mProduction = Production(
            intent.getIntExtra(EXTRA_PRODUCTION_ID, 0),
            intent.getStringExtra(EXTRA_PRODUCTION_NAME).orEmpty(),
            intent.getIntExtra(EXTRA_PRODUCTION_TAG_ID, 0),
            intent.getStringExtra(EXTRA_PRODUCTION_TAG_NAME).orEmpty()
        )

        // Called last, after super.onCreate and the view-model fields are filled, so the adapter
        // sees the final start position and ids.
        initRqvAdapter(mProduction)
    }

    companion object {
        /**
         * The keys are private, so intents for this screen can only be built through getNewIntent.
         */
        private const val EXTRA_CHALLENGE_SHOW = "EXTRA_CHALLENGE_SHOW"
        private const val EXTRA_PROMPT_INTERSTITIAL = "EXTRA_PROMPT_INTERSTITIAL"
        private const val EXTRA_RECORD_ID = "EXTRA_RECORD_ID"
        private const val EXTRA_CHALLENGE_ID = "EXTRA_CHALLENGE_ID"
        private const val EXTRA_STARTING_POSITION = "EXTRA_STARTING_POSITION"
        private const val EXTRA_PRODUCTION_ID = "EXTRA_PRODUCTION_ID"
        private const val EXTRA_PRODUCTION_NAME = "EXTRA_PRODUCTION_NAME"
        private const val EXTRA_PRODUCTION_TAG_ID = "EXTRA_PRODUCTION_TAG_ID"
        private const val EXTRA_PRODUCTION_TAG_NAME = "EXTRA_PRODUCTION_TAG_NAME"

        /**
         * Every parameter has a default; for example getNewIntent(context, recordId = 5) leaves
         * both flags false, so loadRecords observes recordResources for record 5.
         */
        fun getNewIntent(
            context: Context,
            challengeShow: Boolean = false,
            promptInterstitial: Boolean = false,
            recordId: Int = 0,
            challengeId: Int = 0,
            startingPosition: Int = 0,
            productionId: Int = 0,
            productionName: String = "",
            productionTagId: Int = 0,
            productionTagName: String = ""
        ): Intent {
            return Intent(context, RecordQuickViewerResourcesActivity::class.java).apply {
                putExtra(EXTRA_CHALLENGE_SHOW, challengeShow)
                putExtra(EXTRA_PROMPT_INTERSTITIAL, promptInterstitial)
                putExtra(EXTRA_RECORD_ID, recordId)
                putExtra(EXTRA_CHALLENGE_ID, challengeId)
                putExtra(EXTRA_STARTING_POSITION, startingPosition)
                putExtra(EXTRA_PRODUCTION_ID, productionId)
                putExtra(EXTRA_PRODUCTION_NAME, productionName)
                putExtra(EXTRA_PRODUCTION_TAG_ID, productionTagId)
                putExtra(EXTRA_PRODUCTION_TAG_NAME, productionTagName)
            }
        }
    }
}
