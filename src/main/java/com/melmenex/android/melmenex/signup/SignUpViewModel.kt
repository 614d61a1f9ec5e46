/*
 * Builds a registration request from the entered account data or from an OAuth provider, sends it
 * through UserInteractor in viewModelScope, and posts the outcome as a Resource on
 * registrationStatus. Callers fill registrationUser, ageGroup, signUpOauthProvider and the
 * birthdate LiveData before calling registerUser. The request fields are copied when the call is
 * made, but the birthdate is read later, inside the coroutine. The response type picks the
 * outcome: a plain message means success, and validation errors are joined into one text. A
 * returned user is stored and tracked, an internal error gets a fallback text, and anything else
 * is a generic failure.
 */
package com.melmenex.android.melmenex.signup

import android.content.Context
import android.preference.PreferenceManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melmenex.android.data.api.dto.RegistrationResponseErrorMessage
import com.melmenex.android.data.api.dto.RegistrationResponseMessage
import com.melmenex.android.data.api.dto.RegistrationResponseUser
import com.melmenex.android.data.util.TokenInterceptor
import com.melmenex.android.domain.entity.LoginUser
import com.melmenex.android.domain.entity.RegistrationResponse
import com.melmenex.android.domain.entity.User
import com.melmenex.android.domain.entity.UserResponseInternalError
import com.melmenex.android.domain.usecase.UserInteractor
import com.melmenex.android.domain.usecase.registerUser
import com.melmenex.android.melmenex.Provider
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.LiveEvent
import com.melmenex.android.melmenex.common.Resource
import com.melmenex.android.melmenex.common.SegmentWrapper
import com.melmenex.android.melmenex.common.Status
import com.melmenex.android.melmenex.common.baseclass.BaseViewModel
import com.melmenex.android.melmenex.util.AppUtilityFuns
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SignUpViewModel(val context: Context,
                      val userInteractor: UserInteractor,
                      val segment: SegmentWrapper,
                      val tokenInterceptor: TokenInterceptor) : BaseViewModel() {
    /**
     * When set, the request carries this provider's identity and credentials instead of the typed
     * password and email.
     */
    var signUpOauthProvider: Provider? = null

    val mBirthdate: MutableLiveData<LocalDate> by lazy { MutableLiveData<LocalDate>() }
    val dateOfBirth: LiveData<LocalDate> by lazy { mBirthdate }
    /**
     * Written only by registerUser's coroutine; the UI observes it through registrationStatus.
     */
    val mRegistrationStatus: LiveEvent<Resource<String>> by lazy { LiveEvent<Resource<String>>() }
    val registrationStatus: LiveData<Resource<String>> by lazy { mRegistrationStatus }
    /**
     * Only its value is sent; null leaves the request's age null.
     */
    var ageGroup: UserInteractor.AgeGroup? = null
    /**
     * Filled by the sign-up screens; registerUser copies username, password and email from it when
     * called.
     */
    val registrationUser: LoginUser = LoginUser()

    /**
     * When isValidationOnly is true, an error response whose email, password and username texts
     * all come out blank is posted as SUCCESS, so a validation-only request can pass.
     */
    fun registerUser(isValidationOnly: Boolean): Job {
        val currentUser = registrationUser
        val provider = signUpOauthProvider

        // Creates the LoginUser object for the registration request according to whether or not OAuth is used.
        val userResponse = LoginUser()
        userResponse.username = currentUser.username
        // With OAuth, no password is sent and the email comes from the provider rather than from
        // registrationUser.
        if (provider != null) {
            userResponse.provider = provider.name
            userResponse.uid = provider.id
            userResponse.token = provider.token
            userResponse.secret = provider.secret
            userResponse.email = provider.email
        } else {
            userResponse.password = currentUser.password
            userResponse.email = currentUser.email
        }
        userResponse.age = ageGroup?.value
        userResponse.mobile_registration_token = "YOUR_MOBILE_REGISTRATION_TOKEN"
        userResponse.android_app_version = "3.13.0"
        val preferenceManager = PreferenceManager.getDefaultSharedPreferences(context)
        // A missing app_token preference is sent as an empty string.
        userResponse.android_app_token = preferenceManager.getString("app_token", null) ?: ""
        // Day and month names follow the default locale, and the zone is printed as its
        // abbreviation.
        userResponse.terms_agreed_at = ZonedDateTime.now().format(DateTimeFormatter.ofPattern("EEE MMM dd HH:mm:ss zzz yyyy"))

        // Executes the registration request in the background and handles the response.
        return viewModelScope.launch {
            // A null result matches none of the branches below and falls to the final else.
            val result: RegistrationResponse? = userInteractor.registerUser(userResponse)
            if (result is RegistrationResponseMessage) {
                val registrationResult = result.message
                mRegistrationStatus.value = Resource(Status.SUCCESS, registrationResult, null)
            } else if (result is RegistrationResponseErrorMessage) {
                val validationErrors = result.message
                val errorMessageBuilder = StringBuilder()
                // Each non-blank field error adds "Field: text" plus a line separator; the trim
                // below removes the trailing separator, so an email error alone yields just
                // "Email: <text>".
                if (!validationErrors.email.isBlank()) {
                    errorMessageBuilder.append("Email: ${validationErrors.email}")
                    errorMessageBuilder.append(System.getProperty("line.separator"))
                }
                if (!validationErrors.password.isBlank()) {
                    errorMessageBuilder.append("Password: ${validationErrors.password}")
                    errorMessageBuilder.append(System.getProperty("line.separator"))
                }
                // Username errors are reported only if the user actually entered a username.
                if (!currentUser.username.isNullOrBlank() && !validationErrors.username.isBlank()) {
                    errorMessageBuilder.append("Username: ${validationErrors.username}")
                    errorMessageBuilder.append(System.getProperty("line.separator"))
                }
                val errorMessage = errorMessageBuilder.toString().trim()
                if (isValidationOnly && errorMessage.isBlank()) {
                    mRegistrationStatus.value = Resource(Status.SUCCESS, null, null)
                } else {
                    // Outside validation-only mode, this is posted even when the joined message is
                    // empty.
                    mRegistrationStatus.value = Resource(Status.ERROR_HIGH_PRIORITY, null, errorMessage)
                }
            } else if (result is RegistrationResponseUser) {
                // Called before SUCCESS is posted, with the returned user and tokenInterceptor.
                AppUtilityFuns.setAppPreferenceUser(context, result, tokenInterceptor)
                mRegistrationStatus.value = Resource(Status.SUCCESS, null, null)

                val user = result as User
                // Sign-ups without an OAuth provider are tracked as "classic".
                val signUpType = provider?.type ?: "classic"

                val properties = mutableMapOf(
                        Pair("username", user.username),
                        Pair("email", user.email),
                        Pair("signup_type", signUpType)
                )

                // The birthdate is added only if one was set; its time part is fixed literal text,
                // so only the day varies.
                this@SignUpViewModel.dateOfBirth.value?.let { dob ->
                    val dobString = dob.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'00:00:00.000'Z'"))
                    properties["birthdate"] = dobString
                }

                // The event is tracked first, then the user is identified with no extra traits.
                Segment.trackEvent(context, "Signed Up", properties)
                Segment.identify(context, user, emptyMap(), true)
            } else if (result is UserResponseInternalError) {
                // Uses the server's message when it has one, else the generic toast text.
                mRegistrationStatus.value = Resource(Status.ERROR_LOW_PRIORITY, null, result.message
                        ?: context.getString(R.string.toast_something_went_wrong))
            } else {
                // Covers any other response type as well as a null result.
                val errorMessage = context.getString(R.string.registration_failed)
                mRegistrationStatus.value = Resource(Status.ERROR_HIGH_PRIORITY, null, errorMessage)
            }
        }

    }
}
