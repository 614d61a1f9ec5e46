/*
 * Loads the logged-in user's push notification settings and saves changes to them through
 * UserInteractor. The first read of user starts a one-time fetch using the userId set beforehand.
 * On success the user is stored in app preferences and published; on failure a toast is shown and
 * nothing is published. updateSettings compares the edited settings with that loaded user, sends
 * only the changed fields, and posts true to updateSettingsResult once the update succeeds.
 */
package com.melmenex.android.melmenex.profile.usersettings

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melmenex.android.data.api.dto.LoginResponseUser
import com.melmenex.android.data.api.dto.RegistrationResponseUser
import com.melmenex.android.domain.entity.LoginUser
import com.melmenex.android.domain.entity.User
import com.melmenex.android.domain.usecase.UserInteractor
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.baseclass.BaseViewModel
import com.melmenex.android.melmenex.util.AppUtilityFuns
import kotlinx.coroutines.launch

class EditPushNotificationSettingsViewModel(
    private val context: Context,
    private val userInteractor: UserInteractor
): BaseViewModel() {

    /**
     * Zero until the activity assigns it. It must be set before user is first read, and
     * updateSettings reuses it.
     */
    var userId: Int = 0


    /**
     * Lazy, so the fetch starts on the first read of user and runs only once per view model. The
     * LiveData is returned at once and gets a value only if the fetch succeeds.
     */
    private val mUser: MutableLiveData<LoginResponseUser> by lazy {
        val data = MutableLiveData<LoginResponseUser>()
        viewModelScope.launch {
            val user = userInteractor.getLoggedInUserInfo(userId)

            if (user !is RegistrationResponseUser){
                Toast.makeText(context, R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show()
            }else {
                AppUtilityFuns.setAppPreferenceUser(context, user as LoginResponseUser, null)
                data.value = user
            }
        }

        data
    }
    val user: LiveData<LoginResponseUser> by lazy {
        mUser
    }


    /**
     * Only ever set to true; a failed update shows a toast instead of posting false.
     */
    private val mUpdateSettingsResult: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    val updateSettingsResult: LiveData<Boolean> by lazy {
        mUpdateSettingsResult
    }


    /**
     * Does nothing if the user never loaded, since there is then nothing to compare against.
     */
    fun updateSettings(user: LoginUser) {
        viewModelScope.launch {
            val currentUser = mUser.value ?: return@launch

            // Only the settings that differ from the loaded user are sent
            val newInfo = LoginUser()
            // For example, if the loaded push_hearts equals FOLLOWING's value and the hearts
            // spinner is at position 2, the two values differ and OFF's value is sent, while an
            // unchanged push_messages is left unset in newInfo.
            if (currentUser.push_hearts != user.push_hearts)
                newInfo.push_hearts = user.push_hearts
            if (currentUser.push_messages != user.push_messages)
                newInfo.push_messages = user.push_messages
            if (currentUser.push_remixes != user.push_remixes)
                newInfo.push_remixes = user.push_remixes
            if (currentUser.push_message_board != user.push_message_board)
                newInfo.push_message_board = user.push_message_board
            if (currentUser.push_featured != user.push_featured)
                newInfo.push_featured = user.push_featured
            if (currentUser.push_screening_room_releases != user.push_screening_room_releases)
                newInfo.push_screening_room_releases = user.push_screening_room_releases
            if (currentUser.push_contributions != user.push_contributions)
                newInfo.push_contributions = user.push_contributions
            if (currentUser.push_challenge_deadlines != user.push_challenge_deadlines)
                newInfo.push_challenge_deadlines = user.push_challenge_deadlines
            if (currentUser.push_featured_challenges != user.push_featured_challenges)
                newInfo.push_featured_challenges= user.push_featured_challenges

            // newInfo is sent even when no field differs.
            val response = userInteractor.updateUserProfile(userId, newInfo)

            if (response !is RegistrationResponseUser){
                Toast.makeText(context, R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show()
            }else {
                // The response replaces the user stored in preferences; mUser is not updated here.
                AppUtilityFuns.setAppPreferenceUser(context, response as LoginResponseUser, null)
                Segment.identify(context, response as User)
                // Posting this makes the activity's result observer finish it.
                mUpdateSettingsResult.value = true
            }
        }
    }

}
