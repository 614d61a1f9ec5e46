/*
 * Passes a successful Facebook login's user id and access token to the login activity's view model
 * as a "facebook" Provider. A failed login is logged and shows an error toast.
 */
package com.melmenex.android.melmenex.login

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.melmenex.android.melmenex.Provider

import timber.log.Timber

class LoginActivityFacebookCallback(private val activity: LoginActivity) : FacebookCallback<LoginResult> {
    override fun onSuccess(result: LoginResult) {
        result?.let {
            // A result without an access token is dropped without any message. A missing user id
            // or token is sent as an empty string.
            it.accessToken?.let { accessToken ->
                val provider = Provider(
                    "facebook",
                    accessToken.userId ?: "",
                    accessToken.token ?: ""
                )

                activity.mViewModel.postOauthLogin(provider)
            }
        }
    }

    /**
     * Cancelling ends the flow without a toast or a view model call.
     */
    override fun onCancel() {
    }

    override fun onError(error: FacebookException) {
        Timber.e(error, "Facebook login failed")
        activity.showOauthSignInErrorToast("Facebook")
    }
}
