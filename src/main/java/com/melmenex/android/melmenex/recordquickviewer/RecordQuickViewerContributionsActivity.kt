/*
 * Opens the record quick viewer on a list of contributions and uses boolean intent extras to pick
 * which of four view-model streams supplies the records. Callers build the launch intent with
 * getNewIntent, which writes every extra, defaults included. loadRecords copies the list keys and
 * the starting record into the shared view model, then observes exactly one stream with its
 * matching observer. A contribution subfeed takes precedence over the challenge flags, a challenge
 * single page is chosen only when both challenge flags are set, and every other case falls back to
 * project contributions. onCreate separately reads the starting position and builds a Production
 * from the production extras for the adapter setup.
 */
package com.melmenex.android.melmenex.recordquickviewer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.melmenex.android.domain.entity.Production
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.melmenex.common.VideoContentHelperExternalSyntheticLambda0
import com.melmenex.android.melmenex.login.DispatchObserver
import com.melmenex.android.melmenex.main_new.MainActivityObserver
import com.melmenex.android.melmenex.search.SearchActivityObserver

/**
 * Record quick viewer for contributions. Besides the common extras it carries a sorting type,
 * an interest filter and an order date, which are passed on to the view model.
 */
class RecordQuickViewerContributionsActivity : RecordQuickViewerActivity(){
    /**
     * The keys are private to this class, so outside callers fill them through getNewIntent.
     */
    companion object {
        private const val EXTRA_CONTRIBUTION_SUBFEED = "EXTRA_CONTRIBUTION_SUBFEED"
        private const val EXTRA_CHALLENGE_CONTRIBUTION = "EXTRA_CHALLENGE_CONTRIBUTION"
        private const val EXTRA_CHALLENGE_CONTRIBUTION_SINGLE_PAGE = "EXTRA_CHALLENGE_CONTRIBUTION_SINGLE_PAGE"
        private const val EXTRA_PROJECT_ID = "EXTRA_PROJECT_ID"
        private const val EXTRA_CHALLENGE_ID = "EXTRA_CHALLENGE_ID"
        private const val EXTRA_ORDER_DATE_RAW = "EXTRA_ORDER_DATE_RAW"
        private const val EXTRA_RECORD_SORT_TYPE = "EXTRA_RECORD_SORT_TYPE"
        private const val EXTRA_RECORD_FILTER_INTEREST = "EXTRA_RECORD_FILTER_INTEREST"
        private const val EXTRA_STARTING_POSITION = "EXTRA_STARTING_POSITION"

        private const val EXTRA_PRODUCTION_ID = "EXTRA_PRODUCTION_ID"
        private const val EXTRA_PRODUCTION_NAME = "EXTRA_PRODUCTION_NAME"
        private const val EXTRA_PRODUCTION_TAG_ID = "EXTRA_PRODUCTION_TAG_ID"
        private const val EXTRA_PRODUCTION_TAG_NAME = "EXTRA_PRODUCTION_TAG_NAME"
        private const val EXTRA_STARTING_RECORD_ID = "EXTRA_STARTING_RECORD_ID"
        private const val EXTRA_PAGE_NUM = "EXTRA_PAGE_NUM"

        /**
         * This function returns the appropriate [Intent] for this activity
         */
        fun getNewIntent(context: Context,
                         contributionSubfeed: Boolean = false,
                         challengeContribution: Boolean = false,
                         challengeContributionSinglePage: Boolean = false,
                         projectId: Int = 0,
                         challengeId: Int = 0,
                         orderDateRaw: String = "",
                         recordSortType: String? = null,
                         recordFilterInterest: String? = null,
                         startingPosition: Int = 0,
                         productionId: Int = 0,
                         productionName: String = "",
                         productionTagId: Int = 0,
                         productionTagName: String = "",
                         startingRecordId: Int = 0,
                         pageNum: Int = 1): Intent {
            // Every extra is written even when it is left at its default, so the reads in
            // loadRecords and onCreate find a value of the expected type. The defaults given at
            // those reads only matter for intents not built here.
            val intent = Intent(context,
                    RecordQuickViewerContributionsActivity::class.java)
            intent.putExtra(EXTRA_CONTRIBUTION_SUBFEED, contributionSubfeed)
            intent.putExtra(EXTRA_CHALLENGE_CONTRIBUTION, challengeContribution)
            intent.putExtra(EXTRA_CHALLENGE_CONTRIBUTION_SINGLE_PAGE, challengeContributionSinglePage)
            intent.putExtra(EXTRA_PROJECT_ID, projectId)
            intent.putExtra(EXTRA_CHALLENGE_ID, challengeId)
            intent.putExtra(EXTRA_ORDER_DATE_RAW, orderDateRaw)
            intent.putExtra(EXTRA_RECORD_SORT_TYPE, recordSortType)
            intent.putExtra(EXTRA_RECORD_FILTER_INTEREST, recordFilterInterest)
            intent.putExtra(EXTRA_STARTING_POSITION, startingPosition)
            intent.putExtra(EXTRA_PRODUCTION_ID, productionId)
            intent.putExtra(EXTRA_PRODUCTION_NAME, productionName)
            intent.putExtra(EXTRA_PRODUCTION_TAG_ID, productionTagId)
            intent.putExtra(EXTRA_PRODUCTION_TAG_NAME, productionTagName)
            intent.putExtra(EXTRA_STARTING_RECORD_ID, startingRecordId)
            // pageNum defaults to 1 here and in loadRecords, and the ids default to 0. With all
            // defaults the viewer asks for record id 0 on page 1.
            intent.putExtra(EXTRA_PAGE_NUM, pageNum)
            return intent
        }
    }

