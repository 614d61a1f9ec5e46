/*
 * After a successful Facebook login, starts an asynchronous Graph "me" request with the returned
 * access token and hands the reply, together with the activity, to MeGraphCallback. Errors are
 * logged and shown as a toast.
 */
package com.melmenex.android.melmenex.common.baseclass

import android.os.Bundle
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginResult
import timber.log.Timber

class FacebookLoginCallback(
    private val activity: BaseOauthLoginActivity<*>
) : FacebookCallback<LoginResult> {
    override fun onSuccess(result: LoginResult) {
        result?.let {
            it.accessToken?.let { token ->
                val graphCallback = MeGraphCallback(token, activity)
                val request = GraphRequest.newMeRequest(token, graphCallback)

                val parameters = Bundle()
                // Asks only for the email field.
                parameters.putString("fields", "email")
                request.parameters = parameters
                request.executeAsync()
            }
        }
    }

    /**
     * Cancellation is silent: there is no toast and no log.
     */
    override fun onCancel() {

    }

    override fun onError(e: FacebookException) {
        Timber.e(e, "Facebook login failed")
        activity.showOauthErrorToast("Facebook")
    }
}
