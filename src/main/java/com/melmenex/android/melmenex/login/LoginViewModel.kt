/*
 * Runs the login screen's sign-in work: Google sign-in, email and password login, and
 * password-reset requests, each sent through UserInteractor. Each call launches a coroutine in
 * viewModelScope, which runs on the main dispatcher that LiveData's value setter requires. The
 * runtime type of the server response picks the outcome. A LoginResponseUser goes through
 * logInUser and then a SUCCESS resource. Error messages become DialogData, and null or
 * internal-error responses become low-priority error resources. handleGoogleLogin only resolves
 * the Google account and access token, then hands off to postOauthLogin.
 */
package com.melmenex.android.melmenex.login

import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status as GoogleStatus
import com.google.android.gms.common.internal.ApiExceptionUtil
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melmenex.android.data.api.dto.LoginResponseErrorMessage
import com.melmenex.android.data.api.dto.LoginResponseUser
import com.melmenex.android.data.api.dto.RegistrationResponseMessage
import com.melmenex.android.data.util.TokenInterceptor
import com.melmenex.android.domain.entity.LoginUser
import com.melmenex.android.domain.entity.User
import com.melmenex.android.domain.entity.UserResponseInternalError
import com.melmenex.android.domain.usecase.UserInteractor
import com.melmenex.android.domain.usecase.postForgotPassword
import com.melmenex.android.domain.usecase.postLogin
import com.melmenex.android.domain.usecase.postOauthLogin
import com.melmenex.android.melmenex.Provider
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.Resource
import com.melmenex.android.melmenex.common.SegmentWrapper
import com.melmenex.android.melmenex.common.Status
import com.melmenex.android.melmenex.common.baseclass.BaseViewModel
import com.melmenex.android.melmenex.util.AppUtilityFuns
import com.iterable.iterableapi.IterableApi
import io.branch.referral.Branch
import java.nio.charset.StandardCharsets
import java.util.UUID
import kotlinx.coroutines.launch
import okio.ByteString
import timber.log.Timber

/**
 * context is used for string resources, the default SharedPreferences and the Google token lookup;
 * tokenInterceptor is passed to setAppPreferenceUser when a session is stored.
 */