    //Observers
    val onLoadChallengeContributionSinglePageObserver: Observer<Any?> = DispatchObserver(this)
    /**
     * Each observer is built with this activity. loadRecords attaches exactly one of these four,
     * chosen by the flags, to its matching view-model stream.
     */
    val onFoundContributionSubFeedStartingIndex: Observer<Any?> = VideoContentHelperExternalSyntheticLambda0(this)
    val onFoundChallengeContributionsStartingIndex: Observer<Any?> = MainActivityObserver(this)
    val onFoundProjectContributionsStartingIndex: Observer<Any?> = SearchActivityObserver(this)

    /**
     * As a trace, subfeed=false, challenge=true and singlePage=false lead to
     * challengeContributionsStartingIndex. Setting singlePage as well switches to
     * challengeContributionSinglePage, and with both challenge flags false the project stream is
     * observed.
     */
    override fun loadRecords() {
        val intent = intent
        // Missing flags read as false, so an intent with none of them set shows project
        // contributions.
        val contributionSubfeed = intent.getBooleanExtra(EXTRA_CONTRIBUTION_SUBFEED, false)
        val challengeContribution = intent.getBooleanExtra(EXTRA_CHALLENGE_CONTRIBUTION, false)
        val challengeContributionSinglePage = intent.getBooleanExtra(EXTRA_CHALLENGE_CONTRIBUTION_SINGLE_PAGE, false)

        /**IMPORTANT - Two fields need to be supplied regardless*/
        with(mViewModel as RecordQuickViewerViewModel){
            // These two are set before any branch is chosen, defaulting to id 0 and page 1, so
            // they are in place whichever stream is observed.
            rqvStartingRecordId = intent.getIntExtra(EXTRA_STARTING_RECORD_ID, 0)
            rqvStartingRecordPageNum = intent.getIntExtra(EXTRA_PAGE_NUM, 1)
            // The base class asks for the records from its onCreate, so the list's keys are set
            // here, before the starting index is asked for. A missing order date becomes an empty
            // string, while a missing sort type or interest filter stays null.
            projectId = intent.getIntExtra(EXTRA_PROJECT_ID, 0)
            challengeId = intent.getIntExtra(EXTRA_CHALLENGE_ID, 0)
            orderDateRaw = intent.getStringExtra(EXTRA_ORDER_DATE_RAW) ?: ""
            recordSortType = intent.getStringExtra(EXTRA_RECORD_SORT_TYPE)
            recordFilterInterest = intent.getStringExtra(EXTRA_RECORD_FILTER_INTEREST)

            // Observing with the activity as lifecycle owner keeps the stream active only while
            // the activity is started and removes the observer when it is destroyed.
            if(contributionSubfeed){
                //Step 1 - Find out the starting record's index first
                contributionSubFeedStartingIndex.observe(this@RecordQuickViewerContributionsActivity, onFoundContributionSubFeedStartingIndex)
            } else{
                if(challengeContribution){
                    // Here the bare name is the local Boolean flag, which hides the view model's
                    // member of the same name. Inside the branch, "this." selects the view model's
                    // stream instead.
                    if(challengeContributionSinglePage){
                        /**Challenge Contributions Single Page*/
                        this.challengeContributionSinglePage.observe(this@RecordQuickViewerContributionsActivity, onLoadChallengeContributionSinglePageObserver)

                    } else{
                        /**In this case, we need to find out its index first*/
                        challengeContributionsStartingIndex.observe(this@RecordQuickViewerContributionsActivity, onFoundChallengeContributionsStartingIndex)
                    }

                } else{
                    //Project Contributions
                    projectContributionsStartingIndex.observe(this@RecordQuickViewerContributionsActivity, onFoundProjectContributionsStartingIndex)
                }
            }
        }

    }

    /**
     * startPosition is assigned only after super.onCreate has returned, so code that runs during
     * super.onCreate sees its earlier value.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent

        startPosition = intent.getIntExtra(EXTRA_STARTING_POSITION, 0)

        // Missing production extras give id 0, tag id 0 and an empty title and tag name rather
        // than null, so a Production is always built and passed to initRqvAdapter.
        val production = Production(
                id = intent.getIntExtra(EXTRA_PRODUCTION_ID, 0),
                title = intent.getStringExtra(EXTRA_PRODUCTION_NAME) ?: "",
                tag_id = intent.getIntExtra(EXTRA_PRODUCTION_TAG_ID, 0),
                tag_name = intent.getStringExtra(EXTRA_PRODUCTION_TAG_NAME) ?: ""
        )

        initRqvAdapter(production)
    }
}
