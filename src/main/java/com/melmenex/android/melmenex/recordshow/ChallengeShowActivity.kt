/*
 * Shows one challenge record with its title, description, resources and a preview list of
 * contributions, and sends the user on to contribute, share, bookmark, report or browse
 * contributions. onCreate reads the challenge id from the intent, creates the heart and
 * inline-player view models, hides the content and passes the id to the inherited initViews.
 * initViewModel, an override of the base hook, connects the shared view model's LiveData to
 * observers that fill the views and reveal the layout once a record arrives. A positive
 * new-contribution id, received at creation or through onNewIntent, is stored on the view model
 * and shows a VictoryIceCreamDialog, whose callback opens that contribution. Segment analytics
 * failures are caught and only logged.
 */
package com.melmenex.android.melmenex.recordshow

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.melmenex.Interest
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.RecordCardListener
import com.melmenex.android.melmenex.common.recyclerview.InlinePlayerViewModel
import com.melmenex.android.melmenex.common.recyclerview.MarginItemDecorationVertical
import com.melmenex.android.melmenex.common.recyclerview.adapter.RecordCardAdapter
import com.melmenex.android.melmenex.common.viewmodel.BookmarkViewModel
import com.melmenex.android.melmenex.common.viewmodel.HeartViewModel
import com.melmenex.android.melmenex.contribution.ContributionActivity
import com.melmenex.android.melmenex.contribution.VictoryIceCreamDialog
import com.melmenex.android.melmenex.databinding.ActivityChallengeShowBinding
import com.melmenex.android.melmenex.databinding.ViewTrendingTagsBinding
import com.melmenex.android.melmenex.di.ViewModelFactory
import com.melmenex.android.melmenex.login.LoginActivityLambda3
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerContributionsActivity
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerResourcesActivity
import com.melmenex.android.melmenex.search.SearchActivityExternalSyntheticLambda4
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import javax.inject.Inject
import timber.log.Timber

/**
 * Implements VictoryIceCreamDialog.Listener, so the dialog's view-contribution action arrives in
 * onViewContributionClick.
 */
