/*
 * Turns a successful Twitter session into a "twitter" Provider with the user id, token and secret,
 * and posts it to the login activity's view model. A failure is logged and shows an error toast.
 */
package com.melmenex.android.melmenex.login

import com.melmenex.android.melmenex.Provider

import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.Result
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.TwitterSession

import timber.log.Timber

class LoginActivityTwitterCallback(private val activity: LoginActivity) : Callback<TwitterSession>() {
    override fun success(result: Result<TwitterSession>?) {
        // A null result or session is ignored. A missing auth token leaves both the token and the
        // secret as empty strings.
        result?.data?.let {
            activity.mViewModel.postOauthLogin(
                Provider(
                    "twitter",
                    it.id.toString(),
                    it.authToken?.token ?: "",
                    it.authToken?.secret ?: ""
                )
            )
        }
    }

    override fun failure(exception: TwitterException?) {
        Timber.e(exception, "Twitter login failed")
        activity.showOauthSignInErrorToast("Twitter")
    }
}
