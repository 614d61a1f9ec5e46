/*
 * Shows a paged list of one project's open challenges and lets the user bookmark them. onCreate
 * reads the project id from the intent, hands it to ProjectShowViewModel, observes the project
 * record, and sets up the recycler view with a shared paging adapter. A bookmark tap goes to
 * BookmarkViewModel.toggleBookmark, and its result returns through bookmarkResult into
 * updateChallengeListBookmarkState. While paused, the activity listens for local bookmark
 * broadcasts that feed the same update. onResume stops listening and redraws every row.
 */
package com.melmenex.android.melmenex.projectshow

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.RecordCardListener
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseActivity
import com.melmenex.android.melmenex.common.recyclerview.MarginItemDecorationVertical
import com.melmenex.android.melmenex.common.viewmodel.BookmarkViewModel
import com.melmenex.android.melmenex.databinding.FragmentRecyclerviewBinding
import com.melmenex.android.melmenex.di.ViewModelFactory
import com.melmenex.android.melmenex.search.SearchActivityExternalSyntheticLambda3
import com.melmenex.android.melmenex.util.AppUtilityFuns
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The base class receives ProjectShowViewModel's class and this binding type; mViewModel and
 * binding used below are inherited from it.
 */
class ProjectShowOpenChallengesActivity : DaggerVmVbBaseActivity<ProjectShowViewModel, FragmentRecyclerviewBinding>(ProjectShowViewModel::class) {

    /**
     * Read in onCreate to build mBookmarkViewModel, so injection must be complete by that call.
     */
    @Inject
    lateinit var bookmarkViewModelFactory: ViewModelFactory<BookmarkViewModel>
    lateinit var mBookmarkViewModel: BookmarkViewModel

    override fun getViewBinding(): FragmentRecyclerviewBinding {
        return FragmentRecyclerviewBinding.inflate(layoutInflater)
    }

    /**
     * Created with the activity, so every PagingData submission and the redraw in onResume act on
     * this one adapter.
     */
    val mRvAdapter = ProjectChallengeOpenAdapterPaging()
    val mRvLayoutManager = LinearLayoutManager(this)

    var mJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(binding.toolbar)

        val actionBar: ActionBar? = supportActionBar
        actionBar?.let {
            // Set the action bar back button to look like an up button
            it.title = "Open Steps"
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
        }

        // An absent extra yields 0, so 0 is treated as the missing-parameter marker.
        val projectId = intent.getIntExtra("EXTRA_PROJECT_ID", 0)
        // Log an error if the activity is not provided with the correct parameters
        if (projectId == 0) {
            Timber.e("Missing initialization parameters")
            finish()
        }
        mViewModel.apply {
            this.projectId = projectId
            // The observer body is empty; observing only makes initialization active for this
            // activity's lifecycle.
            initialization.observe(this@ProjectShowOpenChallengesActivity, {

            })
            projectRecord.observe(this@ProjectShowOpenChallengesActivity, onLoadProjectObserver)
        }

        mBookmarkViewModel = ViewModelProvider(
            this,
            bookmarkViewModelFactory
        ).get(BookmarkViewModel::class.java)
        // Each toggleBookmark call from bookmarkListener reports its outcome here.
        mBookmarkViewModel.bookmarkResult.observe(this, onChallengeBookmarkResultObserver)

        binding.rvRecyclerView.apply {
            // Assigned before the adapter is attached, so bound cards can already forward bookmark
            // clicks.
            mRvAdapter.listener = bookmarkListener
            AppUtilityFuns.initPagingRecyclerView(this, mRvAdapter, mRvLayoutManager)

            // Items are spaced 16dp apart, with a 40dp top inset and side insets taken from
            // global_side_margin.
            addItemDecoration(MarginItemDecorationVertical(marginBottom = AppUtilityFuns.dpToInt(this@ProjectShowOpenChallengesActivity, 16), marginLeftRight = resources.getDimension(R.dimen.global_side_margin).toInt(), marginTop = AppUtilityFuns.dpToInt(this@ProjectShowOpenChallengesActivity, 40)))
        }
    }

    /**
     * Sets the loaded project on the adapter, then starts observing the open challenges.
     */
    val onLoadProjectObserver = SearchActivityExternalSyntheticLambda3(this)

    /**
     * submitData is a suspending call, so it runs in lifecycleScope; each new PagingData replaces
     * the one shown before.
     */
    val onLoadOpenChallengesObserver = Observer<PagingData<Record>> { challenges ->
        lifecycleScope.launch {
            mRvAdapter.submitData(challenges)
        }
    }

    val onBookmarkBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent ?: return
            // Both extras must be present; a broadcast carrying only one of them is ignored rather
            // than read with its default value.
            if (!intent.hasExtra("EXTRA_RECORD_ID")
                || !intent.hasExtra("EXTRA_IS_BOOKMARKED")
            ) {
                return
            }

            val id = intent.getIntExtra("EXTRA_RECORD_ID", 0)
            val isBookmarked = intent.getBooleanExtra("EXTRA_IS_BOOKMARKED", false)

            // Uses the same update path as onChallengeBookmarkResultObserver, so broadcast changes
            // and direct toggles end up in the same list state.
            mViewModel.updateChallengeListBookmarkState(id, isBookmarked)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item is the toolbar up arrow enabled in onCreate.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Listen for bookmark status changes while this activity is in the background
        val bmIntentFilter = 
            IntentFilter(BookmarkViewModel::class.java.name)
        // Registration happens on every pause, and the action string is BookmarkViewModel's fully
        // qualified class name.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            onBookmarkBroadcastReceiver, bmIntentFilter
        )
    }

    override fun onDestroy() {
        // Also unregisters here, which covers an activity that is paused and then destroyed
        // without resuming.
        super.onDestroy()
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(onBookmarkBroadcastReceiver)
    }

    override fun onResume() {
        super.onResume()
        // Stop listening while in the foreground and redraw the list with the current bookmark states
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(onBookmarkBroadcastReceiver)
        // Rebinds all rows, so bookmark changes received while paused become visible.
        mRvAdapter.notifyDataSetChanged()
    }

    val onChallengeBookmarkResultObserver = Observer<Record?> {
        // The record is cast to RecordChallenge, and its followed flag is used as the new bookmark
        // state for that id.
        mViewModel.updateChallengeListBookmarkState(it!!.id, (it as RecordChallenge).followed)
    }

    val bookmarkListener: RecordCardListener = object : RecordCardListener {
        override fun onClickBookmark(record: Record) {
            // The result is delivered through bookmarkResult, which onCreate observes.
            mBookmarkViewModel.toggleBookmark(record)
        }
    }
}
