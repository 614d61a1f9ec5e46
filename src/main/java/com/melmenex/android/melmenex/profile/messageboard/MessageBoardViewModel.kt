/*
 * Pages a user's message board into LiveData and posts new messages for that same user. The paging
 * factory builds a UserBoardMessageDataSource from userId and keeps the newest one, so reload can
 * invalidate it and make the pager fetch again. postMessage runs in viewModelScope, shows a toast
 * when the interactor returns null and then publishes true or false on postMessageResult. Set
 * userId before messages is first read or a message is posted.
 */
package com.melmenex.android.melmenex.profile.messageboard

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melmenex.android.domain.usecase.UserInteractor
import com.melmenex.android.domain.usecase.postUserBoardMessage
import com.melmenex.android.melmenex.common.baseclass.BaseViewModel
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.util.AppUtilityFuns
import com.segment.analytics.Analytics
import kotlinx.coroutines.launch
import timber.log.Timber

class MessageBoardViewModel(
    val context: Context,
    val userInteractor: UserInteractor
) : BaseViewModel() {

    /**
     * Read by postMessage and each time the factory runs, so it stays 0 until a caller sets it.
     */
    var userId: Int = 0
    /**
     * Null until the factory first runs, and reload does nothing while it is null.
     */
    var mUserBoardMessageDataSource: UserBoardMessageDataSource? = null
    val messages by lazy {
        AppUtilityFuns.getPagingDataLiveData(
            pagerMethod = {
                UserBoardMessageDataSource(userId, userInteractor).also { mUserBoardMessageDataSource = it }
            },
            viewModelScope
        )
    }

    // Pull-to-refresh: the current source is dropped and the board loads again from the first page.
    fun reload() {
        // Invalidating makes the pager ask the factory for a fresh source, which replaces this
        // reference.
        mUserBoardMessageDataSource?.invalidate()
    }

    /**
     * The public property returns this same instance, so observers see each value set here.
     */
    private val mPostMessageResult by lazy { MutableLiveData<Boolean>() }
    val postMessageResult by lazy { mPostMessageResult }

    fun postMessage(
        messageBody: String
    ) {
        // The coroutine is cancelled when the ViewModel is cleared, so a post still in flight then
        // sets no result.
        viewModelScope.launch {
            val result = userInteractor.postUserBoardMessage(userId, messageBody)

            if (result == null) {
                Toast.makeText(
                    context,
                    R.string.toast_something_went_wrong,
                    Toast.LENGTH_SHORT
                ).show()
            }
            // Any non-null result counts as success, so observers get true or false after every
            // call.
            mPostMessageResult.value = result != null

            // A failing analytics call must not break posting
            try {
                Analytics.with(context).track("Message Sent", null, null)
            } catch (e: Exception) {
                Timber.w("Segment failed for event: " + "Message Sent")
            }
        }
    }

}