class LoginViewModel(
        private val context: Context,
        private val userInteractor: UserInteractor,
        private val segment: SegmentWrapper,
        private val tokenInterceptor: TokenInterceptor
): BaseViewModel() {

    /**
     * Requests for the screen to show a dialog; the DialogType chooses which dialog, and data
     * holds the server message text.
     */
    val mDialogMessage = MutableLiveData<DialogData>()
    val dialogMessage: LiveData<DialogData> = mDialogMessage

    /**
     * Created on first access; loginStatus hands out this same instance as read-only.
     */
    private val mLoginStatus by lazy { MutableLiveData<Resource<LoginStatusResult>>() }
    val loginStatus: LiveData<Resource<LoginStatusResult>> by lazy { mLoginStatus }

    /**
     * The when below turns every failure case into a failed Task, so one catch block handles them
     * all: a null sign-in result, an unsuccessful result, or success without an account.
     */
    fun handleGoogleLogin(data: Intent?) = viewModelScope.launch {

        val task: Task<GoogleSignInAccount> =
                when (val googleSignInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data)) {
                    // A null result carries no status of its own, so RESULT_INTERNAL_ERROR is used
                    // to build the exception.
                    null -> Tasks.forException(
                            ApiExceptionUtil.fromStatus(GoogleStatus.RESULT_INTERNAL_ERROR))

                    else -> when {
                        googleSignInResult.isSuccess -> {
                            val googleAccount = googleSignInResult.signInAccount
                            when {
                                googleAccount != null -> Tasks.forResult(googleAccount)
                                else -> Tasks.forException(ApiExceptionUtil.fromStatus(googleSignInResult.status)) }
                        }
                        else -> Tasks.forException(ApiExceptionUtil.fromStatus(googleSignInResult.status))
                    }
                }
        try {
            // getResult(ApiException::class.java) rethrows the failed task's ApiException, which
            // sends every failure case to the catch below.
            val googleAccount = task.getResult(ApiException::class.java)
            if (googleAccount == null) {
                Timber.e("Google sign in failed - Account is null")
                mLoginStatus.value = Resource(
                        status = Status.ERROR_LOW_PRIORITY,
                        data = null, message = context.getString(R.string.error_oauth_sign_in, "Google"))
                return@launch
            }

            // An account without an id gets an empty uid rather than null.
            val provider = Provider(
                    name = "google_oauth2",
                    id = googleAccount.id ?: "",
                    email = googleAccount.email
            )

            val googleToken = AppUtilityFuns.getGoogleAccessToken(context, googleAccount)
            // A blank token stops the flow before any server call and reports the same error text
            // as the other Google failures.
            if (googleToken.isBlank()) {
                Timber.e("Google sign in failed - Cannot retrieve Google token")
                mLoginStatus.value = Resource(
                        status = Status.ERROR_LOW_PRIORITY,
                        data = null, message = context.getString(R.string.error_oauth_sign_in, "Google"))
                return@launch
            }
            // The token is assigned after construction; it is only known once the account has been
            // resolved.
            provider.token = googleToken

            // Calls this class's postOauthLogin, which launches its own coroutine; this one ends
            // right after the launch.
            postOauthLogin(provider)

        } catch (e: ApiException) {
            // Only the numeric status code is logged, not the account data.
            Timber.e("Google sign in failed. Code = ${e.status.statusCode}")
            mLoginStatus.value = Resource(
                    status = Status.ERROR_LOW_PRIORITY,
                    data = null, message = context.getString(R.string.error_oauth_sign_in, "Google"))
        }
    }

    /**
     * Called from both success branches before SUCCESS is posted, so observers reacting to SUCCESS
     * find the session already stored. Steps in order: save the user and token through the
     * interceptor, record the login type, send analytics events, set the Iterable email and
     * register for push, set crash and Branch identities, then check the daily streak.
     */
    private fun logInUser(loginResponseUser: LoginResponseUser, loginType: String) {
        AppUtilityFuns.setAppPreferenceUser(
                context = context,
                user = loginResponseUser,
                interceptor = tokenInterceptor)

        // apply() writes in the background, so a read of login_type straight after may race the
        // write only across processes, not within this one.
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString("login_type", loginType)
                .apply()

        Segment.trackEvent(context, "Signed In", mapOf(
                "username" to loginResponseUser.username,
                "email" to loginResponseUser.email,
                "login_type" to loginType))
        Segment.identify(context, loginResponseUser)

        val iterableAPI = IterableApi.getInstance()
        val newEmail = loginResponseUser.email
        iterableAPI.setEmail(newEmail)
        IterableApi.getInstance().registerForPush()

        // The numeric user id is converted to a string for both Crashlytics and Branch.
        FirebaseCrashlytics.getInstance().setUserId(loginResponseUser.id.toString())

        Branch.getInstance().setIdentity(loginResponseUser.id.toString())

        // Check streak
        AppUtilityFuns.checkDailyStreak(context)

    }

    fun postOauthLogin(provider: Provider) = viewModelScope.launch {

        // A missing "app_token" preference is sent as an empty string, not null.
        val token: String = PreferenceManager.getDefaultSharedPreferences(context).getString("app_token", null) ?: ""

        val loginUser = LoginUser(
                provider = provider.name,
                uid = provider.id,
                token = provider.token,
                secret = provider.secret,
                android_app_version = "3.13.0",
                android_app_token = token
        )

        // A null response is treated as a generic login failure.
        val response = userInteractor.postOauthLogin(loginUser)

        if (response == null) {
            mLoginStatus.value = Resource(
                    status = Status.ERROR_LOW_PRIORITY,
                    data = null, message = context.getString(R.string.toast_failed_to_log_in))
            return@launch
        }

        when (response) {
            is LoginResponseUser -> {
                // The stored login type comes from the provider's type, while postLogin always
                // records "classic".
                logInUser(response, provider.type)
                mLoginStatus.value = Resource(
                        status = Status.SUCCESS,
                        data = LoginStatusResult(user = response),
                        message = null)
            }
            is LoginResponseErrorMessage -> {
                val message = response.error
                // The error is shown as an INVALID_EMAIL dialog. A high-priority status is also
                // posted that carries the provider, so observers still have the OAuth details
                // after the failure.
                mDialogMessage.value = DialogData(type = DialogType.INVALID_EMAIL, data = message)
                mLoginStatus.value = Resource(
                        status = Status.ERROR_HIGH_PRIORITY,
                        data = LoginStatusResult(provider = provider),
                        message = message)
            }
            is UserResponseInternalError -> {
                // Falls back to a generic string when the server sends no message.
                val message = response.message ?: context.getString(R.string.toast_something_went_wrong)
                mLoginStatus.value = Resource(
                        status = Status.ERROR_LOW_PRIORITY,
                        data = null, message = message)
            }
            else -> {
                val message = context.getString(R.string.toast_unexpected_response_format)
                mLoginStatus.value = Resource(
                        status = Status.ERROR_LOW_PRIORITY,
                        data = null, message = message)
            }
        }
    }

    /**
     * Each request sends a fresh random guid. Success only posts a FORGOT_PASSWORD dialog and
     * leaves loginStatus unchanged.
     */
    fun postForgotPassword(email: String) = viewModelScope.launch {
        val loginUser = LoginUser(email = email, guid = UUID.randomUUID().toString())

        val response = userInteractor.postForgotPassword(loginUser)

        if (response == null) {
            mLoginStatus.value = Resource(
                    status = Status.ERROR_LOW_PRIORITY,
                    data = null, message = context.getString(R.string.toast_something_went_wrong))
            return@launch
        }

        when (response) {
            is RegistrationResponseMessage -> {
                mDialogMessage.value = DialogData(DialogType.FORGOT_PASSWORD, data = response.message)
            }
            is UserResponseInternalError -> {
                mLoginStatus.value = Resource(
                        status = Status.ERROR_LOW_PRIORITY,
                        data = null, message = response.message ?: context.getString(R.string.toast_something_went_wrong))
            }
            else -> {}
        }
    }

    /**
     * Credentials travel only in the Basic authorization header; the LoginUser body carries the
     * guid, the app version and the stored app token.
     */
    fun postLogin(email: String, password: String) = viewModelScope.launch {

        val uuid: String = UUID.randomUUID().toString()
        val token: String = PreferenceManager.getDefaultSharedPreferences(context).getString("app_token", null) ?: ""

        val loginUser = LoginUser(guid = uuid, android_app_version = "3.13.0", android_app_token = token)

        // The header value is base64 of "email:password" in ISO-8859-1. For example, "a:b" gives
        // the bytes 61 3A 62, which encode to "YTpi" and produce "Basic YTpi". Characters outside
        // ISO-8859-1 are replaced by Java's default substitute byte before encoding.
        val usernamePassword = "$email:$password"
        val bytes = usernamePassword.toByteArray(StandardCharsets.ISO_8859_1)
        val encoded = ByteString.of(*bytes).base64()
        val basicAuthToken = "Basic $encoded"

        val response = userInteractor.postLogin(user = loginUser, basicAuthToken = basicAuthToken)

        if (response == null) {
            mLoginStatus.value = Resource(
                    status = Status.ERROR_LOW_PRIORITY,
                    data = null, message = context.getString(R.string.toast_failed_to_log_in))
            return@launch
        }

        when (response) {
            is LoginResponseUser -> {
                logInUser(response, "classic")
                mLoginStatus.value = Resource(status = Status.SUCCESS, data = LoginStatusResult(user = response), message = null)
            }
            is LoginResponseErrorMessage -> {
                val message = response.error
                // A case-sensitive substring check. A message containing "confirm" shows the
                // CONFIRMATION dialog, and any other message shows LOGIN_FAILED. This branch posts
                // no loginStatus.
                if (message.contains("confirm")) {
                    mDialogMessage.value = DialogData(DialogType.CONFIRMATION, data = message)
                } else {
                    mDialogMessage.value = DialogData(DialogType.LOGIN_FAILED, data = message)
                }
            }
            is UserResponseInternalError -> mLoginStatus.value = Resource(status = Status.ERROR_LOW_PRIORITY, data = null, message = response.message)
            else -> {
                val message = context.getString(R.string.toast_unexpected_response_format)
                mLoginStatus.value = Resource(status = Status.ERROR_LOW_PRIORITY, data = null, message = message)
            }
        }
    }

    data class DialogData(val type: DialogType, val data: String)

    enum class DialogType {
        CONFIRMATION,
        FORGOT_PASSWORD,
        RESEND_CONFIRMATION,
        INVALID_EMAIL,
        LOGIN_FAILED
    }


    /**
     * Success fills user. The OAuth error branch fills provider. Every other case posts a null
     * LoginStatusResult instead.
     */
    data class LoginStatusResult(
            val provider: Provider? = null,
            val user: User? = null
            )
}
