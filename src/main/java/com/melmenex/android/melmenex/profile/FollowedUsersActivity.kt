/*
 * Shows the signed-in user's followed users as a paged, pull-to-refresh list. The view model's
 * followedUsers LiveData delivers PagingData, which is handed to the adapter inside a coroutine.
 * Follow toggles from a row go to the view model by user id, and each userFollowResult emission
 * rebinds the whole list. A refresh invalidates the view model's current data source, and the
 * explore button opens user search.
 */
package com.melmenex.android.melmenex.profile

import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager

import com.melmenex.android.domain.entity.User
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseActivity
import com.melmenex.android.melmenex.common.recyclerview.MarginItemDecorationVertical
import com.melmenex.android.melmenex.common.recyclerview.adapter.FollowedUsersAdapter
import com.melmenex.android.melmenex.common.recyclerview.viewholder.FollowedUserViewHolder
import com.melmenex.android.melmenex.common.viewmodel.UserFollowViewModel
import com.melmenex.android.melmenex.databinding.ActivityFollowedUsersBinding
import com.melmenex.android.melmenex.search.SearchActivity
import com.melmenex.android.melmenex.util.AppUtilityFuns

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FollowedUsersActivity : DaggerVmVbBaseActivity<UserFollowViewModel, ActivityFollowedUsersBinding>(UserFollowViewModel::class)  {

    /**
     * Assigned in onCreate; both observers and onResume read it, so they rely on onCreate having
     * run first.
     */
    lateinit var mFollowedUsersAdapter : FollowedUsersAdapter
    private val mFollowedUsersLayoutManager = LinearLayoutManager(this)
    /**
     * Holds the coroutine running the latest submitData call, so the next emission can cancel it.
     */
    var mJob: Job? = null

    private val onLoadFollowedUsersObserver = Observer<PagingData<User>> {
        // submitData suspends while its PagingData is in use, so the previous submission is
        // cancelled before a new one starts.
        mJob?.cancel()
        mJob = lifecycleScope.launch {
            mFollowedUsersAdapter.submitData(it)
        }
    }

    /**
     * The Boolean value is ignored; any emission, including null, rebinds every row so follow
     * buttons show the new state.
     */
    private val onFollowResultObserver = Observer<Boolean?> {
        mFollowedUsersAdapter.notifyDataSetChanged()
    }

    override fun getViewBinding() = ActivityFollowedUsersBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = binding
        val viewModel = mViewModel

        // The observers are registered before the adapter is assigned below; LiveData delivers
        // only once the activity is at least STARTED, which is after onCreate returns.
        viewModel.followedUsers.observe(this, onLoadFollowedUsersObserver)
        viewModel.userFollowResult.observe(this, onFollowResultObserver)

        // onFollowUserListener is declared further down but is a property initialized at
        // construction, so it is already set here.
        mFollowedUsersAdapter = FollowedUsersAdapter(onFollowUserListener).apply {
            screen = Segment.Screen.PROFILE_FOLLOWING
        }

        AppUtilityFuns.initPagingRecyclerView(binding.rvItems, mFollowedUsersAdapter, mFollowedUsersLayoutManager, refreshLayout = binding.refreshLayout)

        binding.rvItems.apply {
            addItemDecoration(
                MarginItemDecorationVertical(
                    marginTop = resources.getDimension(R.dimen.global_top_margin).toInt(),
                    marginLeftRight = resources.getDimension(R.dimen.global_side_margin).toInt(),
                    marginBottom = resources.getDimension(R.dimen.record_card_margin_bottom).toInt()
                )
            )
        }

        // A null outline provider removes the app bar's elevation shadow.
        binding.lytAppBar.outlineProvider = null

        binding.refreshLayout.setOnRefreshListener {
            // Invalidating makes Paging load again from a fresh source; if no source exists yet,
            // the safe call does nothing.
            mViewModel.mFollowedUsersDataSource?.invalidate()
        }

        binding.btnExploreCommunity.setOnClickListener {
            startActivity(SearchActivity.getNewIntent(this@FollowedUsersActivity, isUser = true))
        }
    }

    override fun onResume() {
        super.onResume()

        // Rebinds every row each time the activity returns to the foreground, for example back
        // from the search screen.
        mFollowedUsersAdapter.notifyDataSetChanged()
    }

    private val onFollowUserListener = object : FollowedUserViewHolder.Listener {
        override fun onToggleFollow(user: User) {
            // Only the id is passed; the result comes back through userFollowResult.
            mViewModel.toggleUserFollow(user.id)
        }
    }
}
