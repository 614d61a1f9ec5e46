/*
 * Loads the interest types from the record interactor into observable state, then saves the user's
 * selected ones. The list is fetched only when the backing LiveData is first accessed. Until that
 * fetch completes, its value is null. updateUserInterestType reads the current selection and
 * writes the chosen descriptions into the stored user in shared preferences. It then sends them
 * through the user interactor and emits the result once on updateResponse.
 */
package com.melmenex.android.melmenex.signup

import android.content.Context
import android.preference.PreferenceManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melmenex.android.domain.entity.InterestType
import com.melmenex.android.domain.entity.RegistrationResponse
import com.melmenex.android.domain.entity.User
import com.melmenex.android.domain.usecase.RecordInteractor
import com.melmenex.android.domain.usecase.UserInteractor
import com.melmenex.android.domain.usecase.updateInterests
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.common.LiveEvent
import com.melmenex.android.melmenex.common.Resource
import com.melmenex.android.melmenex.common.baseclass.BaseViewModel
import com.squareup.moshi.Moshi
import kotlinx.coroutines.launch

class InterestTypeViewModel (
    private val context: Context,
    private val recordInteractor: RecordInteractor,
    private val userInteractor: UserInteractor): BaseViewModel() {

    /**
     * The first access creates the LiveData and starts a coroutine that fills it. Observers see no
     * value until getInterestTypes returns.
     */
    private val mInterestTypes: MutableLiveData<List<InterestType>> by lazy {
        MutableLiveData<List<InterestType>>().also {
            viewModelScope.launch {
                it.value=recordInteractor.getInterestTypes()
            }
        }
    }

    /**
     * Reading this property for the first time triggers the fetch above.
     */
    val interestTypes: LiveData<List<InterestType>> by lazy {
        mInterestTypes
    }
    private val mUpdateResponse: LiveEvent<Resource<RegistrationResponse?>> by lazy{
        LiveEvent<Resource<RegistrationResponse?>>()
    }

    val updateResponse: LiveEvent<Resource<RegistrationResponse?>> by lazy {
        mUpdateResponse
    }

    fun updateUserInterestType(){
        viewModelScope.launch {
            val user=AppPreferences.getUser(context)
            // If the list has not loaded, value is null, so nothing is saved and no event is
            // emitted. Example: with three types where two are selected, interests becomes those
            // two descriptions.
            mInterestTypes.value?.filter {
                it.selected
            }?.map {
                it.description
            }?.also {
                user.interests = it
                val userJson = Moshi.Builder().build().adapter(User::class.java).toJson(user)
                // The local copy is written under key "user" before the network call, so it is
                // stored even if updateInterests then throws.
                PreferenceManager.getDefaultSharedPreferences(context).edit().putString("user", userJson).apply()
                // Whatever updateInterests returns, including null, is wrapped as a success.
                mUpdateResponse.value = Resource.success(
                    userInteractor.updateInterests(user.id, it)
                )
            }
        }
    }
}
