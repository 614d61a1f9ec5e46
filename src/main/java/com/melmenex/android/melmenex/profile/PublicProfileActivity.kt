/*
 * Shows another user's profile with follow, unfollow and options controls on top of the shared
 * ProfileActivity. onCreate reads the user id from the launch intent and passes it to
 * initActivity. It then gets a UserFollowViewModel and observes both its follow results and the
 * profile's user LiveData. Tapping the followed icon goes through PublicProfileClickListener, and
 * the unfollow itself comes back through the UnfollowConfirmationDialog.Listener override. The
 * follow state on screen comes from AppPreferences in initFollowButton and is flipped locally on
 * unfollow.
 */
package com.melmenex.android.melmenex.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.melmenex.android.domain.entity.User
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.AudioContentHelperFollowResultObserver
import com.melmenex.android.melmenex.common.AudioContentHelperOptionsClickListener
import com.melmenex.android.melmenex.common.viewmodel.UserFollowViewModel
import com.melmenex.android.melmenex.databinding.ActivityProfileBinding
import com.melmenex.android.melmenex.di.ViewModelFactory
import com.melmenex.android.melmenex.login.LoginActivityClickListener
import com.melmenex.android.melmenex.search.SearchActivityObserver

import javax.inject.Inject

class PublicProfileActivity : ProfileActivity(), UnfollowConfirmationDialog.Listener {

    lateinit var mUserFollowViewModel: UserFollowViewModel

    @Inject lateinit var userFollowViewModelFactory: ViewModelFactory<UserFollowViewModel>

    val onLoadUserObserver: Observer<Any?> = SearchActivityObserver(this)

    val onUserFollowResultObserver: Observer<Boolean?> = AudioContentHelperFollowResultObserver(this)

    val onClickFollowListener: View.OnClickListener = LoginActivityClickListener(this)

    val onClickUnfollowListener: View.OnClickListener = PublicProfileClickListener(this)

    val onCLickOptionsListener: View.OnClickListener = AudioContentHelperOptionsClickListener(this)

    fun initFollowButton() {
        val binding = binding as ActivityProfileBinding
        // Exactly one of the two views is visible afterwards: the followed icon when
        // AppPreferences records a subscription to the profile's userId, and the follow button
        // otherwise.
        if (AppPreferences.isSubscribed(this, (mViewModel as ProfileViewModel).userId)) {
            binding.btnFollow.visibility = View.GONE
            binding.imgFollowed.visibility = View.VISIBLE
        } else {
            binding.btnFollow.visibility = View.VISIBLE
            binding.imgFollowed.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val userId = intent.getIntExtra("EXTRA_USER_ID", 0)
        // getIntExtra returns 0 when the extra is absent, and getNewIntent always sets it. The
        // early return skips initActivity, the follow view model and every click listener.
        if (userId == 0) {
            Toast.makeText(this@PublicProfileActivity, R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show()
            return
        }
        initActivity(userId)

        // Both observers use this activity as their lifecycle owner, so LiveData delivers to them
        // only while it is started.
        mUserFollowViewModel = ViewModelProvider(this, userFollowViewModelFactory).get(UserFollowViewModel::class.java)
        mUserFollowViewModel.userFollowResult.observe(this, onUserFollowResultObserver)

        (mViewModel as ProfileViewModel).user.observe(this, onLoadUserObserver)

        binding.run {
            (binding as ActivityProfileBinding).btnFollow.setOnClickListener(onClickFollowListener)
            (binding as ActivityProfileBinding).imgFollowed.setOnClickListener(onClickUnfollowListener)
            (binding as ActivityProfileBinding).imgOptions.setOnClickListener(onCLickOptionsListener)
        }
    }

    override fun unfollow() {
        // The buttons are switched straight after the toggle request, without waiting for
        // userFollowResult.
        mUserFollowViewModel.toggleUserFollow((mViewModel as ProfileViewModel).userId)
        (binding as ActivityProfileBinding).btnFollow.visibility = View.VISIBLE
        (binding as ActivityProfileBinding).imgFollowed.visibility = View.GONE
    }

    companion object {

        @JvmStatic
        fun getNewIntent(context: Context, userId: Int) = Intent(context, PublicProfileActivity::class.java)
                .putExtra("EXTRA_USER_ID", userId)
    }
}
