/*
 * Exposes a paged list of followed users and toggles whether a user is followed. A toggle asks the
 * interactor for the new state, mirrors it into the stored subscription list, sends an in-process
 * broadcast, shows a toast and publishes the state on userFollowResult. The paging factory
 * replaces mFollowedUsersDataSource each time it runs.
 */
package com.melmenex.android.melmenex.common.viewmodel

import android.content.Context
import android.content.Intent
import android.widget.Toast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.melmenex.android.domain.usecase.UserInteractor
import com.melmenex.android.domain.usecase.toggleUserFollow
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.baseclass.BaseViewModel
import com.melmenex.android.melmenex.profile.followedusers.FollowedUsersDataSource
import com.melmenex.android.melmenex.util.AppUtilityFuns

import kotlinx.coroutines.launch

class UserFollowViewModel(
    private val context: Context,
    private val userInteractor: UserInteractor
) : BaseViewModel() {

    /**
     * Holds the source the paging factory created most recently; it stays null until followedUsers
     * is first read.
     */
    var mFollowedUsersDataSource: FollowedUsersDataSource? = null

    val followedUsers by lazy {
        AppUtilityFuns.getPagingDataLiveData({
            mFollowedUsersDataSource = FollowedUsersDataSource(userInteractor)
            mFollowedUsersDataSource!!
        }, viewModelScope)
    }

    private val mUserFollowResult by lazy {
        MutableLiveData<Boolean?>()
    }
    val userFollowResult: LiveData<Boolean?> by lazy {
        mUserFollowResult
    }

    /**
     * A null result from the interactor skips the stored-list update, broadcast, toast and
     * tracking, but null is still published below.
     */
    fun toggleUserFollow(userId: Int) = viewModelScope.launch {
        val isFollowed = userInteractor.toggleUserFollow(userId)
        isFollowed?.let {
            if (it) {
                val subs = AppPreferences.getSubscriptions(context).toMutableList()
                subs.add(userId)
                AppPreferences.setSubscriptions(context, subs)
            } else {
                val subs = AppPreferences.getSubscriptions(context).toMutableList()
                // Removes only the first entry equal to userId.
                subs.remove(userId)
                AppPreferences.setSubscriptions(context, subs)
            }
            val intent = Intent()
            // Receivers must register for this fully qualified class name as the action.
            intent.action = UserFollowViewModel::class.java.name
            intent.putExtra("EXTRA_USER_ID", userId)
            intent.putExtra("EXTRA_IS_FOLLOWED", it)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            Toast.makeText(context, if (it) R.string.toast_user_followed else R.string.toast_user_unfollowed, Toast.LENGTH_SHORT).show()
            if (it) {
                val user = AppPreferences.getUser(context)
                // Tracking runs only for a follow, with the followed id and the stored current
                // user's id.
                Segment.memberFollowed(context, userId, user.id)
            }
        }

        // Deliver the result once, then clear it
        mUserFollowResult.value = isFollowed
        // An observer that attaches later sees null rather than the last outcome.
        mUserFollowResult.value = null
    }
}