class ChallengeShowActivity :
        RecordResourceActivity<ActivityChallengeShowBinding>(),
        VictoryIceCreamDialog.Listener {

    /**
     * Each injected factory is passed to ViewModelProvider with this activity as owner, so the
     * view models it builds are scoped to the activity.
     */
    @Inject
    lateinit var bookmarkViewModelFactory: ViewModelFactory<BookmarkViewModel>

    @Inject
    lateinit var heartViewModelFactory: ViewModelFactory<HeartViewModel>

    @Inject
    lateinit var inlinePlayerViewModelFactory: ViewModelFactory<InlinePlayerViewModel>

    /**
     * Assigned at the end of initViewModel, after the record observers are registered.
     * onLoadRecordDataObserver reads it, so it must be set before a record is delivered.
     */
    lateinit var mBookmarkViewModel: BookmarkViewModel

    lateinit var mHeartViewModel: HeartViewModel

    lateinit var mInlinePlayerViewModel: InlinePlayerViewModel

    lateinit var contributionAdapter: RecordCardAdapter
    /**
     * Created with the activity as context when the activity is constructed. onCreate attaches it
     * to the contributions preview list.
     */
    val contributionLayoutManager = LinearLayoutManager(this)

    /**
     * Mirrors the bookmark icon shown. It stays false until setBookmarkState runs for a loaded
     * record.
     */
    var mIsBookmarked = false

    override fun getViewBinding(): ActivityChallengeShowBinding =
            ActivityChallengeShowBinding.inflate(layoutInflater)

    /**
     * Computed again from binding.root on every access rather than cached.
     */
    override val mToolbarBinding
        get() = ViewTrendingTagsBinding.`bind$4`(binding.root)

    override val mResourceBinding
        get() = binding.vwResources

    /**
     * Stores the id on the inherited view model and subscribes this activity to its LiveData. The
     * record source has two observers: the data observer and
     * SearchActivityExternalSyntheticLambda4.
     */
    override fun initViewModel(recordId: Int) {
        super.initViewModel(recordId)
        mViewModel.recordId = recordId
        // Observed with an empty body, so only the presence of an observer matters here.
        mViewModel.initialization.observe(this) { }
        mViewModel.record.observe(this, onLoadRecordDataObserver)
        mViewModel.record.observe(this, SearchActivityExternalSyntheticLambda4(this))
        mViewModel.challengeResources.observe(this, onLoadResourcesObserver)
        mViewModel.subsetChallengeResources.observe(this, onLoadSubsetResourcesObserver)
        mViewModel.subsetContributions.observe(this, onLoadContributionsObserver)
        mBookmarkViewModel = ViewModelProvider(this, bookmarkViewModelFactory).get(BookmarkViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTitle = getString(R.string.toolbar_challenge_title)
        mScreen = Segment.Screen.STEP_SHOW

        // 0 is the default when the extra is absent. A missing or zero id therefore closes the
        // screen before any view model or view is set up.
        val challengeId = intent.getIntExtra("EXTRA_CHALLENGE_ID", 0)
        if (challengeId == 0) {
            Timber.e("Missing initialization parameters")
            finish()
            return
        }

        val heartViewModel = ViewModelProvider(this, heartViewModelFactory).get(HeartViewModel::class.java)
        mHeartViewModel = heartViewModel

        val inlinePlayerViewModel = ViewModelProvider(this, inlinePlayerViewModelFactory).get(InlinePlayerViewModel::class.java)
        mInlinePlayerViewModel = inlinePlayerViewModel

        // The content stays hidden until onLoadRecordDataObserver receives a non-null record and
        // makes it visible.
        binding.lytParent.visibility = View.INVISIBLE
        super.initViews(challengeId)

        binding.tvReport.setOnClickListener(onClickReportListener)

        // Sets up the contributions preview list. Margins come from dimension resources, layout
        // uses the shared layout manager, and card clicks go from a RecordCardAdapter to
        // recordCardListener.
        with(binding.vwResources.tvUsername as RecyclerView) {
            val sideMargin = resources.getDimension(R.dimen.global_side_margin).toInt()
            val topMargin = resources.getDimension(R.dimen.global_top_margin).toInt()
            val bottomMargin = resources.getDimension(R.dimen.record_card_margin_bottom).toInt()

            addItemDecoration(
                    MarginItemDecorationVertical(
                            topMargin,
                            marginLeftRight = sideMargin,
                            marginBottom = bottomMargin
                    )
            )
            layoutManager = contributionLayoutManager

            // The adapter is kept in a field as well as set on the list, because
            // onLoadContributionsObserver feeds it later.
            contributionAdapter = RecordCardAdapter(mInlinePlayerViewModel, this@ChallengeShowActivity).apply {
                listener = recordCardListener
                screen = mScreen
            }.also { adapter = it }
        }

        with(binding.vwResources.imgInterestDot as MaterialButton) {
            text = getString(R.string.view_all_contributions)

            // Opens the full contributions viewer for this challenge, using the challengeId
            // captured from onCreate.
            setOnClickListener {
                startActivity(RecordQuickViewerContributionsActivity.getNewIntent(
                        context = this@ChallengeShowActivity,
                        challengeContribution = true,
                        challengeId = challengeId
                ))
            }
        }

        // Reads the same extra that onNewIntent handles. Only a positive id shows the celebration
        // dialog; 0, a negative value or a missing extra skips it.
        val newContributionId = intent?.getIntExtra("EXTRA_NEW_CONTRIBUTION_ID", 0) ?: 0
        if (newContributionId > 0) {
            showNewContributionDialog(newContributionId)
        }
    }

    /**
     * A null record finishes the activity. A non-null record first updates the heart state and is
     * then treated as a RecordChallenge.
     */
    val onLoadRecordDataObserver = Observer<Record?> { record ->
        record?.let {
            mHeartViewModel.setRecordHearts(it)
            val challenge = record as RecordChallenge

            /**
             * Bookmark state, body and title are applied only when the id is positive. The share
             * and contribute listeners and the visibility change below apply to every non-null
             * record.
             */
            if (challenge.id > 0) {
                with (challenge){
                    // Both the bookmark view model and the local icon are updated from the
                    // challenge's followed flag.
                    mBookmarkViewModel.setBookmarkState(isBookmarked = followed, challenge = this, screen = mScreen)
                    setBookmarkState(challenge.followed)
                    with(binding) {
                        tvDescription.text = challenge.body
                        tvChallengeTitle.text = challenge.title
                    }
                }
            }

            with(binding) {
                // Uses the classId 0 constructor, so a tap shares this challenge.
                btnShare.setOnClickListener(ChallengeShowClickListener(record, this@ChallengeShowActivity))
                btnContribute.setOnClickListener { navToContribute() }
                lytParent.visibility = View.VISIBLE
            }
        } ?: run {
            finish()
        }
    }

    /**
     * An empty list only hides the view-all button, and the adapter keeps whatever it held before.
     * A non-empty list shows the button and replaces the adapter data.
     */
    val onLoadContributionsObserver = Observer<List<Record>> {
        with(binding.vwResources) {
            if (it.isEmpty()) {
                (imgInterestDot as MaterialButton).visibility = View.GONE
            } else {
                (imgInterestDot as MaterialButton).visibility = View.VISIBLE
                contributionAdapter.setDataList(it)
                contributionAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * The clicked position arrives as recordId and becomes the viewer's startingPosition. The
     * challenge id comes from the view model.
     */
    override fun onClickResources(recordId: Int) {
        startActivity(RecordQuickViewerResourcesActivity.getNewIntent(
                context = this,
                challengeShow = true,
                challengeId = mViewModel.recordId,
                startingPosition = recordId
        ))
    }

    /**
     * Tracking runs after super.onBackPressed and uses the record still held by the view model.
     * Nothing is sent unless a RecordChallenge has loaded.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val challenge = mViewModel.record.value
        if (challenge is RecordChallenge) {
            val eventMap = mapOf<String, Any?>(
                    "challenge_id" to challenge.id,
                    "challenge_title" to challenge.title,
                    "challenge_type" to challenge.interest,
                    "project_id" to challenge.project_id,
                    "project_type" to challenge.project.project_type,
                    "project_title" to challenge.project.title
            )
            // A Segment exception is caught and logged as a warning, so a tracking failure cannot
            // escape the back press.
            try {
                val analytics = Analytics.with(this)
                val properties = Properties()
                for ((key, value) in eventMap) {
                    properties[key] = value
                }
                analytics.track("Back Tapped on Step Show View", properties, null)
            } catch (e: Exception) {
                Timber.w("Segment failed for event: " + "Back Tapped on Step Show View")
            }
        }
    }

    fun navToContribute() {
        // The cast to a nullable RecordChallenge lets a missing record reach the toast branch
        // instead of failing.
        val record = mViewModel.record.value as RecordChallenge?
        if (record == null) {
            Timber.e("Challenge record cannot be null")
            Toast.makeText(
                    mViewModel.context,
                    R.string.toast_something_went_wrong,
                    Toast.LENGTH_SHORT
            ).show()
        } else {
            // Only interests that Interest reports as supported open ContributionActivity and send
            // Contribute Tapped.
            if (Interest(record.interest).isSupported) {
                startActivity(
                        ContributionActivity.getNewIntent(
                                this,
                                record.interest,
                                record.id,
                                fromChallenge = true
                        )
                )

                val eventMap = mutableMapOf<String, Any?>(
                        "challenge_id" to record.id,
                        "challenge_type" to record.interest)
                // Project fields are added only for a positive project id. For example, project id
                // 0 sends only challenge_id and challenge_type.
                record.project.run {
                    if (this.id > 0) {
                        eventMap.putAll(mapOf(
                                "project_id" to this.id,
                                "project_title" to this.title,
                                "project_type" to this.project_type
                        ))
                    }
                }
                try {
                    val analytics = Analytics.with(this)
                    val properties = Properties()
                    for ((key, value) in eventMap) {
                        properties[key] = value
                    }
                    analytics.track("Contribute Tapped", properties, null)
                } catch (e: Exception) {
                    Timber.w("Segment failed for event: " + "Contribute Tapped")
                }
            } else {
                // For an unsupported interest, the dialog's positive button clicks the bookmark
                // button programmatically. The dialog is shown through the inherited
                // mAlertDialogViewModel under a fixed tag.
                val builder = MaterialAlertDialogBuilder(this)
                        .setTitle(R.string.dialog_title_challenge_unsupported)
                        .setMessage(getString(R.string.dialog_message_challenge_unsupported, record.interest))
                        .setPositiveButton(android.R.string.yes) { _, _ ->
                            binding.btnBookmark.performClick()
                        }
                        .setNegativeButton(android.R.string.no, null)
                mAlertDialogViewModel.showDialog("ChallengeUnsupportedDialog", builder, supportFragmentManager)
            }
        }
    }

    /**
     * Changes only the local flag and the icon. The bookmark view model is updated separately by
     * the record observer.
     */
    fun setBookmarkState(isBookmarked: Boolean){
        mIsBookmarked = isBookmarked
        val btnResource = if (mIsBookmarked) R.drawable.ic_bookmark_filled else R.drawable.ic_bookmark
        binding.btnBookmark.setImageResource(btnResource)
    }

    /**
     * Opens the flagging screen for the challenge shown.
     */
    val onClickReportListener = LoginActivityLambda3(this)

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A positive id reloads the record and refreshes the contributions preview before the
        // dialog is shown. Any other value leaves the screen unchanged.
        val newContributionId = intent?.getIntExtra("EXTRA_NEW_CONTRIBUTION_ID", 0) ?: 0
        if (newContributionId > 0) {
            // Reloads the record
            mViewModel.loadRecord()
            mViewModel.refreshSubsetContributions()
            showNewContributionDialog(newContributionId)
        }
    }

    fun showNewContributionDialog(newContributionId: Int) {
        // Stored on the view model so that onViewContributionClick can read it after the dialog is
        // dismissed.
        mViewModel.newRecordId = newContributionId

        VictoryIceCreamDialog().show(
                supportFragmentManager,
                "VictoryIceCreamDialog"
        )
    }

    override fun onViewContributionClick() {
        // Opens RecordShowActivity for the stored id, and does nothing while newRecordId is null.
        mViewModel.newRecordId?.let {
            val intent = Intent(this, RecordShowActivity::class.java)
            intent.putExtra("EXTRA_RECORD_ID", it.toInt())
            startActivity(intent)
        }
    }

    val recordCardListener = object : RecordCardListener {
        // Toggles the heart through the heart view model, tagged with this screen.
        override fun onClickHeart(record: Record) {
            mHeartViewModel.toggleRecordHeart(record, mScreen)
        }

        // Opens the contributions viewer in single-page mode at the tapped card's position.
        override fun onClickRecord(context: Context, record: Record, screenPosition: Int) {
            startActivity(RecordQuickViewerContributionsActivity.getNewIntent(
                    context = this@ChallengeShowActivity,
                    challengeContribution = true,
                    challengeContributionSinglePage = true,
                    challengeId = mViewModel.recordId,
                    startingPosition = screenPosition
            ))
        }
    }

    companion object {
        /**
         * Only recordId is written, under EXTRA_CHALLENGE_ID, and onCreate requires it to be
         * non-zero.
         */
        fun getNewIntent(context: Context, recordId: Int, projectId: Int? = null): Intent {
            return Intent(context, ChallengeShowActivity::class.java).apply {
                putExtra("EXTRA_CHALLENGE_ID", recordId)
            }
        }
    }
}
