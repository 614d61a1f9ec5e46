/*
 * Screen that lists a project's completed steps as a paged, vertically spaced RecyclerView.
 * onCreate sets up the toolbar with an up button, reads the project id from the intent and
 * finishes at once if it is missing. It then stores the id on the view model, observes the view
 * model's closedChallenges, and hands each PagingData that arrives to the adapter inside
 * lifecycleScope. The toolbar's up button behaves like back.
 */
package com.melmenex.android.melmenex.projectshow

import android.os.Bundle
import android.view.MenuItem

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager

import com.melmenex.android.domain.entity.Record
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseActivity
import com.melmenex.android.melmenex.common.recyclerview.MarginItemDecorationVertical
import com.melmenex.android.melmenex.databinding.FragmentRecyclerviewBinding
import com.melmenex.android.melmenex.util.AppUtilityFuns

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

class ProjectShowClosedChallengesActivity :
    DaggerVmVbBaseActivity<ProjectShowViewModel, FragmentRecyclerviewBinding>
    (ProjectShowViewModel::class) {

    /**
     * Created during construction, so it is ready when onCreate passes it to
     * initPagingRecyclerView.
     */
    private val mRvLayoutManager: LinearLayoutManager = LinearLayoutManager(this)
    private val mRvAdapter: ProjectChallengeClosedAdapterPaging = ProjectChallengeClosedAdapterPaging()
    private var mJob: Job? = null

    override fun getViewBinding(): FragmentRecyclerviewBinding =
        FragmentRecyclerviewBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.apply {
            setSupportActionBar(toolbar)
            supportActionBar?.apply {
                title = "Completed Steps"
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
            }
            val projectId =
                intent.getIntExtra("EXTRA_PROJECT_ID", 0)
            // getIntExtra returns the default 0 when the extra is absent, so 0 counts as missing
            // and the screen closes without setting up the list.
            if (projectId == 0) {
                Timber.e("Missing initialization parameters")
                this@ProjectShowClosedChallengesActivity.finish()
                // Returning right after finish keeps the view model and list from being set up for
                // an invalid id.
                return
            }
            with(this@ProjectShowClosedChallengesActivity.mViewModel) {
                // The id is stored on the view model before closedChallenges is observed.
                this.projectId = projectId

                // The observer property is declared lower down but initialised during
                // construction, so it is already non-null here.
                closedChallenges.observe(
                    this@ProjectShowClosedChallengesActivity,
                    onLoadClosedChallengesObserver
                )
                mRvAdapter.screen = Segment.Screen.PROJECT_STEPS

                AppUtilityFuns.initPagingRecyclerView(rvRecyclerView, mRvAdapter, mRvLayoutManager)

                // The 16 and 12 dp values go through dpToInt to become pixels, while getDimension
                // already returns pixels and only needs toInt.
                rvRecyclerView.addItemDecoration(
                    MarginItemDecorationVertical(
                        AppUtilityFuns.dpToInt(
                            this@ProjectShowClosedChallengesActivity,
                            16
                        ), null, null,
                        resources.getDimension(R.dimen.global_side_margin).toInt(),
                        AppUtilityFuns.dpToInt(
                            this@ProjectShowClosedChallengesActivity,
                            12
                        )
                    )
                )
            }
        }
    }

    /**
     * Only the toolbar's home (up) item is handled here, by acting as back and returning true;
     * every other item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)

    /**
     * Each new PagingData is submitted from a coroutine in lifecycleScope, so the work is
     * cancelled when the activity's lifecycle is destroyed.
     */
    private val onLoadClosedChallengesObserver = Observer<PagingData<Record>> { challenges ->
        lifecycleScope.launch {
            mRvAdapter.submitData(challenges)
        }
    }
}
