/*
 * Backs a profile-editing screen by loading the logged-in user and, once that succeeds, the
 * interest types, all through lazy LiveData properties. The load runs only when `user` (or
 * `mUser`) is first read, and it uses whatever `userId` holds at that moment. `updateUser`
 * compares the edited values against the loaded user and sends only what changed. It reports
 * success through `updateProfileResult`; any failure shows a toast instead.
 */
package com.melmenex.android.melmenex.profile.usersettings

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melmenex.android.data.api.dto.LoginResponseUser
import com.melmenex.android.data.api.dto.RegistrationResponseUser
import com.melmenex.android.domain.entity.InterestType
import com.melmenex.android.domain.entity.LoginUser
import com.melmenex.android.domain.entity.RegistrationResponse
import com.melmenex.android.domain.usecase.RecordInteractor
import com.melmenex.android.domain.usecase.UserInteractor
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.LiveEvent
import com.melmenex.android.melmenex.common.MediaManager
import com.melmenex.android.melmenex.common.baseclass.BaseViewModel
import com.melmenex.android.melmenex.util.AppUtilityFuns
import kotlinx.coroutines.launch

class EditProfileViewModel(
        private val context: Context,
        private val recordInteractor: RecordInteractor,
        private val userInteractor: UserInteractor,
        val mediaManager: MediaManager
) : BaseViewModel() {

    /**
     * Must be set before `user` is first read, because the lazy loader reads it once; it is also
     * the id that `updateUser` sends to.
     */
    var userId: Int = 0
    var mediaPathAux: String = ""

    /**
     * Public view of `mUser`, so the first read here starts the fetch.
     */
    val user: MutableLiveData<RegistrationResponse> by lazy {
        mUser
    }

    // Loading the user on first access also stores it in the preferences and fetches the interest types
    private val mUser: MutableLiveData<RegistrationResponse> by lazy {
        MutableLiveData<RegistrationResponse>().also { liveData ->
            viewModelScope.launch {
                val response = userInteractor.getLoggedInUserInfo(userId)
                if (response is RegistrationResponseUser) {
                    AppUtilityFuns.setAppPreferenceUser(context, response, null)
                    // The nested launch lets interest types load on their own, so the user value
                    // below is published without waiting for them.
                    viewModelScope.launch {
                        mInterestTypes.value = recordInteractor.getInterestTypes()
                    }
                    liveData.value = response
                } else {
                    Toast.makeText(context, R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    val updateProfileResult: LiveEvent<Boolean> by lazy {
        mUpdateProfileResult
    }

    /**
     * Set only to true, after a successful update; failures produce a toast and no event.
     */
    private val mUpdateProfileResult: LiveEvent<Boolean> by lazy {
        LiveEvent<Boolean>()
    }

    val interestTypes: MutableLiveData<List<InterestType>> by lazy {
        mInterestTypes
    }

    private val mInterestTypes: MutableLiveData<List<InterestType>> by lazy {
        MutableLiveData<List<InterestType>>()
    }

    fun updateUser(user: LoginUser) {
        viewModelScope.launch {
            // Reading `mUser` also starts the load if `user` was never read. Its value stays null
            // until that fetch succeeds, so an update made before then is silently dropped.
            val registeredUser = mUser.value as LoginResponseUser? ?: return@launch
            // Only the fields that changed are sent, together with the selected interests
            val response = LoginUser().let { editedUser ->
                with(user) {
                    if (location != registeredUser.location) {
                        editedUser.location = location
                    }

                    if (bio != registeredUser.bio) {
                        editedUser.bio = bio
                    }

                    if (url != registeredUser.url) {
                        editedUser.url = url
                    }

                    // If interest types have not loaded yet, `interests_array` keeps its
                    // `LoginUser` default. Otherwise, with types A (selected) and B (unselected),
                    // it becomes a list holding only A's description.
                    interestTypes.value?.run {
                        editedUser.interests_array = ArrayList(filter { it.selected }.map { it.description })
                    }
                }
                userInteractor.updateUserProfile(userId, editedUser)
            }
            if (response is RegistrationResponseUser) {
                // The preferences are refreshed with the server's returned user, not with the
                // edited input.
                AppUtilityFuns.setAppPreferenceUser(context, response, null)
                mUpdateProfileResult.value = true
                // Both analytics events use the id from the server response.
                Segment.trackEvent(context, "Profile Updated", mapOf("creator_id" to response.id))
                Segment.trackEvent(context, "Interests Modified", mapOf(
                        "creator_id" to response.id,
                        "interests" to response.interests
                ))
            } else {
                Toast.makeText(context, R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
